package app.ui.ids;

/**
 * Drawable resource ids that the callers use, copied from R.
 */
public final class DrawableIds {
    /**
     * Assigned from R, so a removed drawable fails to compile here.
     */
    public static final int shadow_left = R.drawable.shadow_left;
}
