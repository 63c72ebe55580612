/*
 * Base for word sessions: it holds the current word list, the starting offset in the book and a
 * cursor that nextWord advances from -1. setWords resets the cursor and takes the offset from the
 * stored current word index. fetchReviewWords asks WordQuery for the current book's words with a
 * limit clause built from that index and 30, and passes the result to setWords.
 */
package app.learn.cache;

import app.util.AppUtils;
import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.model.WordEntry;
import app.dict.task.WordQuery;

import java.util.ArrayList;
import java.util.List;

public abstract class WordSession {

    public final List<WordEntry> words = new ArrayList<>();
    public int offset;
    public int index = -1;

    public abstract WordEntry nextWord();

    public boolean hasWords() {
        return AppUtils.isNotEmpty(words);
    }

    public void setWords(List<WordEntry> words) {
        index = -1;
        this.words.clear();
        // A null or empty input leaves the session empty instead of failing.
        if (AppUtils.isNotEmpty(words)) {
            this.words.addAll(words);
        }
        offset = VocabStorage.instance.getCurrentWordIndex();
    }

    public void fetchReviewWords() {
        VocabStorage store = VocabStorage.instance;
        int wordIndex = store.getCurrentWordIndex();
        BookInfo book = store.getCurrentBook();
        WordQuery query = WordQuery.INSTANCE;
        query.loadWords(book.id, query.limitClause(wordIndex, 30), false, 3, this::setWords);
    }
}
