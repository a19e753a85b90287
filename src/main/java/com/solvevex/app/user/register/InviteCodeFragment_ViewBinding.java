/*
 * Binds the invite fragment's code field and next button by id, and routes clicks on that button
 * to the fragment's onClick() through a listener that drops rapid repeated clicks. unbind()
 * reverses this once: it clears both fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.solvevex.app.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class InviteCodeFragment_ViewBinding<T extends InviteCodeFragment> implements Unbinder {
    protected T target;

    /**
     * Kept apart from the target's button field because unbind() clears that field before it
     * removes the listener through this reference.
     */
    private View inviteRegisterNextView;

    @UiThread
    public InviteCodeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.inviteInputCode = Utils.findRequiredViewAsType(source, R.id.invite_register_code, "field 'inviteInputCode'", EditText.class);
        // The description string is used only in the exception thrown when the layout has no view
        // with this id.
        view = Utils.findRequiredView(source, R.id.invite_register_next, "field 'inviteRegisterNext' and method 'onClick'");
        target.inviteRegisterNext = Utils.castView(view, R.id.invite_register_next, "field 'inviteRegisterNext'", Button.class);
        inviteRegisterNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.inviteInputCode = null;
        target.inviteRegisterNext = null;

        inviteRegisterNextView.setOnClickListener(null);
        inviteRegisterNextView = null;

        this.target = null;
    }
}
