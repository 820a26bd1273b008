/*
 * Builds the settings list from a fixed sequence of keys. Each key looks up its row label through
 * Dictionary.get and also selects the row's icon and tap action in onBindViewHolder. Most rows
 * pass the activity to a Utils action; the language row instead opens the single LanguagePopup
 * created with the adapter. Rows appear in the order their keys are added in init.
 */
package com.template.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.template.R
import com.template.components.LanguagePopup
import com.template.helpers.Dictionary
import com.template.helpers.ResourcesHelper
import com.template.helpers.Utils

import me.grantland.widget.AutofitTextView

class SettingsAdapter(private val mActivity: Activity) : RecyclerView.Adapter<SettingsAdapter.ItemHolder>() {

    /**
     * Each value is both the Dictionary key for a row's label and the tag matched by the when in
     * onBindViewHolder. A key therefore needs to be added to list and have a matching branch to
     * show up with an icon and an action.
     */
    companion object {
        private const val Language = "language"
        private const val Feedback = "send_feedback"
        private const val ShareApp = "share_app"
        private const val Rate = "rate_app"
        private const val PrivacyPolicy = "privacy_policy"
        private const val MoreApps = "more_apps"
    }
    private val list = ArrayList<String>()
    private val popupLanguage: LanguagePopup

    init {
        list.add(Language)
        list.add(Feedback)
        list.add(ShareApp)
        list.add(MoreApps)
        list.add(PrivacyPolicy)
        // Created once here, so every bind of the language row shares the same popup instance.
        popupLanguage = LanguagePopup(mActivity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsAdapter.ItemHolder {
        val v = mActivity.layoutInflater.inflate(R.layout.item_settings, parent, false)
        return ItemHolder(v)
    }

    //In this method, setting the data.
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.text.text = Dictionary.get(list[position])
        // Holders are recycled between positions, so each branch sets both the icon and the
        // listener. A branch that skipped either one would keep what the previous row set.
        when (list[position]) {
            Language -> {
                // The flag is found by a resource name built from the current language: language x
                // gives flag_x. A drawable with that name must exist for every language.
                holder.icon.setImageResource(ResourcesHelper.getRes("flag_${Dictionary.language}", mActivity))
                holder.itemView.setOnClickListener {
                    // The isShowing check stops a second tap from calling show on a popup that is
                    // already open.
                    if (!popupLanguage.isShowing)
                        popupLanguage.show()
                }
            }
            Feedback -> {
                holder.icon.setImageResource(R.drawable.feedback_ic)
                holder.itemView.setOnClickListener {
                    Utils.feedbackApp(mActivity)
                }
            }
            ShareApp -> {
                holder.icon.setImageResource(R.drawable.share_app_ic)
                holder.itemView.setOnClickListener {
                    Utils.shareApp(mActivity)
                }
            }
            Rate -> {
                holder.icon.setImageResource(R.drawable.rate_ic)
                holder.itemView.setOnClickListener {
                    Utils.rateApp(mActivity)
                }
            }
            PrivacyPolicy -> {
                holder.icon.setImageResource(R.drawable.privacy_policy_ic)
                holder.itemView.setOnClickListener {
                    Utils.privacyPolicy(mActivity)
                }
            }
            MoreApps -> {
                holder.icon.setImageResource(R.drawable.more_apps)
                holder.itemView.setOnClickListener {
                    Utils.moreApps(mActivity)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val text = itemView.findViewById<AutofitTextView>(R.id.text)!!
        val icon = itemView.findViewById<ImageView>(R.id.icon)!!
    }

}
