/*
 * Builds a small title-less dialog in code: a horizontal row holding an indeterminate ProgressBar
 * and a text, with 16dp of padding.
 */
package com.sylatia.android_10000care.ui.v1.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the ui.v1 screens: a spinner with a short text, shown while a request runs.
 */
public class SweetAlertDialog extends Dialog {

    public SweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels, e.g. 32 px at density 2.0; this cast truncates, while DisplayUtil.dip2px
        // rounds.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        // Touches outside do not dismiss the dialog, while the back key can still cancel it
        // because cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }
}
