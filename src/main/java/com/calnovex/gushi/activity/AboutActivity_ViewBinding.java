/*
 * Connects an AboutActivity to the views in its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches the click handler, and unbind clears
 * all of them. Binding must happen after the layout is set, because a missing id makes the lookup
 * fail. Unbind may run only once.
 */
package com.calnovex.gushi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.gushi.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View ivTitleBarLeftView;

    /**
     * Uses the window's decor view as the root to search, so the content view must already be set.
     */
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_title_bar_left, "field 'ivTitleBarLeft' and method 'onViewClicked'");
        target.ivTitleBarLeft = Utils.castView(view, R.id.iv_title_bar_left, "field 'ivTitleBarLeft'", ImageView.class);
        // Kept here so unbind can detach the listener after the activity's field is cleared.
        ivTitleBarLeftView = view;
        // The debouncing listener filters out rapid repeated taps, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitleBarContent = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_content, "field 'tvTitleBarContent'", TextView.class);
        target.ivTitleBarRight = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
        target.abVs = Utils.findRequiredViewAsType(source, R.id.ab_vs, "field 'abVs'", TextView.class);
        target.abBtmt = Utils.findRequiredViewAsType(source, R.id.ab_btmt, "field 'abBtmt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second call throws, so the owner must call unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBarLeft = null;
        target.tvTitleBarContent = null;
        target.ivTitleBarRight = null;
        target.abVs = null;
        target.abBtmt = null;

        ivTitleBarLeftView.setOnClickListener(null);
        ivTitleBarLeftView = null;
    }
}
