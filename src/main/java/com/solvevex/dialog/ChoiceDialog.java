/*
 * A dialog whose layout is inflated once in the constructor, so the title, message and button
 * setters can be called before it is shown. onCreate attaches that same view and widens the
 * window. The first button either just dismisses or runs a caller's listener. The second button
 * always runs a caller's listener.
 */
package com.solvevex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvevex.app.R;

public class ChoiceDialog extends Dialog {

    private  View contentView;


    public ChoiceDialog(Context context) {
        super(context, R.style.tran_AlertDialog);
        // Inflated here rather than in onCreate because onCreate runs only on the first show(),
        // and the setters below look up views inside contentView before then.
        contentView =LayoutInflater.from(context).inflate(R.layout.dialog_choice,null);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(contentView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        // Takes 90% of the default display's width, e.g. a 1080 px wide screen gives 972 px; the
        // height stays whatever the style and layout give.
        lp.width = (int) (d.getWidth() * 0.9F);    //设置宽度
        dialogWindow.setAttributes(lp);

    }


    public void setTitle(String title){
        TextView titleTxt = (TextView)contentView.findViewById(R.id.title);
        titleTxt.setText(title);
        // An empty or null title hides the whole dialog_top_tip view, not just the title text.
        if(TextUtils.isEmpty(title)){
            contentView.findViewById(R.id.dialog_top_tip).setVisibility(View.GONE);
        }
    }

    public  void  setMessage(String msg){
        TextView textView=(TextView) contentView.findViewById(R.id.message);
        textView.setText(msg);
    }

    public  void  setCancleButton(String str){
        TextView textView=(TextView) contentView.findViewById(R.id.dialogButton);
        textView.setText(str);
        // This listener only dismisses. setCancleActionButton replaces it on the same view, so
        // whichever of the two is called last wins.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public  void  setCancleActionButton(String str, View.OnClickListener listener){
        TextView textView=(TextView) contentView.findViewById(R.id.dialogButton);
        textView.setText(str);
        // The listener replaces dismissal, so the dialog stays open unless the listener dismisses
        // it itself.
        textView.setOnClickListener(listener);
    }

    public void  setCancleButtonGone(){
        View line = contentView.findViewById(R.id.line);
        TextView textView=(TextView) contentView.findViewById(R.id.dialogButton);
        textView.setVisibility(View.GONE);
        // The separator line is hidden along with the first button, so the second button stands
        // alone.
        line.setVisibility(View.GONE);
    }



    public  void  setActionButton(String str,View.OnClickListener listener){
        TextView textView=(TextView) contentView.findViewById(R.id.dialogButton2);
        textView.setText(str);
        // Nothing here dismisses the dialog; the caller's listener must do that if needed.
        textView.setOnClickListener(listener);
    }





}
