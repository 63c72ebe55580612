/*
 * Shows the definition of one word from the selected dictionary file in a WebView inside a dialog
 * 268 dp tall. initView takes a WebView from WebViewPool and looks the word up. It then loads
 * either the entry's HTML or a small not-found page, and onDestroyView clears and destroys that
 * WebView.
 */
package com.simple.learn.vocabulary.learn.detail.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.dict.css.Dictionary;
import app.text.TextHolder;
import app.util.DeviceInfo;
import app.home.dict.VocabStorage;
import app.vocabulary.detail.web.DictWebViewClient;
import app.learn.cache.WebViewPool;

import com.brivotec.ui.fragments.BaseDialogFragment;

import java.io.File;
import com.simple.learn.vocabulary.R;

public class PopupMDictDialogFragment extends BaseDialogFragment {
    public String word;
    public WebView webView;
    public Dictionary dictionary;

    // The system recreates the dialog through this one; the word comes back from the arguments.
    public PopupMDictDialogFragment() {
    }

    /**
     * Stores the word in the arguments, where initView reads it back.
     */
    public PopupMDictDialogFragment(String word) {
        Bundle args = new Bundle();
        args.putString("word", word);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_popup_mdict;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //webview
        webView = WebViewPool.instance.obtain();
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new DictWebViewClient(null));
        webView.getSettings().setJavaScriptEnabled(true);
        // Index 0 puts the WebView beneath the layout's other children, and -1 by -1 makes it
        // match the parent in both directions.
        rootView.addView(webView, 0, new ViewGroup.LayoutParams(-1, -1));

        //load
        String def = "";
        String target = this.word = getArguments().getString("word");
        // The dictionary is opened at most once per fragment instance, and only if the selected
        // path is non-empty and names an existing file. Otherwise no lookup happens and the
        // not-found page is shown.
        if (this.dictionary == null) {
            String dictPath = VocabStorage.instance.getSelectedDictPath();
            if (!TextUtils.isEmpty(dictPath) && new File(dictPath).exists()) {
                this.dictionary = new Dictionary(dictPath);
            }
        }
        Dictionary mDict = this.dictionary;
        if (mDict != null) {
            TextHolder vocab = mDict.lookup(target, true);
            if (vocab != null && vocab.text.length() > 0) {
                def = vocab.text;
            }
        }

        if (!TextUtils.isEmpty(def)) {
            // The word doubles as the base URL for the loaded HTML.
            this.webView.loadDataWithBaseURL(this.word, def, "text/html", "utf-8", null);
        } else {
            // 单词在拼入 HTML 前转义
            String safeWord = target == null ? null : TextUtils.htmlEncode(target);
            webView.loadDataWithBaseURL(this.word, String.format("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no\"></head><body>%s 未找到释义</body></html>", safeWord), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.clearHistory();
        webView.clearView();
        webView.destroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // dpToPx turns the fixed 268 dp height into pixels for this device, while the width
            // still fills the screen.
            int h = DeviceInfo.dpToPx(268);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
    }
}
