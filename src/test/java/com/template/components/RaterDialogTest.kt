/*
 * Robolectric tests of the rating dialog that MainActivity shows on setup. setUp launches the
 * activity and takes the most recently shown dialog as the RaterDialog. Each test then feeds a
 * rating through ratingChanged and checks the intent recorded by the application shadow and
 * whether the dialog closed.
 */
package com.template.components

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.template.R
import com.template.activity.MainActivity
import com.template.firstStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RaterDialogTest {
    private lateinit var activity: MainActivity
    private lateinit var rater: RaterDialog

    @Before
    fun setUp() {
        firstStart()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast holds only if the RaterDialog is the last dialog MainActivity shows during
        // setup.
        rater = ShadowDialog.getLatestDialog() as RaterDialog
    }

    @Test
    fun aHighRatingOpensTheStorePage() {
        // Here 4 counts as high and 3 as low in the next test, so the split between store page and
        // feedback lies between them.
        rater.ratingChanged(4)

        // nextStartedActivity takes the first intent the application shadow recorded, here a
        // market URI built from the package name.
        val store = shadowOf(activity.application).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertFalse(rater.isShowing)
        assertTrue(rater.isAlreadyShown)
    }

    @Test
    fun aLowRatingOffersTheFeedbackMail() {
        rater.ratingChanged(3)
        assertEquals(View.VISIBLE, rater.findViewById<View>(R.id.llButtons).visibility)

        rater.findViewById<TextView>(R.id.btnYes).performClick()

        val chooser = shadowOf(activity.application).nextStartedActivity
        // The mail intent sits inside a chooser as EXTRA_INTENT; this two-argument
        // getParcelableExtra exists from API 33.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:" + activity.getString(R.string.feedbackMail), mail.dataString)
        assertFalse(rater.isShowing)
    }

    @Test
    fun aDisabledPromptStaysHidden() {
        // A rating of 1 followed by dismiss must disable the prompt, so a RaterDialog built
        // afterwards stays hidden after show.
        rater.ratingChanged(1)
        rater.dismiss()

        val next = RaterDialog(activity, null, 0f, 1, 4, "", false)
        next.show()

        assertFalse(next.isShowing)
    }
}
