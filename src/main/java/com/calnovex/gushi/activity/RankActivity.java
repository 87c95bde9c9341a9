/*
 * Shows a fixed list of five ranked story collections built from local resources. The top three
 * rows are marked with image badges and the next two with a text number. Tapping a row opens
 * BookListActivity with that row's id, name and image resource as extras. The back arrow finishes
 * the screen.
 */
package com.calnovex.gushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.RankBean;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseActivity;
import com.slh.library.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    /**
     * Filled once in initRecycler. Both the adapter and the click handler index into this list, so
     * its order is the ranking.
     */
    private List<RankBean> rankBeans = new ArrayList<>();
    private SingleAdapter adapter;
    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.recycler_rank)
    RecyclerView recyclerRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("排行榜");
        initRecycler();
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Insertion order is the displayed rank: the first item added gets the top1 badge and the
        // fifth shows "5".
        rankBeans.add(new RankBean(R.mipmap.icon_1001, "一千零一夜", getString(R.string.rank_1_content), 4));
        rankBeans.add(new RankBean(R.mipmap.icon_ats, "安徒生童话", getString(R.string.rank_2_content), 2));
        rankBeans.add(new RankBean(R.mipmap.icon_gl, "格林童话", getString(R.string.rank_3_content), 3));
        rankBeans.add(new RankBean(R.mipmap.icon_wed, "王尔德童话", getString(R.string.rank_4_content), 10));
        rankBeans.add(new RankBean(R.mipmap.icon_xgs, "儿童小故事", getString(R.string.rank_5_content), 1));

        // LinearLayoutManager defaults to a single vertical column.
        recyclerRank.setLayoutManager(new LinearLayoutManager(this));
        // Each bind fills the image, name and content from the item, then picks the rank marker
        // from the adapter position rather than from any field of the item.
        adapter = new SingleAdapter<RankBean>(mContext, rankBeans, R.layout.item_rank) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int pos, RankBean item) {
                ImageView ivItemImg = holder.getView(R.id.iv_item_rank);
                ImageView ivRanking = holder.getView(R.id.iv_item_rank_ranking);
                TextView tvItemName = holder.getView(R.id.tv_item_rank_name);
                TextView tvItemRemark = holder.getView(R.id.tv_item_rank_content);
                TextView tvItemRankPos = holder.getView(R.id.tv_item_rank_ranking);

                ivItemImg.setImageResource(item.getImg());
                tvItemName.setText(item.getName());
                tvItemRemark.setText(item.getContent());

                // Rows 0 to 2 get image badges. Rows 3 and 4 hide the image and show their rank as
                // text. No badge is set here for positions past 4. A reused row starts from the
                // image badge.
                ivRanking.setVisibility(View.VISIBLE);
                tvItemRankPos.setVisibility(View.GONE);
                // Example: pos 1 keeps the badge visible and sets top2; pos 3 hides the badge and
                // shows the text "4".
                switch (pos) {
                    case 0:
                        ivRanking.setImageResource(R.mipmap.top1);
                        break;
                    case 1:
                        ivRanking.setImageResource(R.mipmap.top2);
                        break;
                    case 2:
                        ivRanking.setImageResource(R.mipmap.top3);
                        break;
                    case 3:
                        ivRanking.setVisibility(View.GONE);
                        tvItemRankPos.setVisibility(View.VISIBLE);
                        tvItemRankPos.setText("4");
                        break;
                    case 4:
                        ivRanking.setVisibility(View.GONE);
                        tvItemRankPos.setVisibility(View.VISIBLE);
                        tvItemRankPos.setText("5");
                        break;

                }
            }
        };
        recyclerRank.setAdapter(adapter);
        // The clicked position indexes rankBeans directly, so the list and the adapter must stay
        // in step. The receiving screen has to read these same extra keys.
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                Intent intent = new Intent(mContext, BookListActivity.class);
                intent.putExtra("classifyId", rankBeans.get(position).getId());
                intent.putExtra("name", rankBeans.get(position).getName());
                intent.putExtra("img", rankBeans.get(position).getImg());
                startActivity(intent);
            }
        });
    }

    /**
     * The back arrow is the only view with a click handler on this screen.
     */
    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
