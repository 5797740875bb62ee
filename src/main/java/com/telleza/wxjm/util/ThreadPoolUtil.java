package com.telleza.wxjm.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small shared pool for background jobs such as programme image downloads.
 */
public class ThreadPoolUtil {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);

	public static void start(Runnable job) {
		POOL.execute(job);
	}
}
