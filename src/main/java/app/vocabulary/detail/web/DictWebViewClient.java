package app.vocabulary.detail.web;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.audio.SpeechPlayer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictWebViewClient extends WebViewClient {
    public Handler handler = new Handler(Looper.getMainLooper());
    public final EntryListener listener;

    public interface EntryListener {
        void onEntry(String string);
    }

    // Entry links are forwarded to the given listener, if any.
    public DictWebViewClient(EntryListener listener) {
        this.listener = listener;
    }

    public static String extractUrlPart(String scheme, String url) {
        String val = "";
        if (url == null || url.length() == 0) {
            return val;
        }
        Pattern p = Pattern.compile(String.format("(%s://)([a-zA-Z]{3,})", scheme), Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (matcher.find() && matcher.groupCount() >= 2) {
            val = matcher.group(2);
        }
        return val;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Log.e("", "### shouldOverrideUrlLoading " + url);

        String audioUrl = extractUrlPart("sound", url);
        if (audioUrl != null && audioUrl.length() > 0) {
            // Passes the extracted word along with a pronunciation URL built from it on a public
            // voice service.
            SpeechPlayer.instance.speak(audioUrl, String.format("https://dict.youdao.com/dictvoice?audio=%s&type=2", audioUrl));
        }

        if (listener != null) {
            String entry = extractUrlPart("entry", url);
            if (entry != null && entry.length() > 0) {
                listener.onEntry(entry);
            }
        }

        // Returning true cancels the WebView's own navigation for every URL, handled or not.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("", "### shouldOverrideUrlLoading 22 " + url);
        // The older String overload also blocks every load, without playing sound or reporting
        // entries.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Posted so the scroll runs after the page's current layout pass.
        handler.post(new ScrollToTopRunnable(view));
    }
}
