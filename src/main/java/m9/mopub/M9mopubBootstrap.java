package m9.mopub;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;

/**
 * Hands the runtime a new M9mopubModule when the app first requires m9.mopub.
 */
public class M9mopubBootstrap implements KrollExternalModule
{
	public KrollModule bootstrap()
	{
		return new M9mopubModule();
	}
}
