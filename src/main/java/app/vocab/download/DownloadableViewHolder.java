/*
 * Base holder for list rows whose item can be downloaded: it looks up the shared views and keeps
 * the bound item in data. DownloadClickListener starts a FileDownloader task that uses the URL in
 * the status view's tag. DownloadProgressListener receives that task's callbacks and forwards them
 * only while the holder still exists and isDownloadReady holds. Completion is posted to the status
 * view, so the subclass's onDownloaded runs with the item bound at that moment.
 */
package app.vocab.download;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.SingleClickListener;
import app.util.list.holder.BaseViewHolder;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.simple.learn.vocabulary.R;

import java.lang.ref.WeakReference;

public abstract class DownloadableViewHolder<D> extends BaseViewHolder<D> {

    /**
     * Set on every bind; isDownloadReady and scheduleDownloadedUpdate read it later, so it follows
     * whatever item the recycled holder shows now.
     */
    public D data;

    public ImageView coverView;
    public TextView titleView;
    public TextView statusView;
    public TextView introView;
    public TextView wordCountView;

    public abstract boolean isDownloadReady();
    public abstract void onDownloaded(D data);

    public DownloadableViewHolder(View itemView) {
        super(itemView);

        coverView = findView(R.id.cover);
        titleView = findView(R.id.title);
        statusView = findView(R.id.status);
        introView = findView(R.id.intro);
        wordCountView = findView(R.id.words_num);
    }

    @Override
    public void bind(D vocab, int position) {
        data = vocab;
    }

    public void scheduleDownloadedUpdate() {
        // Posting to the view's queue runs onDownloaded on the main thread, whatever thread the
        // completion callback arrived on.
        statusView.post(() -> onDownloaded(data));
    }

    public static class DownloadProgressListener extends FileDownloadSampleListener {

        /**
         * Held weakly so a running download does not keep a discarded row alive; once it is
         * collected, every callback returns early.
         */
        public final WeakReference<DownloadableViewHolder> holder;

        public final String tag;

        public DownloadProgressListener(DownloadableViewHolder holder, String tag) {
            this.holder = new WeakReference<>(holder);
            this.tag = tag;
        }

        @Override
        public void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            if (holder.get() == null) {
                return;
            }
            // A recycled holder that now shows another item fails this check, so it gets no
            // progress text.
            if (holder.get().isDownloadReady()) {
                holder.get().updateProgress(soFarBytes, totalBytes);
            }
        }

        @Override
        public void completed(BaseDownloadTask task) {
            if (holder.get() == null) {
                return;
            }
            if (holder.get().isDownloadReady()) {
                holder.get().scheduleDownloadedUpdate();
            }
        }

        @Override
        public void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
            // Errors are only logged; the status text keeps the last progress it showed.
            Log.e("DownloadableViewHolder", "### download error: " + throwable);
        }
    }

    /**
     * Downloads the row's file to {path} from the URL that its status view is tagged with (the
     * bound item's download URL); the item argument is not kept.
     */
    public static class DownloadClickListener extends SingleClickListener {

        public final DownloadableViewHolder holder;

        public final String path;

        public DownloadClickListener(DownloadableViewHolder holder, Object item, String path) {
            this.holder = holder;
            this.path = path;
        }

        @Override
        public void onSingleClick(View v) {
            // The URL is read at click time, so it belongs to the item bound when the user taps.
            String url = (String) holder.statusView.getTag();
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(new DownloadProgressListener(holder, url))
                    .start();
        }
    }

    private void updateProgress(int soFarBytes, int totalBytes) {
        // Multiplying by 1.0F makes the division floating point: 512 of 2048 bytes gives 0.25 *
        // 100 = 25, while integer division would give 0.
        int percent = (int) (1.0F * soFarBytes / totalBytes * 100);

        Log.e("", "### 下载进度 : soFarBytes = " + soFarBytes + ", totalBytes : " + totalBytes + ", progress : " + percent);

        String status = getContext().getString(R.string.download) + " " + percent + "%";
        statusView.setText(status);
    }
}
