/*
 * Connects HomeFragment's banner, two icons and grid to its fields. Only the two icons receive
 * debounced click listeners, and both lead to onViewClicked. unbind nulls all four fields and
 * removes both listeners, and a second call throws.
 */
package com.calnovex.gushi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View ivHomeRankView;
  private View ivHomeSortView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step, and throws if the id is missing or the view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_home_rank, "field 'ivHomeRank' and method 'onViewClicked'");
    target.ivHomeRank = Utils.castView(view, R.id.iv_home_rank, "field 'ivHomeRank'", ImageView.class);
    ivHomeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_sort, "field 'ivHomeSort' and method 'onViewClicked'");
    target.ivHomeSort = Utils.castView(view, R.id.iv_home_sort, "field 'ivHomeSort'", ImageView.class);
    ivHomeSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The grid gets no listener here; its item clicks are set in HomeFragment.initRecycler.
    target.recyclerHome = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recyclerHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails fast instead of nulling fields twice.
    this.target = null;

    target.banner = null;
    target.ivHomeRank = null;
    target.ivHomeSort = null;
    target.recyclerHome = null;

    // Only the two clickable views held listeners, so only those two are cleared.
    ivHomeRankView.setOnClickListener(null);
    ivHomeRankView = null;
    ivHomeSortView.setOnClickListener(null);
    ivHomeSortView = null;
  }
}
