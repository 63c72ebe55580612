package net.jalvovia.headers;

import android.text.TextUtils;

import app.common.AppUtils;
import f.d0;
import f.i0.g.f_2;
import f.t;
import f.z;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the request URL with the provider's parameters and adds authorization and extra headers
 * before the request proceeds.
 */
public class HeaderInterceptor implements t {

  public interface HeaderProvider {
    Map<String, String> getHeaders();

    Map<String, String> getExtras();

    /**
     * An empty value means no Authorization header is added.
     */
    String getAuthorization();
  }

  /**
   * Fallback used when no provider is set: no parameters, no extras, no authorization.
   */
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

  public HeaderProvider provider;

  @Override public d0 a(t.a_2 chain) {
    f_2 realChain = (f_2) chain;
    z request = realChain.f;

    String url;
    // Read once so a concurrent reassignment of the provider cannot split one request across two
    // providers.
    HeaderProvider headerProvider = provider;
    if (headerProvider == null) {
      headerProvider = DefaultHeaderProvider.instance;
    }
    // Locks the provider because its maps are mutated while being read during signing.
    synchronized (headerProvider) {
      url = AppUtils.signUrl(request.a.i, headerProvider.getHeaders());
      // A caller-supplied Authorization header always wins over the provider's value.
      String auth = request.c_4.c("Authorization");
      String authorization = headerProvider.getAuthorization();

      z.a_2 builder = new z.a_2(request);
      builder.d(url);

      // only set the provider's authorization when the request carries none
      if (TextUtils.isEmpty(auth) && !TextUtils.isEmpty(authorization)) {
        // For example, authorization "abc" becomes the header value "HIN abc".
        String value = "HIN " + authorization;
        builder.c_4.a("Authorization", value);
      }

      Map<String, String> headers = headerProvider.getExtras();
      // iterate over a copy of the provider's map
      HashMap<String, String> headersCopy = new HashMap<>(headers);
      for (String key : headersCopy.keySet()) {
        String value = headersCopy.get(key);
        builder.c_4.a(key, value);
      }
      request = builder.a();
    }
    // Proceeds with the rebuilt request and the chain's existing connection state unchanged.
    return realChain.b(request, realChain.b, realChain.c_4, realChain.d);
  }
}
