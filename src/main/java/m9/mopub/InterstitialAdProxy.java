/*
 * Wraps a single MoPub interstitial for a Titanium proxy: creation options set the ad unit id and
 * test mode, loadAd builds and loads a fresh interstitial on the UI thread, and isReady and showAd
 * act on whichever one is current. The proxy is its own ad listener and forwards each ad callback
 * to JavaScript as a loaded, failed, shown, clicked or dismissed event. It also registers for
 * activity lifecycle events, so the interstitial is destroyed along with its activity.
 */
package m9.mopub;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiBaseActivity;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiLifecycle;

public class InterstitialAdProxy extends KrollProxy implements TiLifecycle.OnLifecycleEvent, MoPubInterstitial.InterstitialAdListener {

    /**
     * Current interstitial. It is null before the first loadAd and again after onDestroy, and each
     * load replaces it.
     */
    private MoPubInterstitial mInterstitial;

    /**
     * Replaced by whatever the "unitId" lookup returns in handleCreationDict, and read when loadAd
     * builds the interstitial.
     */
    private String mUnitId = "";
    private boolean mTesting;

    public InterstitialAdProxy() {
        mTesting = false;
    }

    public InterstitialAdProxy(final TiContext tiContext) {
        this();
    }

    @Override
    protected void initActivity(final Activity activity) {
        super.initActivity(activity);
        // Registering here is what makes onDestroy below run when the hosting activity is
        // destroyed.
        final TiBaseActivity baseActivity = (TiBaseActivity) this.getActivity();
        baseActivity.addOnLifecycleEventListener(this);
    }

    @Override
	public void handleCreationDict(final KrollDict dict) {
		super.handleCreationDict(dict);

		mUnitId = dict.getString("unitId");
        // testing keeps its default of false unless the option is given.
        if (dict.containsKey("testing")) {
            mTesting = dict.getBoolean("testing");
        }
	}

    @Kroll.method
    public void loadAd() {
        final Activity activity = this.getActivity();

        // The ad is built on the UI thread. Each call creates a new interstitial and replaces the
        // stored one, which is destroyed first.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (mInterstitial != null) {
                    mInterstitial.destroy();
                }
                mInterstitial = new MoPubInterstitial(activity, mUnitId);
                mInterstitial.setTesting(mTesting);
                mInterstitial.setInterstitialAdListener(InterstitialAdProxy.this);
                mInterstitial.load();
            }
        });
    }

    @Kroll.method
    public boolean isReady() {
        // False until an ad has been created; after that, the ad's own readiness decides.
        if (mInterstitial != null) {
            return mInterstitial.isReady();
        }
        return false;
    }

    @Kroll.method
    public void showAd() {
        // Calling this before loadAd, or after onDestroy, does nothing.
        if (mInterstitial != null) {
            mInterstitial.show();
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        this.fireEvent("loaded", null);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        KrollDict eventData = new KrollDict();
        // code carries the enum constant name from name(), and description carries whatever the
        // error code's toString returns.
        eventData.put("code", errorCode.name());
        eventData.put("description", errorCode.toString());
        this.fireEvent("failed", eventData);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        this.fireEvent("shown", null);
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        this.fireEvent("clicked", null);
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        this.fireEvent("dismissed", null);
    }

    @Override
    public void onStart(Activity activity) {
        
    }

    @Override
    public void onResume(Activity activity) {
        
    }

    @Override
    public void onPause(Activity activity) {
        
    }

    @Override
    public void onStop(Activity activity) {
        
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroying and clearing the ad means a later isReady returns false and showAd does
        // nothing until loadAd runs again.
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

}
