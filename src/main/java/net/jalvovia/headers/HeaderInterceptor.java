/*
 * Rewrites each request from a HeaderProvider: AppUtils.signUrl rebuilds the URL with the
 * provider's header map, Authorization is added when missing, and the provider's extras become
 * headers.
 */
package net.jalvovia.headers;

import android.text.TextUtils;

import app.util.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

import java.util.HashMap;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {

  public interface HeaderProvider {
    Map<String, String> getHeaders();

    Map<String, String> getExtras();

    String getAuthorization();
  }

  public static class DefaultHeaderProvider implements HeaderProvider {
    public static final DefaultHeaderProvider instance = new DefaultHeaderProvider();

    public Map<String, String> headers;
    public Map<String, String> extras;

    public DefaultHeaderProvider() {
      headers = new HashMap<>();
      extras = new HashMap<>();
    }

    @Override public Map<String, String> getHeaders() {
      return headers;
    }

    @Override public Map<String, String> getExtras() {
      return extras;
    }

    @Override public String getAuthorization() {
      return "";
    }
  }

  public static final HeaderInterceptor instance = new HeaderInterceptor();

  /**
   * Read once per request; when it is null, the empty DefaultHeaderProvider.instance is used, so
   * no Authorization header or extras are added.
   */
  public HeaderProvider provider;

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    // The cast expects OkHttp's own chain class, which lets proceed pass on the chain's stream
    // allocation, stream and connection unchanged.
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();

    String url;
    HeaderProvider headerProvider = provider;
    if (headerProvider == null) {
      headerProvider = DefaultHeaderProvider.instance;
    }
    // Locking on the provider keeps concurrent requests from interleaving while getHeaders and
    // getExtras rewrite the provider's shared maps.
    synchronized (headerProvider) {
      url = AppUtils.signUrl(request.url().toString(), headerProvider.getHeaders());
      String auth = request.header("Authorization");
      String authorization = headerProvider.getAuthorization();

      Request.Builder builder = request.newBuilder();
      builder.url(url);

      // only set the provider's authorization when the request carries none
      if (TextUtils.isEmpty(auth) && !TextUtils.isEmpty(authorization)) {
        // An authorization of "abc" is sent as "HIN abc"; a request that already carries
        // Authorization keeps its own.
        String value = "HIN " + authorization;
        builder.addHeader("Authorization", value);
      }

      Map<String, String> headers = headerProvider.getExtras();
      // iterate over a copy of the provider's map
      HashMap<String, String> headersCopy = new HashMap<>(headers);
      for (String key : headersCopy.keySet()) {
        String value = headersCopy.get(key);
        // addHeader appends, so an extra whose name is already on the request yields a second
        // header rather than replacing it.
        builder.addHeader(key, value);
      }
      request = builder.build();
    }
    return realChain.proceed(request, realChain.streamAllocation(), realChain.httpStream(), (RealConnection) realChain.connection());
  }
}
