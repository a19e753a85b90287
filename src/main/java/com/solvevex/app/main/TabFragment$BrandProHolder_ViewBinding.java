/*
 * Does for a TabFragment.BrandProHolder what the brand-row binder does for its holder, but for one
 * product cell. The constructor takes the image, name and two price views out of the inflated cell
 * and stores them on the holder, and unbind clears them, once only.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class TabFragment$BrandProHolder_ViewBinding<T extends TabFragment.BrandProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabFragment$BrandProHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.proImg = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_img, "field 'proImg'", ImageView.class);
    target.proName = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_name, "field 'proName'", TextView.class);
    target.proSprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_sprice, "field 'proSprice'", TextView.class);
    // The field proMprice reads recommand_brand_mprice, an id without the _pro_ part that the
    // other three share, so it has to match that exact id in the cell layout.
    target.proMprice = Utils.findRequiredViewAsType(source, R.id.recommand_brand_mprice, "field 'proMprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.proImg = null;
    target.proName = null;
    target.proSprice = null;
    target.proMprice = null;

    this.target = null;
  }
}
