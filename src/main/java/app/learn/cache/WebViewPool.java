/*
 * Keeps a spare WebView, built with the application context, so a caller gets one without waiting
 * for construction. obtain hands out the spare or a fresh one, then calls prewarm to build the
 * next spare. Both methods construct WebViews, so they belong on the main thread.
 */
package app.learn.cache;

import android.util.Log;
import android.webkit.WebView;

import app.util.AppUtils;

import java.util.LinkedList;
import java.util.Queue;

/*
 * 预先创建一个webview放在缓存中，取用时再补充一个
 */
public class WebViewPool {

    public static final WebViewPool instance = new WebViewPool();

    public final Queue<WebView> pool = new LinkedList<>();

    public void prewarm() {
        if (pool.size() == 0) {
            WebView webView = new WebView(AppUtils.getAppContext());
            pool.offer(webView);
            Log.e("", "### 缓存webview : " + pool.size());
        }
    }

    public WebView obtain() {
        WebView webView;
        if (pool.size() > 0) {
            webView = pool.poll();
        } else {
            webView = new WebView(AppUtils.getAppContext());
        }
        prewarm();
        return webView;
    }

}
