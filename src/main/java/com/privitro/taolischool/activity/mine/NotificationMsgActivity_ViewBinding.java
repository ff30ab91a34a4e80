/*
 * Finds the tab strip and the pager in the activity's view tree and assigns them to the activity's
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.taolischool.R;

public class NotificationMsgActivity_ViewBinding implements Unbinder {
  private NotificationMsgActivity target;

  @UiThread
  public NotificationMsgActivity_ViewBinding(NotificationMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationMsgActivity_ViewBinding(NotificationMsgActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewpagerMsg = Utils.findRequiredViewAsType(source, R.id.viewpager_msg, "field 'viewpagerMsg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NotificationMsgActivity target = this.target;
    // A second unbind is rejected with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewpagerMsg = null;
  }
}
