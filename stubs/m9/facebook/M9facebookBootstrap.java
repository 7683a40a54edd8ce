// Stand-in for the Titanium module m9.facebook, whose source is not part of this project.
package m9.facebook;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class M9facebookBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9facebookModule();
	}
}
