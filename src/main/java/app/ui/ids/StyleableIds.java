package app.ui.ids;

/**
 * Styleable attribute arrays and their indexes that the callers use, copied from R.
 */
public final class StyleableIds {
    /**
     * The three indexes below point into this array; use them only with a TypedArray obtained from
     * it.
     */
    public static final int[] ImageTabView = R.styleable.ImageTabView;
    public static final int ImageTabView_badge_color = R.styleable.ImageTabView_badge_color;
    public static final int ImageTabView_selected_drawable = R.styleable.ImageTabView_selected_drawable;
    public static final int ImageTabView_unselected_drawable = R.styleable.ImageTabView_unselected_drawable;
}
