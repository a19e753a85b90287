/*
 * Static helpers that build ChoiceDialog instances with preset buttons. The varargs tip holds the
 * message at tip[0] and an optional title at tip[1]; without a second value the title is set
 * empty. Each helper except showActionDialog shows its dialog itself, and outside touches never
 * dismiss any of them.
 */
package com.solvevex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvevex.dialog.ChoiceDialog;

/**
 * 功能描述:对话框工具类
 */

public class DialogUtils {
    //显示选择对话框
    public static void showChoiceToLoginDialog(final Context context, Class<?> toClass, String... tip) {
        final ChoiceDialog noteEditDialog = new ChoiceDialog(context);
        // tip must hold at least one string, or this index throws.
        noteEditDialog.setMessage(tip[0]);
        if (tip.length > 1) {
            noteEditDialog.setTitle(tip[1]);
        } else {
            noteEditDialog.setTitle("");
        }
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleActionButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                noteEditDialog.dismiss();
            }
        });
        noteEditDialog.setActionButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                noteEditDialog.dismiss();
                // A null target class turns the confirm button into a plain dismiss.
                if (toClass != null) {
                    context.startActivity(new Intent(context, toClass));
                }
            }
        });
        noteEditDialog.show();
    }

    //显示单个按钮
    public static void showOnlyActionDialog(final Context context, String... tip) {
        final ChoiceDialog noteEditDialog = new ChoiceDialog(context);
        noteEditDialog.setMessage(tip[0]);
        if (tip.length > 1) {
            noteEditDialog.setTitle(tip[1]);
        } else {
            noteEditDialog.setTitle("");
        }
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleButtonGone();
        noteEditDialog.setActionButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Confirming also finishes the caller, so context must be an Activity for the cast
                // below to succeed.
                noteEditDialog.dismiss();
                ((Activity) context).finish();
            }
        });
        noteEditDialog.show();
    }

    /**
     * Builds the dialog but does not show it; the caller must call show(), and the supplied
     * listener is the only handler of the confirm button, including any dismiss.
     */
    public static ChoiceDialog showActionDialog(final Context context, View.OnClickListener listener, String... tip) {
        final ChoiceDialog noteEditDialog = new ChoiceDialog(context);
        noteEditDialog.setMessage(tip[0]);
        if (tip.length > 1) {
            noteEditDialog.setTitle(tip[1]);
        } else {
            noteEditDialog.setTitle("");
        }
        noteEditDialog.setCanceledOnTouchOutside(false);
        noteEditDialog.setCancleButtonGone();
        noteEditDialog.setActionButton("确定", listener);

        return noteEditDialog;
    }

    public static void callService(final Context context) {
        final ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.setTitle("确认拨打客服电话");
        dialog.setMessage("021-00000000");
        // Here the cancel-slot button carries the confirm label and places the call, while the
        // action slot carries the cancel label and only dismisses.
        dialog.setCancleActionButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                // ACTION_CALL dials directly rather than opening the dialer, which Android allows
                // only with the CALL_PHONE permission granted.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + "021-00000000"));
                context.startActivity(intent);
            }
        });
        dialog.setActionButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
