/*
 * Links a ProMsgFragment to its scrollview and pull_txt views: the constructor looks both up in
 * source and stores them on the fragment's fields, failing if either is missing or of another
 * type, and unbind clears them, throwing if called twice.
 */
package com.solvevex.app.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class ProMsgFragment_ViewBinding<T extends ProMsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ProMsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.pullTxt = Utils.findRequiredViewAsType(source, R.id.pull_txt, "field 'pullTxt'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollview = null;
    target.pullTxt = null;

    this.target = null;
  }
}
