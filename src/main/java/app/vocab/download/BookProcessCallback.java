package app.vocab.download;

import android.app.ProgressDialog;

import app.dict.model.WordEntry;
import app.dict.task.WordQuery;
import app.home.dict.VocabStorage;
import app.model.BookRef;
import app.vocabulary.query.callback.ExtendedQueryCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import app.util.AppUtils;

public class BookProcessCallback  implements ExtendedQueryCallback {

    public final OpenBookClickListener owner;

    public final ProgressDialog dialog;

    public BookProcessCallback(OpenBookClickListener owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onParsed(WordEntry entry) {}

    @Override
    public void onQueried(List<WordEntry> entries) {
        // No list: the book could not be loaded, so it does not become the current one.
        if (entries == null) {
            AppUtils.dismissDialog(dialog);
            return;
        }
        // Also done by the loader just before this callback is invoked.
        WordQuery.getInstance().saveBookWords(owner.book.id, entries);
        // The opened book becomes the current one, which learning reads.
        VocabStorage.instance.currentBook = owner.book;
        VocabStorage.instance.prefs.putString2("current_vocab_book", owner.book.dump());
        // Publishes the opened book as an event for other screens.
        EventBus.getDefault().post(new BookRef(owner.book));
        AppUtils.dismissDialog(dialog);
    }
}
