/*
 * One-shot GET. setUrl must be called before executeOnHttpTaskExecutor. The body is read whole in
 * the background, and onPostExecute passes it with its type to the callback.
 */
package com.belrevex.open.fastaccess.channel.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * HTTP GET off the UI thread; the answer reaches the AsyncHttpResponse on the UI thread.
 */
public class HttpTask extends AsyncTask<Void, Void, String> {
	/**
	 * A cached pool, so parallel requests each get a thread instead of waiting in AsyncTask's
	 * default serial queue.
	 */
	private static final Executor HTTP_TASK_EXECUTOR = Executors.newCachedThreadPool();
	private final AsyncHttpResponse response;
	private String url;
	private int type;

	public HttpTask(Context context, AsyncHttpResponse response) {
		this.response = response;
	}

	public HttpTask setUrl(String url) {
		this.url = url;
		return this;
	}

	public void executeOnHttpTaskExecutor() {
		executeOnExecutor(HTTP_TASK_EXECUTOR);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// An HTTP error status makes getInputStream throw, so that case also ends as type 0.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads in 1 KB chunks until end of stream; the whole body is held in memory.
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			type = 1;
			return out.toString("UTF-8");
		} catch (IOException e) {
			type = 0;
			// A null exception message becomes the text "null".
			return String.valueOf(e.getMessage());
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// AsyncTask runs this on the UI thread after doInBackground, so the type set there is
		// visible.
		response.getMsg(type, result);
	}
}
