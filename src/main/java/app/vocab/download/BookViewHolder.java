/*
 * Binds one vocabulary book to a list row, showing cover, title, intro and word count. The status
 * view offers either a download or an open action, chosen by whether the book's zip already sits
 * in the books directory. The view's tag holds the download URL, and isDownloadReady compares it
 * with the bound book to decide whether download callbacks still belong to this row.
 */
package app.vocab.download;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.dict.model.BookInfo;
import app.home.dict.VocabStorage;
import com.bumptech.glide.Glide;
import com.simple.learn.vocabulary.R;

import java.io.File;

public class BookViewHolder extends DownloadableViewHolder<BookInfo> {

    public BookViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BookInfo book, int position) {
        super.bind(book, position);

        Glide.with(getContext())
                .load(book.cover)
                .placeholder(R.drawable.book_cover_default)
                .into(coverView);

        if (!TextUtils.isEmpty(book.introduce)) {
            titleView.setText(book.title);
            introView.setText(book.introduce);
        } else {
            titleView.setText(book.title);
            introView.setText(getContext().getResources().getString(R.string.book_total_cnt) + ": " + book.wordNum);
        }

        String bookId = book.id;
        // For a book with id "b1" this is the books directory, a separator and then "b1.zip";
        // DownloadClickListener saves the download to this same path.
        String zipPath = VocabStorage.instance.getBooksDir() + File.separator + bookId + ".zip";
        File zipFile = new File(zipPath);

        // An existing zip means the book was downloaded already, so the row goes straight to the
        // open state.
        if (zipFile.exists()) {
            onDownloaded(book);
        } else {
            statusView.setSelected(false);
            // The URL is read back as the download source on click and as the identity check in
            // isDownloadReady.
            statusView.setTag(book.downloadUrl);
            statusView.setText(R.string.download_ready);
            statusView.setOnClickListener(new DownloadClickListener(this, book, zipPath));
        }

        statusView.setTextColor(Color.WHITE);

        String wordCount = new StringBuilder("词汇量").append(book.wordNum).toString();
        wordCountView.setText(wordCount);
    }

    @Override
    public boolean isDownloadReady() {
        // Returns false after the row is rebound to another book, or when the book has no URL, so
        // progress from an older download does not overwrite this row.
        return statusView.getTag() != null
                && !TextUtils.isEmpty(data.downloadUrl)
                && statusView.getTag().equals(data.downloadUrl);
    }

    @Override
    public void onDownloaded(BookInfo data) {
        // The selected state marks the downloaded look; the text and click action switch from
        // download to open.
        statusView.setSelected(true);
        statusView.setText(R.string.open);
        statusView.setOnClickListener(new OpenBookClickListener(this, data));
    }
}
