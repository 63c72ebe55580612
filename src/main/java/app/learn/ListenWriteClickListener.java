/*
 * Click handler that opens the listen-and-write dialog for the word bound in the fragment's card
 * holder.
 */
package app.learn;

import android.view.View;

import com.simple.learn.vocabulary.learn.LearningVocabularyFragment;
import com.simple.learn.vocabulary.learn.detail.popup.ListenWriteDialogFragment;

public final class ListenWriteClickListener
        implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // The word is read at click time rather than at construction, so the dialog gets whichever
        // word is bound when the user taps.
        new ListenWriteDialogFragment(fragment.vocabCardHolder.currentWord).show(fragment.getFragmentManager(), "ListenWriteDialogFragment");
    }

    public ListenWriteClickListener(LearningVocabularyFragment learningvocabularyfragment) {
        this.fragment = learningvocabularyfragment;
    }

    public final LearningVocabularyFragment fragment;
}
