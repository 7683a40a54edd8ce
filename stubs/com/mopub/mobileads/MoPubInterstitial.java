// Stand-in for the MoPub SDK, an ad service: no ad network is reachable, so a test ad or no fill.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial
{
	public interface InterstitialAdListener
	{
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final String adUnitId;
	private boolean testing;
	private boolean ready;
	private InterstitialAdListener listener;

	public MoPubInterstitial(Activity activity, String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setTesting(boolean testing)
	{
		this.testing = testing;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Answers at once: a test ad with testing on, no fill without it.
	 */
	public void load()
	{
		if (adUnitId == null || adUnitId.isEmpty()) {
			listener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
		} else if (!testing) {
			listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
		} else {
			ready = true;
			listener.onInterstitialLoaded(this);
		}
	}

	public boolean isReady()
	{
		return ready;
	}

	public void show()
	{
		if (ready) {
			listener.onInterstitialShown(this);
		}
	}

	public void destroy()
	{
		ready = false;
		listener = null;
	}
}
