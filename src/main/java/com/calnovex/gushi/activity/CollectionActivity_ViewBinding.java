/*
 * Binds a CollectionActivity's views from a root view and sends clicks on the title bar's left
 * image to target.onViewClicked(); unbind() undoes all of it. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity has set its content view.
 */
package com.calnovex.gushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept only so unbind() can remove the click listener that was installed on it.
   */
  private View ivTitleBarLeftView;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the layout lacks the id, so
    // a layout that drops the view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
    target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
    ivTitleBarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
    target.recyclerCollection = Utils.findRequiredViewAsType(source, R.id.recycler_collection, "field 'recyclerCollection'", RecyclerView.class);
    target.tvShowNoData = Utils.findRequiredViewAsType(source, R.id.tv_show_no_data, "field 'tvShowNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBarLeft = null;
    target.tvTitleBarContent = null;
    target.recyclerCollection = null;
    target.tvShowNoData = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivTitleBarLeftView.setOnClickListener(null);
    ivTitleBarLeftView = null;
  }
}
