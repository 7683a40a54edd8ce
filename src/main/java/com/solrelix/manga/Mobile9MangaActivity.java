/*
 * The app's root activity, with all behaviour inherited unchanged from TiRootActivity.
 */
package com.solrelix.manga;

import org.appcelerator.titanium.TiRootActivity;

public final class Mobile9MangaActivity
  extends TiRootActivity
{
}
