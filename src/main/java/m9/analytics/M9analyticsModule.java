package m9.analytics;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * Script's way to AnalyticsProxy: startAnalytics makes the tracker, the send calls hand on to it
 * and do nothing before it.
 */
public class M9analyticsModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "M9analyticsModule";

	private static TiApplication application;

	private AnalyticsProxy analytics;

	public M9analyticsModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(TAG, "inside onAppCreate");
		application = app;
	}

	public static TiApplication getApplication()
	{
		return application;
	}

	/**
	 * An earlier proxy is destroyed first, so its crash handler is put back before a new one chains.
	 */
	@Kroll.method
	public void startAnalytics(KrollDict options)
	{
		if (analytics != null) {
			analytics.destroy();
		}
		analytics = new AnalyticsProxy();
		analytics.handleCreationDict(options);
	}

	@Kroll.method
	public void sendScreenView(String screenName)
	{
		if (analytics != null) {
			analytics.sendScreenView(screenName);
		}
	}

	@Kroll.method
	public void sendEvent(KrollDict options)
	{
		if (analytics != null) {
			analytics.sendEvent(options);
		}
	}

	@Kroll.method
	public void sendEcommerce(KrollDict options)
	{
		if (analytics != null) {
			analytics.sendEcommerce(options);
		}
	}

	@Kroll.method
	public void sendTiming(KrollDict options)
	{
		if (analytics != null) {
			analytics.sendTiming(options);
		}
	}
}
