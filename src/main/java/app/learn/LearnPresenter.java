/*
 * Presenter for the learning screen that keeps the word session it is given; QueryResultCallback
 * writes query results into it before passing them to the view.
 */
package app.learn;

import app.learn.cache.WordSession;

import app.mvp.BasePresenter;

import com.simple.learn.vocabulary.learn.LearnVocabularyMvpView;

public class LearnPresenter extends BasePresenter<LearnVocabularyMvpView> {

    public static final int DEFAULT_VALUE = 0;
    public final WordSession session;


    public LearnPresenter(WordSession session) {
        this.session = session;
    }

}
