/*
 * Base for detail-list rows. It turns text into per-word tap targets, and opens a dictionary popup
 * for a tapped word once a learn-count gate, a single-popup guard and a dictionary-file check all
 * pass.
 */
package app.vocabulary.detail.rows;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util.ActivityUtils;
import app.util.ToastUtils;
import app.util.list.holder.BaseViewHolder;
import app.vip.auth.AuthPrefs;
import app.home.dict.VocabStorage;

import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.detail.popup.PopupMDictDialogFragment;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.LinkedList;

public abstract class WordSpanViewHolder<D> extends BaseViewHolder<D> {

    public WordSpanViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Empty or null text clears the view. Otherwise each whitespace-separated word is appended
     * with one trailing space, and a span covers the word alone. For "go home", "go " gives span
     * 0..2 and "home " gives span 3..7.
     */
    public void setClickableWords(TextView target, String text) {
        if (TextUtils.isEmpty(text)) {
            target.setText("");
            return;
        }

        String[] words = text.split("\\s+");
        SpannableStringBuilder vanSpan = new SpannableStringBuilder();
        for (String word : words) {
            vanSpan.append(word).append(" ").setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    clickWord(word.trim());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeping the default text color with no underline makes the tappable words
                    // look like plain text.
                    ds.setUnderlineText(false);
                    ds.setColor(target.getTextColors().getDefaultColor());
                }
            }, vanSpan.length() - word.length() - 1, vanSpan.length() - 1, 0);
        }

        target.setText(vanSpan, TextView.BufferType.SPANNABLE);
        // Spans receive taps only with LinkMovementMethod set on the TextView.
        target.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Kept per holder, so the showing check only sees the popup this row opened.
     */
    public PopupMDictDialogFragment dictDialog;

    private void clickWord(String word) {
        AuthPrefs authPrefs = AuthPrefs.INSTANCE;
        authPrefs.hasSavedEmail();
        // Non-VIP users past 100 learned words with a dictionary selected cannot look words up
        if (!authPrefs.hasSavedEmail() && MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT", 0) >= 100
                && ((LinkedList) VocabStorage.instance.getSelectedDicts()).size() > 0) {
            return;
        }

        // Stops a second tap from stacking another popup while this row's one is visible.
        if (isDialogShowing()) {
            return;
        }

        // Only one trailing dot is removed, such as the one ExamTagViewHolder appends to sourced
        // sentences.
        if (word.endsWith(".")) {
            word = word.substring(0, word.length() - 1);
        }

        final Activity activity = ActivityUtils.findActivity(getContext());
        // The popup needs an AppCompatActivity's support FragmentManager; any other context drops
        // the tap silently.
        if (TextUtils.isEmpty(word) || !(activity instanceof AppCompatActivity)) {
            return;
        }

        final String dictPath = VocabStorage.instance.getSelectedDictPath();
        // A missing or deleted dictionary file shows a toast rather than opening an empty popup.
        if (TextUtils.isEmpty(dictPath) || !new File(dictPath).exists()) {
            ToastUtils.showToastRes(activity, R.string.word_toast_empty_dict);
            return;
        }

        dictDialog = new PopupMDictDialogFragment(word.trim());
        dictDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "PopupMDictDialogFragment");
    }

    private boolean isDialogShowing() {
        return dictDialog != null && dictDialog.isVisible();
    }
}
