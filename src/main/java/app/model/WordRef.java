/*
 * Holds a single WordEntry in a final field, passed as one object.
 */
package app.model;

import app.dict.model.WordEntry;

public class WordRef {
    public final WordEntry word;

    public WordRef(WordEntry wordEntry) {
        this.word = wordEntry;
    }
}
