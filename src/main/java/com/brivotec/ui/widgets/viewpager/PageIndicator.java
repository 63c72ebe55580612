/*
 * Page indicator view tied to an InfiniteViewPager: setViewPager requires a pager with an adapter
 * and registers the indicator in that pager's onPageChangeListeners list, removing it from the
 * previous pager. Two fill paints, white for unselected and red for selected by default, and a 3
 * dp radius hold the drawing settings, and their setters invalidate. onMeasure takes the width
 * from the spec and, unless the height is exact, asks for the vertical padding plus one dot
 * diameter.
 */
package com.brivotec.ui.widgets.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import app.ui.pager.PlaceholderPagerAdapter;

import java.util.Objects;

public class PageIndicator extends View implements ViewPagerEx.PageChangeListener {

    public final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float radius;
    public InfiniteViewPager viewPager;

    public PageIndicator(Context context) {
        super(context);
        init(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        // Converts 3 dp to pixels for this display: at density 2 the radius is 6 px.
        radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3,
                context.getResources().getDisplayMetrics()
        );

        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setColor(Color.WHITE);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager is attached.
        if (viewPager == null) {
            return;
        }

        // Drawing with an attached pager always fails.
        PlaceholderPagerAdapter adapter = getAdapter();
        Objects.requireNonNull(adapter);
        throw new NullPointerException();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With no pager attached the spec size is used as the width in every mode.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight;

        if (widthMode != MeasureSpec.EXACTLY) {
            if (viewPager != null) {
                // Measuring a non-exact width with an attached pager always fails.
                PlaceholderPagerAdapter pagerAdapter = getAdapter();
                Objects.requireNonNull(pagerAdapter);
                throw new NullPointerException();
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            float paddingVertical = getPaddingTop() + getPaddingBottom();
            // Padding plus one diameter plus a pixel: padding 4 and 4 with radius 6 gives 21, and
            // AT_MOST caps it at the offered size.
            measuredHeight = (int) (paddingVertical + radius * 2 + 1);
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(measuredHeight, MeasureSpec.getSize(heightMeasureSpec));
            }
        } else {
            measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Scroll state and offset changes leave the indicator as it is.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    public void setViewPager(InfiniteViewPager viewPager) {
        // Setting the same pager again does nothing; passing null while none is attached also
        // returns here.
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            // The previous pager no longer reports to this indicator.
            this.viewPager.onPageChangeListeners.remove(this);
        }

        // The old pager is already unregistered when a missing adapter throws, and a null argument
        // throws NullPointerException at this call.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        // The contains check keeps the indicator from being registered twice.
        if (!this.viewPager.onPageChangeListeners.contains(this)) {
            this.viewPager.onPageChangeListeners.add(this);
        }
        invalidate();
    }

    private PlaceholderPagerAdapter getAdapter() {
        // An adapter of any other type makes this cast throw ClassCastException.
        return (PlaceholderPagerAdapter) viewPager.getAdapter();
    }

    public int getSelectedColor() {
        return this.selectedPaint.getColor();
    }

    /**
     * Colour and radius setters invalidate so the next draw uses the new value.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedPaint.setColor(selectedColor);
        invalidate();
    }

    public int getUnSelectColor() {
        return unselectedPaint.getColor();
    }

    public void setUnSelectColor(int unSelectColor) {
        unselectedPaint.setColor(unSelectColor);
        invalidate();
    }

    public float getRadius() {
        return this.radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
