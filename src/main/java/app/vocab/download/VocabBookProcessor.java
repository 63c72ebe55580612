/*
 * Runs a named background thread that makes sure the book's <id>.json exists in the books
 * directory, unzipping <id>.zip there when it does not. It then hands the file to
 * VocabBookLoader.loadBookFromFile, which blocks this thread while parsing. Both success and
 * failure reach the callback on the main thread.
 */
package app.vocab.download;

import app.dict.model.BookInfo;
import app.home.dict.VocabStorage;
import app.vocabulary.query.callback.ExtendedQueryCallback;

import java.io.File;
import app.util.AppUtils;

public class VocabBookProcessor extends Thread {

    public final VocabBookLoader loader;
    public final BookInfo book;

    public final ExtendedQueryCallback callback;

    public VocabBookProcessor(VocabBookLoader loader,
                              String name,
                              BookInfo book,
                              ExtendedQueryCallback callback) {
        super(name);
        this.loader = loader;
        this.book = book;
        this.callback = callback;
    }

    @Override
    public void run() {
        // #0 check destination file if exist
        File destination = new File(VocabStorage.instance.getBooksDir(), book.id + ".json");

        // An existing JSON file is used as is, and the zip is not unpacked again.
        if (destination.exists()) {
            VocabBookLoader.loadBookFromFile(loader, book, destination, callback);
            return;
        }

        // #1 extract data from zip file.
        try {
            String bookId = book.id;
            String zipPath = VocabStorage.instance.getBooksDir() + File.separator + bookId + ".zip";

            File zipFile = new File(zipPath);
            // Loading expects this to yield <id>.json; if it does not, loadBookFromFile finds no
            // file and reports null.
            AppUtils.unzip(zipFile, VocabStorage.instance.getBooksDir());

            // #2 load and parse book data.
            VocabBookLoader.loadBookFromFile(loader, book, destination, callback);
        } catch (Exception e) {
            // On failure the caller gets onQueried with no list.
            e.printStackTrace();
            // Posted like the success path, so onQueried always runs on the main thread.
            loader.mainHandler.post(() -> callback.onQueried(null));
        }
    }
}
