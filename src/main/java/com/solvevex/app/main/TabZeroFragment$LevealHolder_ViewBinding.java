/*
 * Fills a LevealHolder's title, cover image and RecyclerView fields from one floor row, and clears
 * them on unbind. ButterKnife.bind in the holder's constructor creates this binding. After unbind
 * the target is null, so calling unbind again throws.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class TabZeroFragment$LevealHolder_ViewBinding<T extends TabZeroFragment.LevealHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabZeroFragment$LevealHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.levealName = Utils.findRequiredViewAsType(source, R.id.leveal_name, "field 'levealName'", TextView.class);
    target.levealImg = Utils.findRequiredViewAsType(source, R.id.leveal_img, "field 'levealImg'", ImageView.class);
    // The fragment gives this RecyclerView its own grid layout manager, decoration and adapter for
    // each floor.
    target.levealRecycle = Utils.findRequiredViewAsType(source, R.id.leveal_recycle, "field 'levealRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.levealName = null;
    target.levealImg = null;
    target.levealRecycle = null;

    this.target = null;
  }
}
