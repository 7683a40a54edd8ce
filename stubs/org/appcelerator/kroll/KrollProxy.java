// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiApplication;

public class KrollProxy
{
	/**
	 * The creation properties, kept by handleCreationDict.
	 */
	protected KrollDict properties = new KrollDict();

	private final KrollObject krollObject = new KrollObject();
	private final Map<String, List<KrollFunction>> listeners = new HashMap<>();
	private Activity activity;

	public void handleCreationDict(KrollDict dict)
	{
		properties.putAll(dict);
	}

	public void setActivity(Activity activity)
	{
		initActivity(activity);
	}

	protected void initActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * The activity that was set, or else the app's current one.
	 */
	public Activity getActivity()
	{
		return activity != null ? activity : TiApplication.getAppRootOrCurrentActivity();
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public void addEventListener(String event, KrollFunction listener)
	{
		listeners.computeIfAbsent(event, key -> new ArrayList<>()).add(listener);
	}

	public boolean fireEvent(String event, Object data)
	{
		List<KrollFunction> eventListeners = listeners.getOrDefault(event, new ArrayList<>());
		for (KrollFunction listener : eventListeners) {
			listener.callAsync(krollObject, (HashMap) data);
		}
		return !eventListeners.isEmpty();
	}
}
