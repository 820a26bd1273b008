/*
 * Start screen whose labels follow the current language. setTexts fills the title and button
 * labels at creation. Because the screen is a Dictionary observer, it runs setTexts again on every
 * language change. The observer is added in onCreate and removed in onDestroy. Its three buttons
 * start the search, FAQ and settings screens. Each creation also builds a RaterDialog and calls
 * show() on it.
 */
package com.template.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.template.MasterActivity
import com.template.R
import com.template.components.RaterDialog
import com.template.helpers.Dictionary
import com.template.helpers.LanguageChangeListener

/**
 * The start screen: opens the search, the FAQ and the settings, and asks for a rating now and then.
 */
class MainActivity : MasterActivity(), LanguageChangeListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initBanner()
        setTexts()
        // Without the matching removeObserver in onDestroy, Dictionary would keep notifying a
        // destroyed screen.
        Dictionary.addObserver(this)

        findViewById<View>(R.id.btnSearch).setOnClickListener { startActivity(Intent(this, SearchActivity::class.java)) }
        findViewById<View>(R.id.btnFaQ).setOnClickListener { startActivity(Intent(this, FAQActivity::class.java)) }
        findViewById<View>(R.id.btnSettings).setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }

        // show() is called on every creation of this screen.
        RaterDialog(this, null, 24f, 1, 4, getString(R.string.feedbackMail), true).show()
    }

    override fun onDestroy() {
        Dictionary.removeObserver(this)
        super.onDestroy()
    }

    override fun onLanguageChange(ln: String) {
        setTexts()
    }

    /**
     * Serves both the first fill and every language change; the ln argument is not read, because
     * Dictionary.get already uses the current language.
     */
    private fun setTexts() {
        findViewById<TextView>(R.id.txtTitle).text = Dictionary.get("app_title")
        findViewById<TextView>(R.id.txtSearchDevices).text = Dictionary.get("search_devices")
        findViewById<TextView>(R.id.txtFaQ).text = Dictionary.get("faq")
        findViewById<TextView>(R.id.btnSettings).text = Dictionary.get("settings")
    }
}
