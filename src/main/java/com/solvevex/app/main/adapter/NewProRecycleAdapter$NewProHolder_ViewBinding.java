/*
 * Looks up the five views of a recommended-product row in a given root view and stores them in the
 * fields of a NewProHolder. A missing or wrongly typed view makes the required lookup throw.
 * unbind must come after the constructor and sets the same five fields to null. Unbind can succeed
 * once only: a second call throws IllegalStateException because target is already null.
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

public class NewProRecycleAdapter$NewProHolder_ViewBinding<T extends NewProRecycleAdapter.NewProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewProRecycleAdapter$NewProHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This fills NewProHolder's own itemView field, which hides the inherited ViewHolder root
    // field.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view_layout, "field 'itemView'", LinearLayout.class);
    target.proImg = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_img, "field 'proImg'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_name, "field 'proName'", TextView.class);
    target.proSprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_sprice, "field 'proSprice'", TextView.class);
    target.proMprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_mprice, "field 'proMprice'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // This guard is what makes a repeated unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.proImg = null;
    target.proName = null;
    target.proSprice = null;
    target.proMprice = null;

    this.target = null;
  }
}
