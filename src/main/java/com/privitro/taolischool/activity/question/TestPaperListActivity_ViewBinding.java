/*
 * Binds the three annotated views of TestPaperListActivity through ButterKnife and clears them
 * again. The constructor finds each view by id under a root view and stores it in the matching
 * field. unbind nulls those fields and can run only once.
 */
package com.privitro.taolischool.activity.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privitro.taolischool.R;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.view.NullView;

public class TestPaperListActivity_ViewBinding implements Unbinder {
  private TestPaperListActivity target;

  @UiThread
  public TestPaperListActivity_ViewBinding(TestPaperListActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPaperListActivity_ViewBinding(TestPaperListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.recyclerTestPaper = Utils.findRequiredViewAsType(source, R.id.recycler_test_paper, "field 'recyclerTestPaper'", RecyclerView.class);
    target.nullview = Utils.findRequiredViewAsType(source, R.id.nullview, "field 'nullview'", NullView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPaperListActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerTestPaper = null;
    target.nullview = null;
  }
}
