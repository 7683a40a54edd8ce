// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker
{
	static final String TAG = "GAv4";
	private final GoogleAnalytics analytics;
	private final String trackingId;
	private volatile String screenName;

	Tracker(GoogleAnalytics analytics, String trackingId)
	{
		this.analytics = analytics;
		this.trackingId = trackingId;
	}

	public void enableAutoActivityTracking(boolean enabled)
	{
		// No activity is watched here: screen views come from the app's own calls.
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	/**
	 * Adds the tracking id and the screen name to the hit and logs it.
	 */
	public void send(Map<String, String> params)
	{
		Map<String, String> hit = new TreeMap<>(params);
		hit.put("tid", trackingId);
		if (screenName != null) {
			hit.put("cd", screenName);
		}
		Log.i(TAG, (analytics.dryRun ? "dry run hit: " : "hit: ") + hit);
	}
}
