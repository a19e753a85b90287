/*
 * Butter Knife binding for GetPassFragment. The constructor looks up the four required views,
 * stores them in the fragment's fields and routes clicks on both buttons to the fragment's
 * onClick. unbind undoes all of it.
 */
package com.solvevex.app.user.pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class GetPassFragment_ViewBinding<T extends GetPassFragment> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can remove the listeners it set.
   */
  private View getpassVercodeView;

  private View getpassNextView;

  @UiThread
  public GetPassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws if the id is missing or the view has another type, and
    // names the field in the message.
    target.getpassAccount = Utils.findRequiredViewAsType(source, R.id.getpass_fragment_name, "field 'getpassAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getpass_fragment_get_vercode, "field 'getpassVercode' and method 'onClick'");
    target.getpassVercode = Utils.castView(view, R.id.getpass_fragment_get_vercode, "field 'getpassVercode'", Button.class);
    getpassVercodeView = view;
    // The debouncing listener drops clicks that follow too quickly on one another, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.getpassPWord = Utils.findRequiredViewAsType(source, R.id.getpass_fragment_pass, "field 'getpassPWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getpass_fragment_next, "field 'getpassNext' and method 'onClick'");
    target.getpassNext = Utils.castView(view, R.id.getpass_fragment_next, "field 'getpassNext'", Button.class);
    getpassNextView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getpassAccount = null;
    target.getpassVercode = null;
    target.getpassPWord = null;
    target.getpassNext = null;

    getpassVercodeView.setOnClickListener(null);
    getpassVercodeView = null;
    getpassNextView.setOnClickListener(null);
    getpassNextView = null;

    this.target = null;
  }
}
