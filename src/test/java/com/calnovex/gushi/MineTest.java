/*
 * Robolectric tests of the mine tab of HomeActivity. openMineTab stores the launched home in a
 * field that name() and loginButton() read, so it must run first in each test. The tests cover the
 * logged-in header and logout, and the refusals and the login screen shown without a token. They
 * also cover direct login from a saved WeChat profile, login and logout replies landing while the
 * tab's view is detached, and the four menu rows.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.gushi.activity.AboutActivity;
import com.calnovex.gushi.activity.CollectionActivity;
import com.calnovex.gushi.activity.FeedBackActivity;
import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.gushi.activity.WechatLoginActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MineTest extends AppTest {

    private HomeActivity home;

    private void openMineTab() {
        home = launchHome();
        tap(home.findViewById(R.id.bottom_mine_rb));
    }

    private String name() {
        return ((TextView) home.findViewById(R.id.tv_mine_name)).getText().toString();
    }

    private int loginButton() {
        return home.findViewById(R.id.btn_login).getVisibility();
    }

    @Test
    public void loggedInHeaderShowsTheWechatNameAndExitLoginLogsOut() throws Exception {
        // loggedIn stores a token before launch, so the header shows the account's name and hides
        // the login button.
        loggedIn("o-mine");
        openMineTab();
        assertEquals("小明", name());
        assertEquals(View.GONE, loginButton());

        tap(home.findViewById(R.id.tv_exit_login));
        // Logout clears Constant.TOKEN, the persisted token and the name, and shows the login
        // button again.
        waitFor(() -> Constant.TOKEN.isEmpty());
        assertEquals("退出成功", toast());
        assertEquals("", SharedUtils.getString("token"));
        assertEquals("", name());
        assertEquals(View.VISIBLE, loginButton());
    }

    @Test
    public void withoutTokenExitAndCollectionAreRefusedAndLoginOpensWechatLogin() {
        openMineTab();
        assertEquals(View.VISIBLE, loginButton());
        // While no token is set, both exit and the collection row are refused with a toast, and
        // nothing is started.
        tap(home.findViewById(R.id.tv_exit_login));
        assertEquals("当前未登陆!", toast());
        tapRow(home.findViewById(R.id.recycler_mine), 0);
        assertEquals("当前未登陆,请先登录!", toast());
        assertNull(nextStarted(home));
        // With no saved WeChat profile, the login button opens the WeChat login screen.
        tap(home.findViewById(R.id.btn_login));
        assertEquals(WechatLoginActivity.class.getName(), startedClass(home));
    }

    @Test
    public void loginButtonLogsInAgainWithTheSavedWechatProfile() throws Exception {
        // A saved openId and name let the login button log in with the server directly, without
        // opening any screen.
        SharedUtils.put("wx_openId", "o-saved");
        SharedUtils.put("wx_name", "小红");
        openMineTab();
        tap(home.findViewById(R.id.btn_login));
        waitFor(() -> !Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
        assertEquals("小红", name());
        assertEquals(View.GONE, loginButton());
        assertNull(nextStarted(home));
    }

    @Test
    public void loginAndLogoutRepliesArrivingAfterTheTabViewIsGoneStillTakeEffect() throws Exception {
        SharedUtils.put("wx_openId", "o-away");
        SharedUtils.put("wx_name", "小华");
        openMineTab();
        Fragment mine = home.getSupportFragmentManager().findFragmentById(R.id.fr_home_content);
        // The fragment is detached right after the click, so its view is gone when the reply
        // arrives; after reattaching, the rebuilt view must still show the result.
        home.findViewById(R.id.btn_login).performClick();
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        waitFor(() -> !Constant.TOKEN.isEmpty());
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        assertEquals("小华", name());

        // The same order for logout: the reply lands while the fragment is detached, and the
        // rebuilt view must show the login button.
        home.findViewById(R.id.tv_exit_login).performClick();
        mine.getFragmentManager().beginTransaction().detach(mine).commitNow();
        waitFor(() -> Constant.TOKEN.isEmpty());
        mine.getFragmentManager().beginTransaction().attach(mine).commitNow();
        assertEquals(View.VISIBLE, loginButton());
    }

    @Test
    public void menuOpensCollectionFeedbackAboutAndTheSharePopup() {
        loggedIn("o-menu");
        openMineTab();
        View menu = home.findViewById(R.id.recycler_mine);
        assertTrue(texts(menu).containsAll(java.util.Arrays.asList("我的收藏", "意见建议", "关于我们", "推荐好友")));
        tapRow(menu, 0);
        assertEquals(CollectionActivity.class.getName(), startedClass(home));
        tapRow(menu, 1);
        assertEquals(FeedBackActivity.class.getName(), startedClass(home));
        tapRow(menu, 2);
        assertEquals(AboutActivity.class.getName(), startedClass(home));
        tapRow(menu, 3);
        // The fourth row opens no activity but a popup with four share targets.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(texts(popup.getContentView()).containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ", "QQ空间")));
    }
}
