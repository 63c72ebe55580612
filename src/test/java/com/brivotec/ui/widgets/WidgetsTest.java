/*
 * Checks shared views built directly from the application context, with no activity.
 * TextDrawableView is sized from attributes and must not loop forever fitting a badge.
 * VisualizerView takes its bar heights from measuring and from the bar count. PageIndicator
 * listens to one pager at a time, and ReasonAdapter ties the check mark to the chosen position
 * rather than to a recycled holder.
 */
package com.brivotec.ui.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.refresh.report.ReasonAdapter;

import com.brivotec.ui.widgets.viewpager.InfiniteViewPager;
import com.brivotec.ui.widgets.viewpager.PageIndicator;
import com.simple.learn.vocabulary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The shared widgets: badge and icon sizes, the bar visualizer, the page indicator, a reason list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textDrawableViewSizesItsIconAndBadge() throws Exception {
        // Both sizes are given in px, so they need no density conversion; the badge top margin is
        // then 5.
        TextDrawableView view = new TextDrawableView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawableWidth, "30px").addAttribute(R.attr.badge_radius, "12px").build());
        assertEquals(5, view.badgeTopMargin);
        // a 60 x 80 icon at a fixed width of 30 keeps its shape, though top icons are scaled twice
        view.setDrawableTop(R.drawable.book_cover_default);
        assertEquals(new Rect(0, 0, 30, 40), view.getCompoundDrawablesRelative()[1].getBounds());

        // a badge that can never fit stops shrinking
        view.measure(MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        view.setBadgeCount(7);
        // Runs on a daemon thread joined for at most 5 seconds, so a layout that never ends fails
        // the assert without hanging the run or keeping the JVM alive.
        Thread layout = new Thread(() -> view.layoutBadge(20));
        layout.setDaemon(true);
        layout.start();
        layout.join(5000);
        assertFalse(layout.isAlive());
    }

    @Test
    public void visualizerBarsFollowTheMeasuredHeightAndTheCount() {
        VisualizerView view = new VisualizerView(context);
        // Only the height is fixed, at 100; bar 2 then takes the full height.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        assertEquals(100, view.barHeights[2]);
        // Changing the count resizes the heights array to three entries, with the middle bar at
        // half of 100.
        view.setBarCount(3);
        assertArrayEquals(new int[]{1, 50, 1}, view.barHeights);
    }

    @Test
    public void pageIndicatorMovesToTheNewPager() {
        InfiniteViewPager first = pager();
        InfiniteViewPager second = pager();
        PageIndicator indicator = new PageIndicator(context);
        indicator.setViewPager(first);
        // Attaching to the second pager removes the indicator from the first, leaving exactly one
        // listener on the new one.
        indicator.setViewPager(second);
        assertEquals(Collections.emptyList(), first.onPageChangeListeners);
        assertEquals(Collections.singletonList(indicator), second.onPageChangeListeners);
    }

    /**
     * A pager with a one-page adapter, enough for setViewPager; views are matched to pages by
     * identity.
     */
    InfiniteViewPager pager() {
        InfiniteViewPager pager = new InfiniteViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        return pager;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledReasonRowShowsTheCheckOnlyForTheChosenReason() {
        ReasonAdapter adapter = new ReasonAdapter();
        adapter.items.addAll(Arrays.asList("spam", "wrong", "other"));
        ReasonAdapter.ReasonViewHolder holder = (ReasonAdapter.ReasonViewHolder) adapter.createViewHolder(new FrameLayout(context), 0);
        // Clicking the row bound at position 0 makes it the chosen reason.
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        assertEquals(View.VISIBLE, holder.checkedIcon.getVisibility());
        // The same holder rebound to another position must hide the mark, and rebinding position 0
        // shows it again, so the mark follows the chosen position.
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.checkedIcon.getVisibility());
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.checkedIcon.getVisibility());
    }
}
