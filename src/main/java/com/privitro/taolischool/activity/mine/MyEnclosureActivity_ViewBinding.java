/*
 * Fills MyEnclosureActivity's title bar and recycler fields from its layout and clears them again
 * in unbind; a second unbind throws because target is already null.
 */
package com.privitro.taolischool.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.TitleBar;

public class MyEnclosureActivity_ViewBinding implements Unbinder {
  private MyEnclosureActivity target;

  /**
   * Searches the whole window's decor view for both ids.
   */
  public MyEnclosureActivity_ViewBinding(MyEnclosureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyEnclosureActivity_ViewBinding(MyEnclosureActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is absent or belongs to a view of another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyEnclosureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
  }
}
