package com.calnovex.gushi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.stubserver.StubServer;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Base of the app's tests: the stub server behind the JVM's http proxy, and ways to wait, look and tap. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    @Before
    public void resetAppState() throws Exception {
        startServer();
        // Statics outlive one test in the shared sandbox: the token and EventBus's default bus.
        Constant.TOKEN = "";
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        SharedUtils.init(RuntimeEnvironment.getApplication(), "userInfo");
    }

    /** Takes the server away, so that calls fail until startServer() brings up a fresh one. */
    protected static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The home screen, past its permission request. */
    protected static HomeActivity launchHome() {
        HomeActivity home = launch(HomeActivity.class);
        nextStarted(home);
        return home;
    }

    /** Destroys and rebuilds a fragment's view, the fragment itself staying. */
    protected static void rebuildView(Fragment fragment) {
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Taps a view and lets the click's follow-up run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapRow(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView);
    }

    protected static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /** A drag up at the list's end (load more). */
    protected static void pullUp(View list, View refresh) {
        ((RecyclerView) list).scrollToPosition(rows(list) - 1);
        drag(refresh, 250, 50);
    }

    /** A drag down at the list's top (refresh). */
    protected static void pullDown(View list, View refresh) {
        ((RecyclerView) list).scrollToPosition(0);
        drag(refresh, 50, 250);
    }

    private static void drag(View view, float fromY, float toY) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], 20, ys[i], 0));
        }
    }

    /** A user known to the server and logged in on this phone, with a saved WeChat profile. */
    protected static String loggedIn(String openId) {
        String token = server.login(openId, "小明", "http://cdn.example/avatar.png");
        Constant.TOKEN = token;
        SharedUtils.put("token", token);
        SharedUtils.put("wx_openId", openId);
        SharedUtils.put("wx_name", "小明");
        SharedUtils.put("wx_headimg", "http://cdn.example/avatar.png");
        return token;
    }

    protected static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        return next == null ? null : next.getComponent().getClassName();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
