/*
 * Shows the app's language choices as a list, one row per entry of the `languages` string array,
 * each with a flag and a check mark on the row matching `LanguageManager`'s current language. Row
 * position ties together three parallel sequences: the `languages` array, `flagIcons` and
 * `LanguageManager.supportedLanguages`, so all three must keep the same order. A tap reads the
 * code stored in the row's tag, sets it through `LanguageManager`, rebinds every row so the check
 * mark moves, and closes the owning popup.
 */
package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.bluetooth.LanguageManager
import app.dialogs.LanguagePopup

import com.findmybluetooth.headset.headphones.devices.R

class LanguageAdapter(
    private val activity: Activity,
    private val popup: LanguagePopup
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Lazy, so the resources are read on first use by `getItemCount` or binding, not at
     * construction.
     */
    private val languages: Array<String> by lazy {
        activity.resources.getStringArray(R.array.languages)
    }

    /**
     * Indexed by row position with no bounds check: with nine entries here, a `languages` array
     * longer than nine throws in `onBindViewHolder`.
     */
    private val flagIcons = intArrayOf(
        R.drawable.flag_en, R.drawable.flag_ru, R.drawable.flag_es,
        R.drawable.flag_pt, R.drawable.flag_fr, R.drawable.flag_de,
        R.drawable.flag_it, R.drawable.flag_ja, R.drawable.flag_zh
    )

    private fun onLanguageClick(view: View) {
        // The tag is always a language code put there by `onBindViewHolder`, so the cast holds for
        // rows this adapter bound.
        LanguageManager.setLanguage(view.tag as String)
        notifyDataSetChanged()
        popup.dismiss()
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.nameText.setText(languages[position])

        val currentLang = LanguageManager.getCurrentLanguage()
        val languageManager = LanguageManager

        if (currentLang == languageManager.supportedLanguages[position]) {
            holder.checkImage.setImageResource(R.drawable.check_ic)
            holder.checkImage.setBackgroundColor(activity.resources.getColor(R.color.blue_color))
        } else {
            // Resource id 0 clears the image, which matters because recycled rows may still show
            // the check from another language.
            holder.checkImage.setImageResource(0)
            holder.checkImage.setBackgroundColor(android.graphics.Color.WHITE)
        }

        holder.flagImage.setImageResource(flagIcons[position])

        // The code travels with the view, so the click handler needs no position lookup.
        holder.rootLayout.tag = languageManager.supportedLanguages[position]
        holder.rootLayout.setOnClickListener { onLanguageClick(it) }
    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val itemView = LayoutInflater.from(activity)
            .inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(itemView)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagImage: ImageView = itemView.findViewById(R.id.imgFlag)
        val checkImage: ImageView = itemView.findViewById(R.id.imgCheck)
        val nameText: TextView = itemView.findViewById(R.id.txtLanguage)
        val rootLayout: ConstraintLayout = itemView.findViewById(R.id.root)
    }
}
