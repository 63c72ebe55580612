package net.jalvovia.ssl;

import okhttp3.OkHttpClient;

import javax.net.ssl.HostnameVerifier;

public abstract class HttpClientConfig {

  public HostnameVerifier hostnameVerifier;

  public OkHttpClient client;

  /**
   * Creates the shared verifier lazily with double-checked locking, so every config reuses one
   * instance.
   */
  public HttpClientConfig() {
    if (AcceptAllHostnameVerifier.instance == null) {
      synchronized (AcceptAllHostnameVerifier.class) {
        if (AcceptAllHostnameVerifier.instance == null) {
          AcceptAllHostnameVerifier.instance = new AcceptAllHostnameVerifier();
        }
      }
    }
    hostnameVerifier = AcceptAllHostnameVerifier.instance;
    // The client starts unset; subclasses build it through createClient.
    client = null;
  }

  public abstract OkHttpClient createClient();

}
