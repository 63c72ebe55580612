/*
 * Scrolls the held WebView to its top-left origin when run.
 */
package app.vocabulary.detail.web;

import android.webkit.WebView;

public final class ScrollToTopRunnable implements Runnable {
    public final WebView webView;

    public ScrollToTopRunnable(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        this.webView.scrollTo(0, 0);
    }
}
