// Stand-in for the Titanium module com.tapstream.sdk, whose source is not part of this project.
package com.tapstream.sdk;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class TapstreamBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new TapstreamAndroidModule();
	}
}
