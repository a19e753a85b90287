/*
 * Wires fifteen view fields of a KolNoteHolder to views in one note item layout and releases them
 * in unbind. The constructor looks up each view in source by id and casts it to the stated class.
 * unbind sets the same fields to null in the same order and then forgets its target, after which a
 * repeated call throws. Several fields take ids whose prefix differs from the field name, so
 * renaming either side means changing the id passed here as well as the field.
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

public class KolFragment$KolWordAdapter$KolNoteHolder_ViewBinding<T extends KolFragment.KolWordAdapter.KolNoteHolder> implements Unbinder {
  protected T target;

  @UiThread
  public KolFragment$KolWordAdapter$KolNoteHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every id must exist in the inflated layout. A missing one throws at once, with the quoted
    // field name in the message.
    target.noteKolHead = Utils.findRequiredViewAsType(source, R.id.recommand_kol_head, "field 'noteKolHead'", ImageView.class);
    target.noteKolNike = Utils.findRequiredViewAsType(source, R.id.recommand_kol_nike, "field 'noteKolNike'", TextView.class);
    target.noteKolLeval = Utils.findRequiredViewAsType(source, R.id.recommand_kol_leval, "field 'noteKolLeval'", ImageView.class);
    target.noteComplainTime = Utils.findRequiredViewAsType(source, R.id.recommand_complain_time, "field 'noteComplainTime'", TextView.class);
    target.noteKolMsg = Utils.findRequiredViewAsType(source, R.id.recommand_kol_msg, "field 'noteKolMsg'", LinearLayout.class);
    // Four fields are CheckBox rather than plain text views, and the lookup casts to that class,
    // so the element for each of these ids must be a CheckBox or a subclass of it.
    target.noteFocusLable = Utils.findRequiredViewAsType(source, R.id.recommand_focus_lable, "field 'noteFocusLable'", CheckBox.class);
    target.noteTopicImg = Utils.findRequiredViewAsType(source, R.id.recommand_topic_img, "field 'noteTopicImg'", ImageView.class);
    target.noteTopicTitle = Utils.findRequiredViewAsType(source, R.id.recommand_topic_title, "field 'noteTopicTitle'", TextView.class);
    target.noteTopicInfo = Utils.findRequiredViewAsType(source, R.id.recommand_topic_info, "field 'noteTopicInfo'", TextView.class);
    target.noteTopicContainer = Utils.findRequiredViewAsType(source, R.id.recommand_topic_container, "field 'noteTopicContainer'", RelativeLayout.class);
    target.noteClassName = Utils.findRequiredViewAsType(source, R.id.note_class_name, "field 'noteClassName'", TextView.class);
    target.noteColect = Utils.findRequiredViewAsType(source, R.id.note_colect, "field 'noteColect'", CheckBox.class);
    target.noteFans = Utils.findRequiredViewAsType(source, R.id.note_fans, "field 'noteFans'", CheckBox.class);
    target.noteComm = Utils.findRequiredViewAsType(source, R.id.note_comm, "field 'noteComm'", CheckBox.class);
    target.noteActionLayout = Utils.findRequiredViewAsType(source, R.id.note_action_layout, "field 'noteActionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noteKolHead = null;
    target.noteKolNike = null;
    target.noteKolLeval = null;
    target.noteComplainTime = null;
    target.noteKolMsg = null;
    target.noteFocusLable = null;
    target.noteTopicImg = null;
    target.noteTopicTitle = null;
    target.noteTopicInfo = null;
    target.noteTopicContainer = null;
    target.noteClassName = null;
    target.noteColect = null;
    target.noteFans = null;
    target.noteComm = null;
    target.noteActionLayout = null;

    this.target = null;
  }
}
