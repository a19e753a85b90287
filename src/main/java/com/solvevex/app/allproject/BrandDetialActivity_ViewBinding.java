/*
 * Binds BrandDetialActivity's three view fields to views found by id in a source view, and clears
 * them again on unbind.
 */
package com.solvevex.app.allproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class BrandDetialActivity_ViewBinding<T extends BrandDetialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BrandDetialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: the Butter Knife helper throws if the id is absent or the view is
    // not of the given class, and its message names the field.
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", Toolbar.class);
    target.recycelView = Utils.findRequiredViewAsType(source, R.id.recycel_view, "field 'recycelView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind is rejected, because the first call nulls target and a later call then
    // throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.pageTitle = null;
    target.toolbarView = null;
    target.recycelView = null;

    this.target = null;
  }
}
