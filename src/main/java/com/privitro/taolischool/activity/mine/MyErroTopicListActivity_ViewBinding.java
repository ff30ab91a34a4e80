/*
 * Fills MyErroTopicListActivity's refresh layout and recycler fields from its layout; unbind nulls
 * them so the activity no longer holds those views.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyErroTopicListActivity_ViewBinding implements Unbinder {
  private MyErroTopicListActivity target;

  /**
   * Looks the ids up from the window's decor view.
   */
  public MyErroTopicListActivity_ViewBinding(MyErroTopicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyErroTopicListActivity_ViewBinding(MyErroTopicListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is the wrong class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyErroTopicListActivity target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.recycler = null;
  }
}
