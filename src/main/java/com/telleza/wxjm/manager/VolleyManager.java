/*
 * Holds the single Volley RequestQueue for the app. init must run before any getRequestQueue call;
 * otherwise getRequestQueue throws IllegalStateException. Calling init again replaces the queue.
 */
package com.telleza.wxjm.manager;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.telleza.wxjm.network.volley.OkHttpStack;
import com.squareup.okhttp.OkHttpClient;

public class VolleyManager {
	
	private static RequestQueue sRequestQueue;
	
	private VolleyManager() {
		VolleyLog.DEBUG = false;
	}
	
	public static void init(Context context) {
        HttpStack httpStack;
		// From API 9 on, the queue sends requests through OkHttp via OkHttpStack; below that it
		// uses Volley's HurlStack.
		if (Build.VERSION.SDK_INT >= 9) {
			OkHttpClient client = new OkHttpClient();
			httpStack = new OkHttpStack(client);
		} else {
			httpStack = new HurlStack();
		}
		// Passing the application context keeps the queue from holding the caller's context.
		sRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), httpStack);
	}
	
	public static RequestQueue getRequestQueue() {
		if (sRequestQueue == null) {
			throw new IllegalStateException("RequestQueue not initialized");
		}
		return sRequestQueue;
	}
}
