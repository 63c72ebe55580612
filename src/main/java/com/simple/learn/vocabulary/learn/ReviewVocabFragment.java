package com.simple.learn.vocabulary.learn;

import android.view.View;

import androidx.annotation.NonNull;

import app.study.vocab.core.data.model.Vocabulary;
import app.study.vocab.core.learn.ReviewCardShownEvent;
import app.study.vocab.core.learn.events.ReviewFinishedEvent;
import app.study.vocab.core.learn.store.ReviewCardGroup;
import app.study.vocab.core.learn.store.VocabCardGroup;

import org.greenrobot.eventbus.EventBus;

/**
 * Review variant. It uses the review card group, announces each card shown, and hides the "next
 * round" button when review finishes.
 */
public class ReviewVocabFragment extends LearningVocabularyFragment {
    @NonNull
    @Override
    public VocabCardGroup getVocabCardGroup() {
        return ReviewCardGroup.INSTANCE;
    }

    @Override
    public void showVocabulary(Vocabulary vocab, int i) {
        super.showVocabulary(vocab, i);
        EventBus.getDefault().post(new ReviewCardShownEvent());
    }

    @Override
    public void showFinishedView() {
        super.showFinishedView();
        // Review offers no next round; only the button that closes the screen stays visible.
        learnAgainNext.setVisibility(View.GONE);
        //发送通知
        EventBus.getDefault().post(new ReviewFinishedEvent());
    }
}
