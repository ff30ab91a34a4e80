/*
 * Connects a QuestDetailActivity to its layout. The constructor looks up nine views under the
 * given root: the question text and its overflow line, the asker's avatar, name and date, and the
 * teacher's avatar, name, reply and date. It stores each one in the matching activity field, and
 * every lookup is required, so a missing id throws at construction. No click handlers are
 * attached. unbind only clears the fields and may run once.
 */
package com.privitro.taolischool.activity.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class QuestDetailActivity_ViewBinding implements Unbinder {
  private QuestDetailActivity target;

  public QuestDetailActivity_ViewBinding(QuestDetailActivity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestDetailActivity_ViewBinding(QuestDetailActivity target, View source) {
    this.target = target;

    // Each required lookup also checks the view's type, so a view of another class throws here.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvQuestionElse = Utils.findRequiredViewAsType(source, R.id.tv_question_else, "field 'tvQuestionElse'", TextView.class);
    target.imgQuestHead = Utils.findRequiredViewAsType(source, R.id.img_quest_head, "field 'imgQuestHead'", RoundedImageView.class);
    target.tvQuestName = Utils.findRequiredViewAsType(source, R.id.tv_quest_name, "field 'tvQuestName'", TextView.class);
    target.tvQuestDate = Utils.findRequiredViewAsType(source, R.id.tv_quest_date, "field 'tvQuestDate'", TextView.class);
    target.imgReplyHead = Utils.findRequiredViewAsType(source, R.id.img_reply_head, "field 'imgReplyHead'", RoundedImageView.class);
    target.tvReplyName = Utils.findRequiredViewAsType(source, R.id.tv_reply_name, "field 'tvReplyName'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvReplyDate = Utils.findRequiredViewAsType(source, R.id.tv_reply_date, "field 'tvReplyDate'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestDetailActivity target = this.target;
    // The first unbind nulls the target, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvQuestionElse = null;
    target.imgQuestHead = null;
    target.tvQuestName = null;
    target.tvQuestDate = null;
    target.imgReplyHead = null;
    target.tvReplyName = null;
    target.tvReply = null;
    target.tvReplyDate = null;
  }
}
