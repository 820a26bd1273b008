/*
 * Settings list backed by a SettingsAdapter, rebound whenever the language changes. The screen
 * registers as a Dictionary observer after its adapter exists and unregisters in onDestroy. On a
 * change it sets the back label again and calls notifyDataSetChanged, so every row redraws its
 * text and icon in the new language.
 */
package com.template.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.template.MasterAppCompatActivity
import com.template.R
import com.template.adapters.SettingsAdapter
import com.template.helpers.Dictionary
import com.template.helpers.LanguageChangeListener

/**
 * The settings rows: language, feedback, share, more apps and privacy policy.
 */
class SettingsActivity : MasterAppCompatActivity(), LanguageChangeListener {
    /**
     * Late-initialised in onCreate, before the observer is added, so onLanguageChange never finds
     * it unset.
     */
    private lateinit var adapter: SettingsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initBanner()
        findViewById<TextView>(R.id.back_button).text = Dictionary.get("back")
        findViewById<View>(R.id.back_button).setOnClickListener { onBackPressed() }

        adapter = SettingsAdapter(this)
        val recycler = findViewById<RecyclerView>(R.id.recyclerSettings)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Registered only after the adapter is set.
        Dictionary.addObserver(this)
    }

    override fun onDestroy() {
        Dictionary.removeObserver(this)
        super.onDestroy()
    }

    override fun onLanguageChange(ln: String) {
        findViewById<TextView>(R.id.back_button).text = Dictionary.get("back")
        // Rebinding all rows redraws the language row's text and flag, as FaqAndSettingsTest
        // checks.
        adapter.notifyDataSetChanged()
    }
}
