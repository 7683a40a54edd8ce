/*
 * Prints to standard output what each step yields and asserts nothing, so it fails only if a step
 * throws. It borrows dict and create from ModulesTest and the polling hits from AnalyticsTest.
 * Everything runs against one activity, which the test destroys at the end.
 */
package com.solrelix.manga;

import static com.solrelix.manga.ModulesTest.create;
import static com.solrelix.manga.ModulesTest.dict;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Switch;

import m9.analytics.M9analyticsModule;
import m9.market.M9marketModule;
import m9.mopub.InterstitialAdProxy;
import m9.switcher.SwitchViewProxy;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would, then plays the encrypted app.js's part: it requires the modules,
 * makes proxies as the bridge would, listens to their events and calls their methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	/**
	 * Listener factory for create: each event prints its name and, when given, its data.
	 */
	private static KrollFunction print(String name) {
		return (krollObject, args) -> System.out.println("  event " + name + (args == null ? "" : " " + args));
	}

	private static void printLogs(String tag) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			System.out.println("  " + tag + ": " + item.msg);
		}
	}

	@Test
	public void run() throws Exception {
		// setup drives the activity through create, start and resume, as a launch would.
		ActivityController<Mobile9MangaActivity> controller = Robolectric.buildActivity(Mobile9MangaActivity.class).setup();
		Mobile9MangaActivity activity = controller.get();
		System.out.println("Launched " + activity.getClass().getName() + " in " + activity.getApplication().getClass().getName());
		printLogs("TiApplication");
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		for (String id : AppTest.MODULE_IDS) {
			// require gives null for an id it doesn't know, so getClass would throw here if a
			// listed module were not registered.
			System.out.println("  require(" + id + ") -> " + runtime.require(id).getClass().getName());
		}
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			System.out.println("  module info " + info.id + " " + info.version);
		}
		System.out.println("Asset app.js -> \"" + KrollAssetHelper.readAsset("app.js") + "\", lib/missing.js -> "
			+ KrollAssetHelper.readAsset("lib/missing.js"));
		Robolectric.buildService(Lib_service_clearService.class).create().startCommand(0, 1);
		// Each service hands its own script to the runtime; the KrollRuntime lines printed next
		// show both.
		Robolectric.buildService(Lib_service_migrateService.class).create().startCommand(0, 2);
		System.out.println("Scripts handed to the runtime:");
		printLogs("KrollRuntime");

		M9marketModule market = (M9marketModule) runtime.require("m9.market");
		System.out.println("m9.market setRingtone:");
		// Type 1 is RingtoneManager.TYPE_RINGTONE and 2 is TYPE_NOTIFICATION, so the next line
		// reads back media 12 as ringtone and 13 as notification sound.
		market.setRingtone(dict("uri", "content://media/internal/audio/media/12", "type", 1, "callback", print("callback")));
		market.setRingtone(dict("uri", "content://media/internal/audio/media/13", "type", 2, "callback", print("callback")));
		System.out.println("  ringtone " + RingtoneManager.getActualDefaultRingtoneUri(activity, 1) + ", notification "
			+ RingtoneManager.getActualDefaultRingtoneUri(activity, 2) + ", RINGTONE setting "
			+ Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		// With the provider reporting no running scan and storage mounted, scanMedia sends one
		// scan broadcast for the external storage directory, which the loop prints.
		Robolectric.setupContentProvider(ModulesTest.MediaScannerProvider.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		market.scanMedia();
		for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			System.out.println("m9.market scanMedia broadcast " + broadcast.getAction() + " " + broadcast.getData());
		}
		// The app's own package is installed, so it prints true; the absent package prints false.
		System.out.println("m9.market isApplicationInstalled: own package " + market.isApplicationInstalled(
			dict("appId", activity.getPackageName())) + ", com.example.absent "
			+ market.isApplicationInstalled(dict("appId", "com.example.absent")));

		System.out.println("m9.switcher SwitchViewProxy {value: false, titleOn: On, titleOff: Off}:");
		// The switch starts unchecked with the given titles, and toggle, then setChecked(false),
		// each fire a change event through print.
		SwitchViewProxy switchProxy = create(new SwitchViewProxy(), activity,
			dict("value", false, "titleOn", "On", "titleOff", "Off"), Example::print, "change");
		Switch view = (Switch) switchProxy.getOrCreateView().getNativeView();
		System.out.println("  Switch checked " + view.isChecked() + ", " + view.getTextOn() + "/" + view.getTextOff());
		switchProxy.toggle();
		switchProxy.setChecked(false);

		System.out.println("m9.mopub InterstitialAdProxy {unitId: unit-1, testing: true}:");
		// With testing set, loading succeeds, so isReady prints true and showAd fires shown. The
		// second ad, without testing, fails with NO_FILL.
		InterstitialAdProxy ad = create(new InterstitialAdProxy(), activity, dict("unitId", "unit-1", "testing", true),
			Example::print, "loaded", "failed", "shown", "clicked", "dismissed");
		ad.loadAd();
		System.out.println("  isReady " + ad.isReady());
		ad.showAd();
		System.out.println("m9.mopub InterstitialAdProxy {unitId: unit-1}:");
		create(new InterstitialAdProxy(), activity, dict("unitId", "unit-1"), Example::print, "loaded", "failed").loadAd();

		System.out.println("Install referrer broadcast, then m9.analytics:");
		activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
			.putExtra("referrer", "utm_source=example&utm_medium=banner&utm_campaign=launch"));
		// Idling delivers the referrer before startAnalytics, so the first screenview carries its
		// campaign values.
		shadowOf(Looper.getMainLooper()).idle();
		M9analyticsModule analytics = (M9analyticsModule) runtime.require("m9.analytics");
		analytics.startAnalytics(dict("trackingId", "UA-00000-1", "logLevel", "verbose", "dryRun", false,
			"autoActivityTracking", true, "reportUncaughtExceptions", true));
		// Waits for the automatic screenview so it is logged before the explicit hits.
		AnalyticsTest.hits(1);
		analytics.sendScreenView("Gallery");
		analytics.sendEvent(dict("category", "ui", "action", "tap", "label", "download", "value", 3.7));
		analytics.sendEcommerce(dict("transactionId", "T-1", "affiliation", "store", "revenue", 2.99, "tax", 0.2,
			"shipping", 0, "currencyCode", "USD", "name", "Premium", "sku", "premium-1", "price", 2.99, "quantity", 1));
		analytics.sendTiming(dict("category", "load", "value", 350.4, "name", "feed", "label", "cold"));
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException());
		// Seven hits: the automatic screenview, the Gallery screenview, the event, transaction and
		// item hits, the timing hit, and the exception hit from the reporter that
		// reportUncaughtExceptions installed.
		AnalyticsTest.hits(7);
		printLogs("GAv4");

		// Destroying the activity releases the interstitial, so isReady prints false.
		controller.pause().stop().destroy();
		System.out.println("Activity destroyed: interstitial isReady " + ad.isReady());
	}
}
