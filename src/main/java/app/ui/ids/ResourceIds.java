/*
 * Gathers the styleable arrays and indexes for two custom views' XML attributes. Each int[] is
 * what gets passed to obtainStyledAttributes, and each int picks one attribute out of the
 * TypedArray that call returns.
 */
package app.ui.ids;

/**
 * Styleable attribute arrays and their indexes that the callers use, copied from R.
 */
public final class ResourceIds {
    /**
     * Each TextDrawableView_ index below is a position in this array, and the same position in a
     * TypedArray obtained with it.
     */
    public static final int[] TextDrawableView = R.styleable.TextDrawableView;
    public static final int TextDrawableView_badge_radius = R.styleable.TextDrawableView_badge_radius;
    public static final int TextDrawableView_badge_rect_color = R.styleable.TextDrawableView_badge_rect_color;
    public static final int TextDrawableView_badge_text_color = R.styleable.TextDrawableView_badge_text_color;
    public static final int TextDrawableView_badge_top_margin = R.styleable.TextDrawableView_badge_top_margin;
    public static final int TextDrawableView_badge_text_size = R.styleable.TextDrawableView_badge_text_size;
    public static final int TextDrawableView_drawableHeight = R.styleable.TextDrawableView_drawableHeight;
    public static final int TextDrawableView_drawableWidth = R.styleable.TextDrawableView_drawableWidth;
    /**
     * VisualizerView follows the same arrangement: its background and bar_ indexes only make sense
     * with a TypedArray obtained from this array.
     */
    public static final int[] VisualizerView = R.styleable.VisualizerView;
    public static final int VisualizerView_background = R.styleable.VisualizerView_background;
    public static final int VisualizerView_bar_color = R.styleable.VisualizerView_bar_color;
    public static final int VisualizerView_bar_count = R.styleable.VisualizerView_bar_count;
    public static final int VisualizerView_bar_dance_dur = R.styleable.VisualizerView_bar_dance_dur;
    public static final int VisualizerView_bar_height_max = R.styleable.VisualizerView_bar_height_max;
    public static final int VisualizerView_bar_height_min = R.styleable.VisualizerView_bar_height_min;
    public static final int VisualizerView_bar_space = R.styleable.VisualizerView_bar_space;
    public static final int VisualizerView_bar_width = R.styleable.VisualizerView_bar_width;
}
