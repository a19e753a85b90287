/*
 * Wires KolFragment's views from its layout by id: a list, a pull-to-refresh scroll view, two
 * RecyclerViews and a more icon. Any lookup fails if the view is missing or has the wrong type.
 * The icon also gets a debouncing click listener that forwards to the fragment's onClick. unbind
 * nulls each field, detaches that listener and drops the target, and it throws on a second call.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.app.R;
import com.solvevex.library.widget.MyListView;

public class KolFragment_ViewBinding<T extends KolFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the icon view so unbind can remove its listener after the target's field has been
   * nulled.
   */
  private View view2131756328;

  @UiThread
  public KolFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.kolListview = Utils.findRequiredViewAsType(source, R.id.kol_listview, "field 'kolListview'", MyListView.class);
    target.kolWorldRefreshveiw = Utils.findRequiredViewAsType(source, R.id.kol_world_refreshveiw, "field 'kolWorldRefreshveiw'", PullToRefreshScrollView.class);
    // Found as a plain View so one reference can be cast into the field and also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.kol_icon_more, "field 'kolIconMore' and method 'onClick'");
    target.kolIconMore = Utils.castView(view, R.id.kol_icon_more, "field 'kolIconMore'", ImageView.class);
    view2131756328 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kolWorldIconlistview = Utils.findRequiredViewAsType(source, R.id.kol_world_iconlistview, "field 'kolWorldIconlistview'", RecyclerView.class);
    target.kolWorldTopiclistview = Utils.findRequiredViewAsType(source, R.id.kol_world_topiclistview, "field 'kolWorldTopiclistview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kolListview = null;
    target.kolWorldRefreshveiw = null;
    target.kolIconMore = null;
    target.kolWorldIconlistview = null;
    target.kolWorldTopiclistview = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // fragment reachable.
    view2131756328.setOnClickListener(null);
    view2131756328 = null;

    this.target = null;
  }
}
