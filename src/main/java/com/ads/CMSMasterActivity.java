/*
 * Base activity that ties each screen to the shared AdsController instance. On creation it
 * registers itself as the ads listener, initializes the controller with two app ids from string
 * resources, then loads the config. Resume registers and reloads again, and resume and pause are
 * forwarded to IronSource. The show methods pass straight through to the controller, and every
 * listener callback is empty so subclasses override only the events they need.
 */
package com.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.template.R;

public class CMSMasterActivity extends Activity implements AdsController.IAdsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before init and loadConfig run, so the controller already holds this
        // activity when they are called.
        AdsController.getInstance().setListener(this);
        AdsController.getInstance().init(this, getString(R.string.app_id),getString(R.string.iron_source_app_id));
        AdsController.getInstance().loadConfig(this);
    }

    public void showStartInterstitial() {
        AdsController.getInstance().showStartInterstitial( this );
    }


    /**
     * Returns the controller's answer unchanged, so callers can tell whether an interstitial was
     * actually shown.
     */
    public boolean showInterstitial(int ID) {
        return  AdsController.getInstance().showInterstitial(ID);
    }

    public boolean showReward() {
      return  AdsController.getInstance().showReward();
    }

    public boolean showReward(int ID) {
      return   AdsController.getInstance().showReward(ID);
    }

    @Override
    public void bannerAvailable(View _view) {


    }

    @Override
    public void bannerUnavailable(View _view) {


    }

    @Override
    public void interstitalAvailable() {

    }

    @Override
    public void rewardedSuccessfully() {


    }


    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume( this);
        // The controller is one shared instance, so another screen may have made itself the
        // listener while this one was hidden; setting it again sends callbacks back here.
        AdsController.getInstance().setListener( this );
        AdsController.getInstance().loadConfig( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause( this );
    }


    @Override
    public void interstitalUnavailable() {


    }
    @Override
    public void startinterstitialAvailable() {


    }

    @Override
    public void interstitialClosed(int actionID) {


    }

    @Override
    public void startinterstitialUnAvailable() {


    }

    @Override
    public void startinterstitialShow() {


    }

    @Override
    public void startinterstitialClosed() {

    }

    @Override
    public void rewardStarted() {


    }

    @Override
    public void rewardInterrupted() {

    }


}
