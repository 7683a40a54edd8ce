/*
 * Catches the install referrer broadcast and saves the referrer in private preferences.
 * AnalyticsProxy reads it for its next opening screen view and then deletes it. Every intent,
 * stored or not, is then passed to the Google Analytics campaign receiver.
 */
package m9.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomBroadcastReceiver extends BroadcastReceiver {
	// Standard Debugging variables
	private static final String TAG = "M9analyticsModule";
	/**
	 * The file and key are shared with AnalyticsProxy, which reads the value once and removes it.
	 */
	public static final String CAMPAIGN_PARAMS_FILE = "CampaignParamsFile";
	public static final String CAMPAIGN_PARAMS_KEY = "referrer";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String referrer = intent.getStringExtra(CAMPAIGN_PARAMS_KEY);
		
		Log.d(TAG, "referrer from getStringExtra: " + referrer);
		
		// A value is stored only for the install referrer action with a referrer extra. Any other
		// broadcast is still forwarded below.
		if (referrer != null &&
				intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
			SharedPreferences sharedPref = context.getSharedPreferences(CAMPAIGN_PARAMS_FILE,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			Uri data = intent.getData();
			
			// When the intent's data URI has a path, that path replaces the extra as the stored
			// value.
			if (data != null) {
				String intentPath = data.getPath();
				
				if (intentPath != null) {
					referrer = intentPath;
					Log.d(TAG, "referrer from intent.data.path: " + referrer);
				}
			}
			
			// A newer referrer overwrites one that has not been used yet.
			editor.putString(CAMPAIGN_PARAMS_KEY, referrer);
			editor.commit();
		}
		
		// Pass the broadcast on to the Google Analytics campaign receiver
		(new CampaignTrackingReceiver()).onReceive(context, intent);
	}
}
