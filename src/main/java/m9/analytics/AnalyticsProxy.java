/*
 * Wraps a Google Analytics tracker for the JavaScript side. handleCreationDict builds the tracker
 * from the creation options and may install a crash reporter. It also uses up any stored install
 * referrer and sends one opening screen view. The four send methods do nothing while the tracker
 * is null. Most hits are sent on short-lived threads, and destroy clears the tracker.
 */
package m9.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.lang.Thread.UncaughtExceptionHandler;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.TiContext;

public class AnalyticsProxy extends KrollProxy {
	// Standard Debugging variables
	private static final String TAG = "M9analyticsModule";
	/**
	 * Both fields are set only in handleCreationDict. When trackingId is missing they stay null,
	 * which turns every send method into a no-op.
	 */
	private GoogleAnalytics analytics;
	private Tracker tracker;
	/**
	 * The crash handler that was in place before this proxy installed its reporter. destroy puts
	 * it back.
	 */
	private UncaughtExceptionHandler defaultHandler;
	/**
	 * True only when this proxy installed its ExceptionReporter, so destroy never resets a handler
	 * it did not change.
	 */
	private boolean reportsUncaughtExceptions;

	// Constructor
	public AnalyticsProxy() {
		super();
	}

	public AnalyticsProxy(TiContext tiContext) {
		// The context argument is ignored.
		this();
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		super.handleCreationDict(options);

		// Without trackingId nothing below runs, so analytics and tracker stay null.
		if (!options.containsKey("trackingId")) {
			Log.e(TAG, "'trackingId' is required in startAnalytics()");
			return;
		}

		final Application app = M9analyticsModule.getApplication();
		analytics = GoogleAnalytics.getInstance(app);
		String trackingId = options.getString("trackingId");

		if (options.containsKey("logLevel")) {
			String logLevel = options.getString("logLevel");
			// Any logLevel other than error, info or verbose falls back to WARNING. For example,
			// "debug" or a misspelling gives WARNING.
			int newLogLevel = Logger.LogLevel.WARNING;

			if (logLevel.equals("error")) {
				newLogLevel = Logger.LogLevel.ERROR;
			} else if (logLevel.equals("info")) {
				newLogLevel = Logger.LogLevel.INFO;
			} else if (logLevel.equals("verbose")) {
				newLogLevel = Logger.LogLevel.VERBOSE;
			}

			analytics.getLogger().setLogLevel(newLogLevel);
		}

		tracker = analytics.newTracker(trackingId);

		// Auto activity tracking is applied only on API level 14 (Ice Cream Sandwich) and later.
		// On older devices the option is skipped without notice.
		if (options.containsKey("autoActivityTracking")
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			tracker.enableAutoActivityTracking(options
					.getBoolean("autoActivityTracking"));
		}

		if (options.containsKey("reportUncaughtExceptions")
				&& options.getBoolean("reportUncaughtExceptions")) {
			// The previous handler is saved and passed to ExceptionReporter, which hands each
			// crash on to it after reporting.
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

			UncaughtExceptionHandler handler = new ExceptionReporter(tracker,
					defaultHandler, app);

			Thread.setDefaultUncaughtExceptionHandler(handler);
			reportsUncaughtExceptions = true;
		}

		// The flag applies to the shared GoogleAnalytics instance, not only to this tracker.
		if (options.containsKey("dryRun")) {
			analytics.setDryRun(options.getBoolean("dryRun"));
		}

		final HitBuilders.AppViewBuilder appViewBuilder = new HitBuilders.AppViewBuilder();
		SharedPreferences sharedPref = app.getSharedPreferences(
				CustomBroadcastReceiver.CAMPAIGN_PARAMS_FILE, Context.MODE_PRIVATE);
		// This is the referrer saved by CustomBroadcastReceiver on install. The empty default
		// means none was stored.
		String campaignParams = sharedPref.getString(CustomBroadcastReceiver.CAMPAIGN_PARAMS_KEY, "");
		
		if (!campaignParams.isEmpty()) {
			Log.d(TAG, "campaign params from url: " + campaignParams);
			appViewBuilder.setCampaignParamsFromUrl(campaignParams);
			
			// The key is removed after use, so the campaign is attached to this one opening view
			// only and not to later proxy creations.
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.remove(CustomBroadcastReceiver.CAMPAIGN_PARAMS_KEY);
			editor.commit();
		}
		
		// The opening hit is labelled with the current activity's class name.
		tracker.setScreenName(getActivity().getClass().getName());
		// The threads below send through a local: destroy may clear the field before they run.
		final Tracker tracker = this.tracker;
		
		// The send runs on a new thread so it stays off the calling thread.
		new Thread(new Runnable() {
			public void run() {
				tracker.send(appViewBuilder.build());
			}
		}).start();
	}

	/**
	 * The screen name set here stays on the tracker, so later hits from any send method also carry
	 * it.
	 */
	public void sendScreenView(String screenName) {
		if (tracker != null) {
			final Tracker tracker = this.tracker;
			tracker.setScreenName(screenName);

			new Thread(new Runnable() {
				public void run() {
					tracker.send(new HitBuilders.AppViewBuilder().build());
				}
			}).start();
		}
	}

	/**
	 * category and action are required, while label and value are optional. value is truncated
	 * toward zero: 4.9 sends 4 and -1.5 sends -1.
	 */
	public void sendEvent(KrollDict options) {
		if (tracker != null) {
			final Tracker tracker = this.tracker;
			if (!options.containsKey("category") || !options.containsKey("action")) {
				Log.e(TAG, "'category' and 'action' are required in sendEvent()");
				return;
			}

			final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

			eventBuilder.setCategory(options.getString("category"));
			eventBuilder.setAction(options.getString("action"));

			if (options.containsKey("label")) {
				eventBuilder.setLabel(options.getString("label"));
			}

			if (options.containsKey("value")) {
				eventBuilder.setValue((long) options.getDouble("value").doubleValue());
			}

			new Thread(new Runnable() {
				public void run() {
					tracker.send(eventBuilder.build());
				}
			}).start();
		}
	}

	/**
	 * The transaction is sent on the calling thread, and the item is sent on a new thread. If
	 * name, sku, price or quantity is missing, the method returns after the transaction, so the
	 * transaction goes out without an item. quantity is truncated, so 2.9 becomes 2.
	 */
	public void sendEcommerce(KrollDict options) {
		if (tracker != null) {
			final Tracker tracker = this.tracker;
			if (!options.containsKey("transactionId") || !options.containsKey("affiliation") ||
					!options.containsKey("revenue") ||
					!options.containsKey("tax") ||
					!options.containsKey("shipping")) {
				Log.e(TAG, "'transactionId', 'affiliation', 'revenue', " +
					"'tax' and 'shipping' are required in sendEcommerce()");
				
				return;
			}
			
			HitBuilders.TransactionBuilder transactionBuilder = new HitBuilders.TransactionBuilder();
			
			transactionBuilder.setTransactionId(options.getString("transactionId"));
			transactionBuilder.setAffiliation(options.getString("affiliation"));
			transactionBuilder.setRevenue(options.getDouble("revenue"));
			transactionBuilder.setTax(options.getDouble("tax"));
			transactionBuilder.setShipping(options.getDouble("shipping"));
			
			if (options.containsKey("currencyCode")) {
				transactionBuilder.setCurrencyCode(options.getString("currencyCode"));
			}
			
			tracker.send(transactionBuilder.build());
			
			if (!options.containsKey("transactionId") || !options.containsKey("name") ||
					!options.containsKey("sku") || !options.containsKey("price") ||
					!options.containsKey("quantity")) {
				Log.e(TAG, "'transactionId', 'name', 'sku', " +
					"'price' and 'quantity' are required in sendEcommerce()");
				
				return;
			}
			
			final HitBuilders.ItemBuilder itemBuilder = new HitBuilders.ItemBuilder();
			
			itemBuilder.setTransactionId(options.getString("transactionId"));
			itemBuilder.setName(options.getString("name"));
			itemBuilder.setSku(options.getString("sku"));
			itemBuilder.setPrice(options.getDouble("price"));
			itemBuilder.setQuantity(options.getDouble("quantity").longValue());
			
			if (options.containsKey("category")) {
				itemBuilder.setCategory(options.getString("category"));
			}
			
			if (options.containsKey("currencyCode")) {
				itemBuilder.setCurrencyCode(options.getString("currencyCode"));
			}
			
			new Thread(new Runnable() {
				public void run() {
					tracker.send(itemBuilder.build());
				}
			}).start();
		}
	}

	/**
	 * category and value are required. value is truncated to a whole number, so 1250.8 sends 1250.
	 * The optional name becomes the timing variable.
	 */
	public void sendTiming(KrollDict options) {
		if (tracker != null) {
			final Tracker tracker = this.tracker;
			if (!options.containsKey("category") || !options.containsKey("value")) {
				Log.e(TAG, "'category' and 'value' are required in sendTiming()");
				return;
			}

			final HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder();

			timingBuilder.setCategory(options.getString("category"));
			timingBuilder.setValue((long) options.getDouble("value").doubleValue());

			if (options.containsKey("name")) {
				timingBuilder.setVariable(options.getString("name"));
			}

			if (options.containsKey("label")) {
				timingBuilder.setLabel(options.getString("label"));
			}

			new Thread(new Runnable() {
				public void run() {
					tracker.send(timingBuilder.build());
				}
			}).start();
		}
	}

	/**
	 * Only acts when a tracker exists; after this, send calls are ignored. The earlier crash handler
	 * is put back only when this proxy replaced it.
	 */
	public void destroy() {
		if (tracker != null) {
			if (reportsUncaughtExceptions) {
				Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
			}
			tracker = null;
			analytics = null;
		}
	}
}
