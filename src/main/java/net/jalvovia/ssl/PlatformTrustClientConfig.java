/*
 * Builds OkHttp clients that trust the platform's default certificates, check hostnames with the
 * inherited verifier, use 15-second timeouts, and add HeaderInterceptor plus a metrics network
 * interceptor. The trust manager is resolved once, at class initialization, and reused for every
 * client.
 */
package net.jalvovia.ssl;

import okhttp3.OkHttpClient;
import net.jalvovia.headers.HeaderInterceptor;
import app.net.metrics.NetworkMetricsInterceptor;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PlatformTrustClientConfig extends HttpClientConfig {

  /**
   * Holds only the platform trust manager, so certificates are checked against the system CA
   * store.
   */
  public static final TrustManager[] trustManagers = new TrustManager[]{
      platformTrustManager()
  };

  // The platform's default trust manager, validating against the system CA store.
  private static X509TrustManager platformTrustManager() {
    // Initializing the default factory with a null KeyStore loads the platform's default trust
    // store, and the first X509TrustManager it returns is used. A failure thrown here surfaces as
    // a class initialization error, because the static array calls this method.
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        if (manager instanceof X509TrustManager) {
          return (X509TrustManager) manager;
        }
      }
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
    throw new IllegalStateException("No X509TrustManager available");
  }

  /**
   * Each call builds and returns a new client and does not assign the inherited client field.
   */
  @Override public OkHttpClient createClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();

    SSLSocketFactory sslSocketFactory = null;
      try {
          // If the TLS context cannot be created or initialized, the error is only printed,
          // sslSocketFactory stays null, and the check below throws NullPointerException.
          SSLContext sslContext = SSLContext.getInstance("TLS");
          sslContext.init(null, trustManagers, new SecureRandom());
          sslSocketFactory = sslContext.getSocketFactory();
      }  catch (NoSuchAlgorithmException e) {
          e.printStackTrace();
      } catch (KeyManagementException e) {
          e.printStackTrace();
      }
      // The cast holds because the array's only element comes from platformTrustManager.
      X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

      if (sslSocketFactory == null) {
          throw new NullPointerException("sslSocketFactory == null");
      }
      if (trustManager == null) {
          throw new NullPointerException("trustManager == null");
      }
      builder.sslSocketFactory(sslSocketFactory, trustManager);

      if (hostnameVerifier == null) {
          throw new NullPointerException("hostnameVerifier == null");
      }
      builder.hostnameVerifier(hostnameVerifier);

      // Read, connect and write timeouts all become 15 seconds.
      builder.readTimeout(15, TimeUnit.SECONDS);
      builder.connectTimeout(15, TimeUnit.SECONDS);
      builder.writeTimeout(15, TimeUnit.SECONDS);

      // As an application interceptor, HeaderInterceptor runs once per call; the metrics network
      // interceptor runs for each network request, including redirects and retries.
      builder.addInterceptor(HeaderInterceptor.instance);
      builder.addNetworkInterceptor(new NetworkMetricsInterceptor());

      return builder.build();
  }
}
