/*
 * Draws a row of vertical rounded bars, evenly spaced and centred vertically, whose heights follow
 * a fixed pattern between a minimum and a maximum height. Sizes, colour, bar count and step
 * interval come from styled attributes in the constructor. onMeasure sets the width from the bar
 * count and fills in a zero maximum height or bar count from the measured size. After setBarCount,
 * a handler recomputes the heights and redraws every danceDuration milliseconds, holding the view
 * only through a weak reference.
 */
package com.brivotec.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.ids.ResourceIds;

import java.lang.ref.WeakReference;
import java.util.Random;

public class VisualizerView extends View {

    /**
     * The stroke width equals barWidth and the caps are round, so each bar is a line barWidth wide
     * whose ends extend barWidth/2 past its endpoints.
     */
    public final Paint barPaint;
    public final float barSpace;
    public final float barWidth;
    public final Drawable background;
    public final int barColor;
    /**
     * Delay in milliseconds between handler steps; the default is 120.
     */
    public final long danceDuration;
    public final Handler handler = new WeakHandler(this);
    /**
     * onDraw draws one bar per entry, so this array's length, not barCount, sets how many bars
     * appear.
     */
    public int[] barHeights;
    public int barCount;
    /**
     * A value of 0 means onMeasure takes the measured height as the maximum.
     */
    public int barHeightMax;
    public final int barHeightMin;

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.VisualizerView, defStyleAttr, 0);
        try {
            // The defaults of 5dp spacing and 10dp width are truncated to whole pixels, e.g. 5dp
            // at density 2.75 gives 13px.
            barSpace = typedArray.getDimensionPixelSize(ResourceIds.VisualizerView_bar_space, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics()));
            barWidth = typedArray.getDimensionPixelSize(ResourceIds.VisualizerView_bar_width, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()));
            barColor = typedArray.getColor(ResourceIds.VisualizerView_bar_color, Color.WHITE);
            barCount = typedArray.getInt(ResourceIds.VisualizerView_bar_count, 10);
            barHeightMax = typedArray.getDimensionPixelSize(ResourceIds.VisualizerView_bar_height_max, 0);
            barHeightMin = typedArray.getDimensionPixelSize(ResourceIds.VisualizerView_bar_height_min, 1);
            background = typedArray.getDrawable(ResourceIds.VisualizerView_background);
            danceDuration = typedArray.getInt(ResourceIds.VisualizerView_bar_dance_dur, 120);
        } finally {
            typedArray.recycle();
        }

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(barColor);
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeWidth(barWidth);

        // With the default maximum 0 and minimum 1, the range is -1 and halves to 0, giving
        // heights 1, 1, 0, 1, 1 until onMeasure sets the maximum and recomputes.
        barHeights = new int[barCount];
        updateBarHeights();
    }

    public void setBarCount(int barCount) {
        this.barCount = barCount;
        barHeights = new int[barCount];

        // Makes onMeasure recompute the width for the new count.
        requestLayout();

        updateBarHeights();

        invalidate();

        // Starts the update chain. The handler re-posts after each step, and every further call
        // here adds another chain.
        handler.sendEmptyMessageDelayed(0, danceDuration);
    }

    /**
     * More than 5 bars: repeating min, mid, max, mid, min pattern.
     * Otherwise: repeating min, mid, min pattern.
     */
    public final void updateBarHeights() {
        // Uses integer halving, e.g. min 10 and max 40 give a middle height of 25, and 7 bars get
        // 10, 25, 40, 25, 10, 10, 25.
        int heightRange = barHeightMax - barHeightMin;
        if (barCount > 5) {
            for (int i = 0; i < barHeights.length; i++) {
                if (i % 5 == 0) {
                    barHeights[i] = barHeightMin;
                }
                if (i % 5 == 1) {
                    barHeights[i] = barHeightMin + heightRange / 2;
                }
                if (i % 5 == 2) {
                    barHeights[i] = barHeightMax;
                }
                if (i % 5 == 3) {
                    barHeights[i] = barHeightMin + heightRange / 2;
                }
                if (i % 5 == 4) {
                    barHeights[i] = barHeightMin;
                }
            }
        } else {
            for (int i = 0; i < barHeights.length; i++) {
                if (i % 3 == 0) {
                    barHeights[i] = barHeightMin;
                }
                if (i % 3 == 1) {
                    barHeights[i] = barHeightMin + heightRange / 2;
                }
                if (i % 3 == 2) {
                    barHeights[i] = barHeightMin;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            background.draw(canvas);
        }
        for (int i = 0; i < barHeights.length; i++) {
            int barHeight = barHeights[i];
            // Centres each bar vertically, e.g. a view height of 100 and a bar height of 40 run
            // from 30 to 70.
            int startY = (getHeight() - barHeight) / 2;
            int endY = barHeight + startY;
            // Bar i's centre comes after i+1 gaps and i+0.5 bar widths, e.g. width 10 and space 5
            // put bar 0 at 10 and bar 1 at 25, matching the width set in onMeasure.
            float startX = (float) (barWidth * (i + 0.5) + barSpace * (i + 1));

            canvas.drawLine(startX, startY, startX, endY, barPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int measureWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        if (barCount != 0) {
            // With at least one bar, the parent's width spec is ignored, e.g. 10 bars of 10px with
            // 5px gaps give 100 + 55 = 155px.
            measureWidth = (int) (barWidth * barCount + (barCount + 1) * barSpace);
        }
        setMeasuredDimension(measureWidth, measureHeight);

        // The measured height becomes the maximum only while the maximum is still 0; later
        // measures keep the first value.
        if (barHeightMax == 0) {
            barHeightMax = measureHeight;
            updateBarHeights();
        }

        // Reached only when barCount is 0, so the width is the one from the spec. E.g. width 160,
        // bar 10 and space 5 give (160 - 5) / 15 = 10 bars.
        if (barCount == 0 && measureWidth > 0 && (barWidth + barSpace) > 0) {
            barCount = (int) ((measureWidth - barSpace) / (barWidth + barSpace));
            if (barCount > 0) {
                barHeights = new int[barCount];
                updateBarHeights();
            }
        }
    }

    public static final Random random = new Random();

    public static class WeakHandler extends Handler {

        /**
         * Held weakly, so a queued message does not keep the view reachable.
         */
        public WeakReference<VisualizerView> viewRef;

        public WeakHandler(VisualizerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            VisualizerView view = viewRef.get();
            if (view != null) {
                view.updateBarHeights();
                view.invalidate();

                view.handler.sendEmptyMessageDelayed(0, view.danceDuration);
            } else {
                // Once the view has been collected, pending messages are cleared and no further
                // step is posted.
                removeCallbacksAndMessages(null);
            }
        }
    }
}
