package app.vocab.download;

import app.dict.model.BookInfo;
import app.home.dict.VocabStorage;
import app.vocabulary.query.callback.ExtendedQueryCallback;

import java.io.File;

/**
 * Runs extraction and parsing off the main thread; results reach the caller through the callback.
 */
public class VocabBookProcessor extends Thread {

    public final VocabBookLoader manager;
    public final BookInfo book;

    public final ExtendedQueryCallback callback;

    public VocabBookProcessor(VocabBookLoader manager,
                              String name,
                              BookInfo book,
                              ExtendedQueryCallback callback) {
        super(name);
        this.manager = manager;
        this.book = book;
        this.callback = callback;
    }

    @Override
    public void run() {
        // #0 check destination file if exist
        File destination = new File(VocabStorage.instance.getBooksDir(), book.id + ".json");

        // An already extracted book skips the zip step entirely.
        if (destination.exists()) {
            VocabBookLoader.loadBooksFromFile(manager, book, destination, callback);
            return;
        }

        // #1 extract data from zip file.
        try {
            String localZip = book.id;
            String zipFile = VocabStorage.instance.getBooksDir() + File.separator + localZip + ".zip";

            File file = new File(zipFile);
            // Extracts the zip into the books directory; loading below assumes it yields the
            // id-named json file.
            app.util.AppUtils.unzip(file, VocabStorage.instance.getBooksDir());

            // #2 load and parse book data.
            VocabBookLoader.loadBooksFromFile(manager, book, destination, callback);
        } catch (Exception e) {
            // On failure the caller gets onQueried with no list.
            e.printStackTrace();
            manager.mainHandler.post(() -> callback.onQueried(null));
        }
    }
}
