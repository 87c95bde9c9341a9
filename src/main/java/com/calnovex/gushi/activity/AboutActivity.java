/*
 * Shows a screen with a fixed title and the app's current version name, and closes it when the
 * left title-bar icon is tapped.
 */
package com.calnovex.gushi.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.slh.library.base.BaseActivity;
import com.slh.library.utils.SystemUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {


    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_content)
    TextView tvTitleBarContent;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.ab_vs)
    TextView abVs;
    @BindView(R.id.ab_btmt)
    TextView abBtmt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        tvTitleBarContent.setText("关于我们");
        // The version label is filled once at creation from SystemUtils, after a fixed prefix, and
        // is not updated afterwards.
        abVs.setText("当前版本:" + SystemUtils.getVerName(this));
    }


    /**
     * Wired to the left title-bar icon; finishing returns to whichever screen started this one.
     */
    @OnClick(R.id.iv_title_bar_left)
    public void onViewClicked() {
        finish();
    }
}
