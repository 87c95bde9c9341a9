/*
 * Robolectric tests of HomeActivity's three tabs and of RankActivity and SortActivity. They check
 * that the home banner cycles between its two images, and that category rows and the sort and rank
 * icons open the right screen or tab with the right extras. They also check that each tab's list
 * keeps its entry count after its fragment view is rebuilt, and that the rank list shows numbers
 * and badges and opens the tapped category.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnovex.gushi.activity.BookListActivity;
import com.calnovex.gushi.activity.HomeActivity;
import com.calnovex.gushi.activity.RankActivity;
import com.calnovex.gushi.activity.SortActivity;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class HomeTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabBannerShowsItsTwoImagesInTurn() throws Exception {
        HomeActivity home = launchHome();
        final ImageView image = (ImageView) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> shows(image, R.mipmap.home_banner));
        // Two seconds of simulated time move the banner on to its second image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(() -> shows(image, R.mipmap.home_banner_two));
    }

    /** Whether the view, drawn, shows the colour of the given image at its centre. */
    private static boolean shows(ImageView image, int mipmap) {
        // Until the banner sets an image the view has no drawable, so it counts as not showing it.
        if (image.getDrawable() == null) {
            return false;
        }
        // Compares only the centre pixel of the view, drawn at its laid-out size, with the centre
        // pixel of the decoded resource. Images whose centres share a colour are therefore not
        // told apart.
        Bitmap drawn = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(drawn));
        Bitmap expected = BitmapFactory.decodeResource(image.getResources(), mipmap);
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)
                == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    @Test
    public void homeTabCategoriesOpenTheirChaptersAndIconsOpenSortAndRank() {
        HomeActivity home = launchHome();
        // Row 1 on the home tab is category 2, and its name and icon resource go with the intent.
        tapRow(home.findViewById(R.id.recycler_home), 1);
        Intent chapters = nextStarted(home);
        assertEquals(BookListActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals(2, chapters.getIntExtra("classifyId", 0));
        assertEquals("安徒生童话", chapters.getStringExtra("name"));
        assertEquals(R.mipmap.icon_ats, chapters.getIntExtra("img", 0));

        tap(home.findViewById(R.id.iv_home_rank));
        assertEquals(RankActivity.class.getName(), startedClass(home));
        // The sort icon starts no activity: it checks the find radio button and shows the sort
        // grid in place.
        tap(home.findViewById(R.id.iv_home_sort));
        assertTrue(((RadioButton) home.findViewById(R.id.bottom_find_rb)).isChecked());
        assertTrue(home.findViewById(R.id.recycler_home_sort).isShown());
    }

    @Test
    public void sortTabListsTenCategoriesAndOpensTheTappedOne() {
        HomeActivity home = launchHome();
        tap(home.findViewById(R.id.bottom_find_rb));
        View grid = home.findViewById(R.id.recycler_home_sort);
        // The sort grid lists ten categories, so row 9 is category 10.
        assertEquals(10, rows(grid));
        tapRow(grid, 9);
        Intent chapters = nextStarted(home);
        assertEquals(10, chapters.getIntExtra("classifyId", 0));
        assertEquals("王尔德童话", chapters.getStringExtra("name"));

        tap(home.findViewById(R.id.bottom_home_rb));
        assertTrue(home.findViewById(R.id.recycler_home).isShown());
    }

    @Test
    public void tabsKeepTheirEntriesWhenTheirViewsAreRebuilt() {
        HomeActivity home = launchHome();
        // Visiting the find and mine tabs makes all three tab fragments exist, so the loop
        // rebuilds each of them.
        tap(home.findViewById(R.id.bottom_find_rb));
        tap(home.findViewById(R.id.bottom_mine_rb));
        for (android.support.v4.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            rebuildView(tab);
        }
        // Six home categories, ten sort categories and four menu rows must survive the rebuild.
        assertEquals(6, rows(home.findViewById(R.id.recycler_home)));
        assertEquals(10, rows(home.findViewById(R.id.recycler_home_sort)));
        assertEquals(4, rows(home.findViewById(R.id.recycler_mine)));
    }

    @Test
    public void rankListsFiveEntriesWithBadgesAndOpensTheTappedOne() {
        RankActivity rank = launch(RankActivity.class);
        assertEquals("排行榜", ((TextView) rank.findViewById(R.id.tv_title_bar_content)).getText().toString());
        View list = rank.findViewById(R.id.recycler_rank);
        assertEquals(5, rows(list));
        tapRow(list, 4);
        // Position 4, fifth place, shows its rank as text with the badge image hidden.
        View fifth = ((android.support.v7.widget.RecyclerView) list).findViewHolderForAdapterPosition(4).itemView;
        assertEquals("5", ((TextView) fifth.findViewById(R.id.tv_item_rank_ranking)).getText().toString());
        assertEquals(View.GONE, fifth.findViewById(R.id.iv_item_rank_ranking).getVisibility());
        Intent chapters = nextStarted(rank);
        assertEquals(1, chapters.getIntExtra("classifyId", 0));
        assertEquals("儿童小故事", chapters.getStringExtra("name"));

        tapRow(list, 0);
        // The first rank entry is category 4.
        assertEquals(4, nextStarted(rank).getIntExtra("classifyId", 0));
        tap(rank.findViewById(R.id.iv_title_bar_left));
        assertTrue(rank.isFinishing());
    }

    @Test
    public void sortActivityShowsItsTitleAndBackClosesIt() {
        SortActivity sort = launch(SortActivity.class);
        assertEquals("故事分类", ((TextView) sort.findViewById(R.id.tv_title_bar_content)).getText().toString());
        tap(sort.findViewById(R.id.iv_title_bar_left));
        assertTrue(sort.isFinishing());
    }
}
