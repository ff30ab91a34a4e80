/*
 * Binds a MyCollectActivity's sliding tab strip and collection pager to its fields by view id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.privitro.taolischool.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and names
    // the field in its message.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewpagerCollect = Utils.findRequiredViewAsType(source, R.id.viewpager_collect, "field 'viewpagerCollect'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewpagerCollect = null;
  }
}
