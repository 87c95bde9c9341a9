/*
 * Shows the paged book list for one story category fetched from a remote API, with pull-to-refresh
 * and load-more, and lets the user add the category to or remove it from a server-side collection.
 * onCreate reads the intent extras, asks for the collection list to set the collected state, fills
 * the header, wires the list and then loads page 1. The refresh and load-more listeners set page
 * and isRefresh before calling getBookList, whose callback uses isRefresh to replace or append
 * rows and uses loadedPage to undo the page change on failure. Tapping a row or the read button
 * opens BookDetailsActivity with the current page, the chosen id, the whole list and the category
 * id. When the screen was opened with formType 1 and the category is not collected on leaving, it
 * posts a CancelCollectionEvent carrying its row position.
 */
package com.calnovex.gushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.BookListBean;
import com.calnovex.gushi.bean.CollectionBean;
import com.calnovex.gushi.bean.CollectionListBean;
import com.calnovex.gushi.event.CancelCollectionEvent;
import com.calnovex.gushi.http.ApiConfigs;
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
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.ToastUtil;
import com.slh.library.utils.bar.LightStatusBarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 书籍列表页
 */

public class BookListActivity extends BaseActivity {

    @BindView(R.id.iv_finish_book_list)
    ImageView ivFinishBookList;
    @BindView(R.id.iv_book_list_img)
    ImageView ivBookListImg;
    @BindView(R.id.tv_book_list_name)
    TextView tvBookListName;
    @BindView(R.id.tv_book_list_des)
    TextView tvBookListDes;
    @BindView(R.id.recycler_book_list)
    RecyclerView recyclerBookList;
    @BindView(R.id.refresh_book_list)
    SmartRefreshLayout refreshBookList;
    @BindView(R.id.classics_footer_book_list)
    ClassicsFooter classicsFooterBookList;
    @BindView(R.id.tv_book_list_collection)
    TextView tvBookListCollection;
    @BindView(R.id.tv_book_list_read)
    TextView tvBookListRead;
    /**
     * Renders contentlistBeans, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    private SingleAdapter adapter;
    /**
     * Page number sent with the next request: a refresh sets it to 1 and a load-more raises it by
     * one before the request goes out.
     */
    private int page = 1;
    /**
     * The page last answered; a failed load-more or refresh sets page back to it.
     */
    private int loadedPage = 1;
    /**
     * The same list object is held by the adapter and passed to BookDetailsActivity, so it is
     * changed in place with clear and addAll and never reassigned.
     */
    private List<BookListBean.ShowapiResBodyBean.ContentlistBean> contentlistBeans = new ArrayList<>();
    /**
     * Filled once from the collection list response and only scanned for an autoId equal to
     * classId.
     */
    private List<CollectionListBean.DataBean> collectionDataBean = new ArrayList<>();
    /**
     * True when the next successful response should replace the rows, false when it should append
     * them.
     */
    private boolean isRefresh = true;
    /**
     * classId is sent as classifyId to the book API and as autoId to the collection API; img is a
     * drawable resource id from the caller.
     */
    private int classId, img;
    private String name;
    private boolean isCollection; //默认false 未收藏
    private int formType;//为1时表示从我的收藏进入本页面
    /**
     * Row index of this category in the collection screen, -1 when the caller passed none; it is
     * sent back in CancelCollectionEvent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);
        // Binding has to come before any use of the annotated view fields in the calls below.
        ButterKnife.bind(this);
        LightStatusBarUtil.setLightStatusBar(this,false);
        formType = getIntent().getIntExtra("formType", 0);
        position = getIntent().getIntExtra("position",-1);
        // Runs asynchronously; its callback only updates isCollection and the collection label.
        getCollectionList();
        initView();
        // Creates the adapter and refresh listeners that getBookList's callback relies on.
        initRecycler();
        getBookList();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Missing extras fall back to 0 for the category id and the image.
        classId = getIntent().getIntExtra("classifyId", 0);
        img = getIntent().getIntExtra("img", 0);
        name = getIntent().getStringExtra("name");
        ivBookListImg.setImageResource(img);
        tvBookListName.setText(name);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        refreshBookList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 with isRefresh set makes the success callback clear
                // the old rows first.
                page = 1;
                isRefresh = true;
                getBookList();
            }
        });
        refreshBookList.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, page falls back to
                // loadedPage, so with loadedPage 3 a failed request for page 4 leaves page at 3
                // and the next load-more asks for 4 again.
                page++;
                isRefresh = false;
                getBookList();
            }
        });

        recyclerBookList.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows only the book title.
        adapter = new SingleAdapter<BookListBean.ShowapiResBodyBean.ContentlistBean>(this, contentlistBeans, R.layout.item_book_list) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, BookListBean.ShowapiResBodyBean.ContentlistBean data) {
                TextView tvBookName = holder.getView(R.id.tv_item_book_list);
                tvBookName.setText(data.getTitle());
            }
        };
        recyclerBookList.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("page", page);
                // The clicked position indexes contentlistBeans, the list the adapter draws from.
                bundle.putString("id", contentlistBeans.get(position).getId());
                // The whole loaded list goes to the detail screen together with the current page,
                // so the detail screen receives the same page state as this list.
                bundle.putSerializable("list", (Serializable) contentlistBeans);
                bundle.putInt("classifyId", classId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 书籍目录列表
     */
    private void getBookList() {
        // Every callback path below calls dissLoading to close this indicator.
        showLoading(this);
        OkGo.<BookListBean>post("http://route.showapi.com/1700-2")
                .tag(this)
                .params("showapi_appid", "YOUR_SHOWAPI_APPID")
                .params("showapi_sign", "YOUR_SHOWAPI_SIGN")
                .params("classifyId", classId)
                .params("page", page)
                .params("keyword", "")
                .execute(new JsonCallback<BookListBean>() {
                    @Override
                    public void onSuccess(Response<BookListBean> response) {
                        dissLoading();
                        // Only a result code of 0 is treated as success; any other code takes the
                        // else branch.
                        if (response.body().getShowapi_res_code() == 0) {
                            // loadedPage changes only here, so it always holds the last page that
                            // was answered successfully.
                            loadedPage = page;
                            // On refresh the old rows are dropped and the footer is reopened,
                            // because a previous empty page may have marked load-more as finished.
                            if (isRefresh) {
                                contentlistBeans.clear();
                                classicsFooterBookList.setLoadmoreFinished(false);
                                if (refreshBookList.isRefreshing()) {
                                    refreshBookList.finishRefresh();
                                }
                            }
                            // Ends the load-more animation when this response answers a load-more.
                            if (refreshBookList.isLoading()) {
                                refreshBookList.finishLoadmore();
                            }
                            // An empty page marks load-more as finished, so the footer stops
                            // asking for further pages until the next refresh.
                            if (response.body().getShowapi_res_body().getContentlist().size() < 1) {
                                classicsFooterBookList.setLoadmoreFinished(true);
                            }
                            contentlistBeans.addAll(response.body().getShowapi_res_body().getContentlist());
                            adapter.notifyDataSetChanged();
                        }else {
                            // A non-zero result code is handled like a network error: page is
                            // restored, both animations are stopped and the server remark is
                            // shown.
                            page = loadedPage;
                            refreshBookList.finishRefresh();
                            refreshBookList.finishLoadmore();
                            ToastUtil.showToast(response.body().getShowapi_res_body().getRemark());
                        }
                    }

                    // A failed request sets page back to the last one answered, so the next
                    // load-more asks for the page after the rows shown.
                    @Override
                    public void onError(Response<BookListBean> response) {
                        super.onError(response);
                        page = loadedPage;
                        refreshBookList.finishRefresh();
                        refreshBookList.finishLoadmore();
                        ToastUtil.showToast(response.message());
                        dissLoading();
                    }
                });
    }

    /**
     * 获取收藏列表
     */
    private void getCollectionList() {
        // Sends the stored token as a header; the result only decides whether this category shows
        // as collected.
        OkGo.<CollectionListBean>post(ApiConfigs.COLLECTION_LIST).tag(this)
                .headers("token", Constant.TOKEN).execute(new JsonCallback<CollectionListBean>() {
            @Override
            public void onSuccess(Response<CollectionListBean> response) {
                // Only a code of 2000 with a non-null data list is used; otherwise the label keeps
                // its default text.
                if (response.body().getCode() == 2000 && response.body().getData() != null) {
                    collectionDataBean.addAll(response.body().getData());
                    for (int i = 0; i < collectionDataBean.size(); i++) {
                        // A category counts as collected when any entry's autoId equals classId;
                        // repeated matches just set the same state again.
                        if (collectionDataBean.get(i).getAutoId() == classId) {
                            isCollection = true;
                            tvBookListCollection.setText("已收藏");
                        }
                    }
                }
            }
        });
    }

    /**
     * 收藏 / 取消收藏
     */
    private void collection() {
        showLoading(this);
        // The same request is used for both adding and removing; the local state flips only when
        // the server answers with code 2000.
        OkGo.<CollectionBean>post(ApiConfigs.COLLECTION).tag(this)
                .headers("token", Constant.TOKEN).params("autoId", classId)
                .execute(new JsonCallback<CollectionBean>() {
                    @Override
                    public void onSuccess(Response<CollectionBean> response) {
                        dissLoading();
                        if (response.body().getCode() == 2000) {
                            // The message and new label follow the state before the flip: not
                            // collected becomes collected, and the other way round.
                            if (!isCollection) {
                                Toast.makeText(BookListActivity.this, "收藏成功!", Toast.LENGTH_SHORT).show();
                                tvBookListCollection.setText("已收藏");
                                isCollection = true;
                            } else {
                                Toast.makeText(BookListActivity.this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                                tvBookListCollection.setText("收藏");
                                isCollection = false;
                            }
                        } else {
                            // Any other code leaves isCollection unchanged and shows the server
                            // message.
                            Toast.makeText(BookListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CollectionBean> response) {
                        super.onError(response);
                        dissLoading();
                        Toast.makeText(BookListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.iv_finish_book_list, R.id.tv_book_list_collection, R.id.tv_book_list_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_finish_book_list:
                // Opened from the collection screen and left uncollected: the event tells that
                // screen to drop the row at position.
                if (formType == 1 && !isCollection) {
                    //通过EventBus通知收藏页移除该项
                    EventBus.getDefault().post(new CancelCollectionEvent(position));
                }
                finish();
                break;
            //收藏
            case R.id.tv_book_list_collection:
                // Collecting needs a token; without one the user is sent to WechatLoginActivity
                // instead.
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    collection();
                } else {
                    Toast.makeText(mContext,"当前未登录,请先登录！",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(mContext, WechatLoginActivity.class));
                }
                break;
            case R.id.tv_book_list_read:
                // The button does nothing until at least one book is loaded, because the detail
                // screen is opened at index 0.
                if (contentlistBeans.isEmpty()) {
                    break;
                }
                Intent intent = new Intent(mContext, BookDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("page", page);
                bundle.putString("id", contentlistBeans.get(0).getId());
                bundle.putSerializable("list", (Serializable) contentlistBeans);
                bundle.putInt("classifyId", classId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same removal event is sent when leaving with the back key, so both ways out of the
        // screen behave alike.
        if (formType == 1 && !isCollection) {
            //通过EventBus通知收藏页移除该项
            EventBus.getDefault().post(new CancelCollectionEvent(position));
        }
    }
}
