/*
 * Prompts the user to rate the app and counts prompt-worthy actions in shared preferences, so the
 * prompt survives restarts. show() counts a call and opens the dialog only after enough actions
 * and, after the first time, a minimum gap since the last prompt. A tap on the stars sends a
 * rating of at least the threshold to the store listing. A lower rating turns the dialog into a
 * feedback prompt that opens an email chooser. The DISABLED preference stops later prompts and is
 * cleared again after an app update when the constructor is asked to.
 */
package com.template.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.template.BuildConfig;
import com.template.R;

public class RaterDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Preference key for the flag that stops all further prompts; show() and the constructor both
     * check it first.
     */
    public final static String DISABLED = "APP_RATER_DISABLED";

    public static final String LOG_TAG = "RaterDialog";
    private static final String PREF_NAME = "APP_RATER_SHARED_PREFS";
    private final static String ACTIONS = "APP_RATER_ACTIONS";
    private static final String LAST_PROMPT = "APP_RATER_LAST_PROMPT";
    private static final String SHOW_FIRST_TIME = "APP_RATER_SHOW_FIRST_TIME";

    //defaults
    long MILLISEC_TO_PROMT = 1000 * 60 * 60 * 24; //1 day

    public int MIN_STARS_FOR_RATE = 4;

    /**
     * Static, so the last constructed dialog sets the action threshold for every instance.
     */
    public static int ACTIONS_TO_PROMPT = 1;// actions required to prompt

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;
    RatingBar ratingBar;
    TextView txtMessage;
    LinearLayout llButtons;
    TextView btnYes, btnNo;
    String feedBackError;
    String ratingError;
    String feedbackMail;
    String feedbackSubject;
    String ratePopupMessage;
    String feedbackDialogSubject;
    String feedbackPopupMessage;
    String feedbackPopupYesButton;
    String feedbackPopupNoButton;
    String writeFeedbackText;
    String RATER_RATE_POPUP_MSG = "How much do you like this app?";
    String RATER_FEEDBACK_POPUP_MSG = "Tell us what you don't like and we will fix it!";
    String RATER_FEEDBACK_YES = "Send feedback";
    String RATER_FEEDBACK_NO = "Cancel";
    // app name if the app defines one, otherwise the package name
    String RATER_FEEDBACK_SUBJECT = (getContext().getResources().getIdentifier("app_name", "string", getContext().getPackageName()) == 0
            ? getContext().getPackageName()
            : getContext().getResources().getString(getContext().getResources().getIdentifier("app_name", "string", getContext().getPackageName())))
            + " feedback";
    String RATER_FEEDBACK_DIALOG_SUBJECT = "Send feedback Via:";
    String RATER_ERROR_MSG = "Error while rating this app, please try again later!";
    String RATER_FEEDBACK_ERROR = "There are no email clients installed.";
    String RATER_WRITE_FEEDBACK = "erase this text and write your feedback";

    /**
     * Constructor for rater dialog
     *  @param context
     * @param preferences                   provide null if you dont want to provide your own handled shared preferences
     * @param hoursToPrompt                 hours since the last prompt before to display dialog again
     * @param actionsToPrompt               user actions required before to display dialog
     * @param minStarsForRate               min stars for redirecting user to google play, if the selected stars are below minStarsForRate
     *                                      will go to feedback dialog
     * @param feedbackMail                  address the feedback is sent to
     * @param isAfterUpdateResetSharedPrefs
     */
    public RaterDialog(Context context, final SharedPreferences preferences, float hoursToPrompt, int actionsToPrompt, int minStarsForRate, String feedbackMail, boolean isAfterUpdateResetSharedPrefs) {
        super(context);

        this.context = context;
        if (preferences != null)
            sharedPreferences = preferences;
        else
            sharedPreferences = getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        editor = sharedPreferences.edit();

        // Runs once per preference store and version. A missing versionCode reads as 1, and after
        // this it holds VERSION_CODE. It re-enables the prompt and restores the first-time show.
        if (isAfterUpdateResetSharedPrefs && sharedPreferences.getInt("versionCode", 1) < BuildConfig.VERSION_CODE) {
            editor.putInt("versionCode", BuildConfig.VERSION_CODE).apply();
            editor.putBoolean(DISABLED, false).apply();
            editor.putBoolean(SHOW_FIRST_TIME, true).apply();
        }

        // A disabled rater stops here, before the thresholds and texts are read; show() checks the
        // same flag and returns before showing.
        if (sharedPreferences.getBoolean(DISABLED, false))
            return;

        // Converts hours to milliseconds; for example, 24 hours gives 86,400,000 and 0.5 hours
        // gives 1,800,000.
        MILLISEC_TO_PROMT = (long) (hoursToPrompt * 60 * 60 * 1000);
        ACTIONS_TO_PROMPT = actionsToPrompt;
        MIN_STARS_FOR_RATE = minStarsForRate;
        this.feedbackMail = feedbackMail;
        this.setCanceledOnTouchOutside(false);

        feedbackPopupMessage = RATER_FEEDBACK_POPUP_MSG;
        feedbackPopupNoButton = RATER_FEEDBACK_NO;
        feedbackPopupYesButton = RATER_FEEDBACK_YES;
        writeFeedbackText = RATER_WRITE_FEEDBACK;
        feedbackSubject = RATER_FEEDBACK_SUBJECT;
        ratePopupMessage = RATER_RATE_POPUP_MSG;
        feedbackDialogSubject = RATER_FEEDBACK_DIALOG_SUBJECT;
        feedBackError = RATER_FEEDBACK_ERROR;
        ratingError = RATER_ERROR_MSG;
    }

    public boolean isAlreadyShown() {
        return sharedPreferences.getBoolean(DISABLED, false);
    }

    public RaterDialog(Context context, SharedPreferences preferences, float hoursToPrompt, int actionsToPrompt, int minStarsForRate, String ratPopupMessage,
                       String ratError, String fbSubject, String fbMail, String popupMessage, String fbDialogSubject, String popupYesButton,
                       String popupNoButton, String writeFBtext, String fbError, boolean autoResetPrefences) {
        // Sets the defaults first. Each non-empty argument below then replaces its default, while
        // null or "" keeps the default.
        this(context, preferences, hoursToPrompt, actionsToPrompt, minStarsForRate, fbMail, autoResetPrefences);

        if (popupMessage != null && !popupMessage.equalsIgnoreCase(""))
            feedbackPopupMessage = popupMessage;

        if (popupNoButton != null && !popupNoButton.equalsIgnoreCase(""))
            feedbackPopupNoButton = popupNoButton;

        if (popupYesButton != null && !popupYesButton.equalsIgnoreCase(""))
            feedbackPopupYesButton = popupYesButton;

        if (writeFBtext != null && !writeFBtext.equalsIgnoreCase(""))
            writeFeedbackText = writeFBtext;

        if (fbSubject != null && !fbSubject.equalsIgnoreCase(""))
            feedbackSubject = fbSubject;

        if (ratPopupMessage != null && !ratPopupMessage.equalsIgnoreCase(""))
            ratePopupMessage = ratPopupMessage;

        if (fbDialogSubject != null && !fbDialogSubject.equalsIgnoreCase(""))
            feedbackDialogSubject = fbDialogSubject;

        if (fbError != null && !fbError.equalsIgnoreCase(""))
            feedBackError = fbError;

        if (ratError != null && !ratError.equalsIgnoreCase(""))
            ratingError = ratError;

    }

    /**
     * Receives the star count chosen by touch. A high rating disables the prompt only if the store
     * could be opened, so a failed launch leaves later prompts possible. A low rating disables it
     * at once, then shows the feedback buttons in place when a mail address is set, or simply
     * closes.
     */
    void ratingChanged(int rating) {
        if (rating >= MIN_STARS_FOR_RATE) {
            int result = handleRating(getContext());
            if (result > 0)
                editor.putBoolean(DISABLED, true).apply();

            dismiss();
        } else {
            editor.putBoolean(DISABLED, true).apply();
            if (feedbackMail != null && !feedbackMail.equalsIgnoreCase("")) {

                // Reuses the same dialog window: the message text is swapped, the stars are hidden
                // and the Yes/No buttons are shown, and onClick handles them.
                txtMessage.setText(feedbackPopupMessage);
                ratingBar.setVisibility(View.GONE);
                llButtons.setVisibility(View.VISIBLE);

                btnYes.setText(feedbackPopupYesButton);
                btnNo.setText(feedbackPopupNoButton);

                btnNo.setOnClickListener(this);
                btnYes.setOnClickListener(this);
            } else
                dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.rater_dialog_layout);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        llButtons = findViewById(R.id.llButtons);
        ratingBar = findViewById(R.id.ratingBar);
        txtMessage = findViewById(R.id.txtMessage);
        btnYes = findViewById(R.id.btnYes);
        btnNo = findViewById(R.id.btnNo);

        txtMessage.setText(ratePopupMessage);

        int buttonTextSize = 0;
        int textSize = 0;
        // Picks text sizes from the screen diagonal: 10 inches or more gives 40/45 sp, 6 to 10
        // gives 30/35 sp, and anything smaller gives 20/25 sp.
        double screenSizeInInches = getScreenSizeInInches(getContext());
        if (screenSizeInInches >= 10) {
            buttonTextSize = 40;
            textSize = 45;
        } else if (screenSizeInInches >= 6 && screenSizeInInches < 10) {
            buttonTextSize = 30;
            textSize = 35;
        } else {
            buttonTextSize = 20;
            textSize = 25;
        }

        btnNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        btnYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        txtMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        // Consumes every touch, so the RatingBar's own handling never runs and the rating is set
        // by hand. ACTION_DOWN picks the stars and ACTION_UP submits them.
        ratingBar.setOnTouchListener(new View.OnTouchListener() {

            int stars = 5;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ratingChanged(stars);
                    v.setPressed(false);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Maps the touch position to a star count. For example, on a 500 px wide bar a
                    // touch at x=320 gives 0.64 × 5 = 3.2, truncated to 3, plus 1 = 4 stars.
                    stars = (int) ((event.getX() / ratingBar.getWidth()) * 5) + 1;// 1-5
                    ratingBar.setStepSize(1);
                    ratingBar.setRating(stars);
                    ratingBar.setProgress(stars);

                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setPressed(false);
                }

                return true;
            }
        });

        int bgdColorId = 0;
        // Each color can be overridden by an app color resource with the given name; getIdentifier
        // returns 0 when there is none, and the built-in color is used instead.
        int bgdColorIdFromUser = getContext().getResources().getIdentifier("raterBgdColor", "color", getContext().getPackageName());
        if (bgdColorIdFromUser != 0)
            bgdColorId = getContext().getResources().getColor(bgdColorIdFromUser);
        else
            bgdColorId = Color.parseColor("#ff9F5412");

        int txtColorId = 0;
        int txtColorIdFromUser = getContext().getResources().getIdentifier("raterMessageTextColor", "color", getContext().getPackageName());
        if (txtColorIdFromUser != 0)
            txtColorId = getContext().getResources().getColor(txtColorIdFromUser);
        else
            txtColorId = Color.parseColor("#ffffffff");

        txtMessage.setTextColor(txtColorId);

        int buttonsTextColor = 0;
        int buttonsTextColorFromUser = getContext().getResources().getIdentifier("raterButtonsTextColor", "color", getContext().getPackageName());
        if (buttonsTextColorFromUser != 0)
            buttonsTextColor = getContext().getResources().getColor(buttonsTextColorFromUser);
        else
            buttonsTextColor = Color.parseColor("#ffffffff");

        int buttonsBgdColor = 0;
        int buttonsBgdColorFromUser = getContext().getResources().getIdentifier("raterButtonsBgdColor", "color", getContext().getPackageName());
        if (buttonsBgdColorFromUser != 0)
            buttonsBgdColor = getContext().getResources().getColor(buttonsBgdColorFromUser);
        else
            buttonsBgdColor = Color.parseColor("#ffF3BD49");

        btnYes.setTextColor(buttonsTextColor);
        btnNo.setTextColor(buttonsTextColor);
        btnYes.setBackgroundColor(buttonsBgdColor);
        btnNo.setBackgroundColor(buttonsBgdColor);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(bgdColorId);
        gd.setCornerRadius(10);

        int strokeColorId = 0;
        int strokeColorIdFromUser = getContext().getResources().getIdentifier("raterBgdStrokeColor", "color", getContext().getPackageName());
        if (strokeColorIdFromUser != 0)
            strokeColorId = getContext().getResources().getColor(strokeColorIdFromUser);
        else
            strokeColorId = Color.parseColor("#ff462604");

        // Stroke width and padding are given in dp and converted to pixels for this display's
        // density.
        int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics());
        gd.setStroke(strokeWidth, strokeColorId);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        findViewById(R.id.raterRoot).setPadding(padding, padding, padding, padding);
        findViewById(R.id.raterRoot).setBackgroundDrawable(gd);
    }

    /**
     * Counts an action and shows the rater dialog once enough actions have passed and, after the first time,
     * enough time since the last prompt
     */
    @Override
    public void show() {
        if (sharedPreferences.getBoolean(DISABLED, false))
            return;

        // Each call counts one action. The new count is saved before any check, so counts below
        // the threshold still accumulate across sessions.
        int launch_count = sharedPreferences.getInt(ACTIONS, 0) + 1;
        editor.putInt(ACTIONS, launch_count).commit();

        long currMilis = System.currentTimeMillis();
        long lastPromtMilis = sharedPreferences.getLong(LAST_PROMPT, 0);

        // For example, with a threshold of 3, the first two calls only store 1 and 2 and the third
        // call opens the dialog. Each showing resets the count to 0 and records the time, so later
        // prompts need the threshold again plus the time gap.
        if (launch_count >= ACTIONS_TO_PROMPT) {
            if (sharedPreferences.getBoolean(SHOW_FIRST_TIME, true)) {
                editor.putBoolean(SHOW_FIRST_TIME, false)
                        .putInt(ACTIONS, 0)
                        .putLong(LAST_PROMPT, System.currentTimeMillis())
                        .apply();
                super.show();
            } else if (currMilis > lastPromtMilis + MILLISEC_TO_PROMT) {
                editor.putInt(ACTIONS, 0)
                        .putLong(LAST_PROMPT, System.currentTimeMillis())
                        .apply();
                super.show();
            }
        } else
            editor.putInt(ACTIONS, launch_count).apply();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private int handleRating(Context context) {
        int retVal = 1;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) { // play store app missing..
            try {

                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception e) {
                Toast.makeText(context, ratingError, Toast.LENGTH_SHORT).show();
                retVal = -1;
            }
        }

        return retVal;
    }

    public int handleFeedback() {
        int retVal = 1;
        // The HTML body puts the placeholder text in red above a rule, then the device name and
        // API level, so the user can replace the text and keep the device details.
        String body = "<font color='red'>" + writeFeedbackText + "</font>" + "<br>_______________________________________________________________<br><br>" +
                "Device:" + "<br>" + getDeviceName() + "<br>" +
                "Android API:" + "<br>" + getAndroidVersion();

        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email addresses.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("mailto:" + feedbackMail));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, feedbackSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));

        try {
            getContext().startActivity(Intent.createChooser(emailIntent, feedbackDialogSubject));
        } catch (Exception e) {
            // Casts the constructor's context to Activity, so the toast path needs that context to
            // be an Activity.
            Toast.makeText((Activity) context, feedBackError, Toast.LENGTH_SHORT).show();
            retVal = -1;
        }

        return retVal;

    }

    public String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        int sdkVersion = Build.VERSION.SDK_INT;

        // For example, SDK 33 with release "13" gives "33 (13)".
        return sdkVersion + " (" + release + ")";
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker's name. Maker "acme" with model "acme X1" gives "Acme X1",
        // while maker "acme" with model "X1" gives "Acme X1" too.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private String capitalize(String s) {
        // Null or empty input gives "", and a string that already starts uppercase is returned
        // unchanged.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Yes sends feedback and disables the prompt only if a chooser opened. No just closes,
        // because ratingChanged has already set DISABLED before these buttons appear.
        if (id == R.id.btnYes) {
            int result = handleFeedback();
            if (result > 0)
                editor.putBoolean(DISABLED, true).apply();
            dismiss();
        } else if (id == R.id.btnNo) {
            dismiss();
        }
    }

    /**
     * Returns the diagonal in inches from pixel counts and density. For example, 1080×1920 at 480
     * dpi gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) ≈ 4.59.
     */
    public static double getScreenSizeInInches(Context context)    //gets screen size in inches
    {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int dens = dm.densityDpi;
        double wi = (double) width / (double) dens;
        double hi = (double) height / (double) dens;
        double x = Math.pow(wi, 2);
        double y = Math.pow(hi, 2);
        double screenInches = Math.sqrt(x + y);
        return screenInches;

    }
}
