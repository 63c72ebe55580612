package lib.modules.payment;

import com.simple.learn.vocabulary.R;

/**
 * Layout resource ids that the callers use, copied from R.
 */
public final class LayoutIds {
    /**
     * Each id must exist in R.layout; removing a layout breaks compilation here.
     */
    public static final int upgrade_vip_dialog_fragment_layout = R.layout.upgrade_vip_dialog_fragment_layout;
    public static final int vip_features_activity_layout = R.layout.vip_features_activity_layout;
    public static final int vip_item_layout = R.layout.vip_item_layout;
}
