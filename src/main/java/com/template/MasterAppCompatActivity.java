/*
 * AppCompat screen base class on top of the ads base activity, adding banner placement, a one-time
 * first-focus hook, an interstitial on back, runtime permission handling and a keyboard helper.
 * Banner callbacks move the ad view into adViewHolder once initBanner has found it, and
 * start-interstitial callbacks go to LoadingManager with this activity. A permission request
 * stores its permission, code, messages and callback in fields that onRequestPermissionsResult and
 * onActivityResult read later to choose between granted, a retry dialog and a settings dialog.
 * Subclasses override onFirstInit, onRequestedPermission and onDeniedPermission.
 */
package com.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ads.AdsController;
import com.ads.CMSMasterAppCompatActivity;
import com.template.helpers.LoadingManager;

public class MasterAppCompatActivity extends CMSMasterAppCompatActivity {
    FrameLayout adViewHolder;
    /**
     * Callback for the permission request in progress; may be null, in which case only the
     * subclass hooks hear the result.
     */
    IPermissionInterface instance;
    String backActionId;
    /**
     * True until the first focus change; cleared after onFirstInit so the hook runs once per
     * activity instance.
     */
    boolean firstInit = true;
    /**
     * Set by the first back press and never cleared, so from then on any interstitial close or
     * further back press finishes the screen.
     */
    boolean onBackPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus change whether hasFocus is true or false.
        if (firstInit) {
            onFirstInit();
            firstInit = false;
        }
    }

    protected void onFirstInit() {

    }

    public boolean isFirstInit() {
        return firstInit;
    }

    @Override
    public void onBackPressed() {
        // First press tries interstitial action 2: if one shows, finishing waits for
        // interstitialClosed; if none shows, the screen finishes now. A second press while the ad
        // is up finishes directly.
        if (!onBackPressed) {
            onBackPressed = true;
            if (!showInterstitial(2))
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void interstitialClosed(int actionID) {
        super.interstitialClosed(actionID);
        // Only the close of the interstitial tried on back finishes this screen.
        if (onBackPressed)
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after the ads base class has already paused IronSource.
        LoadingManager.getInstance().onPause(this);
    }

    protected void initBanner() {

        // The layout set by the subclass must contain adViewHolder, otherwise setVisibility is
        // called on null; until this runs, banner callbacks are skipped.
        adViewHolder = findViewById(R.id.adViewHolder);
        adViewHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void bannerAvailable(View _view) {
        super.bannerAvailable(_view);
        if (adViewHolder != null && _view != null) {
            // A view can have only one parent and addView throws if it already has one, so the
            // banner is detached from any earlier holder first.
            if (_view.getParent() != null)
                ((ViewGroup) _view.getParent()).removeView(_view);
            // Dropping the old banner keeps the holder at one child.
            adViewHolder.removeAllViews();
            adViewHolder.addView(_view);
            adViewHolder.setVisibility(View.VISIBLE);
            adViewHolder.invalidate();
        }
    }

    @Override
    public void bannerUnavailable(View _view) {
        super.bannerUnavailable(_view);
        if (adViewHolder != null) {
            adViewHolder.removeAllViews();
        }
    }

    @Override
    public void startinterstitialAvailable() {
        super.startinterstitialAvailable();
        // Passes the controller's startInterstitial value as the action id along with this
        // activity.
        LoadingManager.getInstance().startInterstitialAvaiableForActionID(this,
                AdsController.getInstance().startInterstitial);
    }

    @Override
    public void startinterstitialUnAvailable() {
        super.startinterstitialUnAvailable();
        LoadingManager.getInstance().startInterstitialUnavaiableForActionID(this);
    }

    private int permissionCode;
    private String permission;
    private String message;
    private String message2;

    public void checkPermision(String permission, int code, String message, IPermissionInterface instance) {
        // An empty message2 is replaced with the settings text by the five-argument form.
        checkPermision(permission, code, message,"",instance);
    }
    public void checkPermision(String permission, int code, String message,String message2, IPermissionInterface instance) {
        this.instance = instance;
        this.permission = permission;
        permissionCode = code;
        this.message = message;
        this.message2 = message2;
        // message and message2 must not be null, since equals is called on both; empty ones fall
        // back to the storage and settings texts.
        if (message.equals("")) {
            this.message = getString(R.string.permission_storage);
        }
        if (this.message2.equals("")) {
            this.message2 = getString(R.string.permission_storage_save_settings);
        }
        // Already granted: success is reported right away; otherwise the system dialog runs and
        // onRequestPermissionsResult carries on.
        if (ContextCompat.checkSelfPermission(MasterAppCompatActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionCode);
        } else {
            onRequestedPermission(permission, permissionCode);
            if (this.instance != null) {
                this.instance.permissionAllowed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because each request asks for one permission; an empty
        // array, given when the request was cancelled, does nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Other request codes are ignored; a newer checkPermision overwrites the stored
                // fields, so only the latest request is answered.
                if (requestCode == permissionCode) {
                    onRequestedPermission(permission, permissionCode);
                    if (instance != null) {
                        instance.permissionAllowed();

                    }
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (requestCode == permissionCode) {
                    // True after a plain denial, so a retry is offered; false after
                    // do-not-ask-again, leaving only the app settings screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permission)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission_denied));
                        builder.setMessage(message);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Retrying repeats the same request, so its answer comes back
                                // through this method.
                                ActivityCompat.requestPermissions(MasterAppCompatActivity.this, new String[]{permission}, permissionCode);
                            }

                        });

                        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                onDeniedPermission(permission, permissionCode);
                                if (instance != null) {
                                    instance.permissionDenied();
                                }
                            }
                        });

                        builder.show();
                    } else {
                        // The settings dialog appears only when message2 has text; with an empty
                        // one neither hook nor callback runs after this denial.
                        if (!message2.isEmpty()){
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getString(R.string.permission_denied));
                            builder.setMessage(message2);
                            builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Opens this app's details page in system settings; returning
                                    // lands in onActivityResult with permissionCode.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivityForResult(intent, permissionCode);
                                }

                            });

                            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    onDeniedPermission(permission, permissionCode);
                                    if (instance != null) {
                                        instance.permissionDenied();
                                    }
                                }
                            });
                            builder.show();
                        }


                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After settings the grant state is read fresh; on denial only the callback runs here, not
        // onDeniedPermission.
        if (requestCode == permissionCode) {
            if (ContextCompat.checkSelfPermission(MasterAppCompatActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                onRequestedPermission(permission, permissionCode);
                if (instance != null) {
                    instance.permissionAllowed();
                }
            } else {
                if (instance != null) {
                    instance.permissionDenied();
                }

            }
        }
    }

    protected void onRequestedPermission(String permission, int code) {
    }

    protected void onDeniedPermission(String permission, int code) {
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // Falls back to a new, unattached View when nothing has focus, so there is always a view
        // to read a window token from.
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Receives the outcome of a checkPermision request; permissionAllowed follows
     * onRequestedPermission, while permissionDenied follows onDeniedPermission from a dialog
     * button or comes alone after returning from settings.
     */
    public interface IPermissionInterface {
        void permissionAllowed();

        void permissionDenied();
    }


}
