/*
 * Binds a NewProHolder's container, image, name and two price views from one product row, and
 * unbind drops all five references. The holder's constructor calls ButterKnife.bind after
 * super(view), which runs this constructor. unbind works only once.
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

public class TabZeroFragment$NewProHolder_ViewBinding<T extends TabZeroFragment.NewProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabZeroFragment$NewProHolder_ViewBinding(T target, View source) {
    this.target = target;

    // target.itemView resolves to NewProHolder's own LinearLayout field, which hides
    // RecyclerView.ViewHolder's itemView. This assignment therefore leaves the view passed to
    // super untouched.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view_layout, "field 'itemView'", LinearLayout.class);
    target.proImg = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_img, "field 'proImg'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_name, "field 'proName'", TextView.class);
    target.proSprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_sprice, "field 'proSprice'", TextView.class);
    target.proMprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_mprice, "field 'proMprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemView = null;
    target.proImg = null;
    target.proName = null;
    target.proSprice = null;
    target.proMprice = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}
