/*
 * Butter Knife binding for PassContentActivity. The constructor fills its four view fields from
 * the layout, and unbind clears them again; no listeners are set.
 */
package com.solvevex.app.user.pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;
import com.solvevex.library.widget.NSViewPager;

public class PassContentActivity_ViewBinding<T extends PassContentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PassContentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and throws if the id is missing or the view has another type.
    target.passPageTitle = Utils.findRequiredViewAsType(source, R.id.pass_content_title, "field 'passPageTitle'", TextView.class);
    target.passPageSet = Utils.findRequiredViewAsType(source, R.id.pass_content_set, "field 'passPageSet'", TextView.class);
    target.passPageToolbar = Utils.findRequiredViewAsType(source, R.id.pass_content_toolbar, "field 'passPageToolbar'", Toolbar.class);
    target.passViewPager = Utils.findRequiredViewAsType(source, R.id.pass_view_pager, "field 'passViewPager'", NSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.passPageTitle = null;
    target.passPageSet = null;
    target.passPageToolbar = null;
    target.passViewPager = null;

    this.target = null;
  }
}
