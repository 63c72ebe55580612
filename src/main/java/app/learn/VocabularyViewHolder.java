/*
 * Binds one word as a four-slot multiple-choice quiz. bind fills in the word and phonetics and
 * places the bound entry's translation in a random slot. It fills the other slots from the shared
 * WordList and wires the option and answer-button taps. A tap restyles the options through
 * updateOptionStyles, and a correct pick posts a WordRef event. showDetail then hides the other
 * slots and adds a detail fragment. The holder keeps the current word, answer slot, explanation,
 * dictionary and detail fragment between these calls.
 */
package app.learn;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.dict.css.Dictionary;
import app.guide.GuideHelper;
import app.audio.SpeechPlayer;
import app.learn.cache.WordList;
import app.model.WordRef;
import app.util.ActivityUtils;
import app.util.SingleClickListener;
import app.util.list.holder.BaseViewHolder;
import app.home.dict.VocabStorage;
import app.dict.model.WordEntry;
import app.text.TextHolder;

import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.detail.VocabularyDetailFragment;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class VocabularyViewHolder extends BaseViewHolder<WordEntry> {

    /**
     * 单词
     */
    public TextView wordView;
    /**
     * 选项容器
     */
    public ViewGroup optionsContainer;

    /**
     * 美音
     */
    public TextView usPhoneticView;

    /**
     * 英音
     */
    public TextView ukPhoneticView;

    /**
     * 显示详细信息
     */
    public TextView answerButton;

    /**
     * 单词词典释义
     */
    public String explanation;

    /**
     * 单词详细资料容器
     */
    public ViewGroup detailContainer;

    /**
     * 单词详细资料Fragment
     */
    public VocabularyDetailFragment detailFragment;

    /**
     * Set by each bind; distractors matching it are skipped, and showDetail hands it to the detail
     * fragment.
     */
    public WordEntry currentWord;

    /**
     * Child index in optionsContainer, from 0 to 3, of the slot that shows the correct
     * translation; bind draws it at random.
     */
    public int answerIndex;

    /**
     * Opened on the first bind that finds the selected dictionary file on disk, then reused by
     * later binds; it stays null while no such file exists.
     */
    public Dictionary dictionary;

    /**
     * Used for every add and remove of a detail fragment; the holder keeps a reference only to the
     * last fragment it added.
     */
    public final FragmentManager fragmentManager;

    public VocabularyViewHolder(View itemView, FragmentManager fragmentManager) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        wordView = findView(R.id.main__word);
        optionsContainer = findView(R.id.main__options);
        usPhoneticView = findView(R.id.main__us_phone);
        ukPhoneticView = findView(R.id.main__en_phone);
        answerButton = findView(R.id.main__report);
        detailContainer = findView(R.id.main__detail_container);
    }

    @Override
    public void bind(final WordEntry entry, int position) {
        // Resets the state left by the previous word: detail hidden, last detail fragment removed,
        // and the answer button shown again in its first stage.
        itemView.setVisibility(View.VISIBLE);
        detailContainer.setVisibility(View.GONE);
        if (detailFragment != null) {
            // commitAllowingStateLoss lets the removal go through even after the host's state is
            // saved, where commit would throw.
            fragmentManager.beginTransaction().remove(detailFragment)
                    .commitAllowingStateLoss();
        }
        answerButton.setVisibility(View.VISIBLE);
        // The button's text is its state: answer_question means the next tap reveals the answer,
        // and see_detail means it opens the details. The click handler below compares against
        // these strings.
        answerButton.setText(R.string.answer_question);

        this.currentWord = entry;
        // Cleared so the previous word's explanation cannot carry over when the dictionary lookup
        // below finds nothing.
        this.explanation = "";
        wordView.setText(entry.word);
        this.answerIndex = 0;
        usPhoneticView.setText(String.format("美 /%s/", entry.usphone));
        // Each bind installs fresh listeners that capture this entry and replace those from the
        // previous word.
        usPhoneticView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SpeechPlayer.instance.speak(entry.word, entry.getUsSpeechUrl());
            }
        });
        ukPhoneticView.setText(String.format("英 /%s/", entry.ukphone));
        ukPhoneticView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                SpeechPlayer.instance.speak(entry.word, entry.getUkSpeechUrl());
            }
        });

         // 随机设定答案的所在位置
        this.answerIndex = new Random().nextInt(4);

        // 随机生成同为用户学习过单词的位置
        int distractorIndex = new Random().nextInt(Math.max(1, WordList.instance.words.size()));

        // Random start in loadedWords for the fallback path, drawn from 0 to size minus 2; for
        // example, 5 loaded words give 0 to 3. With one or no loaded words, position keeps its
        // current value.
        if (WordList.instance.loadedWords.size() > 1) {
            WordList.instance.position = new Random().nextInt(WordList.instance.loadedWords.size() - 1);
        }

        // Four candidates are gathered, one per slot, even though the answer slot ignores its own
        // candidate.
        int count = 4;
        // 同屏显示4种答案项
        List<WordEntry> options = new LinkedList<>();
        for (int i = 0; i < count; i++) {
            WordEntry wordEntry;
            try {
                // 依次取出所学单词，跳过当前单词
                distractorIndex = distractorIndex % WordList.instance.words.size();
                wordEntry = WordList.instance.words.get(distractorIndex);
                // When the candidate is the current word, ignoring case, the next entry is taken
                // instead. That index is not wrapped, so past the list end get throws and the
                // catch supplies the slot.
                if (currentWord != null
                        && !TextUtils.isEmpty(currentWord.word)
                        && currentWord.word.equalsIgnoreCase(wordEntry.word)) {
                    distractorIndex += 1;
                    wordEntry = WordList.instance.words.get(distractorIndex);
                }
                // Moves past the word just taken, so the next slot reads the following entry.
                distractorIndex += 1;
            } catch (Exception e) {
                e.printStackTrace();
                // The catch walks loadedWords from position instead; with no loaded words, this
                // slot gets no candidate.
                if (WordList.instance.loadedWords.size() == 0) {
                    wordEntry = null;
                } else {
                    // Wrapped by size; for example, position 3 with 3 loaded words reads index 0,
                    // and position grows by one on each fallback.
                    int index = WordList.instance.position % WordList.instance.loadedWords.size();
                    Log.e("", "### obtainInternal index : " + index);
                    WordList.instance.position = WordList.instance.position + 1;
                    wordEntry = WordList.instance.loadedWords.get(index);
                }
            }
            // Slots without a candidate add nothing, so later candidates move down one index in
            // options.
            if (wordEntry != null) {
                options.add(wordEntry);
            }
        }
        // Reset, so the next bind's fallback starts from the front unless the random draw sets it
        // again.
        WordList.instance.position = 0;
        // Child index i is the slot number, so children that are not TextViews still count toward
        // answerIndex and the options indexes.
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View child = optionsContainer.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView option = (TextView) child;
            boolean answer = answerIndex == i;
            // Option i needs an entry at options index i; without one, the option is left out.
            if (!answer && i >= options.size()) {
                option.setVisibility(View.GONE);
                continue;
            }
            // For example, answerIndex 2 with candidates A, B, C, D shows A, B, the bound entry's
            // translation, then D.
            option.setText(answer ? entry.translateCN() : options.get(i).translateCN());
            option.setVisibility(View.VISIBLE);
            // Clears any right or wrong styling left from the previous word.
            option.setBackgroundResource(R.drawable.main_explain_normal);
            final int optionIndex = i;
            option.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // On a wrong pick this marks both the tapped slot and the correct slot, and
                    // gives the correct slot a listener that opens the details.
                    updateOptionStyles(answerIndex, optionIndex);
                    // Moves the button to its second stage, so its next tap opens the details
                    // instead of revealing the answer.
                    VocabularyViewHolder.this.answerButton.setText(R.string.see_detail);
                    // Only a correct pick posts a WordRef for this entry on the default EventBus;
                    // a wrong pick posts nothing.
                    if (VocabularyViewHolder.this.answerIndex == optionIndex) {
                        // 答对了
                        EventBus.getDefault().post(new WordRef(entry));
                    }
                }
            });
        }

        answerButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Resources resources = getContext().getResources();
                // The first tap styles the correct slot as if it had been picked; the second tap
                // opens the details and hides the button. With any other text, a tap does nothing.
                if (answerButton.getText().equals(resources.getString(R.string.answer_question))) {
                    // 显示正确答案
                    updateOptionStyles(answerIndex, answerIndex);
                    answerButton.setText(R.string.see_detail);
                } else if (answerButton.getText().equals(resources.getString(R.string.see_detail))) {
                    showDetail();
                    answerButton.setVisibility(View.GONE);
                }
            }
        });

        if (dictionary == null) {
            String path = VocabStorage.instance.getSelectedDictPath();
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                dictionary = new Dictionary(path);
            }
        }
        if (dictionary != null) {
            // A non-empty lookup result becomes the explanation that showDetail passes on to the
            // detail fragment.
            TextHolder desc = dictionary.lookup(currentWord.word, true);
            if (desc != null && !TextUtils.isEmpty(desc.text)) {
                explanation = desc.text;
            }
        }

        // The choose-answer guide needs an activity and a second option to point at. Once
        // dismissed, it chains to the answer-button guide. This runs on every bind, but
        // GuideHelper shows each tag only once.
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null && optionsContainer.getChildCount() > 1) {
            View view = optionsContainer.getChildAt(1);
            GuideHelper.showGuide(activity, view, activity.getString(R.string.guide_choose_answer_title), activity.getString(R.string.guide_choose_answer_description), "vocab_choose_answer",
                    new GuideDismissListener(this, activity));
        }

        // 学习词条数量加1
        int learnedCount = MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT", 0);
        // Grows on every bind, including a rebind of the same word; for example, a stored 41
        // becomes 42.
        MMKV.defaultMMKV().encode("LEARN_WORD_COUNT", learnedCount + 1);
    }

    /**
     * Called from a tap on the correct slot after styling, and from the answer button's second
     * stage.
     */
    public final void showDetail() {
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View child = optionsContainer.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView option = (TextView) child;
            if (answerIndex == i) {
                option.setVisibility(View.VISIBLE);
                option.setBackgroundResource(R.drawable.main_explain_normal);
            } else {
                option.setVisibility(View.GONE);
            }
        }

        // A new fragment on each call, in place of the one before; bind removes the last one added.
        if (detailFragment != null) {
            fragmentManager.beginTransaction().remove(detailFragment).commitAllowingStateLoss();
        }
        detailFragment = new VocabularyDetailFragment();
        detailFragment.word = currentWord;
        // Receives the dictionary explanation, which is empty when the lookup found nothing.
        detailFragment.wordId = explanation;
        fragmentManager
                .beginTransaction()
                .add(R.id.main__detail_container, detailFragment)
                .commitAllowingStateLoss();
        // bind hid the container; only this call makes it visible.
        detailContainer.setVisibility(View.VISIBLE);
    }

    /**
     * With two different indexes the tapped slot is styled main_wrong and the correct slot
     * main_right; with equal indexes only that slot is styled, then the loop stops.
     */
    public final void updateOptionStyles(int correctAnswerIndex, int tappedIndex) {
        // Example: correct 2 and tapped 0 give slot 0 main_wrong and slot 2 main_right with a
        // detail listener. Every other slot gets main_explain_normal.
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View child = optionsContainer.getChildAt(i);
            if (!(child instanceof TextView)) {
                continue;
            }
            TextView option = (TextView) child;
            if (correctAnswerIndex != tappedIndex) {
                // 选择错了
                if (correctAnswerIndex == i) {
                    option.setBackgroundResource(R.drawable.main_right);
                    // Replaces the slot's quiz listener, so a further tap on the correct slot
                    // opens the details instead of restyling.
                    option.setOnClickListener(new ShowDetailOnClickListener(this));
                } else {
                    option.setBackgroundResource(
                            tappedIndex == i
                                    ? R.drawable.main_wrong
                                    : R.drawable.main_explain_normal);
                }
            } else {
                if (correctAnswerIndex == i) {
                    option.setBackgroundResource(R.drawable.main_right);
                    // The other slots keep their quiz listeners from bind, since the loop stops
                    // here.
                    option.setOnClickListener(new ShowDetailClickListener(this));
                    break;
                }
            }
        }
    }


}
