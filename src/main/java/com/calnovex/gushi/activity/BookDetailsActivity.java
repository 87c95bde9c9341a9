/*
 * Shows one text's title, classification and HTML body, fetched by id from a remote endpoint,
 * beside a right-hand drawer that lists other texts of the same classification. The list arrives
 * through the intent along with the starting page and classification id. Pull-to-refresh and
 * load-more fetch further pages from a second endpoint and merge them into that shared list.
 * Tapping a list item replaces the current id, fetches its details again and closes the drawer.
 * The page, loadedPage and isRefresh fields carry state from the listeners to the asynchronous
 * callbacks, so each callback reads the values set just before its request.
 */
package com.calnovex.gushi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.BookDetailsBean;
import com.calnovex.gushi.bean.BookListBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 书详情
 */
public class BookDetailsActivity extends BaseActivity {


    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.tv_book_list_content)
    TextView tvBookListContent;
    @BindView(R.id.recycler_book_screen)
    RecyclerView recyclerBookScreen;
    @BindView(R.id.drawer_book_details)
    DrawerLayout drawerBookDetails;
    @BindView(R.id.classics_footer_book_list)
    ClassicsFooter classicsFooterBookList;
    @BindView(R.id.refresh_book_details)
    SmartRefreshLayout refreshBookDetails;
    @BindView(R.id.tv_book_details_name)
    TextView tvBookDetailsName;
    private String id;

    /**
     * Page of the drawer list last requested. Refresh resets it to 1, and load-more increments it
     * before the request; a failed request sets it back to loadedPage, the page last answered.
     */
    private int page;
    /**
     * Starts equal to the intent's page. For example, starting at page 3, a load-more asks for
     * page 4; if that fails, page returns to 3, so the next load-more asks for 4 again.
     */
    private int loadedPage;
    /**
     * Tells the shared callback whether to clear the list before appending: true for
     * pull-to-refresh, false for load-more.
     */
    private boolean isRefresh;
    /**
     * Shared with the adapter by reference, so the adapter and the list callback must hold the
     * same instance.
     */
    private List<BookListBean.ShowapiResBodyBean.ContentlistBean> contentlistBeans = new ArrayList<>();
    private SingleAdapter adapter;
    /**
     * Classification sent with every list request; it defaults to 0 when the intent has none.
     */
    private int classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_details);
        ButterKnife.bind(this);
        // A transparent scrim leaves the text undimmed while the drawer is open.
        drawerBookDetails.setScrimColor(Color.TRANSPARENT);
        initView();
        id = getIntent().getStringExtra("id");
        page = getIntent().getIntExtra("page", 1);
        loadedPage = page;
        classId = getIntent().getIntExtra("classifyId", 0);
        // Must come before initRecycler, which hands this list to the adapter; replacing the field
        // later would leave the adapter showing the old list.
        contentlistBeans = (List<BookListBean.ShowapiResBodyBean.ContentlistBean>) getIntent().getSerializableExtra("list");
        // Loads the details for the id from the intent; the list is not fetched here but shown as
        // passed in.
        getData();
        initRecycler();
    }

    private void initView() {
        ivTitleBarRight.setImageResource(R.mipmap.icon_chapter);
    }

    private void initRecycler() {
        refreshBookDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, wherever the intent began.
                page = 1;
                isRefresh = true;
                getBookList();
            }
        });

        refreshBookDetails.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request so getBookList sends the next page; the callback
                // rolls it back on failure.
                page++;
                isRefresh = false;
                getBookList();
            }
        });

        recyclerBookScreen.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SingleAdapter<BookListBean.ShowapiResBodyBean.ContentlistBean>(this, contentlistBeans, R.layout.item_book_list) {
            @Override
            public void BindAdapterData(BaseViewHolder viewHolder, int position, BookListBean.ShowapiResBodyBean.ContentlistBean contentlistBean) {
                ((TextView)viewHolder.getView(R.id.tv_item_book_list)).setText(contentlistBean.getTitle());
            }
        };

        recyclerBookScreen.setAdapter(adapter);

        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Only the id changes; page and list stay as they are, so the drawer keeps its
                // contents.
                id = contentlistBeans.get(position).getId();
                getData();

                if (drawerBookDetails.isDrawerOpen(Gravity.RIGHT)) {
                    drawerBookDetails.closeDrawer(Gravity.RIGHT);
                }
            }
        });
    }


    /**
     * Requests one page for classId and page, then merges the result in the callback. Any success
     * records loadedPage, and a successful refresh clears the list and re-enables load-more before
     * appending. An empty page marks load-more finished. Failures restore page to loadedPage and
     * stop both the refresh and load-more indicators.
     */
    private void getBookList() {
        showLoading(this);
        OkGo.<BookListBean>post("http://route.showapi.com/1700-2")
                .tag(this)
                .params("showapi_appid", "YOUR_SHOWAPI_APPID")
                .params("showapi_sign", "YOUR_SHOWAPI_SIGN")
                .params("classifyId", classId)
                .params("page",page)
                .params("keyword","")
                .execute(new JsonCallback<BookListBean>() {
                    @Override
                    public void onSuccess(Response<BookListBean> response) {
                        dissLoading();
                        if (response.body().getShowapi_res_code() == 0) {
                            loadedPage = page;
                            if (isRefresh) {
                                contentlistBeans.clear();
                                // Re-enables load-more, which an earlier empty page may have
                                // turned off.
                                classicsFooterBookList.setLoadmoreFinished(false);
                                if (refreshBookDetails.isRefreshing()) {
                                    refreshBookDetails.finishRefresh();
                                }
                            }

                            if (refreshBookDetails.isLoading()) {
                                refreshBookDetails.finishLoadmore();
                            }

                            // An empty page is taken as the end of the list, so the footer stops
                            // offering load-more; appending the empty page adds nothing.
                            if (response.body().getShowapi_res_body().getContentlist().size() < 1){
                                classicsFooterBookList.setLoadmoreFinished(true);
                            }
                            contentlistBeans.addAll(response.body().getShowapi_res_body().getContentlist());
                            // A full rebind is needed because a refresh may have removed rows as
                            // well as added them.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-zero result code counts as failure; both finish calls are made
                            // because either gesture may have started this request.
                            page = loadedPage;
                            refreshBookDetails.finishRefresh();
                            refreshBookDetails.finishLoadmore();
                            ToastUtil.showToast(response.body().getShowapi_res_body().getRemark());
                        }
                    }

                    @Override
                    public void onError(Response<BookListBean> response) {
                        super.onError(response);
                        page = loadedPage;
                        refreshBookDetails.finishRefresh();
                        refreshBookDetails.finishLoadmore();
                        ToastUtil.showToast(response.message());
                        dissLoading();
                    }
                });
    }


    /**
     * Fetches details for the current id and fills the title bar, body and classification. The
     * body is parsed as HTML so its markup shows as styled text. A failure leaves the previous
     * text on screen.
     */
    private void getData() {
        showLoading(this);
        OkGo.<BookDetailsBean>post("http://route.showapi.com/1700-3")
                .tag(this)
                .params("showapi_appid", "YOUR_SHOWAPI_APPID")
                .params("showapi_sign", "YOUR_SHOWAPI_SIGN")
                .params("id", id)
                .execute(new JsonCallback<BookDetailsBean>() {
                    @Override
                    public void onSuccess(Response<BookDetailsBean> response) {
                        dissLoading();
                        if (response.body().getShowapi_res_code() == 0) {
                            BookDetailsBean bookDetailsBean = response.body();
                            tvTitleBarContent.setText(bookDetailsBean.getShowapi_res_body().getTitle());
                            tvBookListContent.setText(Html.fromHtml(bookDetailsBean.getShowapi_res_body().getContent()));
                            tvBookDetailsName.setText(bookDetailsBean.getShowapi_res_body().getClassify());
                            dissLoading();
                        } else {
                            ToastUtil.showToast(response.body().getShowapi_res_body().getRemark());
                        }
                    }

                    @Override
                    public void onError(Response<BookDetailsBean> response) {
                        super.onError(response);
                        ToastUtil.showToast(response.message());
                        dissLoading();
                    }
                });
    }


    /**
     * The left icon closes the screen; the right icon toggles the right-hand drawer.
     */
    @OnClick({R.id.iv_title_bar_left, R.id.iv_title_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.iv_title_bar_right:
                if (drawerBookDetails.isDrawerOpen(Gravity.RIGHT)) {
                    drawerBookDetails.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerBookDetails.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }
}
