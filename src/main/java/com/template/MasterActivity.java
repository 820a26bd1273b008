/*
 * Screen base class on top of the ads base activity that adds banner placement, a one-time
 * first-focus hook, runtime permission handling and a keyboard helper. Banner callbacks move the
 * ad view into the adViewHolder frame once initBanner has looked it up, and start-interstitial
 * callbacks are forwarded to LoadingManager with this activity. A permission request stores its
 * permission, code, messages and optional callback in fields, which onRequestPermissionsResult and
 * onActivityResult read later to choose between granted, a retry dialog and a settings dialog.
 * Subclasses override onFirstInit, onRequestedPermission and onDeniedPermission as hooks.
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
import com.ads.CMSMasterActivity;
import com.template.helpers.LoadingManager;

public class MasterActivity extends CMSMasterActivity {
    FrameLayout adViewHolder;
    /**
     * Callback for the permission request in progress; the three-argument checkPermision sets it
     * to null, so only the subclass hooks hear the result.
     */
    IPermissionInterface instance;
    String backActionId;
    /**
     * True until the first focus change; cleared after onFirstInit so the hook runs once per
     * activity instance even though focus changes many times.
     */
    boolean firstInit = true;
    /**
     * When true, the next interstitialClosed finishes the screen and clears the flag.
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
        // Back closes the screen at once, with no interstitial attempt.
        finish();
    }

    @Override
    public void interstitialClosed(int actionID) {
        super.interstitialClosed(actionID);
        if (onBackPressed) {
            // The flag is cleared before finishing so a later close event does not finish again.
            onBackPressed = false;
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after the ads base class has already paused IronSource.
        LoadingManager.getInstance().onPause(this);
    }

    protected void initBanner() {

        // The layout set by the subclass must contain adViewHolder, otherwise setVisibility is
        // called on null; until this runs, banner callbacks are skipped because the field is null.
        adViewHolder = findViewById(R.id.adViewHolder);
        adViewHolder.setVisibility(View.VISIBLE);
    }

    @Override
    public void bannerAvailable(View _view) {
        if (adViewHolder != null && _view != null) {
            // A view can have only one parent and addView throws if it already has one, so the
            // banner is first detached from whatever holder showed it before.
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

    /**
     * Drops any callback from an earlier request and always uses the settings text as message2; an
     * empty message falls back to the storage permission text. message must not be null, since
     * equals is called on it.
     */
    public void checkPermision(String permission, int code, String message) {
        instance = null;
        this.permission = permission;
        permissionCode = code;
        this.message = message;
        this.message2 = getString(R.string.permission_storage_save_settings);
        if (message.equals("")) {
            this.message = getString(R.string.permission_storage);
        }
        // Already granted: success is reported right away; otherwise the system dialog runs and
        // onRequestPermissionsResult carries on.
        if (ContextCompat.checkSelfPermission(MasterActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, permissionCode);
        } else {
            onRequestedPermission(permission, permissionCode);
        }
    }

    /**
     * Same as the three-argument form, but an empty message2 also falls back to the settings text
     * and the given callback hears the result.
     */
    public void checkPermision(String permission, int code, String message, String message2, IPermissionInterface instance) {
        this.instance = instance;
        this.permission = permission;
        permissionCode = code;
        this.message = message;
        this.message2 = message2;
        if (message.equals("")) {
            this.message = getString(R.string.permission_storage);
        }
        if (this.message2.equals("")) {
            this.message2 = getString(R.string.permission_storage_save_settings);
        }
        if (ContextCompat.checkSelfPermission(MasterActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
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
        // Only the first result is read because each request here asks for one permission; an
        // empty array, which the system gives when the request was cancelled, does nothing.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Results for any other request code are ignored; a second checkPermision before
                // the first answer overwrites the stored fields, so only the newest request is
                // answered.
                if (requestCode == permissionCode) {
                    onRequestedPermission(permission, permissionCode);
                    if (instance != null) {
                        instance.permissionAllowed();

                    }
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (requestCode == permissionCode) {
                    // True after a plain denial, so the user is offered a retry; false after a
                    // denial with do-not-ask-again, so the only way left is the app settings
                    // screen.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permission)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission_denied));
                        builder.setMessage(message);
                        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Retrying repeats the same request, so its answer comes back
                                // through this method again.
                                ActivityCompat.requestPermissions(MasterActivity.this, new String[]{permission}, permissionCode);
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
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.permission_denied));
                        builder.setMessage(message2);
                        builder.setPositiveButton(getString(R.string.goToSettings), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens this app's details page in system settings; returning from
                                // it lands in onActivityResult with permissionCode.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After settings the grant state is read fresh, since the user may or may not have changed
        // it; on denial only the callback runs here, not onDeniedPermission.
        if (requestCode == permissionCode) {
            if (ContextCompat.checkSelfPermission(MasterActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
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
        // Fetches the input method service from the given activity, so any activity can be passed,
        // not just this one.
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
