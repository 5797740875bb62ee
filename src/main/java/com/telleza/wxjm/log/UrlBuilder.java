/*
 * Wraps a Uri.Builder: create starts from a base url, put is chained once for each query parameter
 * in order, and build ends it.
 */
package com.telleza.wxjm.log;

import android.net.Uri;

/**
 * Builds a url from a base and query parameters.
 */
public class UrlBuilder {
    private final Uri.Builder builder;

    private UrlBuilder(String base) {
        builder = Uri.parse(base).buildUpon();
    }

    public static UrlBuilder create(String base) {
        return new UrlBuilder(base);
    }

    public UrlBuilder put(String key, String value) {
        // appendQueryParameter encodes the key and the value; a repeated key is added again rather
        // than replaced.
        builder.appendQueryParameter(key, value);
        return this;
    }

    public Uri build() {
        return builder.build();
    }
}
