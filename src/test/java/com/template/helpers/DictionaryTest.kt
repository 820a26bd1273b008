/*
 * Tests of Dictionary lookup fallbacks and of how init picks and stores the language, each
 * starting from firstStart. The first test reaches the private dictionary map by reflection to
 * remove an entry.
 */
package com.template.helpers

import android.content.res.Configuration
import android.content.res.Resources
import com.template.firstStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DictionaryTest {

    @Test
    fun looksUpTheLanguageThenEnglishThenTheKey() {
        firstStart()
        assertEquals("Сохранить", Dictionary.get("save", "ru"))
        @Suppress("UNCHECKED_CAST")
        val tables = Dictionary::class.java.getDeclaredField("dictionary").apply { isAccessible = true }
            .get(Dictionary) as HashMap<String, HashMap<String, String>>
        // Without the Russian entry the lookup falls back to English, and a key missing everywhere
        // comes back as itself.
        tables["ru"]!!.remove("save")
        assertEquals("Save", Dictionary.get("save", "ru"))
        assertEquals("no_such_key", Dictionary.get("no_such_key", "ru"))
    }

    @Test
    fun aStoredLanguageIsKeptAndAnUnknownOneFallsBackToEnglish() {
        val app = firstStart()
        Dictionary.language = "it"
        Dictionary.init(app)
        assertEquals("it", Dictionary.language)

        // A supported language such as it stays after init, but the unknown code xx stored under
        // Language becomes en.
        Pref.setStringValue("Language", "xx")
        Dictionary.init(app)
        assertEquals("en", Dictionary.language)
    }

    @Test
    fun aFirstStartTakesTheSystemLanguageWhenItIsOneOfTheNine() {
        // de maps to itself, the system code ja is stored as jp, and ko falls back to en; each
        // pass sets the system locale and reruns firstStart.
        for ((system, expected) in listOf("de" to "de", "ja" to "jp", "ko" to "en")) {
            val config = Configuration(Resources.getSystem().configuration)
            config.setLocale(Locale(system))
            @Suppress("DEPRECATION")
            Resources.getSystem().updateConfiguration(config, null)
            firstStart()
            // The system code serves as the message, naming the failing case.
            assertEquals(system, expected, Dictionary.language)
            assertEquals(expected, Pref.getStringValue("Language", ""))
        }
    }
}
