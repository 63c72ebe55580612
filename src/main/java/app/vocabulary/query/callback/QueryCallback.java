/*
 * Receives the word list produced when a vocabulary search completes.
 */
package app.vocabulary.query.callback;

import app.dict.model.WordEntry;

import java.util.List;

public interface QueryCallback {
    /**
     * 搜索完成时回调
     *
     * @param words 搜索结果
     */
    void onQueried(List<WordEntry> words);
}
