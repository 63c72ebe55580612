/*
 * An image view that scales its drawable to cover the padded area, like centre-crop, but keeps the
 * top edge aligned. Extra width is split evenly to both sides, and extra height is cut off at the
 * bottom. The matrix is rebuilt on each layout, and drawing is skipped when the drawable is a
 * bitmap that has been recycled.
 */
package com.brivotec.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCenterCropImageView extends AppCompatImageView {

    public TopCenterCropImageView(Context context) {
        super(context);
        // The MATRIX scale type makes the view draw with the matrix built in onLayout rather than
        // a built-in scale type.
        setScaleType(ImageView.ScaleType.MATRIX);
    }


    public TopCenterCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Matrix matrix = getImageMatrix();

        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        if (getDrawable() != null) {
            int bitmapWidth = getDrawable().getIntrinsicWidth();
            int bitmapHeight = getDrawable().getIntrinsicHeight();

            float scaleX, scaleY;

            // Compares aspect ratios by cross-multiplying, which needs no division. E.g. a 200×100
            // image in a 100×100 area is wider, so it scales by height to 1.0 and is shifted left
            // by (100 - 200) / 2 = -50.
            if (bitmapWidth * availableHeight > availableWidth * bitmapHeight) {
                scaleX = scaleY = availableHeight / (float) bitmapHeight;
            } else {
                scaleX = scaleY = availableWidth / (float) bitmapWidth;

            }

            matrix.setScale(scaleX, scaleY);

            // 调整图片，使得图片上居中显示

            // 如果图片太宽，就让他平移，这样就实现了上中
            if (bitmapWidth * scaleX > availableWidth) {
                matrix.postTranslate((availableWidth - bitmapWidth * scaleX) / 2, 0);
            }

            // 如果图片太高，会自动填充，因为他默认上居中显示

            setImageMatrix(matrix);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && bitmap.isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }
}
