/*
 * Downloads a programme image into a file cache keyed by the schedule id, then decodes it and
 * passes the bitmap to the callback. This runs on the thread itself, so the callback is not on the
 * UI thread.
 */
package com.telleza.wxjm.live;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telleza.wxjm.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @ClassName: LiveImageThread
 * @Description: 加载节目主画面
 * 
 */

public class LiveImageThread extends Thread {

	private String urlStr;
	private ImageCallback callback;
	private String programScheduleId;

	public LiveImageThread(String urlStr, ImageCallback callback,
			String programScheduleId) {
		this.urlStr = urlStr;
		this.callback = callback;
		this.programScheduleId = programScheduleId;
	}

	@Override
	public void run() {

		// 加载图片
		String fileName = Constant.IMAGE_CACHE_DIR + "/live"
				+ programScheduleId.replace("detail", "on");

		File file = new File(fileName);

		if (!file.exists()) {
			FileOutputStream fOut = null;
			HttpURLConnection conn = null;
			boolean ok = false;
			try {
				URL url = new URL(urlStr);
				fOut = new FileOutputStream(fileName);
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(10000);
				conn.setDoInput(true);

				if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
					InputStream is = conn.getInputStream();
					byte[] buffer = new byte[1024];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fOut.write(buffer, 0, count);
					}
					// ok becomes true only after a 200 response is fully copied. Otherwise the
					// finally block deletes the partial file.
					ok = true;
				}
				fOut.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fOut != null) {
					try {
						fOut.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
				if (!ok) {
					file.delete();
				}
			}
		}

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Ids containing "on" decode at half width and height. "detail12" contains no "on", so it
		// decodes at full size.
		if (programScheduleId.contains("on")) {
			opts.inSampleSize = 2;
		} else {
			opts.inSampleSize = 1;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

		// bitmap is null when the file is missing or cannot be decoded, and the callback still
		// receives it.
		callback.receiveImg(bitmap, programScheduleId);

	}

	interface ImageCallback {
		public void receiveImg(Bitmap bitmap, String programScheduleId);
	}
}
