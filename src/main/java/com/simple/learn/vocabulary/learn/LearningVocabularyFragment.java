/*
 * Runs a learning session that shows words from a WordSession one card at a time with a progress
 * counter. Each shown, deleted or correctly answered word is reported to the word store through
 * background tasks. initView picks the session with getWordSession and attaches a LearnPresenter.
 * It then either shows the cached session words at once, or queries the first 30 words and waits
 * for onQueriedVocabularies, while a second query prefills a shared cache with 100 more.
 * showNextVocabulary is the one step forward: it asks the session for the next word and switches
 * to the finished view when none is left.
 */
package com.simple.learn.vocabulary.learn;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.SingleClickListener;
import app.util.ToastUtils;
import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.model.WordEntry;
import app.dict.task.IncrementRightTimeTask;
import app.dict.task.DeleteWordTask;
import app.dict.task.UpdateLearnDateTask;
import app.dict.task.WordQuery;
import app.learn.RefreshClickListener;
import app.learn.ListenWriteClickListener;
import app.learn.LearnPresenter;
import app.learn.LearnRefreshRunnable;
import app.learn.CachePrefillCallback;
import app.learn.QueryResultCallback;
import app.learn.VocabularyViewHolder;
import app.model.WordRef;
import app.model.WordMarkedLearnedEvent;
import app.learn.cache.PrefWordSession;
import app.learn.cache.WordSession;
import app.learn.cache.WordList;
import app.util.AppUtils;

import com.brivotec.ui.fragments.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import com.simple.learn.vocabulary.R;

public class LearningVocabularyFragment extends BaseFragment implements LearnVocabularyMvpView {

    public BookInfo book;
    public LearnPresenter presenter;

    public VocabularyViewHolder vocabCardHolder;

    public View listenWriteButton;
    public View buttonBar;
    public View endLearningButton;
    public View restartLearningButton;

    public TextView progressView;
    public WordSession wordSession;
    public ProgressDialog progressDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_learning;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If there is no current book, a toast is shown and setup stops early. Fields such as
        // presenter and vocabCardHolder then stay null, and the event bus is never registered.
        VocabStorage storage = VocabStorage.instance;
        book = storage.getCurrentBook();
        if (book == null) {
            ToastUtils.showRes(getActivity(), R.string.no_current_book);
            return;
        }

        // getWordSession can be overridden; the review subclass swaps in a different session and
        // reuses this whole flow.
        wordSession = getWordSession();
        presenter = new LearnPresenter(wordSession);
        listenWriteButton = findView(R.id.listen_write);
        listenWriteButton.setOnClickListener(new ListenWriteClickListener(this));

        progressView = findView(R.id.vocab_progress);
        vocabCardHolder = new VocabularyViewHolder(findView(R.id.word_layout), getChildFragmentManager());
        findView(R.id.delete_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's current word is deleted from the book, WordMarkedLearnedEvent
                // notifies other subscribers, and the card moves on to the next word.
                if (vocabCardHolder != null) {
                    //先发请求
                    new DeleteWordTask(WordQuery.INSTANCE, book.id, vocabCardHolder.currentWord.word).execute();
                    //提示用户
                    ToastUtils.showRes(getActivity(), R.string.word_marked_learned);
                    //发送更新
                    EventBus.getDefault().post(new WordMarkedLearnedEvent());
                    showNextVocabulary();

                }
            }
        });

        findView(R.id.next_btn).setOnClickListener(new RefreshClickListener(this));

        buttonBar = findView(R.id.button_bar);
        endLearningButton = findView(R.id.end_learning);
        restartLearningButton = findView(R.id.restart_learning);

        presenter.attachView(getActivity(), this);
        //1.2 判断是否需要同步数据
        if (wordSession.hasWords()) {
            //1.2.1 有数据
            List<WordEntry> cached = wordSession.words;
            if (cached != null) {
                WordList.instance.words = cached;
            }
            showNextVocabulary();
        } else {
            //1.2.1 第一次没有数据
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(getString(R.string.words_loading));
            AppUtils.showDialog(progressDialog);
            //1.2.2 没有数据, 异步获取
            WordQuery query = WordQuery.INSTANCE;
            // Loads 30 words starting at the book's current word index; the result goes to a
            // QueryResultCallback that wraps the presenter.
            query.loadWords(book.id, query.limitClause(storage.getCurrentWordIndex(), 30), false, 3, new QueryResultCallback(presenter));
        }
        //2. 查询更多单词
        int learnedCount = storage.getCurrentWordIndex();
        // The prefill reads from the start of the book while wordNum exceeds learnedCount + 130,
        // and from learnedCount otherwise. With 500 words, 50 learned gives 180 < 500 and offset
        // 0, while 400 learned gives 530 and offset 400.
        int offset = learnedCount + 30 + 100 < book.wordNum ? 0 : learnedCount;
        WordQuery.INSTANCE.loadWords(book.id, WordQuery.INSTANCE.limitClause(offset, 100), false,
                Integer.MAX_VALUE, CachePrefillCallback.INSTANCE);
        //3. 注册
        EventBus.getDefault().register(this);
    }

    @NonNull
    public WordSession getWordSession() {
        return PrefWordSession.instance;
    }

    /**
     * Binds the word to the card and shows a 1-based counter over the session size, so index 0 of
     * 30 words reads 1/30. The task then records the learn date for the shown word.
     */
    public void showVocabulary(WordEntry vocab, int i) {
        vocabCardHolder.bind(vocab, i);
        progressView.setVisibility(View.VISIBLE);
        progressView.setText(String.format("%d/%d", i + 1, wordSession.words.size()));
        //5. 更新上传view已经显示
        new UpdateLearnDateTask(WordQuery.INSTANCE, book.id, vocab.word).execute();
    }

    /**
     * Hides the card, counter and button bar, and shows the end and restart buttons. End closes
     * the activity. Restart brings back the bar and counter, then posts a LearnRefreshRunnable
     * after the 200 ms scale animation.
     */
    public void showFinishedView() {
        vocabCardHolder.itemView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        buttonBar.setVisibility(View.GONE);
        endLearningButton.setVisibility(View.VISIBLE);
        endLearningButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().finish();
            }
        });
        restartLearningButton.setVisibility(View.VISIBLE);
        restartLearningButton.setOnClickListener(new Listener() {
            @Override
            public void onSingleClick(View v) {
                progressView.setVisibility(View.VISIBLE);
                buttonBar.setVisibility(View.VISIBLE);
                endLearningButton.setVisibility(View.GONE);
                restartLearningButton.setVisibility(View.GONE);
                AppUtils.scaleAnimate(v, 1.025f, 1.025f, 200);
                // Here this is the Listener, whose fragment field gives the runnable its fragment.
                restartLearningButton.postDelayed(new LearnRefreshRunnable(this), 200);
            }
        });
    }

    /**
     * A click listener that hands its fragment on to the runnable it posts.
     */
    public abstract class Listener extends SingleClickListener {
        public final LearningVocabularyFragment fragment = LearningVocabularyFragment.this;
    }

    /**
     * Does nothing when initView returned early and left no card holder. A null from nextWord
     * means the session is used up, so the finished view appears and the session fetches review
     * words.
     */
    public void showNextVocabulary() {
        if (vocabCardHolder != null) {
            WordEntry word = wordSession.nextWord();
            if (word != null) {
                showVocabulary(word, wordSession.index);
            } else {
                showFinishedView();
                wordSession.fetchReviewWords();
            }
        }
    }


    @Subscribe
    public void onChooseRightAnswer(WordRef event) {
        // Only an answer about the word now on the card counts; the event word is checked for null
        // first and then compared with equals.
        if (event.word != null && event.word.equals(vocabCardHolder.currentWord)) {
            new IncrementRightTimeTask(WordQuery.INSTANCE, book.id, event.word.word).execute();
        }
    }

    /*********************************MVP**********************************************/
    @Override
    public void onQueriedVocabularies(List<WordEntry> vocabularies) {
        // A null result keeps the previous WordList. The next word is shown before the dialog is
        // dismissed, and an empty or null result then shows a toast and closes the activity.
        if (vocabularies != null) {
            WordList.instance.words = vocabularies;
        }
        showNextVocabulary();
        AppUtils.dismissDialog(progressDialog);
        if (AppUtils.isEmpty(vocabularies)) {
            ToastUtils.showText(getActivity(), "您的单词已背完~");
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the event bus. This runs even if initView returned early and never
        // registered.
        EventBus.getDefault().unregister(this);
    }
}
