/*
 * Binds the views of one cart product row onto a ChildHolder, then releases them. The constructor
 * looks up fifteen views in the inflated row by resource id, each as the widget type its field
 * declares, and stores them on the holder. unbind nulls the same fields and then drops the holder
 * reference, so each binding can be released only once and the holder's fields stay usable only
 * between the two calls.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class CartFragment$CartAdapter$ChildHolder_ViewBinding<T extends CartFragment.CartAdapter.ChildHolder> implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CartFragment$CartAdapter$ChildHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws when source lacks the id or the view has another type, quoting the
    // field description, so every id here must exist in the row layout.
    target.childCheck = Utils.findRequiredViewAsType(source, R.id.child_check, "field 'childCheck'", CheckBox.class);
    target.childProImg = Utils.findRequiredViewAsType(source, R.id.child_pro_img, "field 'childProImg'", ImageView.class);
    // The status text and the count value are Buttons in the layout, so these classes must match
    // the holder's declared field types or the lookup fails.
    target.childProStatesTxt = Utils.findRequiredViewAsType(source, R.id.child_pro_states_txt, "field 'childProStatesTxt'", Button.class);
    target.childProStatesView = Utils.findRequiredViewAsType(source, R.id.child_pro_states_view, "field 'childProStatesView'", RelativeLayout.class);
    target.childProName = Utils.findRequiredViewAsType(source, R.id.child_pro_name, "field 'childProName'", TextView.class);
    target.childProSizeLable = Utils.findRequiredViewAsType(source, R.id.child_pro_size_lable, "field 'childProSizeLable'", TextView.class);
    target.childProSizeValue = Utils.findRequiredViewAsType(source, R.id.child_pro_size_value, "field 'childProSizeValue'", TextView.class);
    target.childCountSub = Utils.findRequiredViewAsType(source, R.id.child_count_sub, "field 'childCountSub'", Button.class);
    target.childCountValue = Utils.findRequiredViewAsType(source, R.id.child_count_value, "field 'childCountValue'", Button.class);
    target.childCountAdd = Utils.findRequiredViewAsType(source, R.id.child_count_add, "field 'childCountAdd'", Button.class);
    target.childCountView = Utils.findRequiredViewAsType(source, R.id.child_count_view, "field 'childCountView'", LinearLayout.class);
    target.childProSellPrice = Utils.findRequiredViewAsType(source, R.id.child_pro_sell_price, "field 'childProSellPrice'", TextView.class);
    target.childProMkPrice = Utils.findRequiredViewAsType(source, R.id.child_pro_mk_price, "field 'childProMkPrice'", TextView.class);
    target.childProDelete = Utils.findRequiredViewAsType(source, R.id.child_pro_delete, "field 'childProDelete'", ImageButton.class);
    target.childItemView = Utils.findRequiredViewAsType(source, R.id.child_item_view, "field 'childItemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard: a second unbind throws instead of silently clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childCheck = null;
    target.childProImg = null;
    target.childProStatesTxt = null;
    target.childProStatesView = null;
    target.childProName = null;
    target.childProSizeLable = null;
    target.childProSizeValue = null;
    target.childCountSub = null;
    target.childCountValue = null;
    target.childCountAdd = null;
    target.childCountView = null;
    target.childProSellPrice = null;
    target.childProMkPrice = null;
    target.childProDelete = null;
    target.childItemView = null;

    // Clearing the reference last is what makes the next unbind hit the guard above.
    this.target = null;
  }
}
