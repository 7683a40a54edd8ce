// Stand-in for the Titanium module m9.appsflyer, whose source is not part of this project.
package m9.appsflyer;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class M9appsflyerAndroidBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9appsflyerAndroidModule();
	}
}
