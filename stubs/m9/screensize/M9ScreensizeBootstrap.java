// Stand-in for the Titanium module m9.screensize, whose source is not part of this project.
package m9.screensize;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class M9ScreensizeBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9ScreensizeModule();
	}
}
