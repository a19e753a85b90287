/*
 * Binds the required topic_web WebView of a TopicDetialWebActivity into its topicWeb field,
 * failing if the view is absent, and clears that field on unbind.
 */
package com.solvevex.app.allproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class TopicDetialWebActivity_ViewBinding<T extends TopicDetialWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetialWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topicWeb = Utils.findRequiredViewAsType(source, R.id.topic_web, "field 'topicWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topicWeb = null;

    this.target = null;
  }
}
