// Stand-in for the Titanium module m9.facebook, whose source is not part of this project.
package m9.facebook;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class M9facebookModule extends KrollModule
{
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d("M9facebookModule", "inside onAppCreate");
	}
}
