/*
 * Binds the name and password fields, the forget and phone-login texts and the commit button of
 * PassLoginFragment, and wires the three clickable views to the fragment's single onClick. The
 * fragment reads the typed text through the two EditText fields, which are set only between this
 * constructor and unbind. unbind clears all five fields, then the three listeners, then target, so
 * calling it twice throws.
 */
package com.solvevex.app.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class PassLoginFragment_ViewBinding<T extends PassLoginFragment> implements Unbinder {
  protected T target;

  /**
   * One stored view for each clickable widget, three in all. Each is cleared in unbind after its
   * listener has been removed.
   */
  private View loginFragmentForgetView;

  private View loginFragmentPhoneloginView;

  private View loginFragmentCommitView;

  @UiThread
  public PassLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two input fields get no listener, so unbind only has to null their fields.
    target.loginFragmentName = Utils.findRequiredViewAsType(source, R.id.login_fragment_name, "field 'loginFragmentName'", EditText.class);
    target.loginFragmentPass = Utils.findRequiredViewAsType(source, R.id.login_fragment_pass, "field 'loginFragmentPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_fragment_forget, "field 'loginFragmentForget' and method 'onClick'");
    target.loginFragmentForget = Utils.castView(view, R.id.login_fragment_forget, "field 'loginFragmentForget'", TextView.class);
    loginFragmentForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_phonelogin, "field 'loginFragmentPhonelogin' and method 'onClick'");
    target.loginFragmentPhonelogin = Utils.castView(view, R.id.login_fragment_phonelogin, "field 'loginFragmentPhonelogin'", TextView.class);
    loginFragmentPhoneloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_fragment_commit, "field 'loginFragmentCommit' and method 'onClick'");
    target.loginFragmentCommit = Utils.castView(view, R.id.login_fragment_commit, "field 'loginFragmentCommit'", Button.class);
    loginFragmentCommitView = view;
    // The debounced listener shares one reset flag with the other debounced views, so two taps on
    // commit within the same frame call onClick once.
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
    // target marks whether the bindings are live: it is non-null after the constructor and null
    // after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginFragmentName = null;
    target.loginFragmentPass = null;
    target.loginFragmentForget = null;
    target.loginFragmentPhonelogin = null;
    target.loginFragmentCommit = null;

    loginFragmentForgetView.setOnClickListener(null);
    loginFragmentForgetView = null;
    loginFragmentPhoneloginView.setOnClickListener(null);
    loginFragmentPhoneloginView = null;
    loginFragmentCommitView.setOnClickListener(null);
    loginFragmentCommitView = null;

    this.target = null;
  }
}
