package com.simple.learn.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.guide.GuideHelper;
import app.home.GuideDismissListener;
import app.home.MainPageController;
import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.task.WordQuery;
import app.learn.cache.DailyWordSession;

import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.simple.learn.vocabulary.learn.LearningVocabActivity;
import com.simple.learn.vocabulary.tabs.vocab.VocabBookTagFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: start learning, review, and the side panel that MainPageController drives. The
 * first-run guides start at the learn button and go on through GuideDismissListener.
 */
public class MainPageActivity extends AppCompatActivity {

    public MainPageController controller;
    /**
     * The review entry, where the second guide points.
     */
    public View reviewButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        controller = new MainPageController(this);

        View startLearn = findViewById(R.id.view_start_learn);
        startLearn.setOnClickListener(v -> LearningVocabActivity.launch(this, false));
        reviewButton = findViewById(R.id.view_review_words);
        reviewButton.setOnClickListener(v -> LearningVocabActivity.launch(this, true));
        findViewById(R.id.view_open_setting_panel).setOnClickListener(v -> controller.slidePanel(View.VISIBLE));
        // the word books, where a book is downloaded and chosen for learning
        findViewById(R.id.book_name).setOnClickListener(v -> startActivity(new Intent(this, TitleBarFragmentActivity.class)
                .putExtra("title", getString(R.string.tab_explore))
                .putExtra("fragment_class", VocabBookTagFragment.class)));

        // reviewButton is assigned above this call, because the chain of guides started here
        // points at it next. "start_learn" is this guide's key.
        GuideHelper.showGuide(this, startLearn, getString(R.string.start_learning), null, "start_learn",
                new GuideDismissListener(this));
    }

    /**
     * Shows the current book's title, and gets the review ready: the words of the current book
     * learned so far, their details loaded by the review session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a book chosen on the word-books screen shows when the
        // user comes back.
        BookInfo book = VocabStorage.instance.getCurrentBook();
        ((TextView) findViewById(R.id.book_name)).setText(book == null ? getString(R.string.tab_explore) : book.title);
        // book is null only when learned is 0, so the guard below also keeps book.id from being
        // read on a null book.
        int learned = book == null ? 0 : VocabStorage.instance.getCurrentWordIndex();
        if (learned > 0) {
            // limitClause(0, learned) takes the first learned rows. Words answered right 3 or more
            // times are left out, and with true the translations are not parsed here.
            WordQuery.INSTANCE.loadWords(book.id, WordQuery.INSTANCE.limitClause(0, learned), true, 3,
                    DailyWordSession.instance::setWords);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so that EventBus no longer holds the destroyed activity's controller
        // or delivers events to it.
        EventBus.getDefault().unregister(controller);
        super.onDestroy();
    }
}
