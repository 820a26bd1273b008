/*
 * Builds the settings screen as a list of string keys, each bound to an icon, a title and a click
 * action. `refreshItems` must be called before anything shows: until then `items` is empty and the
 * count is 0. It decides which keys appear and in what order from `ScanHelper`'s VIP and consent
 * state. `onBindViewHolder` maps each key to its row. Clicks hand off to `ScanHelper` or to the
 * one `LanguageDialog` the adapter owns.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.bluetooth.FlagResolver
import app.bluetooth.LanguageManager
import app.bluetooth.ScanHelper
import app.dialogs.LanguageDialog

import com.findmybluetooth.headset.headphones.devices.R

import java.util.ArrayList

import me.grantland.widget.AutofitTextView

internal class SettingsAdapter(private val activity: Activity) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {
    companion object {
    }

    private val items = ArrayList<String>()
    /**
     * Created once with the adapter and reused, so repeated taps reopen the same dialog.
     */
    private val dialog: LanguageDialog = LanguageDialog(activity)

    private fun onLanguageClick(view: View) {
        // The check keeps a second tap from calling `show` on a dialog that is already visible.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun onFeedbackClick(view: View) {
        ScanHelper.sendFeedback(activity)
    }

    private fun onRateClick(view: View) {
        // Needs a support fragment manager, so on any other activity type the tap does nothing.
        if (activity is AppCompatActivity) {
            ScanHelper.showRateDialog(activity.supportFragmentManager)
        }
    }

    private fun onShareClick(view: View) {
        ScanHelper.shareApp(activity)
    }

    private fun onPrivacyClick(view: View) {
        ScanHelper.openPrivacyPolicy(activity)
    }

    private fun onTermsClick(view: View) {
        ScanHelper.openTerms(activity)
    }

    private fun onConsentClick(view: View) {
        // Same guard as rate: a plain `Activity` makes this tap a no-op.
        if (activity is AppCompatActivity) {
            ScanHelper.showConsentDialog(activity)
        }
    }

    private fun onRemoveAdsClick(view: View) {
        ScanHelper.openRemoveAds(activity, "from_settings")
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
        val item = items[position]
        // A key with no branch here leaves the recycled holder's old icon, title and listener in
        // place.
        when (item) {
            "language" -> {
                val currentCode = LanguageManager.getCurrentLanguage()
                // The flag drawable name comes from the current code, e.g. code "de" gives
                // "flag_de", resolved by name through `FlagResolver`.
                val flagName = "flag_$currentCode"
                holder.iconImage.setImageResource(FlagResolver.resolveFlag(flagName, activity))
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_language)
                holder.itemView.setOnClickListener { v -> onLanguageClick(v) }
            }
            "send_feedback" -> {
                holder.iconImage.setImageResource(R.drawable.ic_customer_support)
                val isVip = ScanHelper.isVip()
                // VIP users see a different support title, though the click action is the same.
                val titleRes = if (isVip) {
                    R.string.settings_customer_support_vip
                } else {
                    R.string.settings_customer_support
                }
                holder.titleText.text = holder.itemView.context.getString(titleRes)
                holder.itemView.setOnClickListener { v -> onFeedbackClick(v) }
            }
            "rate_app" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_rate_us)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_rate_us)
                holder.itemView.setOnClickListener { v -> onRateClick(v) }
            }
            "share_app" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_share_app)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_share_app)
                holder.itemView.setOnClickListener { v -> onShareClick(v) }
            }
            "privacy_policy" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_privacy_1)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_privacy_policy)
                holder.itemView.setOnClickListener { v -> onPrivacyClick(v) }
            }
            "terms_conditions" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_terms_1)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_terms_and_conditions)
                holder.itemView.setOnClickListener { v -> onTermsClick(v) }
            }
            "privacy_consent" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_consent_01)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_personalized_ads)
                holder.itemView.setOnClickListener { v -> onConsentClick(v) }
            }
            "remove_ads" -> {
                holder.iconImage.setImageResource(R.drawable.ic_ph_remove_ads)
                holder.titleText.text = holder.itemView.context.getString(R.string.settings_remove_ads)
                holder.itemView.setOnClickListener { v -> onRemoveAdsClick(v) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
        val v = activity.layoutInflater.inflate(
            R.layout.item_settings,
            parent,
            false
        )
        return SettingsViewHolder(v)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshItems() {
        val isVip = ScanHelper.isVip()
        // Consent is never offered to VIP users; otherwise `ScanHelper` decides.
        val shouldShowConsent = !isVip && ScanHelper.shouldShowConsent()
        
        // The list is rebuilt from scratch each call, so repeated calls never duplicate keys.
        items.clear()
        items.add("language")
        items.add("rate_app")
        // Worked example: a VIP user gets 6 rows (language, rate, share, privacy, terms,
        // feedback); a non-VIP user who needs consent gets 8, with remove_ads third and
        // privacy_consent just before feedback.
        if (!isVip) {
            items.add("remove_ads")
        }
        items.add("share_app")
        items.add("privacy_policy")
        items.add("terms_conditions")
        if (shouldShowConsent) {
            items.add("privacy_consent")
        }
        items.add("send_feedback")
        // The whole list may change length and order, so a full refresh is used rather than
        // item-level notifications.
        notifyDataSetChanged()
    }

    /**
     * Nested rather than inner, since it only holds view references and needs nothing from the
     * adapter.
     */
    class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: AutofitTextView = itemView.findViewById(R.id.text)
        val iconImage: ImageView = itemView.findViewById(R.id.icon)
    }
}
