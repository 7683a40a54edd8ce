/*
 * Fixed application metadata for the Titanium runtime: every getter returns a constant, and the
 * application object installs an instance as appInfo before calling postAppInfo.
 */
package com.solrelix.manga;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class Mobile9MangaAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";
	
	/**
	 * The application argument is not stored, and no method here reads it.
	 */
	public Mobile9MangaAppInfo(TiApplication app)
	{
	}
	
	/**
	 * The same deploy type is reported for every build.
	 */
	public String getDeployType() {
		return "production";
	}
	
	public String getId() {
		return "com.solrelix.manga";
	}
	
	public String getName() {
		return "Example Studio manga";
	}
	
	public String getVersion() {
		return "1.0.1";
	}
	
	public String getPublisher() {
		return "Example Studio";
	}
	
	public String getUrl() {
		return "http://www.studio.example";
	}
	
	public String getCopyright() {
		return "2014 by Example Studio";
	}
	
	public String getDescription() {
		return "Example Studio manga";
	}
	
	public String getIcon() {
		return "appicon.png";
	}
	
	public boolean isAnalyticsEnabled() {
		return false;
	}
	
	public String getGUID() {
		return "YOUR_APP_GUID";
	}
	
	public boolean isFullscreen() {
		return false;
	}
	
	public String getBuildType() {
		return "";
	}
}
