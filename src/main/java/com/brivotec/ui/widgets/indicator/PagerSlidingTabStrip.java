/*
 * Builds one TextView tab per page of a ViewPager's adapter and follows the pager as it moves.
 * Scroll callbacks update currentPosition and currentPositionOffset and keep the current tab near
 * the left edge, while page selection recolours the tabs. onDraw paints a thin underline across
 * the row and a thicker indicator that slides from the current tab toward the next in step with
 * the scroll offset. setViewPager needs the pager to have its adapter already;
 * notifyDataSetChanged rebuilds the tabs after the adapter changes.
 */
package com.brivotec.ui.widgets.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.tabstrip.TabClickListener;
import app.ui.tabstrip.TabStripLayoutListener;
import app.ui.tabstrip.TabStripStyle;
import app.ui.tabstrip.style.DefaultTabStripStyle;

/**
 * A scrolling row of the pager's page titles with an indicator under the current page; tapping a
 * title selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tab views in page order, so child i is the tab for page i; every lookup by
     * position relies on this.
     */
    public final LinearLayout tabsContainer;
    public ViewPager pager;
    /**
     * Supplies the text, indicator and underline colours; a replacement shows on the next
     * selectTab or redraw.
     */
    public TabStripStyle tabStyle = new DefaultTabStripStyle();
    /** The page the indicator is drawn at, with currentPositionOffset of the way to the next. */
    public int currentPosition;
    public float currentPositionOffset;
    /** The page whose tab is shown selected. */
    public int selectedPosition;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to scale the tab padding, the scroll margin and both line heights.
     */
    private final float density;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView skips onDraw unless this is cleared, and the indicator is drawn
        // there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                View tab = tabsContainer.getChildAt(position);
                // The pixel offset is the scrolled fraction times the current tab's width; halfway
                // past a 200-pixel tab scrolls 100 pixels further.
                scrollToTab(PagerSlidingTabStrip.this, position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
                // Redraws so onDraw moves the indicator to the new offset.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectedPosition = position;
                selectTab(PagerSlidingTabStrip.this, position);
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Old tabs go first, so repeated calls don't stack duplicate tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields zero tabs instead of failing.
        int count = adapter == null ? 0 : adapter.getCount();
        // 16 dp of side padding, for example 32 pixels at density 2.
        int padding = (int) (16 * density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The selection comes from the pager, since no onPageSelected arrives for the page already
        // showing.
        selectedPosition = pager.getCurrentItem();
        selectTab(this, selectedPosition);
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    /**
     * Scrolls so that the tab, moved on by offset pixels, sits near the left edge.
     */
    public static void scrollToTab(PagerSlidingTabStrip strip, int position, int offset) {
        View tab = strip.tabsContainer.getChildAt(position);
        if (tab != null) {
            // Leaves a 52 dp margin before the tab: a tab at 300 px with offset 40 at density 2
            // gives 300 + 40 - 104 = 236; negative results are clamped to 0.
            int x = tab.getLeft() + offset - (int) (52 * strip.density);
            strip.scrollTo(Math.max(0, x), 0);
        }
    }

    /**
     * Shows the tab at position in the indicator colour and the others in the text colour.
     */
    public static void selectTab(PagerSlidingTabStrip strip, int position) {
        for (int i = 0; i < strip.tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews.
            TextView tab = (TextView) strip.tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? strip.tabStyle.getIndicatorColor() : strip.tabStyle.getTextColor());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        int height = getHeight();
        paint.setColor(tabStyle.getUnderlineColor());
        // The underline is one dp high and spans the whole tab row.
        canvas.drawRect(0, height - density, tabsContainer.getWidth(), height, paint);
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // An offset of 0, or no next tab, leaves the indicator exactly on the current tab.
        if (next != null && currentPositionOffset > 0f) {
            // Moves each edge part of the way to the next tab; left 0, next left 200 and offset
            // 0.25 give 50.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        paint.setColor(tabStyle.getIndicatorColor());
        // The indicator is 3 dp high, covering the underline along the bottom.
        canvas.drawRect(left, height - 3 * density, right, height, paint);
    }
}
