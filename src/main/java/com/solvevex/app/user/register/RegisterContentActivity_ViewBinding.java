/*
 * Binds the toolbar, the pager, the protocol link and the page title by id; each lookup throws an
 * exception naming the field if the layout lacks it. The protocol link is wired to the activity's
 * onClick() through a listener that drops rapid repeated clicks. unbind() clears all four fields
 * and the listener and may run only once, since a second call throws IllegalStateException.
 */
package com.solvevex.app.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;
import com.solvevex.library.widget.NSViewPager;

public class RegisterContentActivity_ViewBinding<T extends RegisterContentActivity> implements Unbinder {
    protected T target;

    /**
     * Only the protocol link has a click handler, so it is the only view whose reference is kept
     * for unbind().
     */
    private View registerProtocolView;

    @UiThread
    public RegisterContentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.registerToolbar = Utils.findRequiredViewAsType(source, R.id.register_content_toolbar, "field 'registerToolbar'", Toolbar.class);
        target.registerVPager = Utils.findRequiredViewAsType(source, R.id.register_content, "field 'registerVPager'", NSViewPager.class);
        view = Utils.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol' and method 'onClick'");
        target.registerProtocol = Utils.castView(view, R.id.register_protocol, "field 'registerProtocol'", TextView.class);
        registerProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_registerpage_title, "field 'tvPageTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registerToolbar = null;
        target.registerVPager = null;
        target.registerProtocol = null;
        target.tvPageTitle = null;

        // The listener is removed through the stored view, because the target's registerProtocol
        // field is already null at this point.
        registerProtocolView.setOnClickListener(null);
        registerProtocolView = null;

        this.target = null;
    }
}
