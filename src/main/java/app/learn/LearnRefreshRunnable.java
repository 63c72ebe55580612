/*
 * Runnable that, when run, makes the fragment reached through its listener show the next
 * vocabulary word.
 */
package app.learn;

import com.simple.learn.vocabulary.learn.LearningVocabularyFragment;

public final class LearnRefreshRunnable
        implements Runnable {
    @Override
    public final void run() {
        // 加载下一条记录
        owner.fragment.showNextVocabulary();
    }

    public LearnRefreshRunnable(LearningVocabularyFragment.Listener owner) {
        this.owner = owner;
    }

    public final LearningVocabularyFragment.Listener owner;
}
