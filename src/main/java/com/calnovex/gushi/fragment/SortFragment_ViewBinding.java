/*
 * Looks up recycler_home_sort in the inflated view and stores it in SortFragment's field; unbind
 * nulls that field and throws if called twice.
 */
package com.calnovex.gushi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a RecyclerView.
    target.recyclerHomeSort = Utils.findRequiredViewAsType(source, R.id.recycler_home_sort, "field 'recyclerHomeSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerHomeSort = null;
  }
}
