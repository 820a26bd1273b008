/*
 * Stand-in for the ad network controller, which is not rebuilt here. It never has an ad: every
 * show call is logged and returns false.
 */
package com.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdsController {

    private static final String TAG = "AdsController";
    private static AdsController instance;

    /** Action id of the start interstitial. */
    public int startInterstitial = 1;

    public static synchronized AdsController getInstance() {
        if (instance == null) instance = new AdsController();
        return instance;
    }

    /** No ad event is ever raised, so the listener is not kept. */
    public void setListener(IAdsListener listener) {
    }

    public void init(Activity activity, String appId, String ironSourceAppId) {
    }

    public void loadConfig(Activity activity) {
    }

    public boolean showStartInterstitial(Activity activity) {
        Log.i(TAG, "no start interstitial");
        return false;
    }

    public boolean showInterstitial(int actionID) {
        Log.i(TAG, "no interstitial for action " + actionID);
        return false;
    }

    public boolean showReward() {
        Log.i(TAG, "no reward");
        return false;
    }

    public boolean showReward(int actionID) {
        Log.i(TAG, "no reward for action " + actionID);
        return false;
    }

    /** The callbacks of the ad network; CMSMasterActivity and CMSMasterAppCompatActivity implement them. */
    public interface IAdsListener {
        void bannerAvailable(View view);

        void bannerUnavailable(View view);

        void interstitalAvailable();

        void interstitalUnavailable();

        void interstitialClosed(int actionID);

        void startinterstitialAvailable();

        void startinterstitialUnAvailable();

        void startinterstitialShow();

        void startinterstitialClosed();

        void rewardedSuccessfully();

        void rewardStarted();

        void rewardInterrupted();
    }
}
