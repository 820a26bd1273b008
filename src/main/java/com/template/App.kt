package com.template

import android.app.Application
import com.template.helpers.Dictionary
import com.template.helpers.Pref

/**
 * The application: stored settings first, then the translations in the stored language.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Pref.init(this)
        Dictionary.init(this)
    }
}
