/*
 * Binds five views of TabZeroFragment's layout onto its fields: the banner, the brand and
 * new-product rows, the product grid and the refresh view. unbind nulls them and clears target,
 * and throws if called again. No listeners are attached here, so unbind has nothing else to
 * release.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solvevex.app.R;
import com.solvevex.widget.AutoScrollView;
import com.solvevex.widget.MyGridView;

public class TabZeroFragment_ViewBinding<T extends TabZeroFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TabZeroFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each field is filled only if its id exists under source with the stated class; otherwise
    // construction throws an exception naming the field.
    target.branListview = Utils.findRequiredViewAsType(source, R.id.bran_listview, "field 'branListview'", LinearLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", AutoScrollView.class);
    // This MyGridView is the com.solvevex.widget class, as imported here.
    target.proGridVeiw = Utils.findRequiredViewAsType(source, R.id.gridivew_fragment, "field 'proGridVeiw'", MyGridView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshScrollView.class);
    target.newProRecycle = Utils.findRequiredViewAsType(source, R.id.newpro_recycle_view, "field 'newProRecycle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.branListview = null;
    target.bannerView = null;
    target.proGridVeiw = null;
    target.refreshView = null;
    target.newProRecycle = null;

    this.target = null;
  }
}
