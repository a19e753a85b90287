/*
 * Binds a TopicHolder's ten view fields from one topic row: three ImageViews, four TextViews, a
 * LinearLayout, a CheckBox and a RelativeLayout. ButterKnife.bind in the holder's constructor
 * builds this binding with the holder and its row. unbind nulls the same ten fields and then drops
 * target, so it can succeed only once per binding.
 */
package com.solvevex.app.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvevex.app.R;

public class TabZeroFragment$TopicHolder_ViewBinding<T extends TabZeroFragment.TopicHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TabZeroFragment$TopicHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each call casts the found view to the given class and throws IllegalStateException, quoting
    // the field description, when the id is absent or the type differs. A row layout lacking any
    // of these ten ids therefore fails while the holder is being built.
    target.recommandKolHead = Utils.findRequiredViewAsType(source, R.id.recommand_kol_head, "field 'recommandKolHead'", ImageView.class);
    target.recommandKolNike = Utils.findRequiredViewAsType(source, R.id.recommand_kol_nike, "field 'recommandKolNike'", TextView.class);
    target.recommandComplainTime = Utils.findRequiredViewAsType(source, R.id.recommand_complain_time, "field 'recommandComplainTime'", TextView.class);
    target.recommandKolMsg = Utils.findRequiredViewAsType(source, R.id.recommand_kol_msg, "field 'recommandKolMsg'", LinearLayout.class);
    // The view at this id must be a CheckBox or a subclass of it, or the lookup throws.
    target.recommandFocusLable = Utils.findRequiredViewAsType(source, R.id.recommand_focus_lable, "field 'recommandFocusLable'", CheckBox.class);
    target.recommandTopicImg = Utils.findRequiredViewAsType(source, R.id.recommand_topic_img, "field 'recommandTopicImg'", ImageView.class);
    target.recommandTopicTitle = Utils.findRequiredViewAsType(source, R.id.recommand_topic_title, "field 'recommandTopicTitle'", TextView.class);
    target.recommandTopicInfo = Utils.findRequiredViewAsType(source, R.id.recommand_topic_info, "field 'recommandTopicInfo'", TextView.class);
    target.recommandKolLeval = Utils.findRequiredViewAsType(source, R.id.recommand_kol_leval, "field 'recommandKolLeval'", ImageView.class);
    target.recommandTopicContainer = Utils.findRequiredViewAsType(source, R.id.recommand_topic_container, "field 'recommandTopicContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null only at the end of unbind, so this check turns a repeated unbind into an
    // exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommandKolHead = null;
    target.recommandKolNike = null;
    target.recommandComplainTime = null;
    target.recommandKolMsg = null;
    target.recommandFocusLable = null;
    target.recommandTopicImg = null;
    target.recommandTopicTitle = null;
    target.recommandTopicInfo = null;
    target.recommandKolLeval = null;
    target.recommandTopicContainer = null;

    this.target = null;
  }
}
