// Stand-in for the Titanium module m9.googleplayservices, whose source is not part of this project.
package m9.googleplayservices;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class M9googleplayservicesBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9googleplayservicesModule();
	}
}
