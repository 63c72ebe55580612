package net.jalvovia.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Despite the name, it delegates to the platform's default verifier, so hostnames are still
 * checked.
 */
public class AcceptAllHostnameVerifier implements HostnameVerifier {

  public static AcceptAllHostnameVerifier instance;

  @Override public boolean verify(String hostname, SSLSession session) {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
