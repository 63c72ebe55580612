package app.vip.auth;

import java.util.UUID;

/**
 * Identifies this client process in the "c-uuid" request header.
 */
public class AuthIdentity {

    /**
     * Created once per process, so each app start sends a new value.
     */
    public static final UUID uuid = UUID.randomUUID();
}
