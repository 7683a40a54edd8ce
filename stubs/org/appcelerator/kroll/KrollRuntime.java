// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

import android.content.Context;

import org.appcelerator.kroll.common.Log;

public class KrollRuntime
{
	private static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	/**
	 * Takes a script as the engine would; this stand-in only logs it.
	 */
	public void runModule(String source, String filename)
	{
		Log.i(TAG, "runModule " + filename + ", " + (source == null ? "no source" : source.length() + " chars"));
	}
}
