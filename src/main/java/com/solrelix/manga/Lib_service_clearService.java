/*
 * A background service whose work is the script lib/service/clear.js, run through Titanium's
 * JavaScript service base.
 */
package com.solrelix.manga;

import ti.modules.titanium.android.TiJSService;

public final class Lib_service_clearService
    extends TiJSService
{
    public Lib_service_clearService() {
        super("lib/service/clear.js");
    }
}
