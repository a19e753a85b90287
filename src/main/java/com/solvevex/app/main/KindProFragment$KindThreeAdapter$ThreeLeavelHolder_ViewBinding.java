/*
 * Fills a ThreeLeavelHolder's image and text fields from one grid cell view, and later clears
 * them. Each lookup by id fails if that view is missing or has the wrong type, and unbind nulls
 * both fields before dropping the target.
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

public class KindProFragment$KindThreeAdapter$ThreeLeavelHolder_ViewBinding<T extends KindProFragment.KindThreeAdapter.ThreeLeavelHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KindProFragment$KindThreeAdapter$ThreeLeavelHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.kindThreeleavelImg = Utils.findRequiredViewAsType(source, R.id.kind_threeleavel_img, "field 'kindThreeleavelImg'", ImageView.class);
    target.kindThreeLeavelTxt = Utils.findRequiredViewAsType(source, R.id.kind_threeLeavel_txt, "field 'kindThreeLeavelTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kindThreeleavelImg = null;
    target.kindThreeLeavelTxt = null;

    this.target = null;
  }
}
