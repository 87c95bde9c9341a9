/*
 * Robolectric tests of the share popup reached from the mine tab's fourth menu row. The WeChat
 * targets are checked by swapping WechatShareUtil's IWXAPI for a recording proxy and reading the
 * requests it gets. The QQ targets are checked by registering an activity in the QQ package that
 * accepts plain-text sends, then reading the intent that is started.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.PopupWindow;

import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.gushi.util.WechatShareUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShareTest extends AppTest {

    private HomeActivity home;

    /**
     * Launches a fresh home each time, since a tap on a target closes the popup.
     */
    private PopupWindow openSharePopup() {
        home = launchHome();
        tap(home.findViewById(R.id.bottom_mine_rb));
        tapRow(home.findViewById(R.id.recycler_mine), 3);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void wechatChatAndMomentsGetTheLinkWithTheFetchedThumbnail() throws Exception {
        // No WeChat app runs here: the SDK's requests are caught where the app hands them over.
        final List<SendMessageToWX.Req> sent = new ArrayList<>();
        // wxAPI is set on the singleton returned by getInstance, so the share code uses the proxy
        // instead of the SDK's own object.
        Field api = WechatShareUtil.class.getDeclaredField("wxAPI");
        api.setAccessible(true);
        api.set(WechatShareUtil.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    // Boolean methods report success, and all other calls return null.
                    return method.getReturnType() == boolean.class ? true : null;
                }));

        PopupWindow popup = openSharePopup();
        tap(popup.getContentView().findViewById(R.id.ll_share_wechat));
        assertTrue(!popup.isShowing());
        // The request arrives asynchronously, so the test waits for it rather than checking at
        // once.
        waitFor(() -> sent.size() == 1);
        popup = openSharePopup();
        tap(popup.getContentView().findViewById(R.id.ll_share_wechat_circle));
        waitFor(() -> sent.size() == 2);

        // The first tap sends to a chat and the second to Moments; the second request is also
        // checked for the title, the share link and a non-empty thumbnail.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.get(1).scene);
        assertEquals("考拉故事", sent.get(1).message.title);
        assertEquals("http://cdn.example/share.html", ((WXWebpageObject) sent.get(1).message.mediaObject).webpageUrl);
        assertTrue(sent.get(1).message.thumbData.length > 0);
    }

    @Test
    public void qqAndQzoneHandTheLinkToTheQqApp() throws Exception {
        PopupWindow popup = openSharePopup();
        tap(popup.getContentView().findViewById(R.id.ll_share_qq));
        // With no QQ activity installed, the tap only shows a toast.
        assertEquals("未安装QQ", toast());

        // An activity in the QQ package that accepts ACTION_SEND of text/plain makes the app find
        // QQ installed.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(qq, filter);

        popup = openSharePopup();
        tap(popup.getContentView().findViewById(R.id.ll_share_qq));
        Intent toQq = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQq.getPackage());
        assertTrue(toQq.getStringExtra(Intent.EXTRA_TEXT).contains("http://cdn.example/share.html"));
        // The target extra tells the QQ chat share apart from the QQ zone share.
        assertEquals("qq", toQq.getStringExtra("target"));

        popup = openSharePopup();
        tap(popup.getContentView().findViewById(R.id.ll_share_qzone));
        assertEquals("qzone", shadowOf(home).getNextStartedActivity().getStringExtra("target"));
    }
}
