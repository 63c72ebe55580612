package app.module.payment;

import com.simple.learn.vocabulary.R;

/**
 * Layout resource ids that the callers use, copied from R.
 */
public final class LayoutIds {
    /**
     * Holds the same value as R.layout.binding_vip_dialog_layout.
     */
    public static final int binding_vip_dialog_layout = R.layout.binding_vip_dialog_layout;
}
