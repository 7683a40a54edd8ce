/*
 * Starts the Titanium JavaScript runtime together with its native modules, in a fixed order inside
 * onCreate. The inherited setup runs first, followed by the app metadata and the asset handler.
 * Next a V8 runtime is built with eleven external modules and started. The stylesheet and the base
 * class's final step come after that. Each module then gets its startup hook, paired with the
 * registration of its descriptive info. The runtime and the two registration passes use the same
 * eleven modules in the same order.
 */
package com.solrelix.manga;

import com.tapstream.sdk.TapstreamAndroidModule;
import com.tapstream.sdk.TapstreamBootstrap;

import dk.napp.drawer.NappdrawerBootstrap;
import dk.napp.drawer.NappdrawerModule;

import m9.analytics.M9analyticsBootstrap;
import m9.analytics.M9analyticsModule;
import m9.appsflyer.M9appsflyerAndroidBootstrap;
import m9.appsflyer.M9appsflyerAndroidModule;
import m9.facebook.M9facebookBootstrap;
import m9.facebook.M9facebookModule;
import m9.googleplayservices.M9googleplayservicesBootstrap;
import m9.googleplayservices.M9googleplayservicesModule;
import m9.market.M9marketBootstrap;
import m9.market.M9marketModule;
import m9.mopub.M9mopubBootstrap;
import m9.mopub.M9mopubModule;
import m9.screensize.M9ScreensizeBootstrap;
import m9.screensize.M9ScreensizeModule;
import m9.scrollableview.M9scrollableviewBootstrap;
import m9.scrollableview.M9scrollableviewModule;
import m9.switcher.M9switcherBootstrap;
import m9.switcher.M9switcherModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class Mobile9MangaApplication extends TiApplication {

	private static final String TAG = "Mobile9MangaApplication";

	public void onCreate() {
		// The inherited setup runs before any of the fields below are assigned.
		super.onCreate();

		// appInfo is set before postAppInfo, so the base class posts this app's metadata and not
		// an unset value.
		appInfo = new Mobile9MangaAppInfo(this);
		postAppInfo();
		// This is installed before the V8 runtime below is created and started, so it is already
		// in place once the runtime is running.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());


		
		// Each addExternalModule call maps a module id to its bootstrap class. All eleven are
		// added before the runtime is handed to KrollRuntime.init, so the list is complete when
		// the runtime starts.
		V8Runtime runtime = new V8Runtime();
		runtime.addExternalModule("com.tapstream.sdk", TapstreamBootstrap.class);
runtime.addExternalModule("dk.napp.drawer", NappdrawerBootstrap.class);
runtime.addExternalModule("m9.market", M9marketBootstrap.class);
runtime.addExternalModule("m9.switcher", M9switcherBootstrap.class);
runtime.addExternalModule("m9.googleplayservices", M9googleplayservicesBootstrap.class);
runtime.addExternalModule("m9.appsflyer", M9appsflyerAndroidBootstrap.class);
runtime.addExternalModule("m9.analytics", M9analyticsBootstrap.class);
runtime.addExternalModule("m9.mopub", M9mopubBootstrap.class);
runtime.addExternalModule("m9.facebook", M9facebookBootstrap.class);
runtime.addExternalModule("m9.scrollableview", M9scrollableviewBootstrap.class);
runtime.addExternalModule("m9.screensize", M9ScreensizeBootstrap.class);
		// This starts the runtime with this application. Every module registration above happens
		// before this call.
		KrollRuntime.init(this, runtime);
		
		// The stylesheet and postOnCreate follow runtime init, so the base class finishes its
		// startup with the runtime already running.
		stylesheet = new ApplicationStylesheet();
		postOnCreate();

		// For each module, onAppCreate is called with this application, and straight after it
		// KrollModule records that module's info. The pairs follow the same order as the
		// addExternalModule list. A new module needs its bootstrap added above as well as a hook
		// and an info line here.
		TapstreamAndroidModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("tapstream_android", "com.tapstream.sdk", "8a96c2f3-07c1-497c-8fb2-ca41b477ddcc", "2.3", "Tapstream SDK module for Titanium", "Alex Doe", "MIT", "Copyright (c) 2013 by Tapstream Network Inc."));
		NappdrawerModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("nappslide", "dk.napp.drawer", "0f157d47-db5c-4891-8197-c851e8d329e0", "1.1.3", "Napp Drawer", "Sam Roe", "MIT", "Napp ApS"));
		M9marketModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9market", "m9.market", "03b88074-440a-4115-920d-9366fad0446a", "2.1", "My module", "Example Studio", "Specify your license", "2013"));
		M9switcherModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9switcher", "m9.switcher", "49ce4e7e-6642-4f5b-bf8e-c8fa2f028a25", "2.2", "My module", "Your Name", "Specify your license", "Copyright (c) 2014 by Your Company"));
		M9googleplayservicesModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9googleplayservices", "m9.googleplayservices", "d368ca56-573d-4980-b481-87d5b8855cfd", "2.1", "My module", "Your Name", "Specify your license", "Copyright (c) 2014 by Your Company"));
		M9appsflyerAndroidModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9appsflyer_android", "m9.appsflyer", "77f1cbdd-2def-4d5f-ade1-a77d889b8bb8", "2.1", "My module", "Example Studio", "Specify your license", "2014"));
		M9analyticsModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9analytics", "m9.analytics", "86976ced-4ac4-48e1-bb9a-9f74558951e3", "2.1", "My module", "Example Studio", "Specify your license", "2013"));
		M9mopubModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9mopub", "m9.mopub", "11a00626-8586-476c-9436-f33ac0a655f8", "2.10", "My module", "Example Studio", "Specify your license", "2013"));
		M9facebookModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9facebook", "m9.facebook", "96078c3d-a184-4d24-80db-8f8594e5a937", "2.2", "My module", "Example Studio", "Specify your license", "2014"));
		M9scrollableviewModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9scrollableview", "m9.scrollableview", "b957ee96-d155-4c5d-8ab0-e300f73e7b39", "2.0", "My module", "Example Studio", "Specify your license", "2014"));
		M9ScreensizeModule.onAppCreate(this);
KrollModule.addCustomModuleInfo(new KrollModuleInfo("m9_screensize", "m9.screensize", "e6cef402-a73e-429f-a6ca-5180e2c97c51", "2.0", "My module", "Example Studio", "Specify your license", "2014"));

	}

	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
