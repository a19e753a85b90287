/*
 * Binds the two image views of AcsWindowActivity by id from a source view and sends clicks on both
 * to the activity's single onClick, which tells them apart by the view it is given. The fields are
 * set only by the constructor. unbind clears the fields and the listeners and then nulls target,
 * so it can run only once and a second call throws.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class AcsWindowActivity_ViewBinding<T extends AcsWindowActivity> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept here as well as in the target field, so that unbind can still remove
   * its click listener.
   */
  private View acsPageImgView;

  private View acsPageCloseView;

  @UiThread
  public AcsWindowActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.acs_page_img, "field 'acsPageImg' and method 'onClick'");
    target.acsPageImg = Utils.castView(view, R.id.acs_page_img, "field 'acsPageImg'", ImageView.class);
    acsPageImgView = view;
    // The debouncing listener drops a further click, on any view that uses it, until the main
    // thread has run a posted reset. A fast double tap on the image therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acs_page_close, "field 'acsPageClose' and method 'onClick'");
    target.acsPageClose = Utils.castView(view, R.id.acs_page_close, "field 'acsPageClose'", ImageView.class);
    acsPageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.acsPageImg = null;
    target.acsPageClose = null;

    acsPageImgView.setOnClickListener(null);
    acsPageImgView = null;
    acsPageCloseView.setOnClickListener(null);
    acsPageCloseView = null;

    this.target = null;
  }
}
