/*
 * Registers the switcher module with the runtime; its create hook only writes a debug line and,
 * unlike the analytics module, keeps no application reference.
 */
package m9.switcher;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class M9switcherModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "M9switcherModule";

	public M9switcherModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(TAG, "inside onAppCreate");
	}
}
