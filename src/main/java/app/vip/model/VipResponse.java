/*
 * Wraps the server's status string; a null status counts as neither success nor invalid.
 */
package app.vip.model;

public class VipResponse {

    public String status;

    public boolean isInvalid() {
        return "invalid".equalsIgnoreCase(status) || "expired".equalsIgnoreCase(status);
    }

    public boolean isSuccess() {
        return "ok".equalsIgnoreCase(status);
    }
}
