/*
 * Shows a full-screen dialog with one image loaded from a URL, which can only be left through its
 * two image views. Tapping the main image opens WebActiviy with the stored link under the "acsUrl"
 * extra and dismisses the dialog. Tapping the close image just dismisses it.
 */
package com.solvevex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvevex.activity.WebActiviy;
import com.solvevex.app.R;

public class ActivityDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private String imgUrl;
    private String acsUrl;

    public ActivityDialog(Context context,String imgUrl, String acsUrl) {
        super(context);
        // The layout is inflated once here and attached as the content view in onCreate.
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_acs_window, null);
        this.imgUrl = imgUrl;
        this.acsUrl = acsUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window feature requests
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transpant);
        setContentView(contentView);

        // Stretches the window to the full screen over the transparent background set above.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Back presses and outside touches do not close it; only the close image or the main image
        // does.
        setCancelable(false);

        ImageView mainImg = (ImageView) contentView.findViewById(R.id.acs_page_img);
        ImageView closeImg = (ImageView) contentView.findViewById(R.id.acs_page_close);

        // Glide first shows a copy at a tenth of the full size, then replaces it with the full
        // image once that has loaded.
        Glide.with(getContext()).load(imgUrl).thumbnail(0.1f).into(mainImg);

        mainImg.setOnClickListener(this);
        closeImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.acs_page_img:
                Bundle bundle = new Bundle();
                bundle.putString("acsUrl", acsUrl);
                Intent intent = new Intent(getContext(), WebActiviy.class);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                // Dismissed after starting the web screen so the dialog is not left on top of the
                // current screen.
                dismiss();
                break;

            case R.id.acs_page_close:
                dismiss();
                break;
        }
    }
}
