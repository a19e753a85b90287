/*
 * Binds the account field, the code field and three buttons of RegisterFragment by id, throwing an
 * exception that names the field if one is missing. All three buttons are wired to the single
 * onClick(View), each through a listener that drops rapid repeated clicks. unbind() clears the
 * five fields and the three listeners and may run only once; a second call throws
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

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    protected T target;

    /**
     * One stored reference per clickable button, kept apart from the target's fields because
     * unbind() clears those fields before it removes the listeners.
     */
    private View registerGetVercodeView;
    private View registerNextView;
    private View registerInviteView;

    @UiThread
    public RegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; each listener is attached before the variable is
        // reassigned, so every button keeps its own listener.
        View view;
        target.registerName = Utils.findRequiredViewAsType(source, R.id.register_fragment_name, "field 'registerName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_fragment_get_vercode, "field 'registerGetVercode' and method 'onClick'");
        target.registerGetVercode = Utils.castView(view, R.id.register_fragment_get_vercode, "field 'registerGetVercode'", Button.class);
        registerGetVercodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked button, so the fragment's switch on the view id can tell the
                // three buttons apart.
                target.onClick(p0);
            }
        });
        target.registerPass = Utils.findRequiredViewAsType(source, R.id.register_fragment_pass, "field 'registerPass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_fragment_next, "field 'registerNext' and method 'onClick'");
        target.registerNext = Utils.castView(view, R.id.register_fragment_next, "field 'registerNext'", Button.class);
        registerNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register_invity, "field 'registerInvite' and method 'onClick'");
        target.registerInvite = Utils.castView(view, R.id.btn_register_invity, "field 'registerInvite'", Button.class);
        registerInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.registerName = null;
        target.registerGetVercode = null;
        target.registerPass = null;
        target.registerNext = null;
        target.registerInvite = null;

        registerGetVercodeView.setOnClickListener(null);
        registerGetVercodeView = null;
        registerNextView.setOnClickListener(null);
        registerNextView = null;
        registerInviteView.setOnClickListener(null);
        registerInviteView = null;

        this.target = null;
    }
}
