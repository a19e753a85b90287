/*
 * Binds the settings screen's toolbar, two option rows and the sign-out text to fields of the
 * SettingActivity passed in, sending the clicks of the last three to its onClick through debounced
 * listeners; unbind clears the fields, removes the listeners and may run only once.
 */
package com.solvevex.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners; the toolbar has no such field because it gets no
   * listener.
   */
  private View settingAboutViewView;

  private View seetingRebackViewView;

  private View settingLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The toolbar is only found and cast; a missing id or a view that is not a Toolbar throws an
    // exception naming the field.
    target.settingToolbar = Utils.findRequiredViewAsType(source, R.id.setting_toolbar, "field 'settingToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.setting_about_view, "field 'settingAboutView' and method 'onClick'");
    target.settingAboutView = Utils.castView(view, R.id.setting_about_view, "field 'settingAboutView'", LinearLayout.class);
    settingAboutViewView = view;
    // Shares the debouncing of all such listeners, so a double tap reaches onClick once; the
    // activity tells the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seeting_reback_view, "field 'seetingRebackView' and method 'onClick'");
    target.seetingRebackView = Utils.castView(view, R.id.seeting_reback_view, "field 'seetingRebackView'", LinearLayout.class);
    seetingRebackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_login_out, "field 'settingLoginOut' and method 'onClick'");
    target.settingLoginOut = Utils.castView(view, R.id.setting_login_out, "field 'settingLoginOut'", TextView.class);
    settingLoginOutView = view;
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
    // Throws on a second call, since the listener views below are already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingToolbar = null;
    target.settingAboutView = null;
    target.seetingRebackView = null;
    target.settingLoginOut = null;

    // Removing each listener drops the view's hold on the anonymous listener and, through it, on
    // the target.
    settingAboutViewView.setOnClickListener(null);
    settingAboutViewView = null;
    seetingRebackViewView.setOnClickListener(null);
    seetingRebackViewView = null;
    settingLoginOutView.setOnClickListener(null);
    settingLoginOutView = null;

    this.target = null;
  }
}
