/*
 * Binds HomeActivity's bottom radio group and gives it a click listener that calls
 * target.onViewClicked(); unbind() clears the field and the listener, once.
 */
package com.calnovex.gushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View homeBottomRgView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_bottom_rg, "field 'homeBottomRg' and method 'onViewClicked'");
    target.homeBottomRg = Utils.castView(view, R.id.home_bottom_rg, "field 'homeBottomRg'", RadioGroup.class);
    homeBottomRgView = view;
    // This is a plain click listener on the group itself. Tab changes arrive through the
    // checked-change listener that the activity sets, not through this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Nulling target first means a repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBottomRg = null;

    homeBottomRgView.setOnClickListener(null);
    homeBottomRgView = null;
  }
}
