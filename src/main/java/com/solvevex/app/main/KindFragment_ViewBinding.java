/*
 * Binds KindFragment's views with ButterKnife helpers and wires the search text to the fragment's
 * onClick through a debouncing listener. The constructor finds each required view by id and type.
 * unbind clears the fields, removes the click listener and drops the target, and it throws if
 * called a second time.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class KindFragment_ViewBinding<T extends KindFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener the constructor set on this view.
   */
  private View kindSearchView;

  @UiThread
  public KindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.kind_search, "field 'kindSearch' and method 'onClick'");
    target.kindSearch = Utils.castView(view, R.id.kind_search, "field 'kindSearch'", TextView.class);
    kindSearchView = view;
    // The debouncing listener passes taps to target.onClick, which opens the search history
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.kindToolbar = Utils.findRequiredViewAsType(source, R.id.kind_toolbar, "field 'kindToolbar'", Toolbar.class);
    target.kindTablayout = Utils.findRequiredViewAsType(source, R.id.kind_tablayout, "field 'kindTablayout'", TabLayout.class);
    target.kindContent = Utils.findRequiredViewAsType(source, R.id.kind_content, "field 'kindContent'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kindSearch = null;
    target.kindToolbar = null;
    target.kindTablayout = null;
    target.kindContent = null;

    kindSearchView.setOnClickListener(null);
    kindSearchView = null;

    this.target = null;
  }
}
