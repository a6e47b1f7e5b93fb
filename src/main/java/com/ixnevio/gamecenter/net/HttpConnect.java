package com.ixnevio.gamecenter.net;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnect {

	/** POSTs to url on a thread of its own and hands the reply body, or "" when it fails, to callBack. */
	public void post(final String url, final CallBack callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = "";
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.getOutputStream().close();
					try (InputStream in = conn.getInputStream()) {
						body = new String(in.readAllBytes(), "UTF-8");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				callBack.callBack(body);
			}
		}).start();
	}
}
