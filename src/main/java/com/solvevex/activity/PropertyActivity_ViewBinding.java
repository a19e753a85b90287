/*
 * Connects PropertyActivity's view fields and click handler to its layout through Butter Knife.
 * The constructor looks up each required id in source, casts it to the field's type and assigns it
 * on the target. Six clickable views are also kept in this class's fields and given a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's fields, removes those listeners and drops the target, so it may run only once.
 */
package com.solvevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class PropertyActivity_ViewBinding<T extends PropertyActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * These references are kept only so unbind can remove the click listeners attached to them.
     */
    private View selectProDelView;
    private View btnPropertyReduceView;
    private View btnPropertyAddView;
    private View btnPropertyToCartView;
    private View btnPropertyToPayView;
    private View btnProperSureView;

    @UiThread
    public PropertyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is of another type. The
        // description string names the field in that error.
        target.proImg = Utils.findRequiredViewAsType(source, R.id.select_pro_img, "field 'proImg'", ImageView.class);
        target.proPrice = Utils.findRequiredViewAsType(source, R.id.pro_price, "field 'proPrice'", TextView.class);
        target.proStoreValue = Utils.findRequiredViewAsType(source, R.id.pro_story, "field 'proStoreValue'", TextView.class);
        target.proSelectAttr = Utils.findRequiredViewAsType(source, R.id.pro_selected, "field 'proSelectAttr'", TextView.class);
        // For clickable views the lookup and the cast are split, so the same View can both fill
        // the field and receive the listener.
        view = Utils.findRequiredView(source, R.id.select_pro_del, "field 'proSelectClose' and method 'onViewClicked'");
        target.proSelectClose = Utils.castView(view, R.id.select_pro_del, "field 'proSelectClose'", ImageView.class);
        selectProDelView = view;
        // The debouncing listener drops a click that comes too soon after the previous one, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_property_reduce, "field 'proCountSub' and method 'onViewClicked'");
        target.proCountSub = Utils.castView(view, R.id.btn_property_reduce, "field 'proCountSub'", Button.class);
        btnPropertyReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The quantity display gets no click binding; the activity only reads and writes its text.
        target.proCountValue = Utils.findRequiredViewAsType(source, R.id.btn_property_num_edit, "field 'proCountValue'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_property_add, "field 'proCountAdd' and method 'onViewClicked'");
        target.proCountAdd = Utils.castView(view, R.id.btn_property_add, "field 'proCountAdd'", Button.class);
        btnPropertyAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_property_to_cart, "field 'btnToCart' and method 'onViewClicked'");
        target.btnToCart = Utils.castView(view, R.id.btn_property_to_cart, "field 'btnToCart'", Button.class);
        btnPropertyToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_property_to_pay, "field 'btnToPay' and method 'onViewClicked'");
        target.btnToPay = Utils.castView(view, R.id.btn_property_to_pay, "field 'btnToPay'", Button.class);
        btnPropertyToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_proper_sure, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_proper_sure, "field 'btnCommit'", Button.class);
        btnProperSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.actionChooseLayout = Utils.findRequiredViewAsType(source, R.id.layout_action_container, "field 'actionChooseLayout'", LinearLayout.class);
        target.btnActionDisAble = Utils.findRequiredViewAsType(source, R.id.btn_action_cover, "field 'btnActionDisAble'", Button.class);
        target.attrContainer = Utils.findRequiredViewAsType(source, R.id.property_attr_container, "field 'attrContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.proImg = null;
        target.proPrice = null;
        target.proStoreValue = null;
        target.proSelectAttr = null;
        target.proSelectClose = null;
        target.proCountSub = null;
        target.proCountValue = null;
        target.proCountAdd = null;
        target.btnToCart = null;
        target.btnToPay = null;
        target.btnCommit = null;
        target.actionChooseLayout = null;
        target.btnActionDisAble = null;
        target.attrContainer = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbinding.
        selectProDelView.setOnClickListener(null);
        selectProDelView = null;
        btnPropertyReduceView.setOnClickListener(null);
        btnPropertyReduceView = null;
        btnPropertyAddView.setOnClickListener(null);
        btnPropertyAddView = null;
        btnPropertyToCartView.setOnClickListener(null);
        btnPropertyToCartView = null;
        btnPropertyToPayView.setOnClickListener(null);
        btnPropertyToPayView = null;
        btnProperSureView.setOnClickListener(null);
        btnProperSureView = null;

        this.target = null;
    }
}
