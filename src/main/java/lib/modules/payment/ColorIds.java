package lib.modules.payment;

import com.simple.learn.vocabulary.R;

/**
 * Colour resource ids that the callers use, copied from R.
 */
public final class ColorIds {
    /**
     * Must name a resource in R.color, or this file fails to compile.
     */
    public static final int colorAccent_red = R.color.colorAccent_red;
}
