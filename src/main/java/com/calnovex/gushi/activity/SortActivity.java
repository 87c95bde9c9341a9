/*
 * Shows a screen with a story-category title that reuses the rank layout and binds its back arrow,
 * title and list; the back arrow finishes the activity.
 */
package com.calnovex.gushi.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.slh.library.base.BaseActivity;

public class SortActivity extends BaseActivity {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.recycler_rank)
    RecyclerView recyclerRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because this is the rank screen's layout, the binding expects the same ids that
        // RankActivity uses.
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("故事分类");
    }

    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
