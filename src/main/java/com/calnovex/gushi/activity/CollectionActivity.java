/*
 * Shows the user's collected story categories in a three-column grid. onCreate registers on
 * EventBus, sets up the grid and fetches the collection list with the token header; each autoId
 * from 1 to 10 becomes a local entry with icon, title and id, and any other id adds no row.
 * Tapping a cell opens BookListActivity with formType 1 and the cell position. That screen posts a
 * CancelCollectionEvent when the category is left uncollected, and this activity, registered from
 * onCreate to onDestroy, removes the row at that position.
 */
package com.calnovex.gushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.CollectionListBean;
import com.calnovex.gushi.bean.LoactionStoryBean;
import com.calnovex.gushi.event.CancelCollectionEvent;
import com.calnovex.gushi.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.recycler_collection)
    RecyclerView recyclerCollection;
    @BindView(R.id.tv_show_no_data)
    TextView tvShowNoData;
    /**
     * Raw entries from the server; only their autoId is read.
     */
    private List<CollectionListBean.DataBean> collectionDataBean = new ArrayList<>();
    /**
     * The rows the grid shows; an index here is the position passed to BookListActivity and sent
     * back in the removal event.
     */
    private List<LoactionStoryBean> loactionStoryBeans = new ArrayList<>();
    private SingleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registered before any child screen opens, so removal events posted while
        // BookListActivity is on top reach this activity.
        EventBus.getDefault().register(this);
        tvTitleBarContent.setText("我的收藏");
        initRecycler();
        getCollectionList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        recyclerCollection.setLayoutManager(new GridLayoutManager(mContext,3));
        adapter = new SingleAdapter<LoactionStoryBean>(mContext,loactionStoryBeans,R.layout.item_story) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int position, LoactionStoryBean data) {
                ImageView ivStory = holder.getView(R.id.iv_item_stroy);
                TextView tvStoryName = holder.getView(R.id.tv_item_story);
                ivStory.setImageResource(data.getImg());
                tvStoryName.setText(data.getName());
            }
        };
        recyclerCollection.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(mContext, BookListActivity.class);
                // formType 1 tells BookListActivity to report a cancelled collection back here,
                // and position tells it which row.
                intent.putExtra("formType",1);
                intent.putExtra("position",position);
                // The entry id is the autoId the entry was built from, so the category list and
                // its collected state use the same id.
                intent.putExtra("classifyId", loactionStoryBeans.get(position).getId());
                intent.putExtra("name", loactionStoryBeans.get(position).getName());
                intent.putExtra("img",loactionStoryBeans.get(position).getImg());
                startActivity(intent);
            }
        });

    }

    @Subscribe
    public void eventBusRespone(CancelCollectionEvent cancelCollectionEvent) {
        // Removes the row at the reported position and then redraws the whole grid.
        loactionStoryBeans.remove(cancelCollectionEvent.getPosition());
        adapter.notifyDataSetChanged();
    }

    private void getCollectionList() {
        OkGo.<CollectionListBean>post(ApiConfigs.COLLECTION_LIST).tag(this)
                .headers("token", Constant.TOKEN).execute(new JsonCallback<CollectionListBean>() {
            @Override
            public void onSuccess(Response<CollectionListBean> response) {
                // Only a code of 2000 fills the grid; other codes leave it empty and the no-data
                // text stays hidden.
                if (response.body().getCode() == 2000) {
                    collectionDataBean.addAll(response.body().getData());
                    // An empty collection shows the no-data text instead of the grid contents.
                    if (collectionDataBean.size() < 1) {
                        tvShowNoData.setVisibility(View.VISIBLE);
                    } else {
                        for (int i = 0; i < collectionDataBean.size(); i++) {
                            // Maps each known autoId to an icon and title; an id outside 1 to 10
                            // adds no row, so the grid can end up shorter than collectionDataBean.
                            switch (collectionDataBean.get(i).getAutoId()) {
                                case 1:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_xgs, "儿童小故事", 1));
                                    break;
                                case 2:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_ats, "安徒生童话", 2));
                                    break;
                                case 3:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_gl, "格林童话", 3));
                                    break;
                                case 4:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_1001, "一千零一夜", 4));
                                    break;
                                case 5:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_jd, "经典童话", 5));
                                    break;
                                case 6:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_cy, "成语故事", 6));
                                    break;
                                case 7:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_yy, "寓言故事", 7));
                                    break;
                                case 8:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_mj, "民间故事", 8));
                                    break;
                                case 9:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_th, "童话故事", 9));
                                    break;
                                case 10:
                                    loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_wed, "王尔德童话", 10));
                                    break;
                            }
                        }
                        // One notify after the loop redraws all the added rows at once.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
