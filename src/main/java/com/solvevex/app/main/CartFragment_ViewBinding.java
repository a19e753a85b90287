/*
 * Binds the views of a CartFragment layout into the fragment's fields and routes clicks on three
 * of them to the fragment's single onClick, and unbind undoes all of it. The constructor looks up
 * each id in the source view and fails with the quoted description if a required view is absent or
 * has the wrong type. It keeps the three clickable views in its own fields so unbind can detach
 * their listeners later. Call unbind once, after the views are no longer needed; a second call
 * throws, because target has already been cleared.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;
import com.solvevex.library.widget.MyGridView;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * The fragment being filled in; it becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here as well as in the fragment, so unbind can still reach them
   * after the fragment's fields are nulled.
   */
  private View cartMenuMoreView;

  private View cartCheckAllView;

  private View cartToPreparepayView;

  @UiThread
  public CartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string names the field and
    // method, for that error message only.
    view = Utils.findRequiredView(source, R.id.cart_menu_more, "field 'cartMenuMore' and method 'onClick'");
    // castView then checks that the found view really is an ImageView before the fragment field is
    // assigned.
    target.cartMenuMore = Utils.castView(view, R.id.cart_menu_more, "field 'cartMenuMore'", ImageView.class);
    cartMenuMoreView = view;
    // The debouncing listener drops repeated clicks in quick succession before forwarding to
    // target.onClick, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and type-checked in a single call.
    target.cartToolbar = Utils.findRequiredViewAsType(source, R.id.cart_toolbar, "field 'cartToolbar'", Toolbar.class);
    target.cartExListview = Utils.findRequiredViewAsType(source, R.id.cart_ex_listview, "field 'cartExListview'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.cart_check_all, "field 'cartCheckAll' and method 'onClick'");
    target.cartCheckAll = Utils.castView(view, R.id.cart_check_all, "field 'cartCheckAll'", CheckBox.class);
    cartCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartPriceCountLable = Utils.findRequiredViewAsType(source, R.id.cart_price_count_lable, "field 'cartPriceCountLable'", TextView.class);
    target.cartPriceCountValue = Utils.findRequiredViewAsType(source, R.id.cart_price_count_value, "field 'cartPriceCountValue'", TextView.class);
    target.cartChoosedCount = Utils.findRequiredViewAsType(source, R.id.cart_choosed_count, "field 'cartChoosedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_to_preparepay, "field 'cartToPreparepay' and method 'onClick'");
    target.cartToPreparepay = Utils.castView(view, R.id.cart_to_preparepay, "field 'cartToPreparepay'", LinearLayout.class);
    cartToPreparepayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartPriceCountBar = Utils.findRequiredViewAsType(source, R.id.cart_price_count_bar, "field 'cartPriceCountBar'", LinearLayout.class);
    target.cartReommGridview = Utils.findRequiredViewAsType(source, R.id.cart_reomm_gridview, "field 'cartReommGridview'", MyGridView.class);
    // The assignment order here does not matter to the fragment; every field is set before the
    // constructor returns.
    target.cartRecommScrollview = Utils.findRequiredViewAsType(source, R.id.cart_recomm_scrollview, "field 'cartRecommScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The check and every clearing step below work on this local copy of target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object itself lives on.
    target.cartMenuMore = null;
    target.cartToolbar = null;
    target.cartExListview = null;
    target.cartCheckAll = null;
    target.cartPriceCountLable = null;
    target.cartPriceCountValue = null;
    target.cartChoosedCount = null;
    target.cartToPreparepay = null;
    target.cartPriceCountBar = null;
    target.cartReommGridview = null;
    target.cartRecommScrollview = null;

    // Each listener captures target, so it is detached before the view reference is dropped.
    cartMenuMoreView.setOnClickListener(null);
    cartMenuMoreView = null;
    cartCheckAllView.setOnClickListener(null);
    cartCheckAllView = null;
    cartToPreparepayView.setOnClickListener(null);
    cartToPreparepayView = null;

    // Clearing target last marks the binding as finished, so another unbind hits the exception
    // above.
    this.target = null;
  }
}
