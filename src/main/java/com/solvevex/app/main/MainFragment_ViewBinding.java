/*
 * Binds MainFragment's views and tab name array from the fragment's root view, then clears them on
 * unbind. Each required view lookup throws with the given field description if the id is missing
 * or has the wrong type. The search view gets a debouncing listener that calls onClick, and that
 * view is kept so unbind can remove the listener.
 */
package com.solvevex.app.main;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  private View mfSearchView;

  @UiThread
  public MainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mf_search, "field 'mfSearch' and method 'onClick'");
    target.mfSearch = Utils.castView(view, R.id.mf_search, "field 'mfSearch'", LinearLayout.class);
    mfSearchView = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // opens the search page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mfToolbar = Utils.findRequiredViewAsType(source, R.id.mf_toolbar, "field 'mfToolbar'", Toolbar.class);
    target.mfTablayout = Utils.findRequiredViewAsType(source, R.id.mf_tablayout, "field 'mfTablayout'", TabLayout.class);
    target.pageTitle = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitle'", TextView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.kol_take_photo, "field 'takePhoto'", TextView.class);
    Resources res = source.getResources();
    target.tabName = res.getStringArray(R.array.acs_name);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mfSearch = null;
    target.mfToolbar = null;
    target.mfTablayout = null;
    target.pageTitle = null;
    target.takePhoto = null;

    mfSearchView.setOnClickListener(null);
    mfSearchView = null;

    this.target = null;
  }
}
