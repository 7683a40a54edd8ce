/*
 * Registers the m9.mopub module with Titanium. Its only behavior is a debug log when the
 * application is created, plus an AD_RECEIVED string constant.
 */
package m9.mopub;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class M9mopubModule extends KrollModule
{
	public static final String AD_RECEIVED = "ad_received";

	// Standard Debugging variables
	private static final String TAG = "M9mopubModule";

	public M9mopubModule()
	{
		super();
	}

    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app) {
        Log.d(TAG, "inside onAppCreate");
    }
}
