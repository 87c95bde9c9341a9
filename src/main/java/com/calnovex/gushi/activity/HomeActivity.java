/*
 * Hosts a bottom radio group that switches among three fragments in a single container, creating
 * each fragment the first time its tab is picked and hiding the others. On creation it also
 * requests a set of runtime permissions on API 23 and above. It then POSTs for a story list and
 * copies the result into a static list that other code can read. An EventBus event with code 2
 * jumps to the second tab. Registration with the bus happens in onCreate and is undone in
 * onDestroy.
 */
package com.calnovex.gushi.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.StoryListBean;
import com.calnovex.gushi.fragment.HomeFragment;
import com.calnovex.gushi.fragment.MineFragment;
import com.calnovex.gushi.fragment.SortFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.event.EventCenter;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.home_bottom_rg)
    RadioGroup homeBottomRg;
    /**
     * Set by selectTab to 0, 1 or 3, matching the home, find and mine tabs.
     */
    private int curPos;
    private HomeFragment homeFragment;
    private SortFragment sortFragment;
    private MineFragment mineFragment;
    /**
     * Because the list is static, it outlives any single activity and is shared with every reader;
     * each successful fetch replaces its contents.
     */
    public static List<StoryListBean.ShowapiResBodyBean.StorylistBean> storylistBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be paired with the unregister in onDestroy, since the default bus holds on to
        // registered subscribers.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        homeBottomRg.setOnCheckedChangeListener(this);
        // selectTab(0) does not touch the radio group, so which button appears checked comes from
        // the layout.
        selectTab(0);
        // Android6.0以上动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 123 is the request code handed back with the permission result. The request does not
            // block, so getData runs right after it.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS},
                    123
            );
        }
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventCenter eventCenter) {
        // Only event code 2 is handled; all other codes are ignored.
        if (eventCenter.getEventCode() == 2) {
            selectTab(1);
            // check() fires onCheckedChanged when the checked id changes, which calls selectTab(1)
            // again; the repeat only hides and re-shows the same fragment.
            homeBottomRg.check(R.id.bottom_find_rb);
        }
    }

    /**
     * 获取故事列表数据
     */
    private void getData() {
        showLoading(this);
        OkGo.<StoryListBean>post("http://route.showapi.com/1700-1")
                .tag(this)
                .params("showapi_appid", "YOUR_SHOWAPI_APPID")
                .params("showapi_sign", "YOUR_SHOWAPI_SIGN")
                .execute(new JsonCallback<StoryListBean>() {
                    @Override
                    public void onSuccess(Response<StoryListBean> response) {
                        dissLoading();
                        // A showapi_res_code of 0 means success. The old entries are cleared first
                        // so repeated fetches do not duplicate them.
                        if (response.body().getShowapi_res_code() == 0) {
                            storylistBeans.clear();
                            storylistBeans.addAll(response.body().getShowapi_res_body().getStorylist());
                        } else {
                            // Any other code shows the remark from the response body instead of
                            // updating the list.
                            ToastUtil.showToast(response.body().getShowapi_res_body().getRemark());
                        }
                    }

                    @Override
                    public void onError(Response<StoryListBean> response) {
                        super.onError(response);
                        dissLoading();
                        ToastUtil.showToast(response.message());
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps button ids to tab positions. The mine button maps to 3 rather than 2 to match
        // selectTab's cases.
        switch (i) {
            case R.id.bottom_find_rb:
                selectTab(1);
                break;
            case R.id.bottom_home_rb:
                selectTab(0);
                break;
            case R.id.bottom_mine_rb:
                selectTab(3);
                break;
        }
    }

    /**
     * 切换Fragment
     *
     * @param position 要切换的pos
     */
    private void selectTab(int position) {
        curPos = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment already added is hidden first, so only the chosen one ends up visible,
        // and a position outside the switch leaves all of them hidden. Example: starting on home,
        // tapping find gives hide(home) then add(sort); tapping home again gives hide(home),
        // hide(sort), show(home).
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fr_home_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (null == sortFragment) {
                    sortFragment = new SortFragment();
                    transaction.add(R.id.fr_home_content, sortFragment);
                } else {
                    transaction.show(sortFragment);
                }
                break;
            case 3:
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fr_home_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;

            default:
                break;
        }
        // commitAllowingStateLoss avoids an exception when the switch happens after state is
        // saved, at the cost that this switch may not be restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A fragment is hidden only if it has been created, because null ones were never added to the
     * transaction's manager.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (sortFragment != null) {
            transaction.hide(sortFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @OnClick(R.id.home_bottom_rg)
    public void onViewClicked() {
    }
}
