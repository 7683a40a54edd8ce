// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime
{
	private final Map<String, Class<? extends KrollExternalModule>> externalModules = new HashMap<>();
	private final Map<String, KrollModule> modules = new HashMap<>();

	public void addExternalModule(String id, Class<? extends KrollExternalModule> bootstrap)
	{
		externalModules.put(id, bootstrap);
	}

	/**
	 * Bootstraps the module once and gives it; null for an id that was never added.
	 */
	public KrollModule require(String id)
	{
		Class<? extends KrollExternalModule> bootstrap = externalModules.get(id);
		if (bootstrap != null && !modules.containsKey(id)) {
			try {
				modules.put(id, bootstrap.getDeclaredConstructor().newInstance().bootstrap());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Unable to bootstrap " + id, e);
			}
		}
		return modules.get(id);
	}
}
