/*
 * Checks the market, switcher and mopub modules against a launched activity. Proxies are made with
 * create the way the bridge would, and every script callback goes through record into one list.
 * Each test can then assert the events as a single string in firing order. Example and
 * AnalyticsTest reuse dict and create.
 */
package com.solrelix.manga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Switch;

import com.mopub.mobileads.MoPubInterstitial;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import m9.market.M9marketModule;
import m9.mopub.InterstitialAdProxy;
import m9.switcher.SwitchViewProxy;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {

	/** Plays the device's media provider for the scanner query: a row with a volume while a scan runs. */
	public static class MediaScannerProvider extends ContentProvider {
		/**
		 * Static, so a test can set it before the content resolver queries the provider. Null
		 * means no scan is running, and the field keeps its value until a test resets it.
		 */
		static String scanningVolume;

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the uri and selection and returns one column, with a row only while
		 * scanningVolume is set; when idle the module sees an empty cursor.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MEDIA_SCANNER_VOLUME});
			if (scanningVolume != null) {
				cursor.addRow(new Object[]{scanningVolume});
			}
			return cursor;
		}
		/**
		 * The scan check doesn't use the other operations, and they do nothing.
		 */
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private ActivityController<Mobile9MangaActivity> controller;
	private Activity activity;
	private V8Runtime runtime;
	/**
	 * record fills this in firing order. JUnit makes a new instance for each test, so it starts
	 * empty each time.
	 */
	private final List<String> events = new ArrayList<>();

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(Mobile9MangaActivity.class).setup();
		activity = controller.get();
		runtime = (V8Runtime) KrollRuntime.getInstance();
	}

	/** A script callback that records the event name and its data. */
	private KrollFunction record(String name) {
		// Null args give just the name; otherwise the data map is appended, as in "change
		// {value=true}".
		return (krollObject, args) -> events.add(args == null ? name : name + " " + args);
	}

	/**
	 * Reads alternating keys and values: dict("a", 1, "b", 2) gives {a=1, b=2}. An odd count
	 * throws ArrayIndexOutOfBoundsException at the last key, and a key that is not a String throws
	 * ClassCastException.
	 */
	static KrollDict dict(Object... keysAndValues) {
		KrollDict dict = new KrollDict();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			dict.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return dict;
	}

	/** Makes a proxy as the bridge would, with a listener from the given factory for each event. */
	static <T extends KrollProxy> T create(T proxy, Activity activity, KrollDict options,
		Function<String, KrollFunction> listener, String... eventNames) {
		// Sets the activity first, then the options, then the listeners, so an event fired while
		// the options are handled reaches no listener.
		proxy.setActivity(activity);
		proxy.handleCreationDict(options);
		for (String name : eventNames) {
			proxy.addEventListener(name, listener.apply(name));
		}
		return proxy;
	}

	@Test
	public void setRingtoneSetsTheDefaultAndCallsBack() {
		M9marketModule market = (M9marketModule) runtime.require("m9.market");
		// TYPE_RINGTONE and TYPE_NOTIFICATION are 1 and 2, so the uris end in /1 and /2.
		for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION}) {
			String uri = "content://media/internal/audio/media/" + type;
			market.setRingtone(dict("uri", uri, "type", type, "callback", record("callback")));

			assertEquals(Uri.parse(uri), RingtoneManager.getActualDefaultRingtoneUri(activity, type));
			assertEquals(uri, Settings.System.getString(activity.getContentResolver(),
				type == RingtoneManager.TYPE_RINGTONE ? Settings.System.RINGTONE : Settings.System.NOTIFICATION_SOUND));
		}
		// After the notification sound is set, the ringtone setting still holds /1, so each type
		// writes only its own setting.
		assertEquals("content://media/internal/audio/media/1",
			Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
		assertEquals("[callback {status=true}, callback {status=true}]", events.toString());
	}

	@Test
	public void scanMediaBroadcastsOnlyWhenMountedAndIdle() {
		M9marketModule market = (M9marketModule) runtime.require("m9.market");
		Robolectric.setupContentProvider(MediaScannerProvider.class, MediaStore.AUTHORITY);

		// Unmounted storage, and then a running scan on "external", each make scanMedia send
		// nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		market.scanMedia();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaScannerProvider.scanningVolume = "external";
		market.scanMedia();
		assertEquals(0, shadowOf(activity.getApplication()).getBroadcastIntents().size());

		// Reset so the provider reports no scan; scanMedia then sends exactly one scan broadcast
		// for the external storage directory.
		MediaScannerProvider.scanningVolume = null;
		market.scanMedia();
		List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(0).getAction());
		assertEquals(Uri.parse("file://" + Environment.getExternalStorageDirectory()), broadcasts.get(0).getData());
	}

	@Test
	public void isApplicationInstalledAsksThePackageManager() {
		M9marketModule market = (M9marketModule) runtime.require("m9.market");
		assertTrue(market.isApplicationInstalled(dict("appId", activity.getPackageName())));
		assertFalse(market.isApplicationInstalled(dict("appId", "com.example.absent")));
	}

	@Test
	public void switchShowsItsStateAndFiresChanges() {
		runtime.require("m9.switcher");
		SwitchViewProxy proxy = create(new SwitchViewProxy(), activity,
			dict("value", true, "titleOn", "Yes", "titleOff", "No"), this::record, "change");
		Switch view = (Switch) proxy.getOrCreateView().getNativeView();
		// The native view takes value, titleOn and titleOff from the creation options.
		assertTrue(view.isChecked());
		assertEquals("Yes", view.getTextOn());
		assertEquals("No", view.getTextOff());

		// Each of these three calls fires one change event, and the last leaves the view checked.
		proxy.toggle();
		proxy.setChecked(false);
		proxy.setChecked(true);
		assertEquals("[change {value=true}, change {value=false}, change {value=true}]", events.toString());
		assertTrue(view.isChecked());

		// A proxy without options gets toggle, setChecked(false) and toggle before any view
		// exists. The view made afterwards is checked, so state set early is kept and applied.
		SwitchViewProxy early = create(new SwitchViewProxy(), activity, dict(), this::record, "change");
		early.toggle();
		early.setChecked(false);
		early.toggle();
		assertTrue(((Switch) early.getOrCreateView().getNativeView()).isChecked());
	}

	@Test
	public void interstitialLoadsShowsAndIsReleasedWithTheActivity() {
		runtime.require("m9.mopub");
		List<MoPubInterstitial> loaded = new ArrayList<>();
		// The subclass records each interstitial handed to onInterstitialLoaded and then runs the
		// proxy's own handling.
		InterstitialAdProxy proxy = create(new InterstitialAdProxy() {
			@Override public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				loaded.add(interstitial);
				super.onInterstitialLoaded(interstitial);
			}
		}, activity, dict("unitId", "unit-1", "testing", true), this::record, "loaded", "failed", "shown", "clicked", "dismissed");
		proxy.loadAd();
		proxy.loadAd();
		// Two loads give two loaded events. The first interstitial is no longer ready while the
		// proxy is, so the second load replaced it.
		assertFalse(loaded.get(0).isReady());
		assertTrue(proxy.isReady());
		proxy.showAd();
		// Click and dismiss are called directly with null, and the proxy still fires its events.
		proxy.onInterstitialClicked(null);
		proxy.onInterstitialDismissed(null);
		assertEquals("[loaded, loaded, shown, clicked, dismissed]", events.toString());

		// Destroying the activity releases the interstitial: it is no longer ready, and showAd
		// fires no event, so the count stays at 5.
		controller.pause().stop().destroy();
		assertFalse(proxy.isReady());
		proxy.showAd();
		assertEquals(5, events.size());
	}

	@Test
	public void interstitialFailsWithoutUnitIdOrTesting() {
		// Without unitId, loading fails with code MISSING_AD_UNIT_ID. With a unitId but no testing
		// flag, it fails with NO_FILL and the description "No ad is available.".
		create(new InterstitialAdProxy(), activity, dict("testing", true), this::record, "loaded", "failed").loadAd();
		create(new InterstitialAdProxy(), activity, dict("unitId", "unit-1"), this::record, "loaded", "failed").loadAd();
		assertEquals(2, events.size());
		assertTrue(events.get(0).startsWith("failed {"));
		assertTrue(events.get(0).contains("code=MISSING_AD_UNIT_ID"));
		assertTrue(events.get(1).contains("code=NO_FILL"));
		assertTrue(events.get(1).contains("description=No ad is available."));
	}
}
