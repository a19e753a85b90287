/*
 * Binds the three views of one brand section row onto a TabFragment.BrandHolder. The constructor
 * looks up each id under the given root view and stores it in the holder's field. unbind then
 * nulls those fields and drops the holder, and it can run only once, because a second call finds
 * target already cleared.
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

public class TabFragment$BrandHolder_ViewBinding<T extends TabFragment.BrandHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabFragment$BrandHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // its view is not of the given class.
    target.recommandBrandLable = Utils.findRequiredViewAsType(source, R.id.recommand_brand_lable, "field 'recommandBrandLable'", TextView.class);
    target.recommandBrandImg = Utils.findRequiredViewAsType(source, R.id.recommand_brand_img, "field 'recommandBrandImg'", ImageView.class);
    target.recommandBrandProRv = Utils.findRequiredViewAsType(source, R.id.recommand_brand_pro_rv, "field 'recommandBrandProRv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommandBrandLable = null;
    target.recommandBrandImg = null;
    target.recommandBrandProRv = null;

    this.target = null;
  }
}
