/*
 * Attaches TabFragment's layout views to its fields after inflation and wires the top label's
 * click to onViewClicked. The label view is also kept in its own field so that unbind can remove
 * the click listener as well as null the six view fields. Calling unbind a second time throws,
 * because target is already null.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.app.R;
import com.solvevex.library.widget.MyGridView;

public class TabFragment_ViewBinding<T extends TabFragment> implements Unbinder {
  protected T target;

  private View view2131756271;

  @UiThread
  public TabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The label is fetched as a plain View first so that one reference serves both the typed field
    // and the listener; the message names both uses for a missing-id error.
    view = Utils.findRequiredView(source, R.id.brand_top_lable, "field 'brandTopLable' and method 'onViewClicked'");
    target.brandTopLable = Utils.castView(view, R.id.brand_top_lable, "field 'brandTopLable'", TextView.class);
    view2131756271 = view;
    // DebouncingOnClickListener is ButterKnife's listener that drops repeat clicks arriving right
    // after one it has handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mgvBrandWall = Utils.findRequiredViewAsType(source, R.id.mgv_brand_wall, "field 'mgvBrandWall'", MyGridView.class);
    target.brandWallContainer = Utils.findRequiredViewAsType(source, R.id.brand_wall_container, "field 'brandWallContainer'", LinearLayout.class);
    target.showListview = Utils.findRequiredViewAsType(source, R.id.brand_listview, "field 'showListview'", LinearLayout.class);
    // This is com.solvevex.widget.MyGridView, matching the field, not the imported library
    // MyGridView.
    target.proGridivew = Utils.findRequiredViewAsType(source, R.id.pro_gridivew, "field 'proGridivew'", com.solvevex.widget.MyGridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandTopLable = null;
    target.mgvBrandWall = null;
    target.brandWallContainer = null;
    target.showListview = null;
    target.proGridivew = null;
    target.refreshView = null;

    // Removing the listener first stops the view from holding the anonymous listener, which refers
    // to target, after unbinding.
    view2131756271.setOnClickListener(null);
    view2131756271 = null;

    this.target = null;
  }
}
