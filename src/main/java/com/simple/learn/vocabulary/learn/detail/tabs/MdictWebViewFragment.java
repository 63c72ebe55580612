/*
 * Displays a word's definition in a pooled WebView. The text comes from an explanation passed in
 * or from a lookup in the locally selected mdx dictionary, and a centered tip is laid over it when
 * needed. initView takes one of two paths: with a selected dictionary whose file exists, it loads
 * the definition and may add a usage-limit tip that opens the VIP screen; otherwise it hides the
 * WebView, adds a tip that opens the dictionary list and shows a guide. The EventBus handlers
 * clear the tip when a dictionary is enabled or VIP is bound.
 */
package com.simple.learn.vocabulary.learn.detail.tabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.util.DeviceInfo;
import app.util.SingleClickListener;
import app.config.DictEnabledEvent;
import app.guide.GuideHelper;
import app.home.dict.VocabStorage;
import app.learn.cache.WebViewPool;
import app.vip.auth.AuthPrefs;
import app.vip.binding.VipBoundEvent;
import app.vocabulary.detail.web.DictWebViewClient;

import app.dict.css.Dictionary;
import app.text.TextHolder;

import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.brivotec.ui.fragments.BaseFragment;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.mdict.MDictsFragment;
import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用本地mdx字典展示解释
 */
public class MdictWebViewFragment extends BaseFragment {
    public static final int REQUEST_NONE = 0;
    /**
     * Created lazily by loadExplain from the selected dictionary path and reused for later
     * lookups.
     */
    public Dictionary dictionary;
    public String word;
    /**
     * Pre-fetched definition HTML, used only when longer than 10 characters; otherwise the
     * dictionary is queried.
     */
    public String explains;
    public WebView webView;
    /**
     * Built by showTip, so it stays null when neither tip is shown; the event handlers check for
     * that.
     */
    public TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_word_mdx_dict;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Restored state wins over arguments, but only when it holds a word; a bundle without one
        // falls back to the arguments.
        if (savedInstanceState != null && savedInstanceState.getString("word") != null) {
            String word = savedInstanceState.getString("word");
            this.word = word;
            explains = savedInstanceState.getString("explains");
        } else if (getArguments() != null) {
            word = getArguments().getString("word");
            explains = getArguments().getString("explains");
        }

        webView = WebViewPool.instance.obtain();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(new DictWebViewClient(null));
        webView.getSettings().setJavaScriptEnabled(true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Inserted at index 0 so that tips added later by showTip draw above it.
        rootView.addView(webView, 0, params);
        VocabStorage vocabStorage = VocabStorage.instance;
        if (vocabStorage.getSelectedDicts().size() > 0 && hasDictFile()) {
            loadExplain();
            AuthPrefs authPrefs = AuthPrefs.INSTANCE;
            authPrefs.hasSavedEmail();
            // Same limit rule as the list tab: no saved email, LEARN_WORD_COUNT at least 100 (0 if
            // absent) and a non-empty selection.
            boolean limited = !authPrefs.hasSavedEmail() && (MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT",
                    0) >= 100 && !vocabStorage.getSelectedDicts().isEmpty());
            if (limited) {
                showTip(R.string.limit_view_content_tip, R.drawable.limited_tip_bg, getResources().getColor(R.color.vocab_e01521ff));
                tipView.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        VocabVipFeaturesActivity.start(getActivity());
                    }
                });
            }
        } else {
            // INVISIBLE rather than GONE keeps the WebView in the layout; onSelectedMDict makes it
            // visible again once a dictionary is enabled.
            webView.setVisibility(View.INVISIBLE);
            showTip(R.string.add_mdx_dict_tip, R.drawable.mdx_dict_tip_bg, Color.WHITE);
            tipView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Opens a generic title-bar activity hosting MDictsFragment, passed by class
                    // in the extras together with the title.
                    Intent intent = new Intent(getActivity(), TitleBarFragmentActivity.class);
                    intent.putExtra("title", getString(R.string.mdx_dict_title));
                    intent.putExtra("fragment_class", MDictsFragment.class);
                    startActivity(intent);
                }
            });

            Activity context = getActivity();
            if (context != null) {
                GuideHelper.showGuide(context, tipView, context.getString(R.string.guide_mdx_dict_title),
                        context.getString(R.string.guide_mdx_dict_tip), "vocab_choose_mdict", null);
            }
        }
        EventBus.getDefault().register(this);
    }

    public final boolean hasDictFile() {
        // True only for a non-empty selected path whose file exists on disk.
        String selectedDictPath = VocabStorage.instance.getSelectedDictPath();
        return !TextUtils.isEmpty(selectedDictPath) && new File(selectedDictPath).exists();
    }

    public final void loadExplain() {
        String text = new StringBuilder("### cached explain : ")
                .append(explains)
                .append(", word : ")
                .append(word)
                .toString();
        Log.e("", text);
        String content = "";
        // A cached explanation counts only above 10 characters; one of 8 characters falls through
        // to the dictionary lookup.
        if (!TextUtils.isEmpty(explains) && explains.length() > 10) {
            content = explains;
        } else {
            // The dictionary is opened once, and only if the selected file exists; a missing file
            // leaves it null and content empty.
            if (dictionary == null && hasDictFile()) {
                String selectedDictPath = VocabStorage.instance.getSelectedDictPath();
                dictionary = new Dictionary(selectedDictPath);
            }
            if (dictionary != null) {
                TextHolder dictEntry = dictionary.lookup(word, true);
                if (dictEntry != null && dictEntry.text.length() > 0) {
                    content = dictEntry.text;
                }
            }
        }
        // The word is the base URL in both branches; an empty result loads a minimal page naming
        // the word instead of a definition.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(word, content, "text/html", "utf-8", null);
        } else {
            String html = String.format("<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                    "initial-scale=1.0, shrink-to-fit=no\"></head><body>%s 未找到释义</body></html>", word);
            webView.loadDataWithBaseURL(word, html, "text/html", "utf-8", null);
        }
    }

    public final void showTip(@StringRes int tip, @DrawableRes int bgResId, @ColorInt int color) {
        // Each call makes a new TextView and replaces the tipView reference. The padding is 24dp
        // horizontally and 10dp vertically, and the view is wrap-sized and centered in rootView.
        tipView = new TextView(getActivity());
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(16);
        tipView.setTextColor(color);
        tipView.setText(tip);
        tipView.setBackgroundResource(bgResId);
        tipView.setPadding(DeviceInfo.dp2px(24), DeviceInfo.dp2px(10), DeviceInfo.dp2px(24), DeviceInfo.dp2px(10));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.CENTER;
        rootView.addView(tipView, params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.clearHistory();
        webView.clearView();
        webView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSelectedMDict(DictEnabledEvent event) {
        // Acts only while a tip is visible: it hides the tip, shows the WebView and loads the
        // definition, opening the dictionary if the file now exists.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            loadExplain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeVIP(VipBoundEvent event) {
        // Hides whichever tip is visible, add-dictionary or limit alike.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }
    }
}
