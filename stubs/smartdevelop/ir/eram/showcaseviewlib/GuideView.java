/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (a guide overlay library that no
 * registry serves), not the library. A plain view: it dims the window, frames the target, shows
 * the title and text next to it, and on a tap (as its DismissType allows) removes itself and calls
 * its GuideListener with the target. Only the members that the app uses are here.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {

    public final View target;
    public Gravity gravity = Gravity.auto;
    public DismissType dismissType = DismissType.outside;
    public GuideListener guideListener;

    public final TextView titleView;
    public final TextView contentView;
    private final LinearLayout messageBox;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();

    public GuideView(Context context, View target, CharSequence content) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        setBackgroundColor(0xB3000000);
        float density = getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);

        int padding = (int) (12 * density);
        messageBox = new LinearLayout(context);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBox.setBackgroundColor(Color.WHITE);
        messageBox.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(16);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(14);
        contentView.setText(content);
        messageBox.addView(titleView);
        messageBox.addView(contentView);
        int margin = (int) (16 * density);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(messageBox, lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }

    /** The target's bounds in this view's coordinates. */
    private Rect targetBounds() {
        int[] mine = new int[2];
        int[] its = new int[2];
        getLocationInWindow(mine);
        target.getLocationInWindow(its);
        int left = its[0] - mine[0];
        int top = its[1] - mine[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        return targetRect;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect rect = targetBounds();
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        int boxHeight = messageBox.getHeight();
        float y;
        if (gravity == Gravity.center) {
            y = rect.centerY() - boxHeight / 2f;
        } else if (rect.centerY() < getHeight() / 2) {
            y = rect.bottom + gap;
        } else {
            y = rect.top - gap - boxHeight;
        }
        messageBox.setY(Math.max(0, Math.min(y, getHeight() - boxHeight)));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRect(targetBounds(), framePaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onTarget = targetBounds().contains((int) event.getX(), (int) event.getY());
            if (dismissType == DismissType.anywhere
                    || (dismissType == DismissType.outside) != onTarget) {
                dismiss();
            }
        }
        return true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (guideListener != null) {
            guideListener.onDismiss(target);
        }
    }
}
