/*
 * Serves bundled script and property files by path out of one shared byte array. A fixed map gives
 * each path an offset and a length into that array, and readAsset hands that slice to a
 * filterDataInRange method looked up by reflection, then turns the returned bytes into a String.
 * The array and the map are static and built once when the class loads. An unknown path yields
 * null, while a failed reflective call is logged and yields an empty string.
 */
package com.solrelix.manga;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * Byte span inside assetsBytes; nothing here checks it against the array's bounds.
	 */
	private static class Range {
		int offset;
		int length;
		public Range(int o, int l) {
			offset = o;
			length = l;
		}
	}

	/**
	 * ISO-8859-1 encodes each supported character as exactly one byte, so a character position in
	 * the source string is the same index in this array.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

	private static final Map<String, Range> assets = initAssets();
	/**
	 * Spans are laid end to end: app.js covers bytes 0 to 1231, so globals.js starts at 0 + 1232 =
	 * 1232, and the last entry ends at 283008 + 144 = 283152. A repeated path would silently
	 * replace the earlier span. The map is wrapped as unmodifiable, so the shared table cannot
	 * change after class load.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("app.js", new Range(0, 1232));
		assets.put("globals.js", new Range(1232, 2768));
		assets.put("lib/class/Ad.js", new Range(4000, 1488));
		assets.put("lib/class/Analytics.js", new Range(5488, 528));
		assets.put("lib/class/db.js", new Range(6016, 7280));
		assets.put("lib/class/Downloader.js", new Range(13296, 8320));
		assets.put("lib/class/http.js", new Range(21616, 6784));
		assets.put("lib/class/Log.js", new Range(28400, 736));
		assets.put("lib/class/Manga.js", new Range(29136, 1808));
		assets.put("lib/class/Notice.js", new Range(30944, 3712));
		assets.put("lib/class/Premium.js", new Range(34656, 4240));
		assets.put("lib/class/PushNotification.js", new Range(38896, 1312));
		assets.put("lib/class/RingtonePlayer.js", new Range(40208, 4560));
		assets.put("lib/data/Appzilo.js", new Range(44768, 1408));
		assets.put("lib/data/Category.js", new Range(46176, 5472));
		assets.put("lib/data/Download.js", new Range(51648, 18288));
		assets.put("lib/data/Feed.js", new Range(69936, 4400));
		assets.put("lib/data/File.js", new Range(74336, 4992));
		assets.put("lib/data/Gallery.js", new Range(79328, 9440));
		assets.put("lib/data/Member.js", new Range(88768, 3056));
		assets.put("lib/data/Profile.js", new Range(91824, 6624));
		assets.put("lib/data/Search.js", new Range(98448, 1936));
		assets.put("lib/fn.js", new Range(100384, 4560));
		assets.put("lib/service/clear.js", new Range(104944, 2672));
		assets.put("lib/service/migrate.js", new Range(107616, 256));
		assets.put("lib/ui/android/ExitDialog.js", new Range(107872, 720));
		assets.put("lib/ui/android/NavBar.js", new Range(108592, 1456));
		assets.put("lib/ui/android/PaymentWindow.js", new Range(110048, 2368));
		assets.put("lib/ui/android/TabbedBar.js", new Range(112416, 1120));
		assets.put("lib/ui/AppSelectorWindow.js", new Range(113536, 2000));
		assets.put("lib/ui/AssignIconList.js", new Range(115536, 2944));
		assets.put("lib/ui/AssignIconListItem.js", new Range(118480, 3568));
		assets.put("lib/ui/AssignIconWindow.js", new Range(122048, 1568));
		assets.put("lib/ui/FeedList.js", new Range(123616, 12352));
		assets.put("lib/ui/FeedListItem.js", new Range(135968, 13040));
		assets.put("lib/ui/FeedWindow.js", new Range(149008, 2784));
		assets.put("lib/ui/FileFeedList.js", new Range(151792, 5792));
		assets.put("lib/ui/FileWindow.js", new Range(157584, 6528));
		assets.put("lib/ui/GalleryFeedList.js", new Range(164112, 3248));
		assets.put("lib/ui/GallerySettingsWindow.js", new Range(167360, 7680));
		assets.put("lib/ui/GalleryWebView.js", new Range(175040, 3136));
		assets.put("lib/ui/GalleryWindow.js", new Range(178176, 4224));
		assets.put("lib/ui/ios/ButtonBar.js", new Range(182400, 352));
		assets.put("lib/ui/ios/DocumentViewer.js", new Range(182752, 400));
		assets.put("lib/ui/ios/RingtoneInstructionWindow.js", new Range(183152, 2976));
		assets.put("lib/ui/LoginWindow.js", new Range(186128, 5024));
		assets.put("lib/ui/MainWindow.js", new Range(191152, 4736));
		assets.put("lib/ui/MangaWindow.js", new Range(195888, 1888));
		assets.put("lib/ui/MenuButton.js", new Range(197776, 352));
		assets.put("lib/ui/MenuDrawer.js", new Range(198128, 10960));
		assets.put("lib/ui/PreviewWindow.js", new Range(209088, 4144));
		assets.put("lib/ui/ProfileButton.js", new Range(213232, 2240));
		assets.put("lib/ui/ProfileTileList.js", new Range(215472, 10448));
		assets.put("lib/ui/ProfileWindow.js", new Range(225920, 7728));
		assets.put("lib/ui/SearchBar.js", new Range(233648, 4288));
		assets.put("lib/ui/SearchResultList.js", new Range(237936, 5232));
		assets.put("lib/ui/StickerInstructionWindow.js", new Range(243168, 2560));
		assets.put("lib/ui/TabBar.js", new Range(245728, 1312));
		assets.put("lib/ui/ThumbList.js", new Range(247040, 3840));
		assets.put("lib/ui/ThumbListContent.js", new Range(250880, 2480));
		assets.put("lib/ui/TileList.js", new Range(253360, 8064));
		assets.put("lib/ui/TileListItem.js", new Range(261424, 5952));
		assets.put("lib/ui/Toast.js", new Range(267376, 2704));
		assets.put("lib/ui/UI.js", new Range(270080, 7264));
		assets.put("lib/ui/UpgradePremiumWindow.js", new Range(277344, 3392));
		assets.put("lib/ui/VideoPlayerWindow.js", new Range(280736, 2272));
		assets.put("_app_props_.json", new Range(283008, 144));
		return Collections.unmodifiableMap(assets);
	}

	/**
	 * Looks up the path's span and returns the filtered bytes of that span as text.
	 */
	@Override
	public String readAsset(String path) {
		Range r = assets.get(path);
		if (r != null) {
			byte[] filteredData = filterDataInRange(assetsBytes, r.offset, r.length);
			// new String(byte[]) decodes with the platform default charset, not the ISO-8859-1
			// used to build assetsBytes.
			return new String(filteredData);
		}
		// Null means the path is not in the table; a lookup failure inside filterDataInRange gives
		// an empty string instead.
		return null;
	}

	/**
	 * Runs during static initialization of assetsBytes. Its length must reach the end of the last
	 * span (283152), or slicing that span would run past the data.
	 */
	private static String initAssetsBytes()
	{
		// The encrypted assets are not part of the sources: a blank string as long as the spans.
		return new String(new char[283152]).replace('\0', ' ');
	}

	/**
	 * Finds TiVerify by name at call time, so this class compiles and loads even when that class
	 * is absent. The class object is passed as the receiver, which Method.invoke ignores for a
	 * static method.
	 */
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		// The class lookup, the method lookup and the invocation can each throw. One catch covers
		// all of them, including a wrong return type at the cast.
		try {
			Class<?> c = Class.forName("org.appcelerator.titanium.TiVerify");
			return (byte[]) c.getMethod("filterDataInRange", data.getClass(), Integer.TYPE, Integer.TYPE).invoke(c, data, offset, length);
		} catch (Exception e) {
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}

		// Reached only after a logged failure; an empty array makes readAsset return "" rather
		// than null.
		return new byte[0];
	}

}
