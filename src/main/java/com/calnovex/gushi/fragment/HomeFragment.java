/*
 * Home tab with an auto-scrolling banner of two bundled images and a three-column grid of six
 * fixed story categories. Tapping a category opens BookListActivity with that category's id, name
 * and image. The sort icon does not navigate itself; it posts an EventCenter with code 2 on the
 * default EventBus. The rank icon opens RankActivity. Views are bound and filled in onCreateView,
 * and the banner plays only between onStart and onStop. The binding is released in onDestroyView.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calnovex.gushi.R;
import com.calnovex.gushi.activity.BookListActivity;
import com.calnovex.gushi.activity.RankActivity;
import com.calnovex.gushi.bean.LoactionStoryBean;
import com.calnovex.gushi.ui.GlideImageLoader;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseLazyFragment {
    /**
     * Fixed category list rebuilt in initRecycler; grid positions index straight into it.
     */
    private List<LoactionStoryBean> loactionStoryBeans = new ArrayList<>();
    @BindView(R.id.iv_home_sort)
    ImageView ivHomeSort;
    @BindView(R.id.iv_home_rank)
    ImageView ivHomeRank;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recycler_home)
    RecyclerView recyclerHome;
    /**
     * Set in onCreateView and used in onDestroyView.
     */
    Unbinder unbinder;
    private SingleAdapter adapter;
    /**
     * Drawable resource ids, not URLs; GlideImageLoader is handed these ints.
     */
    private List<Integer> images = new ArrayList<>();

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    public boolean isRegisterEventBus() {
        // This fragment only posts events (see the sort icon) and handles none, so onReceiverEvent
        // stays empty.
        return false;
    }

    @Override
    protected void onReceiverEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before initBanner and initRecycler, since both use the bound banner and
        // recyclerHome fields.
        unbinder =  ButterKnife.bind(this,view);
        initBanner();
        initRecycler();
        return view;
    }

    private void initBanner() {
        // A rebuilt view fills the lists again from empty, so nothing shows twice.
        images.clear();
        images.add(R.mipmap.home_banner);
        images.add(R.mipmap.home_banner_two);
        // The loader and images are set before start(), which builds the pages from them;
        // setDelayTime puts 2000 ms between automatic page turns.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.start();
        banner.setDelayTime(2000);
    }

    private void initRecycler() {
        loactionStoryBeans.clear();
        // The third argument is the id sent as classifyId; for example, tapping the third cell
        // (position 2) sends classifyId 3 with the name 格林童话.
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_xgs,"儿童小故事",1));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_ats,"安徒生童话",2));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_gl,"格林童话",3));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_1001,"一千零一夜",4));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_jd,"经典童话",5));
        loactionStoryBeans.add(new LoactionStoryBean(R.mipmap.icon_cy,"成语故事",6));

        // With three columns, the six categories fill exactly two rows.
        recyclerHome.setLayoutManager(new GridLayoutManager(context,3));
        adapter = new SingleAdapter<LoactionStoryBean>(context,loactionStoryBeans,R.layout.item_story) {
            @Override
            public void BindAdapterData(BaseViewHolder baseViewHolder, int position, LoactionStoryBean item) {
                ImageView ivStory = baseViewHolder.getView(R.id.iv_item_stroy);
                TextView tvStory = baseViewHolder.getView(R.id.tv_item_story);
                ivStory.setImageResource(item.getImg());
                tvStory.setText(item.getName());
            }
        };
        recyclerHome.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
//                现实对应位置的故事列表， 用户点击的是什么，对应的是什么
                Intent intent = new Intent(context, BookListActivity.class);
                // position is the adapter position, which matches the list index because the list
                // is never reordered after the adapter is built.
                intent.putExtra("classifyId",loactionStoryBeans.get(position).getId());
                intent.putExtra("name",loactionStoryBeans.get(position).getName());
                intent.putExtra("img",loactionStoryBeans.get(position).getImg());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started; onStop pauses it.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_home_sort, R.id.iv_home_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_sort:
                // Code 2 with no data.
                EventBus.getDefault().post(new EventCenter<>(2));
                break;
            case R.id.iv_home_rank:
                // The intent's context comes from the static BaseActivity.mContext, not from this
                // fragment.
                Intent intent = new Intent(BaseActivity.mContext, RankActivity.class);
                startActivity(intent);
                break;
        }
    }
}
