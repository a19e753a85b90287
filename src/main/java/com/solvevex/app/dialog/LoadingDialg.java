package com.solvevex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.solvevex.app.R;

/**
 * A small transparent dialog with a spinning progress view, shown while a page loads.
 */
public class LoadingDialg extends Dialog {

    public LoadingDialg(Context context) {
        super(context, R.style.tran_AlertDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * Safe to call when the dialog is not showing or its window has already gone with the
     * activity, as happens when a reply arrives after the page was left.
     */
    @Override
    public void dismiss() {
        try {
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
