/*
 * Shows a popup with a localized unlock message, a close button and a watch-video button.
 * Watch-video first checks the network: without one it only shows a failure toast and stays open,
 * otherwise it asks the host activity to show a reward and always dismisses.
 */
package com.template.components

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.template.MasterAppCompatActivity
import com.template.R
import com.template.activity.SearchActivity
import com.template.helpers.Dictionary
import com.template.helpers.Utils
import me.grantland.widget.AutofitTextView

class UnlockPopup (activity: Activity) : PopupDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_unlock)

        val txtTitle = findViewById<AutofitTextView>(R.id.txtTitle)
        txtTitle.text = Dictionary.get("unlock_message")
        val txtWatchVideo = findViewById<AutofitTextView>(R.id.txtWatchVideo)
        txtWatchVideo.text = Dictionary.get("btnWatchVideo")

        findViewById<View>(com.findmybluetooth.headset.headphones.devices.R.id.btnClose).setOnClickListener {
            dismiss()
        }

        findViewById<View>(R.id.btnWatchVideo).setOnClickListener {
            if (Utils.isNetworkAvailable(activity)) {
                // The host must be a MasterAppCompatActivity for this cast, and when showReward()
                // returns false it must also be a SearchActivity, which then has
                // unlockAndRefresh() called directly.
                if (!(activity as MasterAppCompatActivity).showReward()) {
                    (activity as SearchActivity).unlockAndRefresh()
                }
                dismiss()
            } else {
                Toast.makeText(activity, Dictionary.get("purchase_failed_message"), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
