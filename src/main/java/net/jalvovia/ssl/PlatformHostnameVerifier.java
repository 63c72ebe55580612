package net.jalvovia.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Delegates to the platform's default verifier, so hostnames are still checked.
 */
public class PlatformHostnameVerifier implements HostnameVerifier {

  public static PlatformHostnameVerifier instance;

  @Override public boolean verify(String hostname, SSLSession session) {
    // The default verifier is looked up on every call, so a later setDefaultHostnameVerifier takes
    // effect.
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
