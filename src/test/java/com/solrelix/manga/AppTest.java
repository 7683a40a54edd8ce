/*
 * Launches the activity under Robolectric and checks what the application sets up. Every listed
 * module id resolves through the V8 runtime to one cached instance, and the custom module info
 * list holds the ids in this order. Assets are read through the asset helper, and each script
 * handed to the runtime shows as a line logged under the KrollRuntime tag.
 */
package com.solrelix.manga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Service;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Order matters: launchRegistersModulesAndRunsAppJs compares it with the order of the custom
	 * module info list.
	 */
	static final String[] MODULE_IDS = {"com.tapstream.sdk", "dk.napp.drawer", "m9.market", "m9.switcher",
		"m9.googleplayservices", "m9.appsflyer", "m9.analytics", "m9.mopub", "m9.facebook", "m9.scrollableview",
		"m9.screensize"};

	/** What the runtime stand-in logged as handed to it. */
	static String scriptsRun() {
		StringBuilder scripts = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KrollRuntime")) {
			scripts.append(item.msg).append('\n');
		}
		return scripts.toString();
	}

	@Test
	public void launchRegistersModulesAndRunsAppJs() {
		Mobile9MangaActivity activity = Robolectric.setupActivity(Mobile9MangaActivity.class);

		assertTrue(RuntimeEnvironment.getApplication() instanceof Mobile9MangaApplication);
		assertSame(activity, TiApplication.getAppRootOrCurrentActivity());
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		for (String id : MODULE_IDS) {
			KrollModule module = runtime.require(id);
			assertNotNull(id, module);
			// A second require must give the same instance, not a new module.
			assertSame(module, runtime.require(id));
		}
		// An id that is not registered gives null instead of throwing.
		assertNull(runtime.require("m9.unknown"));
		StringBuilder infoIds = new StringBuilder();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			infoIds.append(info.id).append(' ');
		}
		assertEquals(String.join(" ", MODULE_IDS) + " ", infoIds.toString());
		// app.js reads as empty, hence 0 chars.
		assertEquals("runModule app.js, 0 chars\n", scriptsRun());
	}

	@Test
	public void assetReadsGoThroughTheCrypt() {
		assertEquals("", KrollAssetHelper.readAsset("app.js"));
		assertEquals("", KrollAssetHelper.readAsset("_app_props_.json"));
		assertNull(KrollAssetHelper.readAsset("lib/missing.js"));
		// Lookup is case sensitive: App.js is missing even though app.js exists.
		assertNull(KrollAssetHelper.readAsset("App.js"));
	}

	@Test
	public void servicesHandTheirScriptsToTheRuntime() {
		startService(Lib_service_clearService.class);
		assertEquals("runModule lib/service/clear.js, 0 chars\n", scriptsRun());
		// Clearing the log keeps the first service's line out of the second assertion.
		ShadowLog.clear();
		startService(Lib_service_migrateService.class);
		assertEquals("runModule lib/service/migrate.js, 0 chars\n", scriptsRun());
	}

	private static void startService(Class<? extends Service> service) {
		Robolectric.buildService(service).create().startCommand(0, 1);
	}
}
