/*
 * Binds the toolbar, the two text views and the view pager of LoginContentActivity by id, and
 * sends clicks on the title and on the set text to the activity's onClick. Views are looked up in
 * order, so the first absent id throws while the earlier fields stay assigned. unbind nulls the
 * four fields, removes both listeners and then clears target, so it runs only once.
 */
package com.solvevex.app.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.library.widget.NSViewPager;
import com.solvevex.app.R;

public class LoginContentActivity_ViewBinding<T extends LoginContentActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked views themselves, so their listeners can still be removed after the target
   * fields are cleared.
   */
  private View loginContentTitleView;

  private View loginContentSetView;

  @UiThread
  public LoginContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.loginContentToolbar = Utils.findRequiredViewAsType(source, R.id.login_content_toolbar, "field 'loginContentToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.login_content_title, "field 'loginContentTitle' and method 'onClick'");
    target.loginContentTitle = Utils.castView(view, R.id.login_content_title, "field 'loginContentTitle'", TextView.class);
    loginContentTitleView = view;
    // The final target is captured by this listener. The same onClick also handles the set text
    // below and tells the two apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_content_set, "field 'loginContentSet' and method 'onClick'");
    target.loginContentSet = Utils.castView(view, R.id.login_content_set, "field 'loginContentSet'", TextView.class);
    loginContentSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the two clickable views and given no listener, so unbind only clears this field.
    target.contentViewPger = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'contentViewPger'", NSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginContentToolbar = null;
    target.loginContentTitle = null;
    target.loginContentSet = null;
    target.contentViewPger = null;

    loginContentTitleView.setOnClickListener(null);
    loginContentTitleView = null;
    loginContentSetView.setOnClickListener(null);
    loginContentSetView = null;

    this.target = null;
  }
}
