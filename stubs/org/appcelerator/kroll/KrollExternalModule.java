// Stand-in for the Titanium SDK runtime, which no registry serves: a plain engine that runs no JavaScript.
package org.appcelerator.kroll;

/**
 * What a module's bootstrap implements: it hands the runtime a new instance of its module.
 */
public interface KrollExternalModule
{
	KrollModule bootstrap();
}
