/*
 * Robolectric tests for the FAQ and settings screens and for the language popup. Each test starts
 * from a first start of the app via firstStart. The rows helper idles the main looper so the
 * RecyclerView lays out its children, then reads only those children. The language test checks
 * that one choice in the popup reaches the stored preference and every observing screen, and that
 * Dictionary.init reads it back.
 */
package com.template.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.template.R
import com.template.components.LanguagePopup
import com.template.firstStart
import com.template.helpers.Dictionary
import com.template.helpers.Pref
import com.template.textOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FaqAndSettingsTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = firstStart()
    }

    /**
     * Only laid-out children are returned, so a list longer than the screen would give fewer rows.
     */
    private fun rows(root: View, list: Int): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        val recycler = root.findViewById<RecyclerView>(list)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    /**
     * The resource id the ImageView's drawable was created from, or null when the view has no
     * drawable.
     */
    private fun drawable(row: View, id: Int) = row.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }

    @Test
    fun theFaqListsItsPairsInTheCurrentLanguage() {
        // Set before the activity is built, because FAQActivity reads its texts only in onCreate.
        Dictionary.language = "es"
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()

        val rows = rows(activity.window.decorView, R.id.recyclerFAQ)
        // Four rows, one for each QUESTIONS entry.
        assertEquals(4, rows.size)
        assertEquals("¿Cómo funciona la búsqueda?", rows[0].textOf(R.id.question))
        // The two-argument get asks for the Spanish text directly.
        assertEquals(Dictionary.get("faq_a4", "es"), rows[3].textOf(R.id.answer))
    }

    @Test
    fun eachSettingsRowStartsItsIntent() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = rows(activity.window.decorView, R.id.recyclerSettings)
        // Row 0 is skipped because it opens the language popup rather than an activity. The
        // remaining rows are, in order, feedback, share, more apps and privacy policy.
        val started = rows.drop(1).map { it.performClick(); shadowOf(app).nextStartedActivity }

        // The feedback and share intents are checked through the intent held in EXTRA_INTENT, not
        // the started intent itself.
        val mail = started[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:" + app.getString(R.string.feedbackMail), mail.dataString)
        val share = started[1].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("market://search?q=pub:" + app.getString(R.string.moreAppsChannel), started[2].dataString)
        assertEquals(app.getString(R.string.privacyPolicyUrl), started[3].dataString)
    }

    @Test
    fun choosingALanguageTurnsEveryScreenToItAndIsKept() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val languageRow = rows(settings.window.decorView, R.id.recyclerSettings)[0]
        // On a first start the language row shows the English flag.
        assertEquals(R.drawable.flag_en, drawable(languageRow, R.id.icon))

        languageRow.performClick()
        val popup = ShadowDialog.getLatestDialog() as LanguagePopup
        // Row 1 of the popup is Russian.
        rows(popup.window!!.decorView, R.id.recycler)[1].performClick()

        assertFalse(popup.isShowing)
        // The choice is stored under "Language".
        assertEquals("ru", Pref.getStringValue("Language", ""))
        assertEquals("Язык", rows(settings.window.decorView, R.id.recyclerSettings)[0].textOf(R.id.text))
        assertEquals(R.drawable.flag_ru, drawable(rows(settings.window.decorView, R.id.recyclerSettings)[0], R.id.icon))
        // The main screen was built earlier and changed only through its observer.
        assertEquals("Искать устройства", main.window.decorView.textOf(R.id.txtSearchDevices))
        popup.show()
        val languages = rows(popup.window!!.decorView, R.id.recycler)
        // Only the chosen language has a check mark; the others have no drawable.
        assertNull(drawable(languages[0], R.id.imgCheck))
        assertEquals(R.drawable.check_ic, drawable(languages[1], R.id.imgCheck))

        // A fresh init reads the stored choice, as a new start of the app would.
        Dictionary.init(app)
        assertEquals("ru", Dictionary.language)
    }
}
