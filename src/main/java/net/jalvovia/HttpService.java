/*
 * Base for typed HTTP services: one client config and converter factory are shared statically,
 * while each instance holds its base URL, Retrofit object and API.
 */
package net.jalvovia;

import net.jalvovia.ssl.HttpClientConfig;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class HttpService<T> {

  public static HttpClientConfig clientConfig;
  public static Converter.Factory converterFactory;

  public final String baseUrl;
  public Retrofit retrofit;
  public T api;

  public HttpService(String baseUrl) {
    this.baseUrl = baseUrl;
  }

}
