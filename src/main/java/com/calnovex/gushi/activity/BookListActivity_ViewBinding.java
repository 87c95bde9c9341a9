/*
 * Connects the views in BookListActivity's layout to its annotated fields and sends clicks on the
 * back icon, the collect label and the read label to onViewClicked. The constructor looks each
 * view up by id, checks its type and stores it in the target, and keeps the three clickable views
 * so unbind can detach their listeners. unbind clears every field and listener, and it can run
 * only once because the target reference is cleared first.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class BookListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private BookListActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View ivFinishBookListView;
  private View tvBookListCollectionView;
  private View tvBookListReadView;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    // Uses the activity's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws an exception quoting this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_finish_book_list, "field 'ivFinishBookList' and method 'onViewClicked'");
    target.ivFinishBookList = Utils.castView(view, R.id.iv_finish_book_list, "field 'ivFinishBookList'", ImageView.class);
    ivFinishBookListView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only get fields assigned; no listeners are attached.
    target.ivBookListImg = Utils.findRequiredViewAsType(source, R.id.iv_book_list_img, "field 'ivBookListImg'", ImageView.class);
    target.tvBookListName = Utils.findRequiredViewAsType(source, R.id.tv_book_list_name, "field 'tvBookListName'", TextView.class);
    target.tvBookListDes = Utils.findRequiredViewAsType(source, R.id.tv_book_list_des, "field 'tvBookListDes'", TextView.class);
    target.recyclerBookList = Utils.findRequiredViewAsType(source, R.id.recycler_book_list, "field 'recyclerBookList'", RecyclerView.class);
    target.refreshBookList = Utils.findRequiredViewAsType(source, R.id.refresh_book_list, "field 'refreshBookList'", SmartRefreshLayout.class);
    target.classicsFooterBookList = Utils.findRequiredViewAsType(source, R.id.classics_footer_book_list, "field 'classicsFooterBookList'", ClassicsFooter.class);
    view = Utils.findRequiredView(source, R.id.tv_book_list_collection, "field 'tvBookListCollection' and method 'onViewClicked'");
    target.tvBookListCollection = Utils.castView(view, R.id.tv_book_list_collection, "field 'tvBookListCollection'", TextView.class);
    tvBookListCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book_list_read, "field 'tvBookListRead' and method 'onViewClicked'");
    target.tvBookListRead = Utils.castView(view, R.id.tv_book_list_read, "field 'tvBookListRead'", TextView.class);
    tvBookListReadView = view;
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
    BookListActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the activity no longer points at the destroyed views.
    target.ivFinishBookList = null;
    target.ivBookListImg = null;
    target.tvBookListName = null;
    target.tvBookListDes = null;
    target.recyclerBookList = null;
    target.refreshBookList = null;
    target.classicsFooterBookList = null;
    target.tvBookListCollection = null;
    target.tvBookListRead = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the target.
    ivFinishBookListView.setOnClickListener(null);
    ivFinishBookListView = null;
    tvBookListCollectionView.setOnClickListener(null);
    tvBookListCollectionView = null;
    tvBookListReadView.setOnClickListener(null);
    tvBookListReadView = null;
  }
}
