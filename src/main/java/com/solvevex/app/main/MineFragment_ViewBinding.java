/*
 * Connects MineFragment's annotated fields and its onClick handler to the views of an inflated
 * layout, and undoes that connection on unbind. The constructor looks up each id in the source
 * view and casts the result into the matching fragment field. For clickable views it also installs
 * a DebouncingOnClickListener that forwards to target.onClick, and it keeps each such view in a
 * private field. unbind uses those fields to detach the listeners. It then nulls the fragment's
 * fields and finally clears target, so a second unbind fails.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

/**
 * T lets a MineFragment subclass be bound through the same class; target is the instance being
 * bound and becomes null after unbind.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    protected T target;

    /**
     * Each private view field below keeps one clickable view found in the constructor, so unbind
     * can detach its listener without looking the view up again.
     */
    private View view2131756147;
    private View view2131756152;
    private View view2131756153;
    private View view2131756154;
    private View view2131756178;
    private View view2131756179;
    private View view2131756180;
    private View view2131756181;
    private View view2131756158;
    private View view2131756162;
    private View view2131756166;
    private View view2131756170;
    private View view2131756174;
    private View view2131756156;
    private View view2131756155;

    /**
     * Must run on the UI thread after the layout is inflated. findRequiredView fails when an id is
     * missing from source, and castView fails when the view has the wrong type, so every id
     * MineFragment uses must exist in the layout with the declared widget class.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description strings appear only in the error raised when a view is missing or of the
        // wrong type, naming the field or method that needed it.
        view = Utils.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg' and method 'onClick'");
        target.userHeadImg = Utils.castView(view, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
        view2131756147 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens at most one screen. Every listener forwards the clicked view itself, and onClick
        // tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Display-only views are bound as typed fields in one call, with no listener and no stored
        // reference.
        target.userNikeName = Utils.findRequiredViewAsType(source, R.id.user_nike_name, "field 'userNikeName'", TextView.class);
        target.userClassLable = Utils.findRequiredViewAsType(source, R.id.user_class_lable, "field 'userClassLable'", TextView.class);
        target.userIntroLable = Utils.findRequiredViewAsType(source, R.id.user_intro_lable, "field 'userIntroLable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.user_my_fans, "field 'userMyFans' and method 'onClick'");
        target.userMyFans = Utils.castView(view, R.id.user_my_fans, "field 'userMyFans'", TextView.class);
        view2131756152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_fans_belong, "field 'userFansBelong' and method 'onClick'");
        target.userFansBelong = Utils.castView(view, R.id.user_fans_belong, "field 'userFansBelong'", TextView.class);
        view2131756153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_my_topic, "field 'userMyTopic' and method 'onClick'");
        target.userMyTopic = Utils.castView(view, R.id.user_my_topic, "field 'userMyTopic'", TextView.class);
        view2131756154 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The order container is bound as a field only; taps are handled by its individual rows.
        target.orderClassContainer = Utils.findRequiredViewAsType(source, R.id.order_class_container, "field 'orderClassContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.my_clectiion_view, "field 'myClectiionView' and method 'onClick'");
        target.myClectiionView = Utils.castView(view, R.id.my_clectiion_view, "field 'myClectiionView'", LinearLayout.class);
        view2131756178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_fee_view, "field 'myFeeView' and method 'onClick'");
        target.myFeeView = Utils.castView(view, R.id.my_fee_view, "field 'myFeeView'", LinearLayout.class);
        view2131756179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_note_view, "field 'myNoteView' and method 'onClick'");
        target.myNoteView = Utils.castView(view, R.id.my_note_view, "field 'myNoteView'", LinearLayout.class);
        view2131756180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_setting_view, "field 'mySettingView' and method 'onClick'");
        target.mySettingView = Utils.castView(view, R.id.my_setting_view, "field 'mySettingView'", LinearLayout.class);
        view2131756181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Count text views carry no listener; only the surrounding order rows forward clicks to
        // onClick.
        target.orderPrepayCount = Utils.findRequiredViewAsType(source, R.id.order_prepay_count, "field 'orderPrepayCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_prepay_view, "field 'orderPrepayView' and method 'onClick'");
        target.orderPrepayView = Utils.castView(view, R.id.order_prepay_view, "field 'orderPrepayView'", RelativeLayout.class);
        view2131756158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderPreexpressCount = Utils.findRequiredViewAsType(source, R.id.order_preexpress_count, "field 'orderPreexpressCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_preexpress_view, "field 'orderPreexpressView' and method 'onClick'");
        target.orderPreexpressView = Utils.castView(view, R.id.order_preexpress_view, "field 'orderPreexpressView'", RelativeLayout.class);
        view2131756162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderPrereceiceCount = Utils.findRequiredViewAsType(source, R.id.order_prereceice_count, "field 'orderPrereceiceCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_prereceice_view, "field 'orderPrereceiceView' and method 'onClick'");
        target.orderPrereceiceView = Utils.castView(view, R.id.order_prereceice_view, "field 'orderPrereceiceView'", RelativeLayout.class);
        view2131756166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderPrecommCount = Utils.findRequiredViewAsType(source, R.id.order_precomm_count, "field 'orderPrecommCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_precomm_view, "field 'orderPrecommView' and method 'onClick'");
        target.orderPrecommView = Utils.castView(view, R.id.order_precomm_view, "field 'orderPrecommView'", RelativeLayout.class);
        view2131756170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderBackCount = Utils.findRequiredViewAsType(source, R.id.order_back_count, "field 'orderBackCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.order_back_view, "field 'orderBackView' and method 'onClick'");
        target.orderBackView = Utils.castView(view, R.id.order_back_view, "field 'orderBackView'", RelativeLayout.class);
        view2131756174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rank badge is bound for visibility and image changes only, not for clicks.
        target.userKolSign = Utils.findRequiredViewAsType(source, R.id.user_kol_sign, "field 'userKolSign'", ImageView.class);
        // order_all_view and user_my_msg have no field in the fragment. They are looked up only to
        // attach a listener, so their description string names just the method.
        view = Utils.findRequiredView(source, R.id.order_all_view, "method 'onClick'");
        view2131756156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_my_msg, "method 'onClick'");
        view2131756155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields stops it from holding views of a layout that is being
        // discarded. Code that runs later in the fragment, such as the asynchronous user-info
        // callback, then finds these fields null.
        target.userHeadImg = null;
        target.userNikeName = null;
        target.userClassLable = null;
        target.userIntroLable = null;
        target.userMyFans = null;
        target.userFansBelong = null;
        target.userMyTopic = null;
        target.orderClassContainer = null;
        target.myClectiionView = null;
        target.myFeeView = null;
        target.myNoteView = null;
        target.mySettingView = null;
        target.orderPrepayCount = null;
        target.orderPrepayView = null;
        target.orderPreexpressCount = null;
        target.orderPreexpressView = null;
        target.orderPrereceiceCount = null;
        target.orderPrereceiceView = null;
        target.orderPrecommCount = null;
        target.orderPrecommView = null;
        target.orderBackCount = null;
        target.orderBackView = null;
        target.userKolSign = null;

        // Each stored view loses its listener before the reference is dropped. Otherwise the view
        // would still hold a callback that reaches the fragment through target.
        view2131756147.setOnClickListener(null);
        view2131756147 = null;
        view2131756152.setOnClickListener(null);
        view2131756152 = null;
        view2131756153.setOnClickListener(null);
        view2131756153 = null;
        view2131756154.setOnClickListener(null);
        view2131756154 = null;
        view2131756178.setOnClickListener(null);
        view2131756178 = null;
        view2131756179.setOnClickListener(null);
        view2131756179 = null;
        view2131756180.setOnClickListener(null);
        view2131756180 = null;
        view2131756181.setOnClickListener(null);
        view2131756181 = null;
        view2131756158.setOnClickListener(null);
        view2131756158 = null;
        view2131756162.setOnClickListener(null);
        view2131756162 = null;
        view2131756166.setOnClickListener(null);
        view2131756166 = null;
        view2131756170.setOnClickListener(null);
        view2131756170 = null;
        view2131756174.setOnClickListener(null);
        view2131756174 = null;
        view2131756156.setOnClickListener(null);
        view2131756156 = null;
        view2131756155.setOnClickListener(null);
        view2131756155 = null;

        // Clearing target last marks this binding as spent; the check at the top of unbind relies
        // on it.
        this.target = null;
    }
}
