// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.titanium;

public final class TiC
{
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_TITLE_ON = "titleOn";
	public static final String PROPERTY_TITLE_OFF = "titleOff";
}
