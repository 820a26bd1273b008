/*
 * Provides a full-screen base dialog with a dimmed background that other popups extend. If the
 * host activity implements IPopupDialog, it is told when the dialog is closed through
 * dismissWithResult, which also handles the back button.
 */
package com.template.components

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import com.template.R

open class PopupDialog : Dialog {
    protected var activity: Activity
    /**
     * Set only when the activity given to a constructor implements IPopupDialog.
     */
    private var listener: IPopupDialog? = null
    private var dimmedBackgroundAlpha = 0.5f

    // An alpha of 0 falls back to the default dim of 0.4
    fun setDimmedBackground(dimmedBackgroundAlpha: Float) {
        if(dimmedBackgroundAlpha == 0f)
            this.dimmedBackgroundAlpha = 0.4f
        else
            this.dimmedBackgroundAlpha = dimmedBackgroundAlpha
    }

    constructor(activity: Activity) : super(activity, R.style.full_screen_dialog) {
        this.activity = activity
        if (activity is IPopupDialog) this.listener = activity
    }

    /**
     * The 0.5 default is set before this body runs, so the given alpha replaces it; passing 0f
     * gives 0.4.
     */
    constructor(activity: Activity, dimmedBackgroundAlpha: Float) : super(activity, R.style.full_screen_dialog) {
        this.activity = activity
        if (activity is IPopupDialog) this.listener = activity
        this.setDimmedBackground(dimmedBackgroundAlpha)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the dialog window fill the screen in both directions.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if(dimmedBackgroundAlpha != 0.0f) {
            val lp = window!!.attributes
            // The dim amount is written into the window attributes and then turned on with
            // FLAG_DIM_BEHIND.
            lp.dimAmount = dimmedBackgroundAlpha
            window!!.attributes = lp
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    interface IPopupDialog {
        fun onPopupDismissed(dialog: PopupDialog, result: Any?)
    }

    /**
     * Back closes the dialog through the listener path with a null result.
     */
    override fun onBackPressed() {
        this.dismissWithResult(null)
    }

    fun dismissWithResult(result: Any?) {
        // The listener is called before dismiss. Code that calls dismiss directly does not reach
        // it.
        if (this.listener != null) this.listener!!.onPopupDismissed(this, result)
        this.dismiss()
    }
}
