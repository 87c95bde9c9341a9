/*
 * Connects WechatLoginActivity's back bar and login image to its fields. Clicks on both are sent
 * through a debouncing listener to onViewClicked. unbind reverses this by clearing the fields and
 * the listeners, and it may run only once.
 */
package com.calnovex.gushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;

public class WechatLoginActivity_ViewBinding implements Unbinder {
  private WechatLoginActivity target;

  private View wcBackView;
  private View wclImgView;

  @UiThread
  public WechatLoginActivity_ViewBinding(WechatLoginActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatLoginActivity_ViewBinding(final WechatLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.wc_back, "field 'wcBack' and method 'onViewClicked'");
    target.wcBack = Utils.castView(view, R.id.wc_back, "field 'wcBack'", LinearLayout.class);
    wcBackView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run again, so a
    // quick double tap sends a single auth request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wcl_img, "field 'wclImg' and method 'onViewClicked'");
    target.wclImg = Utils.castView(view, R.id.wcl_img, "field 'wclImg'", ImageView.class);
    wclImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind call hits the IllegalStateException above.
    this.target = null;

    target.wcBack = null;
    target.wclImg = null;

    // Removing the listeners drops the views' references to the activity.
    wcBackView.setOnClickListener(null);
    wcBackView = null;
    wclImgView.setOnClickListener(null);
    wclImgView = null;
  }
}
