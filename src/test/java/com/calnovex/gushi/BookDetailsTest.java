/*
 * Robolectric tests drive BookDetailsActivity, opened with a chapter id, page 1, a category id and
 * a five-entry chapter list, against the test server that stopServer and startServer control. They
 * check several things: the chapter loads into the title bar and body with its <p> tags removed,
 * the right-hand drawer opens from the title bar, and a row tap loads another chapter and closes
 * the drawer. They also check that the drawer list pages and refreshes, and that failed or refused
 * loads end their spinners and show the server's remark.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calnovex.gushi.activity.BookDetailsActivity;
import com.calnovex.gushi.bean.BookListBean;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BookDetailsTest extends AppTest {

    private BookDetailsActivity open(String id) {
        return open(id, 1);
    }

    /**
     * Parses five entries, ids 101 to 105, from inline JSON and passes them as the "list" extra;
     * classifyId 99 is the category the server refuses in the tests below.
     */
    private BookDetailsActivity open(String id, int classifyId) {
        BookListBean.ShowapiResBodyBean.ContentlistBean[] loaded = new Gson().fromJson(
                "[{\"id\":\"101\",\"title\":\"a\"},{\"id\":\"102\",\"title\":\"b\"},{\"id\":\"103\",\"title\":\"c\"},"
                        + "{\"id\":\"104\",\"title\":\"d\"},{\"id\":\"105\",\"title\":\"e\"}]",
                BookListBean.ShowapiResBodyBean.ContentlistBean[].class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("id", id).putExtra("page", 1).putExtra("classifyId", classifyId)
                .putExtra("list", new ArrayList<>(Arrays.asList(loaded)));
        return launch(BookDetailsActivity.class, intent);
    }

    /** Lets the drawer's slide finish: Robolectric draws no frames, so the test steps them. */
    private static void settle(DrawerLayout drawer) {
        // 50 steps of 20 ms move the main looper 1 second ahead; computeScroll after each step
        // advances the drawer's settle animation, which would otherwise stay mid-slide.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static String text(BookDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheChapterAndTheDrawerListSwitchesChapters() throws Exception {
        final BookDetailsActivity details = open("101");
        // The title is empty until the chapter reply arrives, so its first text marks the load,
        // and later checks compare against it.
        waitFor(() -> !text(details, R.id.tv_title_bar_content).isEmpty());
        String first = text(details, R.id.tv_title_bar_content);
        // The name label shows the name of category 1, the category that open(id) passes.
        assertEquals("儿童小故事", text(details, R.id.tv_book_details_name));
        assertFalse(text(details, R.id.tv_book_list_content).isEmpty());
        assertFalse(text(details, R.id.tv_book_list_content).contains("<p>"));

        DrawerLayout drawer = details.findViewById(R.id.drawer_book_details);
        tap(details.findViewById(R.id.iv_title_bar_right));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Row 2 is a different chapter from 101, so the title must change; the drawer is expected
        // to close on its own after the tap.
        tapRow(details.findViewById(R.id.recycler_book_screen), 2);
        waitFor(() -> !text(details, R.id.tv_title_bar_content).equals(first));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        tap(details.findViewById(R.id.iv_title_bar_left));
        assertTrue(details.isFinishing());
    }

    @Test
    public void theDrawerListLoadsMoreAndRefreshes() throws Exception {
        BookDetailsActivity details = open("101");
        tap(details.findViewById(R.id.iv_title_bar_right));
        final View rows = details.findViewById(R.id.recycler_book_screen);
        final SmartRefreshLayout refresh = details.findViewById(R.id.refresh_book_details);
        // The first pull-up adds a page of two rows (5 to 7) and the second returns none and only
        // has to end loading. A pull-down then puts back the first five, before paging starts
        // over.
        pullUp(rows, refresh);
        waitFor(() -> rows(rows) == 7);
        pullUp(rows, refresh);
        waitFor(() -> !refresh.isLoading());
        pullDown(rows, refresh);
        waitFor(() -> rows(rows) == 5);
        pullUp(rows, refresh);
        waitFor(() -> rows(rows) == 7);
    }

    @Test
    public void aFailedOrRefusedDrawerLoadEndsItsSpinner() throws Exception {
        BookDetailsActivity details = open("101");
        final View rows = details.findViewById(R.id.recycler_book_screen);
        final SmartRefreshLayout refresh = details.findViewById(R.id.refresh_book_details);
        // With the server down both the load and the refresh fail; the test asserts only that
        // neither spinner is left running.
        stopServer();
        pullUp(rows, refresh);
        waitFor(() -> !refresh.isLoading());
        pullDown(rows, refresh);
        waitFor(() -> !refresh.isRefreshing());

        startServer();
        // Category 99 is answered with a refusal whose remark is shown as a toast, and the refresh
        // must still end.
        BookDetailsActivity unknown = open("101", 99);
        final SmartRefreshLayout unknownRefresh = unknown.findViewById(R.id.refresh_book_details);
        pullDown(unknown.findViewById(R.id.recycler_book_screen), unknownRefresh);
        waitFor(() -> "分类不存在".equals(toast()) && !unknownRefresh.isRefreshing());
    }

    @Test
    public void anUnknownChapterShowsTheStoryApiRemark() throws Exception {
        // Chapter 999 is unknown to the server, whose remark appears as the toast.
        open("999");
        waitFor(() -> "章节不存在".equals(toast()));
    }
}
