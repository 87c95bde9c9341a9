/*
 * Robolectric tests of CollectionActivity, the grid of categories the logged-in user has
 * collected. One test collects two categories through BookListActivity and checks the grid. It
 * then opens an entry, uncollects it there, and expects the grid to drop that entry once the list
 * is closed. The other test expects the no-data text for a user with nothing collected.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.gushi.activity.BookListActivity;
import com.calnovex.gushi.activity.CollectionActivity;

import java.util.Arrays;

import org.junit.Test;

public class CollectionTest extends AppTest {

    @Test
    public void showsTheCollectedCategoriesAndDropsOneUncollectedFromItsChapterList() throws Exception {
        loggedIn("o-grid");
        // Only classifyId is passed, since the collect label is all the test reads from this
        // screen.
        final BookListActivity grimm = launch(BookListActivity.class, new Intent().putExtra("classifyId", 3));
        tap(grimm.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> "收藏成功!".equals(toast()));
        final BookListActivity wilde = launch(BookListActivity.class, new Intent().putExtra("classifyId", 10));
        tap(wilde.findViewById(R.id.tv_book_list_collection));
        waitFor(() -> "已收藏".equals(((TextView) wilde.findViewById(R.id.tv_book_list_collection)).getText().toString()));

        CollectionActivity collection = launch(CollectionActivity.class);
        final View grid = collection.findViewById(R.id.recycler_collection);
        // Two rows, one for each category collected above.
        waitFor(() -> rows(grid) == 2);
        assertEquals("我的收藏", ((TextView) collection.findViewById(R.id.tv_title_bar_content)).getText().toString());
        assertTrue(texts(grid).containsAll(Arrays.asList("格林童话", "王尔德童话")));

        tapRow(grid, 0);
        Intent opened = nextStarted(collection);
        // The grid position travels with the intent as position 0; after the uncollect below and
        // closing the list, only the other category remains in the grid.
        assertEquals(1, opened.getIntExtra("formType", 0));
        assertEquals(0, opened.getIntExtra("position", -1));
        final BookListActivity fromCollection = launch(BookListActivity.class, opened);
        final TextView label = fromCollection.findViewById(R.id.tv_book_list_collection);
        waitFor(() -> "已收藏".equals(label.getText().toString()));
        tap(label);
        waitFor(() -> "收藏".equals(label.getText().toString()));
        // Closing the list after uncollecting is what the grid checks below follow.
        tap(fromCollection.findViewById(R.id.iv_finish_book_list));

        assertEquals(1, rows(grid));
        assertEquals(Arrays.asList("王尔德童话"), texts(grid));
    }

    @Test
    public void anEmptyCollectionShowsTheNoDataText() throws Exception {
        // o-empty has collected nothing, so the no-data text is shown instead of the grid.
        loggedIn("o-empty");
        CollectionActivity collection = launch(CollectionActivity.class);
        final View noData = collection.findViewById(R.id.tv_show_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        tap(collection.findViewById(R.id.iv_title_bar_left));
        assertTrue(collection.isFinishing());
    }
}
