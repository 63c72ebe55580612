/*
 * A text view that can scale its compound drawables to a configured width or height and draw a
 * rounded count badge over its upper part. Styled attributes are read once at construction into
 * public fields. initAttributes then rescales any drawables already set and sizes the badge paint.
 * Each setDrawable method replaces all four relative drawables with one drawable at its intrinsic
 * size and rescales it. setBadgeCount stores the badge text and invalidates, and onDraw lays out
 * and paints the badge after the normal text view drawing, so the badge sits on top.
 */
package com.brivotec.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.ids.ResourceIds;

public class TextDrawableView extends AppCompatTextView {

    /**
     * Shared by the badge background and the badge text: onDraw switches its color between the
     * two, and layoutBadge may leave a shrunk text size on it.
     */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF badgeRect = new RectF();
    /**
     * initAttributes replaces this initializer with the attribute value, or 5px when the attribute
     * is absent.
     */
    public int badgeTopMargin = 5;
    /**
     * onDraw converts this to pixels with the system density, e.g. 10 at density 2.0 gives 20px,
     * and leaves half of that before the text.
     */
    public int badgePadding = 10; // dp

    /**
     * An empty string means onDraw draws no badge.
     */
    public String badgeText = "";
    /**
     * Holds -1 when the attribute is unset; any value of zero or less turns off scaling on that
     * axis.
     */
    public int drawableWidth;
    public int drawableHeight;
    public int badgeRectColor;
    public int badgeTextColor;
    public int badgeRadius;
    public int badgeTextSize;

    public TextDrawableView(Context context) {
        this(context, null);
    }

    public TextDrawableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TextDrawableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Called from both attribute-taking constructors; the one-argument constructor goes through
     * the two-argument one, so this runs once per instance.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.TextDrawableView);
        try {
            drawableWidth = typedArray.getDimensionPixelSize(ResourceIds.TextDrawableView_drawableWidth, -1);
            drawableHeight = typedArray.getDimensionPixelSize(ResourceIds.TextDrawableView_drawableHeight, -1);

            badgeTopMargin = typedArray.getDimensionPixelSize(ResourceIds.TextDrawableView_badge_top_margin, 5);

            // The default is 10sp rounded to pixels, e.g. scaledDensity 3.0 gives 30.5, which
            // truncates to 30px.
            badgeTextSize = typedArray.getDimensionPixelSize(ResourceIds.TextDrawableView_badge_text_size,
                    (int) (context.getResources().getDisplayMetrics().scaledDensity * 10.0F + 0.5F));

            // The default radius is 8dp at the system density, e.g. density 2.0 gives 16px.
            badgeRadius = typedArray.getDimensionPixelSize(ResourceIds.TextDrawableView_badge_radius,
                    (int) (Resources.getSystem().getDisplayMetrics().density * 8.0F + 0.5F));

            badgeRectColor = typedArray.getColor(ResourceIds.TextDrawableView_badge_rect_color, Color.RED);
            badgeTextColor = typedArray.getColor(ResourceIds.TextDrawableView_badge_text_color, Color.WHITE);

        } finally {
            // Recycling in finally returns the array even when reading an attribute throws.
            typedArray.recycle();
        }

        // Drawables given through the base constructor's attributes are already set at this point,
        // so this rescales them to the configured size.
        scaleCompoundDrawables();
        textPaint.setTextSize(badgeTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(badgeText)) {
            int padding = (int) (badgePadding * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            layoutBadge(padding);
            // 画背景
            textPaint.setColor(badgeRectColor);
            canvas.drawRoundRect(badgeRect, badgeRadius, badgeRadius, textPaint);
            // 画文字
            textPaint.setColor(badgeTextColor);
            // Centres the text vertically from the font metrics, e.g. a rect from 10 to 49 with
            // metrics top -28 and bottom 8 gives (59 - 8 + 28) / 2 = 39.5.
            float baselineY = (badgeRect.bottom + badgeRect.top - textPaint.getFontMetricsInt().bottom - textPaint.getFontMetricsInt().top) / 2;
            canvas.drawText(badgeText, badgeRect.left + padding * 1f / 2, baselineY, textPaint);
        }
    }

    /**
     * The badge starts at the horizontal centre, shifted right by a quarter of drawableWidth for
     * texts of three characters or fewer. Each pass shrinks the text by 10% until the badge ends
     * left of the right edge or the size is down to 5px, which the rounding no longer shrinks; the
     * shrunk size stays on the paint. The height is 1.3 × the configured text size, e.g. 30px
     * gives 39px.
     */
    public final void layoutBadge(int padding) {
        float startX = getMeasuredWidth() * 1f / 2;
        // Counts of up to three characters, such as "99", start a quarter drawable width right of
        // centre; "1234" and "9999+" start at the centre.
        if (drawableWidth > 0 && badgeText.length() <= 3) {
            startX += (drawableWidth * 1f / 4);
        }

        float endX = startX + textPaint.measureText(badgeText) + padding;
        // Shrinking steps by int rounding of 0.9 × size, e.g. 30 goes to 27, 24, 22, 20, and stops
        // once the size reaches 5.
        int textSize = badgeTextSize;
        while (endX >= getMeasuredWidth() && textSize > 5) {
            // 缩小
            textSize = (int) (textSize * 0.9 + 0.5f);
            textPaint.setTextSize(textSize);
            endX = startX + textPaint.measureText(badgeText) + padding;
        }
        badgeRect.set(startX, badgeTopMargin, endX, badgeTopMargin + 1.3f * badgeTextSize);
    }

    /**
     * drawableWidth sets the width to drawableWidth and the height to drawableWidth × height/width,
     * and drawableHeight sets the height to drawableHeight and the width to drawableHeight ×
     * width/height, so a second pass leaves the bounds as they are. The left and top corner is
     * kept and null slots are skipped. Returns true if any slot was rebounded.
     */
    public final boolean scaleDrawables(Drawable[] drawables) {
        boolean scaled = false;
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                Rect bounds = drawable.getBounds();

                float heightToWidthRatio = bounds.height() * 1f / bounds.width();
                float newWidth = bounds.width();
                float newHeight = bounds.height();

                if (drawableWidth > 0) {
                    newWidth = drawableWidth;
                    newHeight = drawableWidth * heightToWidthRatio;
                }

                // When both sizes are set, this overrides the width pass, e.g. 100×50 bounds with
                // drawableWidth 60 and drawableHeight 20 end as 40×20, not 60×30.
                if (drawableHeight > 0) {
                    newHeight = drawableHeight;
                    newWidth = drawableHeight / heightToWidthRatio;
                }

                bounds.right = bounds.left + Math.round(newWidth);
                bounds.bottom = bounds.top + Math.round(newHeight);

                drawable.setBounds(bounds);
                scaled = true;
            }
        }
        return scaled;
    }

    public final void scaleCompoundDrawables() {
        if (drawableWidth <= 0 && drawableHeight <= 0) {
            return;
        }

        scaleDrawables(getCompoundDrawables());

        // Drawables that are in both arrays get a second pass, which leaves their bounds
        // unchanged. Setting the relative array back makes the view pick up the new bounds.
        Drawable[] drawables = getCompoundDrawablesRelative();
        scaleDrawables(drawables);
        setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public void setBadgeCount(int count) {
        // Zero or negative counts clear the badge. Larger counts are capped, e.g. 42 shows "42"
        // and 12345 shows "9999+".
        badgeText = count > 0 ? (count > 9999 ? "9999+" : String.valueOf(count)) : "";
        invalidate();
    }

    /**
     * Each drawable setter nulls the other three slots, so only the new drawable remains.
     */
    public void setDrawableBottom(int res) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, getResources().getDrawable(res));
        scaleCompoundDrawables();
    }

    public void setDrawableLeft(int res) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(res), null, null, null);
        scaleCompoundDrawables();
    }

    public void setDrawableRight(int res) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getResources().getDrawable(res), null);
        scaleCompoundDrawables();
    }

    /**
     * The drawable is set at its intrinsic bounds first, and scaleCompoundDrawables then resizes
     * it when a width or height is configured.
     */
    public void setDrawableTop(int res) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(res), null, null);
        scaleCompoundDrawables();
    }
}
