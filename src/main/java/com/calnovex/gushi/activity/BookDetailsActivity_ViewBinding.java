/*
 * Connects a BookDetailsActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity's fields and routes taps on both title-bar icons to onViewClicked, and
 * unbind clears the fields and listeners. The activity's content view must be set first, because a
 * missing or mistyped view makes the lookup fail at once.
 */
package com.calnovex.gushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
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

public class BookDetailsActivity_ViewBinding implements Unbinder {
    private BookDetailsActivity target;

    /**
     * Both icon views are kept here so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View ivTitleBarLeftView;
    private View ivTitleBarRightView;

    @UiThread
    public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
        this.target = target;

        // Reused for the two clickable views, which need both a field and a listener; the other
        // views are only found and cast.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
        target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
        ivTitleBarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view so onViewClicked can tell the two icons apart by id.
                target.onViewClicked(clicked);
            }
        });
        target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClicked'");
        target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
        ivTitleBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Each typed lookup fails, naming the quoted field, when the id is absent or the view has
        // another type.
        target.tvBookListContent = Utils.findRequiredViewAsType(source, R.id.tv_book_list_content, "field 'tvBookListContent'", TextView.class);
        target.recyclerBookScreen = Utils.findRequiredViewAsType(source, R.id.recycler_book_screen, "field 'recyclerBookScreen'", RecyclerView.class);
        target.drawerBookDetails = Utils.findRequiredViewAsType(source, R.id.drawer_book_details, "field 'drawerBookDetails'", DrawerLayout.class);
        target.classicsFooterBookList = Utils.findRequiredViewAsType(source, R.id.classics_footer_book_list, "field 'classicsFooterBookList'", ClassicsFooter.class);
        target.refreshBookDetails = Utils.findRequiredViewAsType(source, R.id.refresh_book_details, "field 'refreshBookDetails'", SmartRefreshLayout.class);
        target.tvBookDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_book_details_name, "field 'tvBookDetailsName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDetailsActivity target = this.target;
        // A second call throws, so unbind may run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBarLeft = null;
        target.tvTitleBarContent = null;
        target.ivTitleBarRight = null;
        target.tvBookListContent = null;
        target.recyclerBookScreen = null;
        target.drawerBookDetails = null;
        target.classicsFooterBookList = null;
        target.refreshBookDetails = null;
        target.tvBookDetailsName = null;

        // Detaching the listeners drops the references they hold to the activity.
        ivTitleBarLeftView.setOnClickListener(null);
        ivTitleBarLeftView = null;
        ivTitleBarRightView.setOnClickListener(null);
        ivTitleBarRightView = null;
    }
}
