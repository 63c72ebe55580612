/*
 * Delivers query results for the learn presenter: the list is stored in the presenter's session
 * first and then passed to its view, so the session already holds the words when the view reacts.
 */
package app.learn;

import app.dict.model.WordEntry;
import app.vocabulary.query.callback.QueryCallback;

import java.util.List;

public class QueryResultCallback
        implements QueryCallback {

    public final LearnPresenter host;


    @Override
    public void onQueried(List<WordEntry> words) {
        // 缓存查询结果
        host.session.setWords(words);
        // 发送给View
        host.getView().onQueriedVocabularies(words);
    }

    public QueryResultCallback(LearnPresenter host) {
        this.host = host;
    }
}
