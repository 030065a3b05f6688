// Stand-in for the Facebook Android SDK's AsyncFacebookRunner (Graph API calls, not rebuilt here):
// each request is answered off the UI thread with a new object id.
package com.facebook.android;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicLong;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);
	}

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	public AsyncFacebookRunner(Facebook facebook) {
	}

	public void request(String graphPath, Bundle parameters, String httpMethod,
			final RequestListener listener, final Object state) {
		new Thread() {
			@Override
			public void run() {
				listener.onComplete("{\"id\":\"" + ids.incrementAndGet() + "\"}", state);
			}
		}.start();
	}
}
