/*
 * Binds a KolTopicHolder's image, title and layout fields to views found by id in one item layout,
 * and unbind sets those fields back to null.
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

public class KolFragment$KolTopicAdapter$KolTopicHolder_ViewBinding<T extends KolFragment.KolTopicAdapter.KolTopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KolFragment$KolTopicAdapter$KolTopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from source or the view has the
    // wrong type.
    target.kolTopicImg = Utils.findRequiredViewAsType(source, R.id.kol_topic_img, "field 'kolTopicImg'", ImageView.class);
    target.kolTopicTitle = Utils.findRequiredViewAsType(source, R.id.kol_topic_title, "field 'kolTopicTitle'", TextView.class);
    target.kolTopicLayout = Utils.findRequiredViewAsType(source, R.id.kol_topic_layout, "field 'kolTopicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The reference is cleared at the end of this method, so any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.kolTopicImg = null;
    target.kolTopicTitle = null;
    target.kolTopicLayout = null;

    this.target = null;
  }
}
