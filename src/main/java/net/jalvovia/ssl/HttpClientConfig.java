/*
 * Base for building OkHttp clients: the constructor creates the shared PlatformHostnameVerifier
 * once behind a double-checked lock and assigns it, client starts null, and subclasses supply
 * createClient.
 */
package net.jalvovia.ssl;

import okhttp3.OkHttpClient;

import javax.net.ssl.HostnameVerifier;

public abstract class HttpClientConfig {

  public HostnameVerifier hostnameVerifier;

  public OkHttpClient client;

  public HttpClientConfig() {
    if (PlatformHostnameVerifier.instance == null) {
      synchronized (PlatformHostnameVerifier.class) {
        if (PlatformHostnameVerifier.instance == null) {
          PlatformHostnameVerifier.instance = new PlatformHostnameVerifier();
        }
      }
    }
    hostnameVerifier = PlatformHostnameVerifier.instance;
    client = null;
  }

  public abstract OkHttpClient createClient();

}
