/*
 * Connects a BrandHolder's three view fields to views found by id in a row, and clears them again
 * on unbind. ButterKnife.bind in the holder's constructor loads this class by name and runs this
 * constructor with the holder and its row.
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

public class TabZeroFragment$BrandHolder_ViewBinding<T extends TabZeroFragment.BrandHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabZeroFragment$BrandHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has a different type.
    target.recommandBrandLable = Utils.findRequiredViewAsType(source, R.id.recommand_brand_lable, "field 'recommandBrandLable'", TextView.class);
    target.recommandBrandImg = Utils.findRequiredViewAsType(source, R.id.recommand_brand_img, "field 'recommandBrandImg'", ImageView.class);
    target.recommandBrandProRv = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_rv, "field 'recommandBrandProRv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommandBrandLable = null;
    target.recommandBrandImg = null;
    target.recommandBrandProRv = null;

    this.target = null;
  }
}
