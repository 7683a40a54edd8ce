// Stand-in for the Titanium module dk.napp.drawer, whose source is not part of this project.
package dk.napp.drawer;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class NappdrawerBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new NappdrawerModule();
	}
}
