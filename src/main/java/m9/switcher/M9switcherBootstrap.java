package m9.switcher;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

/**
 * Hands the runtime a new M9switcherModule when the app first requires m9.switcher.
 */
public class M9switcherBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9switcherModule();
	}
}
