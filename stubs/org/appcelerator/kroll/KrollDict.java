// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object>
{
	public String getString(String key)
	{
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String key)
	{
		return Boolean.parseBoolean(String.valueOf(get(key)));
	}

	public Double getDouble(String key)
	{
		return Double.valueOf(String.valueOf(get(key)));
	}
}
