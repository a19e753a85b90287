/*
 * Connects the views of one brand list row to the fields of a KindViewHolder using ButterKnife
 * helpers. The constructor looks up each view by id inside the row and stores it in the holder,
 * and fails if an id is missing or the view has a different type. unbind later clears those fields
 * and the target, so it can run only once per binding.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class KindBrandFragment$KindRecycleAdapter$KindViewHolder_ViewBinding<T extends KindBrandFragment.KindRecycleAdapter.KindViewHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind is detected and
   * rejected.
   */
  protected T target;

  @UiThread
  public KindBrandFragment$KindRecycleAdapter$KindViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.brandLable = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'brandLable'", TextView.class);
    target.brandLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'brandLogo'", ImageView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.title, "field 'brandName'", TextView.class);
    target.brandInfo = Utils.findRequiredViewAsType(source, R.id.content, "field 'brandInfo'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brandLable = null;
    target.brandLogo = null;
    target.brandName = null;
    target.brandInfo = null;
    target.itemView = null;

    this.target = null;
  }
}
