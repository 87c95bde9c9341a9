// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean isRefreshing();

    boolean isLoading();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
