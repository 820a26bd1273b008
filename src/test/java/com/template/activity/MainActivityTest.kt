/*
 * Robolectric tests for the start screen and for behaviour shared by the screens' base classes.
 * The tests check the English labels on a first start, the rating dialog, and that each button
 * starts its screen. They also check that a banner is placed in adViewHolder and that back press
 * finishes an AppCompat screen. The last test reads the AdsController log to check when a start
 * interstitial is shown or dropped.
 */
package com.template.activity

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.template.R
import com.template.components.RaterDialog
import com.template.firstStart
import com.template.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun setUp() {
        firstStart()
    }

    @Test
    fun startsInEnglishAndEachButtonOpensItsScreen() {
        // setup() runs create, start and resume, so the labels and the rating dialog are in place.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val screen = activity.window.decorView
        assertEquals("Bluetooth Finder", screen.textOf(R.id.txtTitle))
        assertEquals("Search devices", screen.textOf(R.id.txtSearchDevices))
        assertEquals("FAQ", screen.textOf(R.id.txtFaQ))
        assertEquals("Settings", screen.textOf(R.id.btnSettings))
        assertTrue(ShadowDialog.getLatestDialog() is RaterDialog)
        for ((button, screen) in listOf(R.id.btnSearch to SearchActivity::class.java,
                R.id.btnFaQ to FAQActivity::class.java, R.id.btnSettings to SettingsActivity::class.java)) {
            activity.findViewById<View>(button).performClick()
            // nextStartedActivity takes the intents in the order the clicks started them.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun bannerLandsInItsHolder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = View(activity)

        activity.bannerAvailable(banner)

        // The banner must be the holder's first child.
        assertSame(banner, activity.findViewById<FrameLayout>(R.id.adViewHolder).getChildAt(0))
    }

    @Test
    fun backPressOnAnAppCompatScreenFinishesItWithoutAnInterstitial() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()

        // An interstitial for another action closes over the screen, which stays.
        activity.interstitialClosed(1)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()

        assertTrue(activity.isFinishing)
    }

    @Test
    fun startInterstitialShowsOnlyOverAScreenNotPausedSince() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // Available, then idle: the posted show runs and AdsController logs that it has no
        // interstitial for action 1.
        controller.get().startinterstitialAvailable()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(adRequests().contains("no interstitial for action 1"))

        ShadowLog.clear()
        controller.get().startinterstitialAvailable()
        // A pause before the looper runs must drop the pending show.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        controller.resume()
        controller.get().startinterstitialAvailable()
        // "Unavailable" straight after "available" drops the pending show as well.
        controller.get().startinterstitialUnAvailable()
        shadowOf(Looper.getMainLooper()).idle()
        // With both dropped, no log line mentions an interstitial.
        assertFalse(adRequests().any { it.contains("interstitial") })
    }

    private fun adRequests() = ShadowLog.getLogsForTag("AdsController").map { it.msg }
}
