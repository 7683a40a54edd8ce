// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.titanium;

import android.app.Activity;

public final class TiLifecycle
{
	public interface OnLifecycleEvent
	{
		void onStart(Activity activity);

		void onResume(Activity activity);

		void onPause(Activity activity);

		void onStop(Activity activity);

		void onDestroy(Activity activity);
	}
}
