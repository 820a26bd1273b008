package com.template

import android.app.Application
import android.view.View
import android.widget.TextView
import android.content.Context
import com.template.helpers.Constants
import com.template.helpers.Dictionary
import com.template.helpers.Pref
import com.template.models.BTDevice
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric makes a new application for each test while Pref, Dictionary, the unlock flag and
 * the device names are static: each test begins from a first start of the app.
 */
fun firstStart(): Application {
    val app = RuntimeEnvironment.getApplication()
    Pref.preferences = app.getSharedPreferences(app.packageName + ".PREF_NAME", Context.MODE_PRIVATE)
    Pref.preferences.edit().clear().commit()
    Dictionary.init(app)
    Constants.unlocked = false
    BTDevice.reset()
    return app
}

/** The text that the view with this id shows. */
fun View.textOf(id: Int): String = findViewById<TextView>(id).text.toString()
