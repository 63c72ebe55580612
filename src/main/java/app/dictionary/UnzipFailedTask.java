/*
 * Runs on the UI thread after unpacking threw. It shows a long toast, only if the holder still has
 * a context, suggesting the dictionary be unzipped on a computer and sent to the app over wifi. It
 * then deletes the zip so it is not reused and turns the button back into a download button for
 * that path.
 */
package app.dictionary;

import android.content.Context;
import android.widget.Toast;

import app.util.ToastUtils;

import java.io.File;

public final class UnzipFailedTask
        implements Runnable {
    public final DictItemHolder holder;
    public final File file;
    public final String path;

    public UnzipFailedTask(DictItemHolder dictItemHolder, File file, String path) {
        this.holder = dictItemHolder;
        this.file = file;
        this.path = path;
    }

    @Override
    public final void run() {
        DictItemHolder dictItemHolder = this.holder;
        File file = this.file;
        Context context = dictItemHolder.getContext();
        if (context != null) {
            ToastUtils.showToastWithDuration(context, "词典解压失败, 可从电脑端下载、解压词典, 并通过wifi传入到app中~", Toast.LENGTH_LONG);
        }
        file.delete();
        dictItemHolder.showDownloadButton(path);
    }
}
