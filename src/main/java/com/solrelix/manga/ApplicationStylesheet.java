/*
 * Adds nothing to TiStylesheet; the application assigns an instance during onCreate.
 */
package com.solrelix.manga;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {

    public ApplicationStylesheet() {}

}
