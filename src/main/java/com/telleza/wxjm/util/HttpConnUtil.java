/*
 * Offers a blocking GET, a form POST and a file download over HttpURLConnection, plus a check for
 * an active network. The text calls share open, which sets 20 s connect and read timeouts, and
 * read, which returns the UTF-8 body only for status 200. Errors are printed and turned into ""
 * for text or 0 for downloads, so callers cannot tell a failure from an empty reply.
 */
package com.telleza.wxjm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP helpers of the older screens. The text calls return "" when the request fails.
 */
public class HttpConnUtil {
	private static final int TIMEOUT = 20000;

	public static String getHttpContent(String url) {
		try {
			HttpURLConnection conn = open(url);
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Posts the map as a form (values turned to strings). */
	public static String postHttpContent(String url, Map<String, Object> params) {
		try {
			StringBuilder body = new StringBuilder();
			// Keys and values are both URL-encoded and joined with '&' in the map's iteration
			// order: {a=1, b=x y} gives a=1&b=x+y.
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = open(url);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Downloads url into path; 1 when saved, 0 when it failed. */
	public static Integer saveFileFromWeb(String url, String path) {
		try {
			HttpURLConnection conn = open(url);
			// Any status other than 200 saves nothing and reports 0.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return 0;
			}
			File file = new File(path);
			// Creates any missing folders so the FileOutputStream can open the path.
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = null;
			boolean saved = false;
			try {
				out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.close();
				saved = true;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (Exception ignored) {
					}
				}
				// A copy that stopped part way is deleted, so no partial file is left at path.
				if (!saved) {
					file.delete();
				}
				in.close();
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public static boolean checkNetworkConnectionState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No ConnectivityManager, or no active network, counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws Exception {
		// A non-200 status yields "", the same value as an empty body.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return "";
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
