/*
 * Shows ten fixed story categories in a three-column grid and opens BookListActivity for the
 * tapped one, passing its id, name and icon. The list and adapter are rebuilt each time the view
 * is created, and the ButterKnife binding made there is released in onDestroyView.
 */
package com.calnovex.gushi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnovex.gushi.R;
import com.calnovex.gushi.activity.BookListActivity;
import com.calnovex.gushi.bean.LoactionStoryBean;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseLazyFragment {

    Unbinder unbinder;
    @BindView(R.id.recycler_home_sort)
    RecyclerView recyclerHomeSort;
    private SingleAdapter adapter;
    /**
     * Order here is the adapter order, so the click position indexes straight into this list.
     */
    private List<LoactionStoryBean> loactionStoryBeans = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initRecycler();
        return rootView;
    }
    //分类
    private void initRecycler() {
        // The third argument is the id sent as "classifyId". Each row pairs an icon, a title and
        // that id, so keep them together when reordering. A rebuilt view starts from empty.
        loactionStoryBeans.clear();
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_xgs,"儿童小故事" ,1));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_ats,"安徒生童话" ,2));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_gl,"格林童话" ,3));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_1001,"一千零一夜" ,4));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_jd,"经典童话" ,5));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_cy,"成语故事" ,6));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_yy,"寓言故事" ,7));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_mj,"民间故事" ,8));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_th,"童话故事" ,9));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_wed,"王尔德童话" ,10));
        // Three columns: ten entries make four rows, and the last row holds only the tenth entry.
        recyclerHomeSort.setLayoutManager(new GridLayoutManager(context,3));
        // Binds each entry's icon and name into item_story; the id is not shown and is only passed
        // on click.
        adapter = new SingleAdapter<LoactionStoryBean>(context,loactionStoryBeans,R.layout.item_story) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int pos, LoactionStoryBean data) {
                ImageView ivItemStory = holder.getView(R.id.iv_item_stroy);
                TextView tvItemStory = holder.getView(R.id.tv_item_story);
                ivItemStory.setImageResource(data.getImg());
                tvItemStory.setText(data.getName());
            }
        };
        recyclerHomeSort.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                    // For example, tapping the third cell sends classifyId 3, the name 格林童话 and
                    // the icon_gl resource id as extras.
                    Intent intent = new Intent(context, BookListActivity.class);
                    intent.putExtra("classifyId", loactionStoryBeans.get(position).getId());
                    intent.putExtra("name", loactionStoryBeans.get(position).getName());
                    intent.putExtra("img", loactionStoryBeans.get(position).getImg());
                    startActivity(intent);
            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerHomeSort; the category list is kept and refilled from empty by
        // initRecycler when the next view is created.
        unbinder.unbind();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onReceiverEvent(EventCenter event) {

    }

    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_sort;
    }
    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

}
