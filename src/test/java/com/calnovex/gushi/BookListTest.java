/*
 * Robolectric tests drive BookListActivity, the chapter list of one category opened with its id,
 * name and cover image. They check paging by pull-up, replacement by pull-down, and the footer
 * text once a page comes back empty. They also check that failed calls end their spinner or dialog
 * without losing the rows shown, and that a row or the read button opens BookDetailsActivity with
 * the loaded list. The collect label must change only when the server accepts the change, and
 * users without a token are sent to WechatLoginActivity.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.gushi.activity.BookDetailsActivity;
import com.calnovex.gushi.activity.BookListActivity;
import com.calnovex.gushi.activity.WechatLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class BookListTest extends AppTest {

    private BookListActivity open(int classifyId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class)
                .putExtra("classifyId", classifyId).putExtra("name", name).putExtra("img", R.mipmap.icon_xgs);
        return launch(BookListActivity.class, intent);
    }

    private static String label(BookListActivity list) {
        return ((TextView) list.findViewById(R.id.tv_book_list_collection)).getText().toString();
    }

    @Test
    public void chaptersLoadPageByPageRefreshReplacesAndAnEmptyPageFinishesTheFooter() throws Exception {
        // Category 1 has seven chapters served five per page: the first page fills on launch, the
        // second adds two, and the third is empty.
        BookListActivity list = open(1, "儿童小故事");
        final View rows = list.findViewById(R.id.recycler_book_list);
        final SmartRefreshLayout refresh = list.findViewById(R.id.refresh_book_list);
        TextView footer = list.findViewById(R.id.classics_footer_book_list);
        assertEquals("儿童小故事", ((TextView) list.findViewById(R.id.tv_book_list_name)).getText().toString());
        waitFor(() -> rows(rows) == 5);

        pullUp(rows, refresh);
        waitFor(() -> rows(rows) == 7 && !refresh.isLoading());
        pullUp(rows, refresh);
        waitFor(() -> !refresh.isLoading());
        assertEquals(7, rows(rows));
        // An empty page turns the footer into its no-more-data state, after which a pull-up does
        // not start loading at all, as the immediate assertFalse checks.
        assertEquals("没有更多数据了", footer.getText().toString());
        pullUp(rows, refresh);
        assertFalse(refresh.isLoading());

        // Refreshing starts at once on pull-down and replaces the seven rows with the first five,
        // and paging then resumes from page two.
        pullDown(rows, refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(5, rows(rows));
        pullUp(rows, refresh);
        waitFor(() -> rows(rows) == 7);
    }

    @Test
    public void failedCallsEndTheirSpinnersAndDialogAndPagingGoesOnFromTheRowsShown() throws Exception {
        // A login is needed so that the collect tap below reaches the server rather than the login
        // screen.
        loggedIn("o-offline");
        BookListActivity list = open(1, "儿童小故事");
        final View rows = list.findViewById(R.id.recycler_book_list);
        final SmartRefreshLayout refresh = list.findViewById(R.id.refresh_book_list);
        waitFor(() -> rows(rows) == 5);

        // The failed page leaves five rows, and the retry after restart still adds exactly two, so
        // the failure did not advance the page.
        stopServer();
        pullUp(rows, refresh);
        waitFor(() -> !refresh.isLoading());
        startServer();
        pullUp(rows, refresh);
        waitFor(() -> rows(rows) == 7);

        // A failed refresh keeps the seven rows; the collect call then fails too, so its progress
        // dialog must close and the label must keep its uncollected text.
        stopServer();
        pullDown(rows, refresh);
        waitFor(() -> !refresh.isRefreshing());
        tap(list.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("收藏", label(list));
        startServer();
        // Still seven rows afterwards: the load continues after the rows shown instead of asking
        // for page two again.
        pullUp(rows, refresh);
        waitFor(() -> !refresh.isLoading());
        assertEquals(7, rows(rows));
    }

    @Test
    public void rowAndReadOpenTheChapterWithTheLoadedList() throws Exception {
        BookListActivity list = open(2, "安徒生童话");
        View rows = list.findViewById(R.id.recycler_book_list);
        // Category 2 has two chapters, ids 201 and 202, so row 1 is 202.
        waitFor(() -> rows(rows) == 2);

        tapRow(rows, 1);
        Intent chapter = nextStarted(list);
        assertEquals(BookDetailsActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("202", chapter.getStringExtra("id"));
        assertEquals(2, chapter.getIntExtra("classifyId", 0));
        assertEquals(1, chapter.getIntExtra("page", 0));
        assertEquals(2, ((List<?>) chapter.getSerializableExtra("list")).size());

        // The read button opens the first chapter of the loaded list.
        tap(list.findViewById(R.id.tv_book_list_read));
        assertEquals("201", nextStarted(list).getStringExtra("id"));
    }

    @Test
    public void anUnknownCategoryShowsTheStoryApiRemark() throws Exception {
        open(99, "?");
        waitFor(() -> "分类不存在".equals(toast()));
    }

    @Test
    public void collectingWithoutTokenOpensWechatLogin() {
        BookListActivity list = open(3, "格林童话");
        // Without a token the tap is refused locally with a toast and the login screen is started,
        // leaving the label untouched.
        tap(list.findViewById(R.id.tv_book_list_collection));
        assertEquals("当前未登录,请先登录！", toast());
        assertEquals(WechatLoginActivity.class.getName(), startedClass(list));
        assertEquals("收藏", label(list));
    }

    @Test
    public void theLabelFollowsTheServerAndFlipsOnlyOnSuccess() throws Exception {
        loggedIn("o-collect");
        final BookListActivity first = open(3, "格林童话");
        tap(first.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> "已收藏".equals(label(first)));
        assertEquals("收藏成功!", toast());

        // A second activity for the same category reads the collected state back from the server.
        final BookListActivity again = open(3, "格林童话");
        waitFor(() -> "已收藏".equals(label(again)));
        tap(again.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> "收藏".equals(label(again)));
        assertEquals("取消收藏成功!", toast());

        // A token the server rejects yields the re-login toast and leaves the label as it was.
        com.slh.library.help.Constant.TOKEN = "expired";
        tap(again.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> "登录已失效,请重新登录".equals(toast()));
        assertEquals("收藏", label(again));
    }
}
