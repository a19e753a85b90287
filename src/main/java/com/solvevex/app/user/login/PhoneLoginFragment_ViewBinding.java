/*
 * Connects PhoneLoginFragment's four view fields to the inflated layout and routes clicks on its
 * two buttons to its onClick. The constructor looks the views up in source, and unbind later
 * clears the fields and both click listeners. unbind must run only once after construction,
 * because a second call throws.
 */
package com.solvevex.app.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class PhoneLoginFragment_ViewBinding<T extends PhoneLoginFragment> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131756209;

  private View view2131756211;

  @UiThread
  public PhoneLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneLoginName = Utils.findRequiredViewAsType(source, R.id.phone_login_name, "field 'phoneLoginName'", EditText.class);
    // One lookup serves both the field and the listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.phone_login_getvericode, "field 'phoneLoginGetvericode' and method 'onClick'");
    target.phoneLoginGetvericode = Utils.castView(view, R.id.phone_login_getvericode, "field 'phoneLoginGetvericode'", Button.class);
    view2131756209 = view;
    // DebouncingOnClickListener calls doClick, which passes the view to the fragment's onClick,
    // where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneLoginPass = Utils.findRequiredViewAsType(source, R.id.phone_login_pass, "field 'phoneLoginPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_login_commit, "field 'phoneLoginCommit' and method 'onClick'");
    target.phoneLoginCommit = Utils.castView(view, R.id.phone_login_commit, "field 'phoneLoginCommit'", Button.class);
    view2131756211 = view;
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
    // target is null only after an earlier unbind, since the constructor sets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneLoginName = null;
    target.phoneLoginGetvericode = null;
    target.phoneLoginPass = null;
    target.phoneLoginCommit = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold a path
    // back to the fragment.
    view2131756209.setOnClickListener(null);
    view2131756209 = null;
    view2131756211.setOnClickListener(null);
    view2131756211 = null;

    this.target = null;
  }
}
