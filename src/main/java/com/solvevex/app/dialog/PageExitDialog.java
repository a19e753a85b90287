/*
 * Full-screen dialog that shows a title and message and closes its host screen. Both the action
 * button and the back key finish the Activity passed as context, then dismiss the dialog. The
 * context must therefore be an Activity, or the cast fails with ClassCastException.
 */
package com.solvevex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.solvevex.app.R;
import com.solvevex.library.interfaces.OnlyClickListener;

public class PageExitDialog extends Dialog {

    private Context mContext;
    private TextView btn_action;
    private TextView dialogTitle;
    private TextView dialogMsg;
    private String title;
    private String msg;

    public PageExitDialog(Context context, String title, String msg) {
        // Title and message are only stored here; onCreate applies them to the views.
        super(context);
        mContext = context;
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        View localView = LayoutInflater.from(mContext).inflate(R.layout.page_exit_layout, null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.slide_bottom_to_top);
        // The slide animation is attached before the view is shown, so it plays when the view is
        // first drawn.
        localView.setAnimation(animation);

        setContentView(localView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        dialogTitle = (TextView) localView.findViewById(R.id.tip_dialog_title);
        dialogMsg = (TextView) localView.findViewById(R.id.tip_dialog_msg);

        dialogTitle.setText(title);
        dialogMsg.setText(msg);

        btn_action = (TextView) localView.findViewById(R.id.tip_layout_action);

        btn_action.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View v) {
                ((Activity) mContext).finish();
                dismiss();
            }
        });

        // Outside touches no longer close the dialog, and the back key is handled by onBackPressed
        // below.
        setCancelable(false);
    }


    /**
     * Replaces the default back handling, so back leaves the host screen rather than only closing
     * the dialog.
     */
    @Override
    public void onBackPressed() {
        ((Activity) mContext).finish();
        dismiss();
    }
}
