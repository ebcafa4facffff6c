/*
 * A modal dialog laid out from dialog_loading; the code that opens it must also update and dismiss
 * it.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;

/**
 * Progress dialog shown while files are restored; its tvNumber shows the count.
 */
public class LoadingProgressBarTolbucket extends Dialog {

    public LoadingProgressBarTolbucket(Context context) {
        super(context);
        // This must come before setContentView, because a window feature can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // The back key and taps outside can't close it, so only code can dismiss it.
        setCancelable(false);
    }
}
