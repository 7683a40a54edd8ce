// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends an exception hit for an uncaught exception, then hands it to the handler it was given.
 */
public class ExceptionReporter implements UncaughtExceptionHandler
{
	private final Tracker tracker;
	private final UncaughtExceptionHandler originalHandler;

	public ExceptionReporter(Tracker tracker, UncaughtExceptionHandler originalHandler, Context context)
	{
		this.tracker = tracker;
		this.originalHandler = originalHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		Map<String, String> hit = new HashMap<>();
		hit.put("t", "exception");
		hit.put("exd", throwable.getClass().getSimpleName() + " (@" + thread.getName() + ")");
		hit.put("exf", "1");
		tracker.send(hit);
		if (originalHandler != null) {
			originalHandler.uncaughtException(thread, throwable);
		}
	}
}
