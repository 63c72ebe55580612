/*
 * Marks a view that receives the words a vocabulary query returns.
 */
package com.simple.learn.vocabulary.learn;

import app.mvp.MvpView;
import app.dict.model.WordEntry;

import java.util.List;

public interface LearnVocabularyMvpView extends MvpView {

    void onQueriedVocabularies(List<WordEntry> vocabularies);
}
