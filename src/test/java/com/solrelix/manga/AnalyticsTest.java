/*
 * Drives the analytics module as script would, after requiring it through the V8 runtime once the
 * activity is up. It checks what reaches the tracker by reading the lines logged under the GAv4
 * tag. hits polls that log until enough hits appear and sorts them, so assertions don't depend on
 * the order hits are logged. Starting with reportUncaughtExceptions replaces the process-wide
 * default handler, so the handler in place before each test is captured and put back after it.
 */
package com.solrelix.manga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.solrelix.manga.ModulesTest.dict;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.List;

import m9.analytics.CustomBroadcastReceiver;
import m9.analytics.M9analyticsModule;

import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.KrollRuntime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	/**
	 * Captured when JUnit builds the test instance, before launch runs, so it holds the handler
	 * from before any reporter this test installs.
	 */
	private final UncaughtExceptionHandler handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
	private Application app;
	private M9analyticsModule analytics;

	@Before
	public void launch() {
		app = Robolectric.setupActivity(Mobile9MangaActivity.class).getApplication();
		analytics = (M9analyticsModule) ((V8Runtime) KrollRuntime.getInstance()).require("m9.analytics");
	}

	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
	}

	/** Waits, boundedly, for the tracker to log this many hits, and gives them in a stable order. */
	static List<String> hits(int count) throws InterruptedException {
		List<String> hits = new ArrayList<>();
		// Makes up to 100 scans 50 ms apart, about five seconds, then returns whatever it found,
		// so a short list fails the caller's assertion instead of hanging. With count 0 the first
		// scan returns at once, so it shows only what is logged by then.
		for (int tries = 0; tries < 100; tries++) {
			hits.clear();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
				if (item.msg.contains("hit: ")) {
					hits.add(item.msg);
				}
			}
			if (hits.size() >= count) {
				break;
			}
			Thread.sleep(50);
		}
		// Callers sort their expected lists the same way, so comparisons ignore logging order.
		hits.sort(null);
		return hits;
	}

	private void sendReferrer(Intent intent) {
		app.sendBroadcast(intent);
		// Running the main looper's queued work delivers the broadcast before the caller reads
		// preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String storedReferrer() {
		return app.getSharedPreferences(CustomBroadcastReceiver.CAMPAIGN_PARAMS_FILE, 0)
			.getString(CustomBroadcastReceiver.CAMPAIGN_PARAMS_KEY, null);
	}

	@Test
	public void hitsCarryTheGivenValues() throws Exception {
		analytics.startAnalytics(dict("trackingId", "UA-1", "logLevel", "verbose", "autoActivityTracking", true));
		// Waits for the screenview that automatic activity tracking sends, so it is logged before
		// the explicit hits.
		hits(1);
		analytics.sendScreenView("Gallery");
		analytics.sendEvent(dict("category", "ui", "action", "tap", "label", "more", "value", 2.9));
		analytics.sendEcommerce(dict("transactionId", "T1", "affiliation", "store", "revenue", 1.99, "tax", 0,
			"shipping", 0, "currencyCode", "USD", "name", "Premium", "sku", "P1", "price", 1.99, "quantity", 1.5));
		analytics.sendTiming(dict("category", "load", "value", 120.7, "name", "feed", "label", "cold"));

		// Fractional values for long fields are cut, not rounded: value 2.9 gives ev=2, quantity
		// 1.5 gives iq=1 and 120.7 gives utt=120. Tax and shipping of 0 come out as 0.0 because
		// the transaction setters take doubles. Every hit after the Gallery screenview carries
		// cd=Gallery.
		List<String> expected = new ArrayList<>(List.of(
			"hit: {cd=com.solrelix.manga.Mobile9MangaActivity, t=screenview, tid=UA-1}",
			"hit: {cd=Gallery, t=screenview, tid=UA-1}",
			"hit: {cd=Gallery, ea=tap, ec=ui, el=more, ev=2, t=event, tid=UA-1}",
			"hit: {cd=Gallery, cu=USD, t=transaction, ta=store, ti=T1, tid=UA-1, tr=1.99, ts=0.0, tt=0.0}",
			"hit: {cd=Gallery, cu=USD, ic=P1, in=Premium, ip=1.99, iq=1, t=item, ti=T1, tid=UA-1}",
			"hit: {cd=Gallery, t=timing, tid=UA-1, utc=load, utl=cold, utt=120, utv=feed}"));
		expected.sort(null);
		assertEquals(expected, hits(6));
	}

	@Test
	public void callsWithoutTheirKeysOrTrackerSendNothing() throws Exception {
		// With no tracker yet this call is dropped, and a start without trackingId creates nothing
		// that sends.
		analytics.sendScreenView("early");
		analytics.startAnalytics(dict("dryRun", true));
		analytics.sendEvent(dict("category", "ui", "action", "tap"));
		assertEquals(0, hits(0).size());

		analytics.startAnalytics(dict("trackingId", "UA-2", "dryRun", true));
		// An event without action, a timing without value and a transaction without shipping each
		// send nothing. So of these calls only T2 arrives, next to the start's own screenview.
		analytics.sendEvent(dict("category", "ui"));
		analytics.sendTiming(dict("category", "load"));
		analytics.sendEcommerce(dict("transactionId", "T1", "affiliation", "store", "revenue", 1, "tax", 0));
		analytics.sendEcommerce(dict("transactionId", "T2", "affiliation", "store", "revenue", 1, "tax", 0,
			"shipping", 0));
		List<String> hits = hits(2);
		assertEquals(2, hits.size());
		assertTrue(hits.get(0), hits.get(0).startsWith("dry run hit: {cd=com.solrelix.manga.Mobile9MangaActivity, t=screenview"));
		assertTrue(hits.get(1), hits.get(1).contains("t=transaction, ta=store, ti=T2"));
	}

	@Test
	public void uncaughtExceptionsAreReportedThenChained() throws Exception {
		List<Throwable> reachedEarlierHandler = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> reachedEarlierHandler.add(throwable));
		// Only the last two starts report exceptions. Each start destroys the previous proxy, so
		// UA-3's reporter is removed before UA-4's chains, and one crash yields one hit from UA-4
		// and one call to the test's handler.
		analytics.startAnalytics(dict("trackingId", "UA-2"));
		analytics.startAnalytics(dict("trackingId", "UA-3", "reportUncaughtExceptions", true));
		analytics.startAnalytics(dict("trackingId", "UA-4", "reportUncaughtExceptions", true));
		// Waits for the three starts' screenviews, then clears the log so only the crash hit is
		// counted.
		hits(3);
		ShadowLog.clear();

		IllegalStateException crash = new IllegalStateException("crash");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		List<String> hits = hits(1);
		assertEquals(1, hits.size());
		assertTrue(hits.get(0), hits.get(0).contains("exd=IllegalStateException"));
		assertTrue(hits.get(0), hits.get(0).contains("tid=UA-4"));
		assertEquals(List.of(crash), reachedEarlierHandler);
	}

	@Test
	public void installReferrerGoesOnTheFirstAppViewOnly() throws Exception {
		sendReferrer(new Intent("com.android.vending.INSTALL_REFERRER")
			.putExtra("referrer", "utm_source=shop&utm_medium=cpc&utm_campaign=launch"));
		assertEquals("utm_source=shop&utm_medium=cpc&utm_campaign=launch", storedReferrer());
		// The receiver stores the referrer and leaves one GAv4 line, but sends no hit before
		// analytics starts.
		assertEquals(1, ShadowLog.getLogsForTag("GAv4").size());

		analytics.startAnalytics(dict("trackingId", "UA-5"));
		// The first start consumes the stored referrer, so only its screenview gets cs, cm and cn
		// and the second start's screenview has none. Sorting puts cm= before t=, so the campaign
		// hit comes first.
		assertEquals(null, storedReferrer());
		analytics.startAnalytics(dict("trackingId", "UA-5"));
		List<String> hits = hits(2);
		assertEquals("hit: {cd=com.solrelix.manga.Mobile9MangaActivity, cm=cpc, cn=launch, cs=shop, t=screenview, tid=UA-5}",
			hits.get(0));
		assertEquals("hit: {cd=com.solrelix.manga.Mobile9MangaActivity, t=screenview, tid=UA-5}", hits.get(1));
	}

	@Test
	public void referrerRulesOfTheReceiver() {
		// A referrer intent without the extra and an intent with another action both store
		// nothing.
		sendReferrer(new Intent("com.android.vending.INSTALL_REFERRER"));
		new CustomBroadcastReceiver().onReceive(app, new Intent("other").putExtra("referrer", "utm_source=x"));
		assertEquals(null, storedReferrer());

		new CustomBroadcastReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER",
			Uri.parse("market://x/utm_source=path")).putExtra("referrer", "utm_source=extra"));
		// When the intent carries data, the stored value is that uri's path, "/utm_source=path",
		// and the extra is ignored.
		assertEquals("/utm_source=path", storedReferrer());
	}
}
