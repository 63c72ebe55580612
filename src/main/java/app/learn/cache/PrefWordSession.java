/*
 * Word session whose progress is kept per book in VocabStorage's shared preferences rather than
 * per day. Each successful nextWord writes offset + index + 1 under the book id followed by
 * "_vocab_offset".
 */
package app.learn.cache;

import android.text.TextUtils;
import android.util.Log;

import app.util.StringUtils;
import app.home.dict.VocabStorage;
import app.dict.model.BookInfo;
import app.dict.model.WordEntry;


public class PrefWordSession extends WordSession {

    public static final PrefWordSession instance = new PrefWordSession();

    @Override
    public WordEntry nextWord() {
        int nextIndex = index + 1;
        index = nextIndex;
        if (hasWords() && nextIndex >= 0 && nextIndex < words.size()) {
            VocabStorage store = VocabStorage.instance;
            BookInfo book = store.getCurrentBook();
            String id = book.id;
            // e.g. offset 30 and index 2 give 33; Math.max keeps a negative sum from being stored
            // below 0.
            int wordIndex = offset + index + 1;
            VocabStorage.VocabPrefs prefStore = store.prefs;
            // save the word offset of the current book
            String key = StringUtils.concat(id, "_vocab_offset");
            int value = Math.max(0, wordIndex);
            // The write is skipped if the built key is empty.
            if (!TextUtils.isEmpty(key)) {
                prefStore.getPrefs().edit().putInt(key, value).apply();
            }
            Log.e("", "### next word, book id : " + book.title + ", word : " + words.get(index).word + ", mCurrentOffset = " + offset + ", mCurrentIndex : " + index);
            return words.get(index);
        }
        return null;
    }

}
