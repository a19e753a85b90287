/*
 * Finds the recycler view and the refresh layout of KindProFragment by id and writes them into its
 * fields, and clears both in unbind. No click handlers are attached, so unbind has only fields to
 * null.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class KindProFragment_ViewBinding<T extends KindProFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KindProFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the layout passed as source. An absent id or a view of another class
    // throws, with the quoted field name in the message.
    target.kindProRecycleview = Utils.findRequiredViewAsType(source, R.id.kind_pro_recycleview, "field 'kindProRecycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.kind_pro_refreshview, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kindProRecycleview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
