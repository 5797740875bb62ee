/*
 * Builds a GET address from a base URL and an optional map of parameters, fetches it with
 * HttpURLConnection and returns the whole body decoded as UTF-8. Any response other than 200
 * becomes an IOException carrying the status and the address.
 */
package com.telleza.wxjm.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking GET of the older screens; the body as UTF-8 text.
 */
public class HttpClientUtil {

	/** GET url (params, if any, are appended URL-encoded); throws on a network error or non-200. */
	public static String executeGet(String url, Map<String, String> params) throws IOException {
		StringBuilder full = new StringBuilder(url);
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The first parameter gets '?' unless the address already has one, and the rest
				// get '&': base a?x=1 with k=v gives a?x=1&k=v. Only values are encoded; keys go
				// in as they are.
				full.append(full.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(full.toString()).openConnection();
		// Waits at most 10 s to connect and 20 s for each read.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + full);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
