/*
 * Butter Knife binding for SetPassFragment. The constructor fills the two password fields and the
 * commit button and routes taps on that button to the fragment's no-argument onClick. unbind
 * clears the fields and the listener.
 */
package com.solvevex.app.user.pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class SetPassFragment_ViewBinding<T extends SetPassFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the commit button.
   */
  private View commitView;

  @UiThread
  public SetPassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.setpass = Utils.findRequiredViewAsType(source, R.id.setpass_fragment_pass, "field 'setpass'", EditText.class);
    target.setCommitpass = Utils.findRequiredViewAsType(source, R.id.setpass_fragment_commitpass, "field 'setCommitpass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setpass_fragment_commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.setpass_fragment_commit, "field 'commit'", Button.class);
    commitView = view;
    // Debounced like the other bindings, so a fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setpass = null;
    target.setCommitpass = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    this.target = null;
  }
}
