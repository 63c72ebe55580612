package app.payment.vip;

/**
 * Shared defaults for VIP settings. The prices are whole units and match the built-in plan list.
 */
public class VipConfig {
    public static final VipConfig instance = new VipConfig();
    public boolean enabled = true;
    public int foreverPrice = 168;
    public int oneYearPrice = 88;
    /**
     * Base URL of the VIP server (VipApiHolder), ending in '/': the system property "vip.base_url",
     * by default the VIP stand-in (stubs/) on this machine.
     */
    public String title = System.getProperty("vip.base_url", "http://127.0.0.1:8765/");
}
