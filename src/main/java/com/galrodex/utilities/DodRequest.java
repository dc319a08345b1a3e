/*
 * Posts a form to a URL off the main thread: a 2xx JSON-object answer goes to onSuccess, else onFail.
 */
package com.galrodex.utilities;

import android.net.Uri;
import android.util.Pair;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;

public class DodRequest {
	/**
	 * The method returns at once. Both callbacks run on the new thread, not the caller's, so a
	 * callback that touches views has to post to the main thread itself.
	 */
	public static void request(final String url, final List<Pair<String, String>> params,
							   final RequestCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Uri.Builder serves only to URL-encode the pairs. For one pair ("channel",
					// "38") the encoded query is "channel=38", and that becomes the POST body.
					Uri.Builder form = new Uri.Builder();
					for (Pair<String, String> p : params) {
						form.appendQueryParameter(p.first, p.second);
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					try (OutputStream out = conn.getOutputStream()) {
						out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
					}
					int code = conn.getResponseCode();
					// Integer division picks the status class: 404 / 100 = 4, so onFail gets the
					// Integer 404 and the body is never read.
					if (code / 100 != 2) {
						callback.onFail(code);
						return;
					}
					try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
						// The pattern \\A matches only at the input's start, so next() returns the
						// whole body as one token. An empty body or a non-object JSON answer
						// throws and ends in onFail with the exception.
						callback.onSuccess(new JSONObject(in.useDelimiter("\\A").next()));
					}
				} catch (Exception e) {
					// onFail therefore gets either an Integer status or an Exception. An exception
					// thrown by onSuccess itself also lands here, so a callback can be told both
					// results for one request.
					callback.onFail(e);
				}
			}
		}).start();
	}
}
