package m9.analytics;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

/**
 * Hands the runtime a new M9analyticsModule when the app first requires m9.analytics.
 */
public class M9analyticsBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9analyticsModule();
	}
}
