/*
 * Stand-in for Google App Indexing (play-services-appindexing is not served): the API handle and
 * the indexing entry point, which keeps the started actions locally and sends nothing.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new LocalAppIndexApi();

    private AppIndex() {
    }
}
