/*
 * Stand-in for the CFAlertDialog library, which no registry here serves: a dialog with a title, a
 * message and up to one positive and one negative button, on android.app.AlertDialog. Only the
 * members that Utils calls are here.
 */
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

public class CFAlertDialog extends AlertDialog {

    public enum CFAlertStyle {BOTTOM_SHEET}

    public enum CFAlertActionStyle {POSITIVE, NEGATIVE}

    public enum CFAlertActionAlignment {CENTER, JUSTIFIED}

    private final int[][] buttonColors = new int[2][];
    private CFAlertStyle style;

    private CFAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (style == CFAlertStyle.BOTTOM_SHEET) getWindow().setGravity(Gravity.BOTTOM);
        int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE};
        for (int i = 0; i < which.length; i++) {
            Button button = getButton(which[i]);
            if (button != null && buttonColors[i] != null) {
                button.setTextColor(buttonColors[i][0]);
                button.setBackgroundColor(buttonColors[i][1]);
            }
        }
    }

    public static class Builder {
        private final CFAlertDialog dialog;

        public Builder(Context context, int theme) {
            dialog = new CFAlertDialog(context, theme);
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            dialog.style = style;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** The positive and the negative action each take one button of the dialog. */
        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle actionStyle,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            // Any alignment is ignored, and a second button of the same style replaces the first.
            // The CFAlertDialog library lays out every added button according to its alignment.
            int i = actionStyle == CFAlertActionStyle.POSITIVE ? 0 : 1;
            dialog.buttonColors[i] = new int[]{textColor, backgroundColor};
            dialog.setButton(i == 0 ? BUTTON_POSITIVE : BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public CFAlertDialog create() {
            return dialog;
        }

        public CFAlertDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
