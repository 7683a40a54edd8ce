// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Becomes the app's current activity and hands its lifecycle on to the listeners.
 */
public abstract class TiBaseActivity extends Activity
{
	private final List<TiLifecycle.OnLifecycleEvent> lifecycleListeners = new ArrayList<>();

	public void addOnLifecycleEventListener(TiLifecycle.OnLifecycleEvent listener)
	{
		lifecycleListeners.add(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.currentActivity = this;
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		for (TiLifecycle.OnLifecycleEvent listener : lifecycleListeners) {
			listener.onStart(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		TiApplication.currentActivity = this;
		for (TiLifecycle.OnLifecycleEvent listener : lifecycleListeners) {
			listener.onResume(this);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		for (TiLifecycle.OnLifecycleEvent listener : lifecycleListeners) {
			listener.onPause(this);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		for (TiLifecycle.OnLifecycleEvent listener : lifecycleListeners) {
			listener.onStop(this);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		for (TiLifecycle.OnLifecycleEvent listener : lifecycleListeners) {
			listener.onDestroy(this);
		}
		// The record is cleared only when it still names this activity, so an activity recorded
		// later by onCreate or onResume stays current.
		if (TiApplication.currentActivity == this) {
			TiApplication.currentActivity = null;
		}
	}
}
