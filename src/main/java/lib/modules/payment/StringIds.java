package lib.modules.payment;

import com.simple.learn.vocabulary.R;

/**
 * String resource ids that the callers use, copied from R.
 */
public final class StringIds {
    /**
     * Each id must exist in R.string; removing a string breaks compilation here.
     */
    public static final int money_symbol = R.string.money_symbol;
    public static final int open_alipay = R.string.open_alipay;
    public static final int order_failed = R.string.order_failed;
    public static final int upgrade_vip_success_and_close = R.string.upgrade_vip_success_and_close;
    public static final int vip_price_plan = R.string.vip_price_plan;
}
