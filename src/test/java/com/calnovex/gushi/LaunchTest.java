/*
 * Robolectric tests of StartActivity, the splash started from a launcher intent. Without a token
 * it opens HomeActivity two seconds later and finishes, and home then fills its static category
 * list; destroying the splash earlier starts nothing. A saved token is renewed, and an unknown one
 * is replaced by logging in with the saved WeChat profile, before home opens. In both cases the
 * new token ends up in Constant.TOKEN and is persisted under "token".
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.gushi.activity.StartActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTest {

    /**
     * setup() runs the splash through create, start and resume, as a launcher start would.
     */
    private ActivityController<StartActivity> splashFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, launcher).setup();
    }

    private StartActivity startFromLauncher() {
        return splashFromLauncher().get();
    }

    @Test
    public void withoutTokenTheSplashOpensHomeAfterTwoSecondsWithItsSixCategories() throws Exception {
        StartActivity start = startFromLauncher();
        // At 1900 ms nothing is started yet; 200 ms more passes the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted(start));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = nextStarted(start);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        final HomeActivity home = launch(HomeActivity.class, next);
        // Home's category list is a static field, which holds ten entries once the categories
        // load.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HomeActivity.storylistBeans.size() == 10;
            }
        });
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "儿童小故事", "安徒生童话", "格林童话", "一千零一夜", "经典童话", "成语故事", "首页", "分类", "我的")));
    }

    @Test
    public void leavingTheSplashBeforeTwoSecondsOpensNoHome() {
        ActivityController<StartActivity> splash = splashFromLauncher();
        // After one second the splash is finished and destroyed. Idling 1500 ms more passes the
        // two-second mark, and no start may follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        splash.get().finish();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(nextStarted(splash.get()));
    }

    @Test
    public void aSavedTokenIsRenewedBeforeHome() throws Exception {
        // server.login issues a token that the splash then exchanges for a different one.
        String saved = server.login("o-launch", "小明", "");
        SharedUtils.put("token", saved);
        StartActivity start = startFromLauncher();
        waitFor(() -> !Constant.TOKEN.isEmpty());
        assertNotEquals(saved, Constant.TOKEN);
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(HomeActivity.class.getName(), startedClass(start));
    }

    @Test
    public void anUnknownTokenLogsInAgainWithTheSavedWechatProfile() throws Exception {
        // The server does not know this token, so the splash logs in again with the saved openId
        // and name.
        SharedUtils.put("token", "unknown");
        SharedUtils.put("wx_openId", "o-relogin");
        SharedUtils.put("wx_name", "小红");
        StartActivity start = startFromLauncher();
        waitFor(() -> !Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(HomeActivity.class.getName(), startedClass(start));
    }
}
