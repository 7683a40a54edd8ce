// Stand-in for the Titanium module m9.googleplayservices, whose source is not part of this project.
package m9.googleplayservices;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class M9googleplayservicesModule extends KrollModule
{
	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d("M9googleplayservicesModule", "inside onAppCreate");
	}
}
