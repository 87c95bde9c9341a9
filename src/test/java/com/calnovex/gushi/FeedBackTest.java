/*
 * Robolectric tests of two screens. The feedback screen refuses empty text with a toast, and
 * otherwise posts the text to the test server and closes. The about screen shows the version name
 * and closes from the back icon.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.gushi.activity.AboutActivity;
import com.calnovex.gushi.activity.FeedBackActivity;

import org.junit.Test;

public class FeedBackTest extends AppTest {

    @Test
    public void emptyFeedbackIsRefusedAndTextIsSentToTheServer() throws Exception {
        final FeedBackActivity feedback = launch(FeedBackActivity.class);
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_title_bar_content)).getText().toString());
        // Submitting with the field empty only shows a toast, and the screen stays open.
        tap(feedback.findViewById(R.id.tv_submit_feedback));
        assertEquals("请输入您宝贵的意见!", toast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("多一些恐龙故事");
        tap(feedback.findViewById(R.id.tv_submit_feedback));
        // The screen finishes only once the server has answered, after which the server holds the
        // text.
        waitFor(() -> feedback.isFinishing());
        assertEquals("提交成功!", toast());
        assertTrue(server.advice().contains("多一些恐龙故事"));
    }

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title_bar_content)).getText().toString());
        assertEquals("当前版本:1.0", ((TextView) about.findViewById(R.id.ab_vs)).getText().toString());
        tap(about.findViewById(R.id.iv_title_bar_left));
        assertTrue(about.isFinishing());
    }
}
