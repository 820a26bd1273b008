/*
 * Shows a help dialog made of a numbered series of hints and three small meter views, with every
 * text taken from Dictionary. init runs once the layout is set and fills in labels, shrinks the
 * meter captions and turns the meter arrows. The close button dismisses the dialog directly.
 */
package com.template.components

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.template.R
import com.template.helpers.Dictionary

class NeedHelpPopup(activity: Activity) : PopupDialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.popup_need_help)
        // Must follow setContentView, since init finds its views in that layout.
        this.init()

        // Uses dismiss rather than dismissWithResult, so a listening activity is not told the
        // dialog closed.
        findViewById<ImageView>(R.id.btnClose).setOnClickListener{ this.dismiss() }
    }

    private fun init() {
        findViewById<TextView>(R.id.txtTitle).text = Dictionary.get("help")
        // Only hints 2 to 4 get a number here; hint1 keeps whatever number its layout shows.
        findViewById<View>(R.id.hint2).findViewById<TextView>(R.id.number).text = "2"
        findViewById<View>(R.id.hint3).findViewById<TextView>(R.id.number).text = "3"
        findViewById<View>(R.id.hint4).findViewById<TextView>(R.id.number).text = "4"
        // The keys run one ahead of the hint views: help1 goes to the heading, and hint1 to hint4
        // take help2 to help5.
        findViewById<TextView>(R.id.labelHelp).text = Dictionary.get("help1")
        findViewById<View>(R.id.hint1).findViewById<TextView>(R.id.text).text = Dictionary.get("help2")
        findViewById<View>(R.id.hint2).findViewById<TextView>(R.id.text).text = Dictionary.get("help3")
        findViewById<View>(R.id.hint3).findViewById<TextView>(R.id.text).text = Dictionary.get("help4")
        findViewById<View>(R.id.hint4).findViewById<TextView>(R.id.text).text = Dictionary.get("help5")

        // Each meter has cold and hot captions as VerticalTextView and a warm caption as a plain
        // TextView. All nine are set to 8 scaled pixels, the unit the TextView textSize setter
        // uses.
        findViewById<View>(R.id.meterHelp2).findViewById<VerticalTextView>(R.id.txtCold).textSize = 8f
        findViewById<View>(R.id.meterHelp2).findViewById<TextView>(R.id.txtWarm).textSize = 8f
        findViewById<View>(R.id.meterHelp2).findViewById<VerticalTextView>(R.id.txtHot).textSize = 8f
        // The meterHelp3 arrow is turned 85 degrees one way and the meterHelp4 arrow 85 degrees
        // the other way. The meterHelp2 arrow keeps the rotation from its layout.
        findViewById<View>(R.id.meterHelp3).findViewById<ImageView>(R.id.imgArrow).rotation = -85f
        findViewById<View>(R.id.meterHelp3).findViewById<VerticalTextView>(R.id.txtCold).textSize = 8f
        findViewById<View>(R.id.meterHelp3).findViewById<TextView>(R.id.txtWarm).textSize = 8f
        findViewById<View>(R.id.meterHelp3).findViewById<VerticalTextView>(R.id.txtHot).textSize = 8f
        findViewById<View>(R.id.meterHelp4).findViewById<ImageView>(R.id.imgArrow).rotation = 85f
        findViewById<View>(R.id.meterHelp4).findViewById<VerticalTextView>(R.id.txtCold).textSize = 8f
        findViewById<View>(R.id.meterHelp4).findViewById<TextView>(R.id.txtWarm).textSize = 8f
        findViewById<View>(R.id.meterHelp4).findViewById<VerticalTextView>(R.id.txtHot).textSize = 8f

        // Every meter gets the same three captions.
        findViewById<View>(R.id.meterHelp2).findViewById<VerticalTextView>(R.id.txtCold).text = Dictionary.get("cold")
        findViewById<View>(R.id.meterHelp2).findViewById<TextView>(R.id.txtWarm).text = Dictionary.get("warm")
        findViewById<View>(R.id.meterHelp2).findViewById<VerticalTextView>(R.id.txtHot).text = Dictionary.get("hot")
        findViewById<View>(R.id.meterHelp3).findViewById<VerticalTextView>(R.id.txtCold).text = Dictionary.get("cold")
        findViewById<View>(R.id.meterHelp3).findViewById<TextView>(R.id.txtWarm).text = Dictionary.get("warm")
        findViewById<View>(R.id.meterHelp3).findViewById<VerticalTextView>(R.id.txtHot).text = Dictionary.get("hot")
        findViewById<View>(R.id.meterHelp4).findViewById<VerticalTextView>(R.id.txtCold).text = Dictionary.get("cold")
        findViewById<View>(R.id.meterHelp4).findViewById<TextView>(R.id.txtWarm).text = Dictionary.get("warm")
        findViewById<View>(R.id.meterHelp4).findViewById<VerticalTextView>(R.id.txtHot).text = Dictionary.get("hot")
    }
}
