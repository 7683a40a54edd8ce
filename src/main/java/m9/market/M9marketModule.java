/*
 * Exposes three JavaScript-callable operations to a Titanium app: setting the default ringtone or
 * notification sound from a URI, requesting a media rescan of external storage, and checking
 * whether a package is installed. Each looks up the root or current activity through TiApplication
 * and skips its activity-based system call when none is found. setRingtone reports back through a
 * callback taken from its options, while the other two act synchronously. scanMedia first consults
 * isMediaScannerRunning, so a scan already in progress gets no second request.
 */
package m9.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class M9marketModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "M9marketModule";

	/**
	 * RingtoneManager's own types, so callers can pass either as the "type" option.
	 */
	public static final int T_RINGTONE = RingtoneManager.TYPE_RINGTONE;
	public static final int T_NOTIFICATION = RingtoneManager.TYPE_NOTIFICATION;

	public M9marketModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(TAG, "inside onAppCreate");
	}

	@Kroll.method
	public void setRingtone(KrollDict opts)
	{
		// The "uri" option is read as a string and parsed. "type" is passed straight to
		// RingtoneManager and is compared against T_NOTIFICATION below, so any other value writes
		// the RINGTONE system setting.
		String sUri = (String) opts.get("uri");
		Uri uri = Uri.parse(sUri);

		Integer type = (Integer) opts.get("type");
		Log.d(TAG, "setRingtone, uri: " + uri + ", type: " + type);

		Context ctx = TiApplication.getInstance().getBaseContext();

		RingtoneManager.setActualDefaultRingtoneUri(ctx, type, uri);

		Activity activity = TiApplication.getAppRootOrCurrentActivity();
		// The system setting of that type is written only when an activity exists; without one, only
		// the RingtoneManager call runs.
		if (activity != null) {
			Settings.System.putString(activity.getContentResolver(),
				type == T_NOTIFICATION ? Settings.System.NOTIFICATION_SOUND : Settings.System.RINGTONE,
				uri.toString());
		}

		// The callback receives status true once the writes have been issued; no other status is
		// ever sent through it.
		KrollFunction callback = (KrollFunction) opts.get("callback");
		KrollDict event = new KrollDict();
		event.put("status", true);
		callback.callAsync(this.getKrollObject(), event);
	}

	@Kroll.method
	public void scanMedia()
	{
		// Returns early while the scanner reports a volume in progress, so a second broadcast is
		// not sent on top of a running scan.
		if (isMediaScannerRunning()) {
			return;
		}

		// Nothing is requested unless external storage is mounted read-write, since the broadcast
		// targets that storage's root directory.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return;
		}

		Activity activity = TiApplication.getAppRootOrCurrentActivity();
		if (activity != null) {

			Intent intent = new Intent();
			intent.setAction(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				? Intent.ACTION_MEDIA_SCANNER_SCAN_FILE : Intent.ACTION_MEDIA_MOUNTED);
			// A MEDIA_MOUNTED broadcast on the storage root asks the media scanner to rescan that
			// volume. From API 19 only the system may send it, so a scan of the root is asked instead.
			intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory()));
			activity.sendBroadcast(intent);
		}
	}

	/**
	 * Queries the media scanner URI for its volume column and counts a first row with a non-null
	 * volume as a running scan. No activity, a null cursor or an empty result each yield false.
	 */
	private boolean isMediaScannerRunning()
	{
		Activity activity = TiApplication.getAppRootOrCurrentActivity();
		if (activity != null) {
			Cursor c = activity.getContentResolver().query(MediaStore.getMediaScannerUri(),
				new String[]{MediaStore.MEDIA_SCANNER_VOLUME},
				null, null, null);

			boolean runningStatusEnabled;
			if (c != null) {
				if (c.moveToFirst()) {
			        int index = c.getColumnIndex(MediaStore.MEDIA_SCANNER_VOLUME);
			        String scannerVolume = c.getString(index);
			        runningStatusEnabled = (scannerVolume != null);
				} else {
					runningStatusEnabled = false;
				}

				// Closed on both the row and no-row paths, so a non-null cursor is never left
				// open.
				c.close();
			} else {
				runningStatusEnabled = false;				
			}

			return runningStatusEnabled;
		}

		return false;
	}

	/**
	 * Takes the "appId" package name and asks the PackageManager for its info. A successful lookup
	 * means installed; NameNotFoundException or a missing activity gives false.
	 */
	@Kroll.method
	public boolean isApplicationInstalled(KrollDict opts)
	{
		Activity activity = TiApplication.getAppRootOrCurrentActivity();
		if (activity != null) {
			String appId = opts.getString("appId");
			PackageManager pm = activity.getPackageManager();
			try {
				// The returned info is discarded, because only whether the lookup throws matters
				// here.
				pm.getPackageInfo(appId, PackageManager.GET_ACTIVITIES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				// not installed
			}
		}

		return false;
	}
}
