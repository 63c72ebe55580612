package app.ui.core;

import com.simple.learn.vocabulary.R;

/**
 * Colour resource ids that the callers use, copied from R.
 */
public final class ColorIds {
    /**
     * Assigned from R, so a removed colour fails to compile here.
     */
    public static final int ui_color_ffffff = R.color.ui_color_ffffff;
}
