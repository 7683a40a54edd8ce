// Stand-in for the Titanium module com.tapstream.sdk, whose source is not part of this project.
package com.tapstream.sdk;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class TapstreamAndroidModule extends KrollModule
{
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d("TapstreamAndroidModule", "inside onAppCreate");
	}
}
