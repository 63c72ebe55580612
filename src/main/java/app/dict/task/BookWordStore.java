package app.dict.task;

import app.dict.model.WordEntry;

import java.util.List;

/**
 * WordQuery implements it and the task constructors accept a WordQuery.
 */
public interface BookWordStore {
    /**
     * Receives the full word list of the book identified by bookId.
     */
    void saveBookWords(String bookId, List<WordEntry> words);
}
