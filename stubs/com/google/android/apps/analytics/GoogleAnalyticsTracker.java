// Stand-in for the Google Analytics for Android SDK, which is not served by any registry.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/** Tracker that sends nothing anywhere: it only logs the pages it is told of. */
public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();
	private String account;

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String account, int dispatchPeriod, Context context) {
		this.account = account;
	}

	public void trackPageView(String page) {
		Log.d("Analytics", account + " " + page);
	}
}
