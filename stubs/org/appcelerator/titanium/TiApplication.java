// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	/**
	 * Set by TiBaseActivity.
	 */
	static Activity currentActivity;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		currentActivity = null;
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	/**
	 * In this stub it gives only the activity that TiBaseActivity last recorded, so it is null
	 * before any is created.
	 */
	public static Activity getAppRootOrCurrentActivity()
	{
		return currentActivity;
	}

	public void postAppInfo()
	{
		Log.i(TAG, "app info: " + appInfo.getId() + ", " + appInfo.getName() + ", " + appInfo.getVersion());
	}

	public void postOnCreate()
	{
		Log.d(TAG, "created, stylesheet " + stylesheet.getClass().getName());
	}

	public void verifyCustomModules(TiRootActivity rootActivity)
	{
		Log.i(TAG, "verifying custom modules");
	}
}
