/*
 * Shows a dialog that lists languages in a vertical RecyclerView under a translated title, with a
 * close button that dismisses it. The list rows come from LanguageRecyclerAdapter, which is given
 * both the host activity and this popup.
 */
package com.template.components

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.template.R
import com.template.adapters.LanguageRecyclerAdapter
import com.template.helpers.Dictionary

class LanguagePopup(activity: Activity) : PopupDialog(activity) {
    private lateinit var txtLanguage: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerAdapter: LanguageRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.popup_language)

        txtLanguage = findViewById(R.id.txtLanguage)
        txtLanguage.text = Dictionary.get("language")

        // Plain dismiss closes without a result, so a listening activity is not notified.
        this.findViewById<View>(com.findmybluetooth.headset.headphones.devices.R.id.btnClose).setOnClickListener { this.dismiss() }

        this.recyclerAdapter = LanguageRecyclerAdapter(this.activity, this)

        this.recyclerView = findViewById(R.id.recycler)
        this.recyclerView.layoutManager = LinearLayoutManager(this.activity)
        // Declares that changes to the adapter's items do not change the list's own size.
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.adapter = recyclerAdapter
    }
}
