// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

import java.util.HashMap;

/**
 * A JavaScript function that the bridge hands to native code.
 */
public interface KrollFunction
{
	void callAsync(KrollObject krollObject, HashMap args);
}
