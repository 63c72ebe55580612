/*
 * Reuses the learning flow over DailyWordSession. It posts ReviewWordShownEvent after each shown
 * word and ReviewFinishedEvent when the finished view appears. The restart button is hidden again
 * right after the base class shows it.
 */
package com.simple.learn.vocabulary.learn;

import android.view.View;

import androidx.annotation.NonNull;

import app.dict.model.WordEntry;
import app.learn.ReviewWordShownEvent;
import app.model.ReviewFinishedEvent;
import app.learn.cache.DailyWordSession;
import app.learn.cache.WordSession;

import org.greenrobot.eventbus.EventBus;

public class ReviewVocabFragment extends LearningVocabularyFragment {
    @NonNull
    @Override
    public WordSession getWordSession() {
        return DailyWordSession.instance;
    }

    @Override
    public void showVocabulary(WordEntry vocab, int i) {
        super.showVocabulary(vocab, i);
        EventBus.getDefault().post(new ReviewWordShownEvent());
    }

    @Override
    public void showFinishedView() {
        super.showFinishedView();
        restartLearningButton.setVisibility(View.GONE);
        //发送通知
        EventBus.getDefault().post(new ReviewFinishedEvent());
    }
}
