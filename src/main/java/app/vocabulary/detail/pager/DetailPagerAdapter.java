/*
 * Supplies the four tabs of a word's detail screen: a dictionary web page, then three lists (exam
 * sentences, phrases, related words). Each list page is a LimitUserRecyclerFragment that gets a
 * row layout and holder registered as view type 0, then the matching data from the detail
 * fragment's word. Tab titles come from fixed labels, except the first, which is taken from the
 * selected dictionary's name.
 */
package app.vocabulary.detail.pager;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.refresh.pager.SimplePagerAdapter;
import app.home.dict.VocabStorage;
import app.vocabulary.detail.rows.ExamTagViewHolder;
import app.vocabulary.detail.rows.RelWordViewHolder;
import app.vocabulary.detail.rows.SentenceViewHolder;

import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.detail.VocabularyDetailFragment;
import com.simple.learn.vocabulary.learn.detail.tabs.LimitUserRecyclerFragment;
import com.simple.learn.vocabulary.learn.detail.tabs.MdictWebViewFragment;

/**
 * Positions 0 to 3 are handled here; any other position falls back to SimplePagerAdapter, so a
 * pageCount above 4 gets the parent's pages.
 */
public class DetailPagerAdapter extends SimplePagerAdapter {
    public final VocabularyDetailFragment detailFragment;

    public DetailPagerAdapter(VocabularyDetailFragment detailFragment, FragmentManager fm, int pageCount) {
        super(fm, pageCount);
        this.detailFragment = detailFragment;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            // The web page fragment reads the headword from "word" and the detail fragment's
            // wordId from "explains".
            bundle.putString("word", detailFragment.word.word);
            bundle.putString("explains", detailFragment.wordId);
            Fragment pageFragment = new MdictWebViewFragment();
            pageFragment.setArguments(bundle);
            return pageFragment;
        } else if (position == 1) {
            // 例句
            LimitUserRecyclerFragment pageFragment = new LimitUserRecyclerFragment();
            pageFragment.adapter.addItem(0, R.layout.item_exam_tag, ExamTagViewHolder.class);
            // Exam sentences win whenever there is at least one; only an empty exam list shows the
            // general sentences instead.
            pageFragment.addData(detailFragment.word.sentencesInExam.size() > 0 ? detailFragment.word.sentencesInExam : detailFragment.word.sentences);
            return pageFragment;
        } else if (position == 2) {
            // 短语
            LimitUserRecyclerFragment pageFragment = new LimitUserRecyclerFragment();
            pageFragment.dismissed = true;
            // Phrases reuse the exam-tag row layout, but bind it with SentenceViewHolder, which
            // fills only the word and translation views.
            pageFragment.adapter.addItem(0, R.layout.item_exam_tag, SentenceViewHolder.class);
            pageFragment.addData(detailFragment.word.phrases);
            return pageFragment;
        } else if (position == 3) {
            // 词根词缀
            LimitUserRecyclerFragment pageFragment = new LimitUserRecyclerFragment();
            pageFragment.adapter.addItem(0, R.layout.item_rel_words, RelWordViewHolder.class);
            pageFragment.addData(detailFragment.word.relWords);
            return pageFragment;
        }
        return super.getItem(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // The dictionary name is trimmed for the tab: "dict/a.mdx" gives "dict", "a.mdx" gives
            // "a", and an empty name gives the default label.
            String name = VocabStorage.instance.getSelectedDictName();
            if (TextUtils.isEmpty(name)) {
                name = "详细释义";
            } else if (name.contains("/")) {
                // Shorten the dictionary name to its first path segment
                name = name.split("/")[0];
            } else if (name.endsWith(".mdx")) {
                name = name.substring(0, name.length() - 4);
            }
            return name;
        } else if (position == 1) {
            return "真题例句";
        } else if (position == 2) {
            return "短语";
        } else if (position == 3) {
            return "词根 & 派生";
        }
        return super.getPageTitle(position);
    }
}
