/*
 * Connects a KolMsgHolder's five view fields to the views with matching ids inside one inflated
 * item layout, and clears them again later. The constructor does every lookup at once. unbind
 * nulls each field and then drops its own reference to the holder, so it can succeed only once per
 * binding.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class KolFragment$KolIconAdapter$KolMsgHolder_ViewBinding<T extends KolFragment.KolIconAdapter.KolMsgHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KolFragment$KolIconAdapter$KolMsgHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is absent from source
    // or the view cannot be cast to the given class, so the item layout must hold all five ids.
    target.kolHeadImg = Utils.findRequiredViewAsType(source, R.id.kol_head_img, "field 'kolHeadImg'", ImageView.class);
    target.kolFocusLable = Utils.findRequiredViewAsType(source, R.id.kol_focus_lable, "field 'kolFocusLable'", TextView.class);
    target.kolName = Utils.findRequiredViewAsType(source, R.id.kol_name, "field 'kolName'", TextView.class);
    target.kolClassLable = Utils.findRequiredViewAsType(source, R.id.kol_class_lable, "field 'kolClassLable'", TextView.class);
    target.kolMsgLayout = Utils.findRequiredViewAsType(source, R.id.kol_msg_layout, "field 'kolMsgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, because the last line of this method
    // clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kolHeadImg = null;
    target.kolFocusLable = null;
    target.kolName = null;
    target.kolClassLable = null;
    target.kolMsgLayout = null;

    this.target = null;
  }
}
