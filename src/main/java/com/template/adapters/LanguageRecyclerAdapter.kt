/*
 * Fills a language picker with one row per entry of Dictionary.languages. Each row shows the name
 * Dictionary.get returns for that entry, a flag taken from the same index, and a check mark on the
 * row equal to Dictionary.language. Tapping a row stores its language in Dictionary.language,
 * rebinds every row so the check moves, and then dismisses the popup passed in.
 */
package com.template.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.template.R
import com.template.components.PopupDialog
import com.template.helpers.Dictionary

class LanguageRecyclerAdapter(private val activity: Activity, private val popup: PopupDialog) :
    RecyclerView.Adapter<LanguageRecyclerAdapter.LanguageHolder>() {
    private val languages = Dictionary.languages
    /**
     * Read by row position alongside languages, so its order must match that list. It must also
     * hold at least as many entries as languages (nine here), or onBindViewHolder throws on the
     * extra rows.
     */
    private val flags = intArrayOf(R.drawable.flag_en, R.drawable.flag_ru, R.drawable.flag_es, R.drawable.flag_pt,
        R.drawable.flag_fr, R.drawable.flag_de, R.drawable.flag_it, R.drawable.flag_jp, R.drawable.flag_cn)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageRecyclerAdapter.LanguageHolder {
        val v = LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false)
        return LanguageHolder(v)
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        holder.text.text = Dictionary.get(languages[position])
        if (Dictionary.language == languages[position]) {
            holder.imgCheck.setImageResource(R.drawable.check_ic)
            holder.imgCheck.setBackgroundColor(activity.resources.getColor(R.color.blue_color))
        }else{
            // Holders are recycled, so the unselected branch must clear the icon and background
            // that a selected row may have left behind.
            holder.imgCheck.setImageResource(0)
            holder.imgCheck.setBackgroundColor(Color.WHITE)
        }
        holder.imgFlag.setImageResource(flags[position])
        // The row stores its language in its tag, and the click listener reads it back from v
        // instead of using the bound position.
        holder.root.tag = languages[position]
        holder.root.setOnClickListener { v ->
            Dictionary.language = v.tag as String
            notifyDataSetChanged()
            popup.dismiss()
        }
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    inner class LanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgFlag = itemView.findViewById<ImageView>(R.id.imgFlag)!!
        var imgCheck = itemView.findViewById<ImageView>(R.id.imgCheck)!!
        var text = itemView.findViewById<TextView>(R.id.txtLanguage)!!
        var root = itemView.findViewById<ConstraintLayout>(R.id.root)!!
    }

}
