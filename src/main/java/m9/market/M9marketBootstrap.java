package m9.market;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

/**
 * Hands the runtime a new M9marketModule when the app first requires m9.market.
 */
public class M9marketBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9marketModule();
	}
}
