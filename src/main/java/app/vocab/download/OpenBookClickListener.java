/*
 * Opens a downloaded book when its row is tapped. It shows a progress dialog that a tap outside
 * cannot close, then starts a VocabBookProcessor thread with a new VocabBookLoader. A
 * BookProcessCallback gets this listener, for its book, and the dialog, which it dismisses when
 * loading ends.
 */
package app.vocab.download;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import app.dict.model.BookInfo;
import app.util.ActivityUtils;
import app.util.SingleClickListener;
import app.util.AppUtils;

public class OpenBookClickListener extends SingleClickListener {

    /**
     * BookProcessCallback reads this through its owner to save words and set the current book.
     */
    public final BookInfo book;

    public OpenBookClickListener(BookViewHolder holder, BookInfo book) {
        this.book = book;
    }

    @Override
    public void onSingleClick(View v) {

        final ProgressDialog dialog = new ProgressDialog(ActivityUtils.getActivity(v.getContext()));
        dialog.setTitle(book.title + " 处理中, 请稍候...");
        dialog.setCanceledOnTouchOutside(false);

        VocabBookLoader loader = new VocabBookLoader();

        VocabBookProcessor processor = new VocabBookProcessor(loader,
                "VocabBookProcessor-Thread",
                book,
                new BookProcessCallback(OpenBookClickListener.this, dialog));

        Log.e("", new StringBuilder("### vocabulary book : ")
                .append(book.id)
                .append(", title : ")
                .append(book.title)
                .toString());

        // Starting before showing is fine: the callback that dismisses the dialog is posted to the
        // main thread, so it cannot run before this click handler returns.
        processor.start();
        AppUtils.showDialog(dialog);
    }
}
