package app.payment.vip;

/**
 * Shared defaults for VIP settings. The prices are whole units and match the built-in plan list.
 */
public class VipConfig {
    public static final VipConfig instance = new VipConfig();
    public boolean enabled = true;
    public int foreverPrice = 168;
    public int oneYearPrice = 88;
    public String title = "";
}
