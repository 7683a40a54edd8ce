// Stand-in for the Titanium module m9.scrollableview, whose source is not part of this project.
package m9.scrollableview;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

public class M9scrollableviewBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9scrollableviewModule();
	}
}
