// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

public class Logger
{
	public static final class LogLevel
	{
		public static final int VERBOSE = 0;
		public static final int INFO = 1;
		public static final int WARNING = 2;
		public static final int ERROR = 3;
	}

	int logLevel = LogLevel.WARNING;

	public void setLogLevel(int level)
	{
		logLevel = level;
	}
}
