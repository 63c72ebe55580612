/*
 * Runs on the UI thread when unpacking ended but the expected mdx file is still absent. It shows a
 * long toast only if the holder still has a context, deletes the downloaded zip so it must be
 * fetched again, and turns the button back into a download button for that zip path.
 */
package app.dictionary;

import android.content.Context;
import android.widget.Toast;

import app.util.ToastUtils;

import java.io.File;

public final class MdxMissingTask
        implements Runnable {
    public final DictItemHolder holder;
    public final File file;
    public final String path;

    public MdxMissingTask(DictItemHolder dictItemHolder, File file, String path) {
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
            ToastUtils.showToastWithDuration(context, "词典下载失败, mdx路径不存在, 请重试~", Toast.LENGTH_LONG);
        }
        file.delete();
        dictItemHolder.showDownloadButton(path);
    }
}
