/*
 * Asks the user to confirm leaving the app. Cancel just dismisses the dialog. Confirm dismisses it
 * and then asks BaseActivityManager to exit the app with the context given at construction.
 */
package com.solvevex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.library.interfaces.OnlyClickListener;
import com.solvevex.library.utils.BaseActivityManager;

public class ExitDialog extends Dialog {
    private Context mContext;
    private View contentView;
    TextView exitDialogCancle;
    TextView exitDiaogSure;

    public ExitDialog(Context context) {
        super(context, R.style.tran_AlertDialog);
        // Inflated with no parent and attached as the content view in onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.exit_dialog, null);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(contentView);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay();
        // The window width is 90% of the display width, so 1080 pixels gives 972. The height keeps
        // the window's existing setting.
        lp.width = (int) (d.getWidth() * 0.9F);
        window.setAttributes(lp);

        // The buttons are looked up after setContentView, in the inflated layout held by
        // contentView.
        exitDialogCancle = (TextView) contentView.findViewById(R.id.exit_dialog_cancle);
        exitDiaogSure = (TextView) contentView.findViewById(R.id.exit_diaog_sure);

        exitDialogCancle.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                dismiss();
            }
        });

        exitDiaogSure.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                // Dismissing first takes the dialog off screen before the app-exit call runs.
                dismiss();
                BaseActivityManager.getInstance().AppExit(mContext);
            }
        });
    }


}
