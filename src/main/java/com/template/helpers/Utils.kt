/*
 * Gathers stateless Android helpers that callers invoke with their own context or activity: a
 * connectivity check, a view snapshot, keyboard hiding, asset text loading, bottom-sheet dialogs,
 * and intents for sharing, rating, feedback and store pages. The only shared state is
 * lastClickTime, which normalClick reads and writes for every caller in the process. The intent
 * helpers try a primary target and then fall back to a second target or a short toast when
 * starting it fails, so callers need no error handling of their own.
 */
package com.template.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.app.ShareCompat
import com.crowdfire.cfalertdialog.CFAlertDialog
import com.template.R
import java.io.IOException
import java.nio.charset.Charset

object Utils {
    /**
     * Time in milliseconds of the last click that normalClick accepted; it starts at 0, so the
     * first call passes whenever the clock reading exceeds the delay.
     */
    private var lastClickTime: Long = 0


    /**
     * check for Network Available
     */
    fun isNetworkAvailable(con: Context): Boolean {
        val connectivityManager = con
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Returns true only when an active network exists and reports itself connected; a null
        // active network gives false.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected) {
            return true
        }
        return false
    }

    /*
        * get Bitmap From View
        * */
    fun getBitmapFromView(v: View): Bitmap {
        // Uses the view's current size, so the view must already be laid out; a width or height of
        // zero makes createBitmap throw.
        val b = Bitmap.createBitmap(v.width, v.height,
                Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Clearing to transparent keeps any area the view doesn't paint see-through in the result.
        c.drawColor(Color.TRANSPARENT)
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(c)
        return b
    }

    /*
      * hide Keyboard
      * */
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus

        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * load JSON From Asset
     */
    fun loadJSONFromAsset(c: Context, fileName: String): String {
        return try {
            val stream = c.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8.
            val size = stream.available()
            val buffer = ByteArray(size)
            stream.read(buffer)
            stream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            // A missing or unreadable asset prints the error and returns an empty string instead
            // of throwing.
            ex.printStackTrace()
            ""
        }

    }

    /**
     * show OK Dialog
     */
    fun showOkDialog(c: Context, title: String, message: String) {
        // Shows at once; the single centered button only dismisses the dialog, so the caller gets
        // no callback.
        CFAlertDialog.Builder(c, R.style.full_screen_dialog)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                .setTitle(title)
                .setMessage(message)
                .addButton(" OK ", -1, -0xffff01, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.CENTER) { dialog, _ -> dialog.dismiss() }
                .show()
    }


    /**
     * create YesNo Dialog
     */
    fun createYesNoDialog(c: Context, title: String,
                          message: String, yesListener: DialogInterface.OnClickListener,
                          noListener: DialogInterface.OnClickListener): CFAlertDialog {
        // Unlike showOkDialog, this returns the built dialog without showing it, so the caller
        // must call show(); each button runs the listener it was given.
        return CFAlertDialog.Builder(c, R.style.full_screen_dialog)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                .setTitle(title)
                .setMessage(message)
                .addButton("Yes", -1, -0xffff01, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, yesListener)
                .addButton("No", -1, -0x10000, CFAlertDialog.CFAlertActionStyle.NEGATIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, noListener)
                .create()
    }

    /**
     *  click Delay [e.g. to avoid double click ]
     */
    fun normalClick(delay: Long = 800): Boolean {
        val now = System.currentTimeMillis()
        // Accepts a click only if more than delay ms have passed since the last accepted one, and
        // rejected clicks leave the timestamp alone. Example with delay 800: clicks at 1000, 1500
        // and 1801 give true, false, true, because 1801 − 1000 = 801.
        if (now - lastClickTime > delay) {
            lastClickTime = now
            return true
        }
        return false
    }

    /**
     * go to privacy policy link
     */
    fun privacyPolicy(context: Context) {
        val url = context.getString(R.string.privacyPolicyUrl)
        // An empty configured URL does nothing, and any failure to start the viewer is swallowed
        // silently.
        if (url.isNotEmpty())
            try {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(browserIntent)
            } catch (none: Exception) {

            }
    }

    /**
     *  share app
     */
    fun shareApp(activity: Activity) {
        // The shared link is a store listing built from the running package name and sent through
        // the system chooser.
        val shareBody = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        ShareCompat.IntentBuilder.from(activity)
                .setChooserTitle("Share app")
                .setText(shareBody)
                .startChooser()
    }

    /**
     *  rate app
     */
    fun rateApp(context: Context) {
        try {
            // Tries the market scheme first; if no activity handles it, falls back to the web
            // page, and only if that also fails shows the error toast.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (ex: ActivityNotFoundException) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")))
            } catch (none: Exception) {
                Toast.makeText(context, context.getString(R.string.rating_error), Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * send feedback By Mail
     */
    fun feedbackApp(context: Context) {
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${context.getString(R.string.feedbackMail)}"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedbackSubject))
        // The HTML-formatted body ends with the device name and API level from the private helpers
        // below.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<font color='red'>*Write your feedback here*</font><br>" + "_______________________________________________________________<br><br>" + "Device:<br>" + getDeviceName() + "<br>" + "Android API:<br>" + getAndroidVersion()))
        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send feedback Via:"))
        } catch (e: Exception) {
            // Any failure to start the chooser shows a toast instead of crashing.
            Toast.makeText(context, Dictionary.get("mail_fail"), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * show more apps
     */
    fun moreApps(activity: Activity) {
        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("market://search?q=pub:" + activity.resources.getString(R.string.moreAppsChannel))
        try {
            activity.startActivity(marketIntent)
        } catch (ex: Exception) {
            try {
                // The same intent is reused, with only its data switched to the web search
                // address.
                marketIntent.data = Uri.parse("http://play.google.com/store/search?q=pub:" + activity.resources.getString(R.string.moreAppsChannel))
                activity.startActivity(marketIntent)
            } catch (none: Exception) {
                Toast.makeText(activity, activity.getString(R.string.gp_error), Toast.LENGTH_SHORT).show()
            }

        }
    }

    private fun getAndroidVersion(): String {
        val release = Build.VERSION.RELEASE
        val sdkVersion = Build.VERSION.SDK_INT
        // Example: SDK 30 with release "11" gives "30 (11)".
        return "$sdkVersion ($release)"
    }

    /**
     * @return device name
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The case-sensitive prefix check avoids repeating the maker: manufacturer "abc" with
        // model "abc 5" gives "Abc 5", while model "Z5" gives "Abc Z5".
        if (model.startsWith(manufacturer)) {
            return model.capitalize()
        } else {
            return manufacturer.capitalize() + " " + model
        }
    }
}
