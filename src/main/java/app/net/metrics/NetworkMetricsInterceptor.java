/*
 * Times each OkHttp call that passes through the chain and gathers request and response details
 * into a Bundle of URL-encoded strings and numbers. These are the method, protocol, URL scheme,
 * path and host, body length, elapsed milliseconds, status code, message and Date header. The
 * casts need OkHttp's internal RealInterceptorChain and RealConnection types.
 */
package app.net.metrics;

import android.net.Uri;
import android.os.Bundle;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

@Deprecated
public class NetworkMetricsInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Bundle extra = new Bundle();
    RealInterceptorChain realChain = (RealInterceptorChain) chain;
    Request request = realChain.request();
    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;
    RealConnection connection = (RealConnection) realChain.connection();
    // With no connection on the chain yet, the protocol is recorded as HTTP/1.1.
    Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
    extra.putString("method", request.method());
    extra.putString("protocol", URLEncoder.encode(protocol.toString()));

    String url = request.url().toString();
    String urlPath = Uri.parse(url).getPath();
    String rootUrl = Uri.parse(url).getHost();
    extra.putString("request_url_scheme", URLEncoder.encode(Uri.parse(url).getScheme()));
    extra.putString("request_url_path", URLEncoder.encode(urlPath));
    extra.putString("request_url_host", URLEncoder.encode(rootUrl));

    if (hasRequestBody) {
      // OkHttp reports -1 here when the body length is unknown.
      extra.putLong("request_content_length", requestBody.contentLength());
    }

    // Timing brackets only the proceed call, so it covers the remaining interceptors and the
    // network exchange.
    long startNs = System.nanoTime();
    Response response;
    try {
      RealInterceptorChain internalChain = (RealInterceptorChain) chain;
      response = internalChain.proceed(request, internalChain.streamAllocation(), internalChain.httpStream(), (RealConnection) internalChain.connection());
    } catch (Exception e) {
      // The failure is noted and then rethrown so the caller still sees it; no response fields are
      // added.
      extra.putString("request_failed_exception", URLEncoder.encode(e.toString()));
      throw e;
    }

    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
    extra.putLong("response_took_ms", tookMs);
    extra.putInt("response_code", response.code());
    extra.putString("response_message", URLEncoder.encode(response.message()));

    Headers headers = response.headers();
    for (int i = 0, count = headers.size(); i < count; i++) {
      String responseHeaderName = headers.name(i);
      // Header names match case-insensitively; if several Date headers arrive, each overwrites the
      // same key, so the last one is kept.
      if ("Date".equalsIgnoreCase(responseHeaderName)) {
        extra.putString("response_header_date", URLEncoder.encode(headers.value(i)));
      }
    }
    return response;
  }
}
