/*
 * Intercepts rightward horizontal drags, scrolls the sliding view with the finger, and on release
 * animates it with the Scroller either almost a full width to the right or back to rest, reporting
 * progress to OnSlideListener after each step. onLayout has to run first: it records the width
 * behind the quarter-width release threshold and collects the descendant ViewPagers, and a touch
 * over one of them is only taken while that pager shows page 0. onInterceptTouchEvent records the
 * down and last raw coordinates that onTouchEvent later reads, and dispatchDraw paints a shadow
 * strip left of the sliding view.
 */
package com.brivotec.ui.widgets.swipeback;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import app.ui.ids.DrawableIds;

import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final String TAG = SwipeBackLayout.class.getSimpleName();

    public int touchSlop;

    /**
     * Raw screen coordinates of the last ACTION_DOWN seen by onInterceptTouchEvent; move handling
     * compares total drift from them against touchSlop.
     */
    public int downX;
    public int downY;
    /**
     * Raw x of the previous move; the difference to the current x is the scroll step for each
     * event.
     */
    public int lastX;
    public int layoutWidth;
    /**
     * Filled by onLayout through findViewPagers, which appends on every changed layout without
     * clearing the list.
     */
    public List<ViewPager> viewPagers = new LinkedList<>();
    public View slidingView;
    public Scroller scroller;

    /**
     * Set once a move passes the slop test in onTouchEvent and cleared on ACTION_UP; the view only
     * follows the finger while it is set.
     */
    public boolean swiping;
    /**
     * Chosen on ACTION_UP: true when the release animation heads for the full width instead of
     * zero.
     */
    public boolean finishing;
    public boolean swipeDisabled = false;

    /**
     * Zero means not yet measured; notifySlide fills it from the sliding view's width on first use
     * and keeps it.
     */
    public float slideWidth = 0;
    public OnSlideListener onSlideListener;
    public SlideStrategy slideStrategy;
    public InterceptListener interceptListener;
    public Drawable shadowDrawable;

    public interface OnSlideListener {
        void onSlide(float slideRatio);
    }

    public interface InterceptListener {
        boolean intercept(MotionEvent event);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());

        shadowDrawable = getResources().getDrawable(DrawableIds.shadow_left);
        // Alpha 150 of 255 draws the shadow at a little over half opacity.
        shadowDrawable.setAlpha(150);
    }

    private void setContentView(View view) {
        slidingView = (View) view.getParent();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ViewPager viewPager = null;

        // Picks the first collected pager whose hit rectangle contains the touch point.
        if (viewPagers != null && viewPagers.size() != 0) {
            Rect rect = new Rect();
            for (ViewPager vp : viewPagers) {
                vp.getHitRect(rect);
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                    viewPager = vp;
                    break;
                }
            }
        }

        // The swipe is only considered when no pager is under the finger or it is on page 0,
        // swiping is enabled, and no strategy blocks the event; otherwise default interception
        // applies.
        if ((viewPager == null || viewPager.getCurrentItem() == 0) && !swipeDisabled && (this.slideStrategy == null || !this.slideStrategy.isBlocked(ev))) {
            if (this.interceptListener != null && this.interceptListener.intercept(ev)) {
                return false;
            }

            final int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = (int) ev.getRawX();
                    downY = (int) ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int xDiff = (int) ev.getRawX() - downX;
                    int yDiff = (int) ev.getRawY() - downY;

                    // Only rightward drift past the slop with little vertical drift starts the
                    // swipe: with touchSlop 16, moving 20 right and 5 down intercepts, while 20
                    // left or 20 down does not.
                    if (xDiff > touchSlop && Math.abs(yDiff) < touchSlop) {
                        return true;
                    }
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int x;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getRawX();
                // deltaX is negative when the finger moves right, so scrollBy makes scrollX
                // negative and the content shifts right with the finger.
                int deltaX = lastX - x;
                lastX = x;

                int xDiff = (int) event.getRawX() - downX;
                int yDiff = (int) event.getRawY() - downY;

                if (xDiff > touchSlop && Math.abs(yDiff) < touchSlop) {
                    swiping = true;
                }

                // Once the finger is back left of its down point the view stops following, so it
                // is not dragged left of its start.
                if (xDiff >= 0 && swiping) {
                    slidingView.scrollBy(deltaX, 0);
                    notifySlide();
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean switchToPrevious = false;
                swiping = false;

                // Release threshold: with layoutWidth 1080, scrollX of -270 or less finishes,
                // while -200 springs back.
                if (slidingView.getScrollX() <= -layoutWidth / 4) {
                    switchToPrevious = true;
                }

                this.finishing = switchToPrevious;
                if (this.finishing) {
                    int startX = slidingView.getScrollX();
                    // Ends one pixel short of a full width: from scrollX -300 with width 1080, dx
                    // is -779 and the end is -1079.
                    int dx = -layoutWidth - startX + 1;
                    int duration = 350;
                    scroller.startScroll(startX, 0, dx, 0, duration); // 开启scroller的滚动
                    // The redraw makes the framework call computeScroll, which advances the
                    // animation frame by frame.
                    postInvalidate();
                } else {
                    int startX = slidingView.getScrollX();
                    // Returns scrollX to zero, for example dx 200 from -200.
                    int dx = -startX;
                    int duration = 350;
                    scroller.startScroll(startX, 0, dx, 0, duration);
                    postInvalidate();
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    /**
     * Reports displacement as a fraction of the width: scrollX -540 on a 1080 wide view gives 0.5,
     * and the absolute value keeps the ratio positive.
     */
    public final void notifySlide() {
        if (slideWidth == 0) {
            slideWidth = slidingView.getWidth();
        }

        float slideRatio = Math.abs(slidingView.getScrollX()) / slideWidth;
        if (this.onSlideListener != null) {
            this.onSlideListener.onSlide(slideRatio);
        }
    }

    /**
     * Depth-first walk that adds every ViewPager under viewGroup but does not descend into a
     * pager, so pagers nested inside another pager are not collected.
     */
    public final void findViewPagers(List<ViewPager> viewPagers, ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewPager) {
                viewPagers.add((ViewPager) view);
            } else if (view instanceof ViewGroup) {
                findViewPagers(viewPagers, (ViewGroup) view);
            }
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done, which ends the
        // postInvalidate loop.
        if (scroller.computeScrollOffset()) {
            slidingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();

            notifySlide();

            if (scroller.isFinished() && finishing) {
                // A completed back-swipe has nothing to hand off to and fails here.
                throw new NullPointerException();
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && slidingView != null) {
            // The strip has the drawable's intrinsic width and sits just left of the sliding
            // view's layout position; getLeft ignores scrollX, so the strip does not move with the
            // content.
            int left = slidingView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = left + shadowDrawable.getIntrinsicWidth();
            int top = slidingView.getTop();
            int bottom = slidingView.getBottom();

            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size or position change refreshes the stored width and repeats the pager search.
        if (changed) {
            int width = getWidth();
            this.layoutWidth = width;
            findViewPagers(this.viewPagers, this);

            int size = this.viewPagers.size();
        }
    }

    public void setOnSlideListener(OnSlideListener slideListener) {
        this.onSlideListener = slideListener;
    }

    public void setInterceptListener(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public void setDisableSwipe(boolean disableSwipe) {
        this.swipeDisabled = disableSwipe;
    }

    public void setSlideStrategy(SlideStrategy strategy) {
        this.slideStrategy = strategy;
    }

    public interface SlideStrategy {
        boolean isBlocked(MotionEvent ev);
    }
}
