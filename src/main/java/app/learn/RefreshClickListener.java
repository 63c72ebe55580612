/*
 * Click handler that shows the next vocabulary word, but only once the fragment's card holder
 * exists; before that, a tap does nothing.
 */
package app.learn;

import android.view.View;

import com.simple.learn.vocabulary.learn.LearningVocabularyFragment;

public final class RefreshClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (fragment.vocabCardHolder != null) {
            fragment.showNextVocabulary();
        }
    }

    public RefreshClickListener(LearningVocabularyFragment learningvocabularyfragment) {
        this.fragment = learningvocabularyfragment;
    }

    public final LearningVocabularyFragment fragment;
}
