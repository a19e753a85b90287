/*
 * Binds a KindProHolder row's image and grid fields from its inflated view, and clears them again
 * on unbind. Each lookup by id fails at once if the view is missing or is not of the expected
 * type.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;
import com.solvevex.library.widget.MyGridView;

public class KindProFragment$KindProAdapter$KindProHolder_ViewBinding<T extends KindProFragment.KindProAdapter.KindProHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KindProFragment$KindProAdapter$KindProHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.kindProImag = Utils.findRequiredViewAsType(source, R.id.kind_pro_imag, "field 'kindProImag'", ImageView.class);
    target.kindProMgv = Utils.findRequiredViewAsType(source, R.id.kind_pro_mgv, "field 'kindProMgv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once
    // only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kindProImag = null;
    target.kindProMgv = null;

    this.target = null;
  }
}
