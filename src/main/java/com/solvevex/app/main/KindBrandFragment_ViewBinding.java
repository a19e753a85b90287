/*
 * Looks up the list, swipe-refresh layout, side bar and text view of KindBrandFragment by id in
 * the inflated view and stores them in the fragment's fields; unbind sets all four back to null.
 * Each lookup throws if the id is absent from the layout or the view is of another class, so a
 * layout change shows up at bind time and not at first use.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.utils.sortlistview.SideBar;
import com.solvevex.app.R;

public class KindBrandFragment_ViewBinding<T extends KindBrandFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KindBrandFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_kind, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view_kind, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also marks whether the bindings are live. A second unbind finds it null and throws,
    // so a holder must drop its reference after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.sidrbar = null;
    target.dialog = null;

    this.target = null;
  }
}
