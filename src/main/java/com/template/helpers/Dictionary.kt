/*
 * Keeps translated strings for a fixed list of languages, one JSON asset per language, and the
 * chosen language code persisted through Pref. init must run after Pref.init, since it reads and
 * writes Pref, and before get, which otherwise finds an empty map and returns the key itself.
 * Setting language persists the code and then notifies every registered LanguageChangeListener in
 * registration order.
 */
package com.template.helpers

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

object Dictionary {
    private const val LANGUAGE = "Language"
    val languages = arrayListOf("en", "ru", "es", "pt", "fr", "de", "it", "jp", "cn")
    private var currentLanguage = "en"
    private val dictionary = HashMap<String, HashMap<String, String>>()
    private val observers = ArrayList<LanguageChangeListener>()

    fun init(c: Context) {
        load(c)
        // An empty stored value means first run: the system locale is detected and saved, so later
        // runs take the else branch.
        if (Pref.getStringValue(LANGUAGE, "").isEmpty()) {
            currentLanguage = autoDetect()
            Pref.setStringValue(LANGUAGE, currentLanguage)
        } else {
            currentLanguage = Pref.getStringValue(LANGUAGE, languages[0])
            // A stored code outside the list, such as one saved by older data, resets to English
            // without being written back.
            if (!languages.contains(currentLanguage)) currentLanguage = languages[0]
        }
    }

    private fun load(c: Context) {
        try {
            for (l in languages) {
                val json = Gson().fromJson<HashMap<String, String>>(Utils.loadJSONFromAsset(c, "dictionary/translation_$l.json"), object : TypeToken<HashMap<String, String>>() {}.type)
                dictionary[l] = json!!
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun autoDetect(): String {
        // Uses only the first two characters of the tag, e.g. "pt-BR" gives "pt". Japanese and
        // Chinese are "jp" and "cn" in this app.
        val tag = ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags().substring(0,2).toLowerCase()
        val current = mapOf("ja" to "jp", "zh" to "cn")[tag] ?: tag
        return if (current.isNotEmpty() && languages.contains(current))
            current
        else
            languages[0]
    }

    var language: String
        get() = currentLanguage
        set(l) {
            currentLanguage = l
            Pref.setStringValue(LANGUAGE, l)
            for (listener in observers) {
                listener.onLanguageChange(l)
            }
        }

    operator fun get(name: String, ln: String = language): String {
        return try {
            // Example: get("x", "de") with no "x" in German returns the English "x"; if English
            // also lacks it, or the language map is missing, the !! throws and the catch returns
            // "x".
            if (dictionary[ln]!![name] != null)
                dictionary[ln]!![name]!!
            else
                dictionary["en"]!![name]!!
        } catch (e: Exception) {
            name
        }
    }

    fun addObserver(o: LanguageChangeListener) {
        // Duplicate registrations are ignored, so each listener is called at most once per change.
        if (!observers.contains(o)) observers.add(o)
    }

    fun removeObserver(o: LanguageChangeListener) {
        observers.remove(o)
    }
}
