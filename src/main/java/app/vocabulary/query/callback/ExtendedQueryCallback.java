package app.vocabulary.query.callback;

import app.dict.model.WordEntry;

/**
 * A QueryCallback that also hears of each word as soon as it is parsed.
 */
public interface ExtendedQueryCallback extends QueryCallback {
    void onParsed(WordEntry entry);
}
