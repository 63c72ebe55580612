/*
 * Builds a tab item by inflating its layout into itself, sizing itself to full width and 40 dp
 * height, and showing the selected drawable from XML attributes in the icon view or hiding the
 * icon when there is none. Every constructor calls init after the superclass constructor, so the
 * context-only path reads no attributes and shows no icon.
 */
package com.brivotec.ui.widgets.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ids.LayoutIds;
import app.ui.ids.StyleableIds;
import app.ui.ids.ViewIds;
import app.util.DeviceInfo;

public class ImageTabView extends RelativeLayout {

    public ImageView iconView;
    public Drawable selectedDrawable;


    public void init(AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled right after the reads, before any view work.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.ImageTabView);
            selectedDrawable = a.getDrawable(StyleableIds.ImageTabView_selected_drawable);
            Drawable unSelectedDrawable = a.getDrawable(StyleableIds.ImageTabView_unselected_drawable);
            int badgeColor = a.getColor(StyleableIds.ImageTabView_badge_color, Color.RED);
            a.recycle();
        }

        setGravity(Gravity.CENTER);

        // Passing this with true attaches the inflated children directly under this view.
        LayoutInflater.from(getContext()).inflate(LayoutIds.ui_image_tab_custom_layout, this, true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceInfo.dp2px(40.0F)
        );
        setLayoutParams(params);

        iconView = findViewById(ViewIds.iv_tab_icon);
        // Without attributes or without a selected drawable the icon is GONE and takes no space.
        if (selectedDrawable != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(selectedDrawable);
        } else {
            iconView.setVisibility(GONE);
        }

        TextView notificationView = (TextView) findViewById(ViewIds.tv_tab_bang);
    }

    public ImageTabView(Context context) {
        super(context);
        init(null);
    }

    public ImageTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ImageTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
