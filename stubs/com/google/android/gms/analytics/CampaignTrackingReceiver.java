// Stand-in for Google Analytics for Android, which no registry here serves: it builds real hits and logs them; nothing leaves the machine.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i(Tracker.TAG, "campaign referrer: " + intent.getStringExtra("referrer"));
	}
}
