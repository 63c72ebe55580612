/*
 * ViewPager that forwards its scroll and scroll-state callbacks to the public
 * onPageChangeListeners list, which callers edit directly; page selection is not forwarded.
 */
package com.brivotec.ui.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager that hands its scroll events to the listeners in onPageChangeListeners (null entries
 * are skipped).
 */
public class ViewPagerEx extends ViewPager {

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public final List<PageChangeListener> onPageChangeListeners = new ArrayList<>();

    public ViewPagerEx(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every instance registers the forwarding listener exactly
     * once.
     */
    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterates over a copy, so a listener that adds or removes entries during the
                // callback causes no ConcurrentModificationException; the change applies from the
                // next event.
                for (PageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                    if (listener != null) {
                        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (PageChangeListener listener : new ArrayList<>(onPageChangeListeners)) {
                    if (listener != null) {
                        listener.onPageScrollStateChanged(state);
                    }
                }
            }
        });
    }
}
