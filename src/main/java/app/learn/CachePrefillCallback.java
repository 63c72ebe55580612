/*
 * Query callback that stores a result as the shared word list only when it has more than ten
 * entries; null or smaller results leave the previous list in place.
 */
package app.learn;

import app.learn.cache.WordList;
import app.dict.model.WordEntry;
import app.vocabulary.query.callback.QueryCallback;

import java.util.List;

public final class CachePrefillCallback
        implements QueryCallback {
    @Override
    public final void onQueried(List<WordEntry> words) {
        // 缓存学习的单词
        if (words != null && words.size() > 10) {
            WordList.instance.words = words;
        }
    }

    public CachePrefillCallback() {
    }

    public static final CachePrefillCallback INSTANCE = new CachePrefillCallback();
}
