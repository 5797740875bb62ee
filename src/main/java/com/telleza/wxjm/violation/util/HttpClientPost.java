/*
 * Sends a URL-encoded form by POST over HttpURLConnection and reads the whole body as UTF-8;
 * executePost repeats the private post only while it throws an IOException.
 */
package com.telleza.wxjm.violation.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking form POST. Returns the body, or null when no answer came.
 */
public class HttpClientPost {

	/**
	 * @param tries how many times the request is tried while the connection fails, e.g. "2"
	 */
	public static String executePost(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			String tries) {
		// tries must parse as an int, and values below one still give a single attempt: "0" gives
		// max(1, 0) = 1, while "2" allows up to two connections.
		int count = Math.max(1, Integer.parseInt(tries));
		for (int i = 0; i < count; i++) {
			try {
				return post(url, params, connectTimeout, readTimeout);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static String post(String url, Map<String, String> params, int connectTimeout, int readTimeout)
			throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Keys and values are encoded as UTF-8 and a null value goes out empty, so a=null with
			// b="x y" becomes a=&b=x+y, in the map's own iteration order.
			body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// A status other than 200 returns null at once; since it is not an IOException,
		// executePost does not try again.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buf.write(chunk, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
