package net.jalvovia;

import i.j_2;
import i.z;
import net.jalvovia.ssl.HttpClientConfig;

/**
 * Base for a service bound to one base URL; shared client settings and callback factory are static
 * across all services.
 */
public abstract class HttpService<T> {

  public static HttpClientConfig clientConfig;
  public static j_2.a_2 callbackFactory;

  public final String baseUrl;
  public z dataSource;
  public T payload;

  public HttpService(String baseUrl) {
    this.baseUrl = baseUrl;
  }

}
