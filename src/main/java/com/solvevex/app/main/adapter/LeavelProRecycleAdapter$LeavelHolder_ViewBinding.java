/*
 * Looks up the five views of a product row inside a given root view and stores them in the
 * matching fields of a LeavelHolder. ButterKnife's required lookup throws if an id is missing or
 * has the wrong view type. The constructor must run first; unbind then sets those fields to null
 * and drops the holder. Unbind works only once, because a second call finds target already null
 * and throws IllegalStateException.
 */
package com.solvevex.app.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class LeavelProRecycleAdapter$LeavelHolder_ViewBinding<T extends LeavelProRecycleAdapter.LeavelHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public LeavelProRecycleAdapter$LeavelHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.baseProImg = Utils.findRequiredViewAsType(source, R.id.base_pro_img, "field 'baseProImg'", ImageView.class);
    target.baseProName = Utils.findRequiredViewAsType(source, R.id.base_pro_name, "field 'baseProName'", TextView.class);
    target.baseProSprice = Utils.findRequiredViewAsType(source, R.id.base_pro_sprice, "field 'baseProSprice'", TextView.class);
    target.baseMprice = Utils.findRequiredViewAsType(source, R.id.base_mprice, "field 'baseMprice'", TextView.class);
    // This assigns the holder's own itemView field, declared in LeavelHolder, with the view whose
    // id is item_view_layout, not the inherited ViewHolder root field.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view_layout, "field 'itemView'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseProImg = null;
    target.baseProName = null;
    target.baseProSprice = null;
    target.baseMprice = null;
    target.itemView = null;

    this.target = null;
  }
}
