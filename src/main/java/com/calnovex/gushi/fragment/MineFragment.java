/*
 * Builds the profile tab: a fixed four-row menu, a header with the saved WeChat avatar and name,
 * and login and logout controls. Login state is the shared Constant.TOKEN, where empty or null
 * means logged out. onResume redraws the header from it and from SharedUtils values, while login
 * and exitLogin change it in OkGo callbacks and also write the token to SharedUtils. The menu's
 * fourth row opens a share popup at the bottom that dims the window until it is dismissed. Views
 * are bound in onCreateView and released in onDestroyView, so the network callbacks check
 * getView() before touching them.
 */
package com.calnovex.gushi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.calnovex.gushi.R;
import com.calnovex.gushi.activity.AboutActivity;
import com.calnovex.gushi.activity.CollectionActivity;
import com.calnovex.gushi.activity.FeedBackActivity;
import com.calnovex.gushi.activity.WechatLoginActivity;
import com.calnovex.gushi.bean.MineBean;
import com.calnovex.gushi.bean.UserBean;
import com.calnovex.gushi.http.ApiConfigs;
import com.calnovex.gushi.util.QQShareUtil;
import com.calnovex.gushi.util.WechatShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.adapter.SingleAdapter;
import com.slh.library.base.BaseLazyFragment;
import com.slh.library.base.BaseViewHolder;
import com.slh.library.event.EventCenter;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.ui.RoundImageView;
import com.slh.library.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseLazyFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView to null the bound
     * view fields, so it belongs to a single view lifetime.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_mine_head)
    RoundImageView ivMineHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.recycler_mine)
    RecyclerView recyclerMine;
    @BindView(R.id.tv_exit_login)
    TextView tvExitLogin;
    /**
     * Menu rows in display order; the click switch in initRecycler depends on this order by
     * position.
     */
    private List<MineBean> list = new ArrayList<>();
    /**
     * Screen size in pixels, read in onCreateView and used only to size the share popup; both stay
     * 0 until then.
     */
    private int height = 0;
    private int width = 0;
    /**
     * Holds the latest share popup so its row listeners and onDestroyView can dismiss it; each
     * showPopupWindow call replaces it with a new one.
     */
    private PopupWindow popupWindow;
    private SingleAdapter adapter;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getContentViewLayoutId(); the root is kept because
        // showPopupWindow anchors to a view found inside it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        initRecyclerData();
        // Runs before onResume and the click handlers, which read the wx_* keys through
        // SharedUtils.
        SharedUtils.init(context, "userInfo");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        height = dm.heightPixels;
        width = dm.widthPixels;
        return rootView;
    }

    private void initRecyclerData() {
        // A rebuilt view starts the list again instead of adding a second set of entries.
        list.clear();
        list.add(new MineBean(R.mipmap.icon_collection, "我的收藏"));
        list.add(new MineBean(R.mipmap.icon_feedback, "意见建议"));
        list.add(new MineBean(R.mipmap.icon_about, "关于我们"));
        list.add(new MineBean(R.mipmap.icon_recommend, "推荐好友"));
        initRecycler();
    }

    private void initRecycler() {
        recyclerMine.setLayoutManager(new LinearLayoutManager(context));
        // Each row binds its MineBean's icon resource id and title into item_mine.
        adapter = new SingleAdapter<MineBean>(context, list, R.layout.item_mine) {
            @Override
            public void BindAdapterData(BaseViewHolder holder, int pos, MineBean data) {
                ImageView ivMineItem = holder.getView(R.id.iv_mine_item);
                TextView tvMineItem = holder.getView(R.id.tv_mine_item);
                ivMineItem.setImageResource(data.getImg());
                tvMineItem.setText(data.getTitle());
            }
        };
        recyclerMine.setAdapter(adapter);
        adapter.setOnItemSingleClickListen(new SingleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Positions 0 to 3 follow the order built in initRecyclerData; any other position
                // does nothing.
                switch (position) {
                    case 0: //收藏
                        // Collections need a token, so without one only a toast appears; feedback
                        // and about open whether or not the user is logged in.
                        if (!TextUtils.isEmpty(Constant.TOKEN)) {
                            startActivity(new Intent(context, CollectionActivity.class));
                        }else {
                            Toast.makeText(context, "当前未登陆,请先登录!", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:  //意见反馈
                        startActivity(new Intent(context, FeedBackActivity.class));
                        break;
                    case 2: //关于我们
                        startActivity(new Intent(context, AboutActivity.class));
                        break;
                    case 3: //推荐
                        showPopupWindow();
                        break;
                }
            }
        });
    }

    /**
     * 设置屏幕背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, so 0.5 dims everything behind the popup and
        // 1.0 restores it; the fragment must be attached because getActivity() is dereferenced.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    //弹出popupWindow
    public void showPopupWindow() {

        // Inflated with no parent, so the popup constructor below supplies its size.
        View popView = LayoutInflater.from(context).inflate(R.layout.per_poply, null);
        // Full screen width and a quarter of its height, e.g. a 1080x1920 display gives a 1080x480
        // popup; the last argument makes it focusable.
        popupWindow = new PopupWindow(popView, width, height / 4, true);
        popupWindow.setContentView(popView);
        popupWindow.setOutsideTouchable(false);
        //设置对话框的动画效果
        popupWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // Anchored at the bottom of ll_mine_root, which must exist in fragment_mine; the window is
        // then dimmed to 0.5 until the dismiss listener resets it.
        popupWindow.showAtLocation((View) rootView.findViewById(R.id.ll_mine_root), Gravity.BOTTOM, 0, 0);
        //设置屏幕透明度灰色
        backgroundAlpha(0.5f);
        //监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on each dismissal, from a share row or from onDestroyView, so each path
                // undims the window.
                backgroundAlpha(1.0f);
            }
        });
        // Both WeChat rows send the same link, title, description and icon and differ only in the
        // final argument passed to shareUrlToWx.
        popView.findViewById(R.id.ll_share_wechat_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the window alpha through the dismiss listener before
                // sharing starts.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //分享 链接到微信
                WechatShareUtil.getInstance().shareUrlToWx("http://cdn.example/share.html", "考拉故事", "童话故事阅读", "http://cdn.example/share_icon.png", 1);

            }
        });
        popView.findViewById(R.id.ll_share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //分享 链接到微信
                WechatShareUtil.getInstance().shareUrlToWx("http://cdn.example/share.html", "考拉故事", "童话故事阅读", "http://cdn.example/share_icon.png", 0);
            }
        });
        // The QQ and QZone rows pass the same strings in another order (title, description, link,
        // icon), plus the context and the hosting activity.
        popView.findViewById(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                QQShareUtil.getInstance().shareTOQQ("考拉故事", "童话故事阅读", "http://cdn.example/share.html", "http://cdn.example/share_icon.png", context, getActivity());
            }
        });
        popView.findViewById(R.id.ll_share_qzone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                QQShareUtil.getInstance().shareTOQZone("考拉故事", "童话故事阅读", "http://cdn.example/share.html", "http://cdn.example/share_icon.png", context, getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes their click listeners; from here on, the getView()
        // checks in the network callbacks keep them away from those fields.
        unbinder.unbind();
        // The share popup goes with the view it was shown over.
        if (popupWindow != null) {
            // Dismissing fires the dismiss listener, which sets the window alpha back to 1.0 so
            // the activity is not left dimmed.
            popupWindow.dismiss();
        }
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
        return R.layout.fragment_mine;
    }

    @Override
    public View getLoadingTargeView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the header reflects whatever Constant.TOKEN holds on return
        // from another screen.
        if (!TextUtils.isEmpty(Constant.TOKEN)) {
            Glide.with(this).load(SharedUtils.getString("wx_headimg")).error(R.mipmap.touxiang).into(ivMineHead);
            tvMineName.setText(SharedUtils.getString("wx_name"));
            btnLogin.setVisibility(View.GONE);
        } else {
            // Logged out: only the name and button change here; exitLogin is what resets the
            // avatar.
            tvMineName.setText("");
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //判断微信的openid是否存在
                if (TextUtils.isEmpty(SharedUtils.getString("wx_openId"))) {
                    // With no saved openId, the WeChat login screen opens. With an openId but no
                    // token, login() posts the saved profile again. When both are present the
                    // click does nothing.
                    startActivity(new Intent(context, WechatLoginActivity.class));
                } else { //判断token 是否存在
                    // 不存在 登录一次
                    if (TextUtils.isEmpty(Constant.TOKEN)) {
                        //重新登陆一次
                        login(SharedUtils.getString("wx_openId"), SharedUtils.getString("wx_name"), SharedUtils.getString("wx_headimg"));

                    }
                }
                break;
            case R.id.tv_exit_login:
                // Logout is sent only when a token exists, because the request carries it as a
                // header.
                if (!TextUtils.isEmpty(Constant.TOKEN)) {
                    exitLogin();
                } else {
                    Toast.makeText(context, "当前未登陆!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the saved WeChat profile, tagged with this fragment so OkGo can cancel by tag. A body
     * code of 2000 means success; anything else shows the server's message.
     */
    private void login(String openId, String nickName, String headimgUrl) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", openId)
                .params("nickName", nickName)
                .params("headImgUrl", headimgUrl)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            // The token is stored twice: in SharedUtils under "token" and in
                            // Constant.TOKEN, which the rest of this fragment reads.
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            // The view may be gone when the reply arrives; a new one reads the
                            // header in onResume.
                            if (getView() != null) {
                                Glide.with(context).load(SharedUtils.getString("wx_headimg")).error(R.mipmap.touxiang).into(ivMineHead);
                                tvMineName.setText(SharedUtils.getString("wx_name"));
                                btnLogin.setVisibility(View.GONE);
                            }
                            // isExit is set false on login and true in exitLogin.
                            SharedUtils.put("isExit", false);
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // Transport or parse failures show OkGo's response message and leave the
                        // header unchanged.
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void exitLogin() {
        // Paired with dissLoading in both onSuccess and onError, so the indicator closes however
        // the request ends.
        showLoading(context);
        OkGo.<String>post(ApiConfigs.EXIT_LOGIN)
                .tag(this)
                .headers("token", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dissLoading();
                        // response.code() is the HTTP status, not a code in the body as in login,
                        // so any 200 reply counts as a successful logout.
                        if (response.code() == 200) {
                            if (getView() != null) {
                                ivMineHead.setImageResource(R.mipmap.touxiang);
                                tvMineName.setText("");
                                btnLogin.setVisibility(View.VISIBLE);
                            }
                            // Both the in-memory token and the saved one are cleared, so onResume
                            // and the next login click see a logged-out state.
                            Constant.TOKEN = "";
                            Toast.makeText(context, "退出成功", Toast.LENGTH_SHORT).show();
                            SharedUtils.put("isExit", true);
                            SharedUtils.put("token", "");

                        } else {
                            Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, response.message(), Toast.LENGTH_SHORT).show();
                        dissLoading();
                    }
                });
    }
}
