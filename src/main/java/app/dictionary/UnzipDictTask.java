/*
 * Background job that unpacks a downloaded dictionary zip into the dictionary directory and
 * reports the outcome to its list item. The mdx is expected at the dictionary directory, then the
 * title, then the mdx file name. If that file exists after unpacking, its relative name is saved
 * as selected and EnableDictTask follows; otherwise MdxMissingTask follows; any exception leads to
 * UnzipFailedTask. Each follow-up, and the dialog dismissal, is posted through the item view so it
 * runs on the UI thread.
 */
package app.dictionary;

import android.app.ProgressDialog;
import android.util.Log;

import app.util.StringUtils;
import app.util.AppUtils;
import app.home.dict.VocabStorage;
import app.dict.model.DictInfo;

import java.io.File;
import java.util.Objects;

public final class UnzipDictTask
        implements Runnable {
    public final DictItemHolder holder;
    public final ProgressDialog dialog;
    public final DictInfo book;

    public UnzipDictTask(DictItemHolder dictItemHolder, DictInfo bookInfo, ProgressDialog dialog) {
        this.holder = dictItemHolder;
        this.book = bookInfo;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DictItemHolder dictItemHolder = this.holder;
        DictInfo bookInfo = this.book;
        ProgressDialog dialog = this.dialog;
        // A missing holder throws here, before the try, so no file work is done and no task is
        // posted.
        Objects.requireNonNull(dictItemHolder);
        String zipFileName = bookInfo.zipFileName;
        StringBuilder builder = new StringBuilder();
        VocabStorage store = VocabStorage.instance;
        String path = StringUtils.appendToString(builder.append(store.getMdictDir()), File.separator, zipFileName);
        File localFile = new File(path);
        try {
            StringBuilder builder2 = new StringBuilder();
            builder2.append(bookInfo.title);
            builder2.append(File.separator);
            builder2.append(bookInfo.mdxFileName);
            String fileName = builder2.toString();
            File file = new File(store.getMdictDir() + File.separator + fileName);
            // Unzipping is skipped when the mdx already exists, so enabling an already unpacked
            // dictionary does not extract it again.
            if (!file.exists()) {
                AppUtils.unzip(localFile, store.getMdictDir());
            }
            Log.e("", "### mdict full path : " + file.getAbsolutePath());
            if (file.exists()) {
                // The saved name is relative (title, separator, mdx name), which is what the
                // endsWith match in DictItemHolder relies on.
                store.saveDictFileName(fileName, true);
                dictItemHolder.itemView.post(new EnableDictTask(dictItemHolder, bookInfo));
            } else {
                dictItemHolder.itemView.post(new MdxMissingTask(dictItemHolder, localFile, path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dictItemHolder.itemView.post(new UnzipFailedTask(dictItemHolder, localFile, path));
        } finally {
            // Posted in finally so the dialog closes after success, a missing file and an
            // exception alike; it is queued behind the result task.
            dictItemHolder.itemView.post(new DismissDialogTask(dialog));
        }
    }
}
