package app.payment.core;

import com.simple.learn.vocabulary.R;

/**
 * String resource ids that the callers use, copied from R.
 */
public final class StringIds {
    /**
     * Assigned from R, so a removed or renamed resource fails to compile here.
     */
    public static final int app_name = R.string.app_name;
    public static final int vip_expired = R.string.vip_expired;
}
