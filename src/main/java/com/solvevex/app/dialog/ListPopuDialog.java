/*
 * Drop-down popup menu with three rows. Picking any row closes the popup and passes the clicked
 * row's view to a single OnDialogItemClickListener, which tells the rows apart by that view. The
 * constructor inflates the layout and wires the rows, and showPopupWindow toggles the popup under
 * an anchor view. The listener can be set at any time, because the row handlers read the field
 * only when clicked.
 */
package com.solvevex.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvevex.app.R;
import com.solvevex.library.interfaces.OnlyClickListener;

public class ListPopuDialog extends PopupWindow {

    private Activity mContext;
    private View conentView;

    /**
     * May be null, in which case a click only closes the popup.
     */
    private OnDialogItemClickListener itemClickListener;

    public void setItemClickListener(OnDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ListPopuDialog(final Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.list_popu_dialog, null);
        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // Touches outside the popup dismiss it, and being focusable lets the back key close it as
        // well.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // Fully transparent, so only the layout's own background is visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);

        LinearLayout menuFirst = (LinearLayout) conentView.findViewById(R.id.cart_menu_first);
        LinearLayout menuSecond = (LinearLayout) conentView.findViewById(R.id.cart_menu_second);
        LinearLayout menuThird = (LinearLayout) conentView.findViewById(R.id.cart_menu_third);
        // The three row handlers are identical: they dismiss first, then report the clicked view.
        menuFirst.setOnClickListener(new OnlyClickListener() {
            @Override
            public void onMyClickListener(View view) {
                dismiss();
                if (itemClickListener != null){
                    itemClickListener.dialogItemClick(view);
                }
            }
        });

        menuSecond.setOnClickListener(new OnlyClickListener() {
            @Override
            public void onMyClickListener(View view) {
                dismiss();
                if (itemClickListener != null){
                    itemClickListener.dialogItemClick(view);
                }
            }
        });

        menuThird.setOnClickListener(new OnlyClickListener() {
            @Override
            protected void onMyClickListener(View view) {
                dismiss();
                if (itemClickListener != null){
                    itemClickListener.dialogItemClick(view);
                }
            }
        });
    }

    /**
     * 显示popupWindow，已显示时则关闭
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Shows the popup below parent, shifted right by half the anchor's layout-params width and
        // down 10 pixels; a width of 200 gives an x offset of 100.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 10);
        } else {
            // Reached when the popup is already showing, so a second call with the same anchor
            // closes it.
            this.dismiss();
        }
    }

    /**
     * Implemented by the host to react to a row pick; the view argument is the clicked row and can
     * be told apart by its id.
     */
    public interface OnDialogItemClickListener {
        void dialogItemClick(View view);
    }
}
