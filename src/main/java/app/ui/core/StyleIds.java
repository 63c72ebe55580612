package app.ui.core;

import com.simple.learn.vocabulary.R;

/**
 * Style resource ids that the callers use, copied from R.
 */
public final class StyleIds {
    /**
     * Assigned from R, so a removed style fails to compile here.
     */
    public static final int UI_BottomDialog_Animation = R.style.UI_BottomDialog_Animation;
}
