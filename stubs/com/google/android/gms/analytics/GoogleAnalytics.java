// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics
{
	private static GoogleAnalytics instance;
	private Context application;
	private final Logger logger = new Logger();
	volatile boolean dryRun;

	public static synchronized GoogleAnalytics getInstance(Context context)
	{
		// One instance for each application.
		if (instance == null || instance.application != context.getApplicationContext()) {
			instance = new GoogleAnalytics();
			instance.application = context.getApplicationContext();
		}
		return instance;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public Tracker newTracker(String trackingId)
	{
		return new Tracker(this, trackingId);
	}

	public void setDryRun(boolean dryRun)
	{
		this.dryRun = dryRun;
	}
}
