// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

public class KrollObject
{
}
