/*
 * Binds the three views of a cart shop header row onto a GroupHolder by resource id and clears
 * them again in unbind; the holder's fields are usable only after the constructor has run, and
 * unbind may be called once.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class CartFragment$CartAdapter$GroupHolder_ViewBinding<T extends CartFragment.CartAdapter.GroupHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CartFragment$CartAdapter$GroupHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The checkbox field comes from the group_all_check id, so the layout and holder must agree on
    // that name.
    target.groupCheckBox = Utils.findRequiredViewAsType(source, R.id.group_all_check, "field 'groupCheckBox'", CheckBox.class);
    target.groupShopName = Utils.findRequiredViewAsType(source, R.id.group_shop_name, "field 'groupShopName'", TextView.class);
    target.groupShopLayout = Utils.findRequiredViewAsType(source, R.id.group_cart_shop, "field 'groupShopLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupCheckBox = null;
    target.groupShopName = null;
    target.groupShopLayout = null;

    this.target = null;
  }
}
