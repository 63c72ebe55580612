package app.module.payment;

import com.simple.learn.vocabulary.R;

/**
 * String resource ids that the callers use, copied from R.
 */
public final class StringIds {
    /**
     * Holds the same value as R.string.upgrade_vip_success.
     */
    public static final int upgrade_vip_success = R.string.upgrade_vip_success;
}
