/*
 * A background service whose work is the script lib/service/migrate.js, run through Titanium's
 * JavaScript service base.
 */
package com.solrelix.manga;

import ti.modules.titanium.android.TiJSService;

public final class Lib_service_migrateService
    extends TiJSService
{
    public Lib_service_migrateService() {
        super("lib/service/migrate.js");
    }
}
