/*
 * Pager whose page animations always last 200 ms and whose paging can be switched off. The
 * constructors replace ViewPager's private mScroller field by reflection with
 * FixedDurationScroller, which ignores the requested duration; if the field cannot be set the
 * default scroller stays. While scrolling is disabled the touch methods return false without
 * calling the superclass, and some exceptions from the superclass become false.
 */
package com.brivotec.ui.widgets.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class HackyViewPager extends ViewPager {
    public boolean scrollEnabled = true;

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Every animated page change takes 200 ms whatever duration ViewPager asks for.
            super.startScroll(startX, startY, dx, dy, 200);
        }
    }

    public final void replaceScroller() {
        try {
            // Looked up on ViewPager itself because getDeclaredField does not search superclasses.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception ignored) {
        }
    }

    public HackyViewPager(Context context) {
        super(context);
        replaceScroller();
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        replaceScroller();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuit: when disabled the superclass never sees the event, so the pager does
            // not take the gesture from its children.
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ex) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnabled = scrollEnable;
    }
}
