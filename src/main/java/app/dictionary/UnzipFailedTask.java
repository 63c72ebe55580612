package app.dictionary;

import android.content.Context;

import app.util.ToastUtils;

import java.io.File;

public final class UnzipFailedTask
        implements Runnable {
    public final DictItemHolder holder;
    public final File file;
    public final String path;

    public UnzipFailedTask(DictItemHolder dictItemHolder, File file, String string) {
        this.holder = dictItemHolder;
        this.file = file;
        this.path = string;
    }

    @Override
    public final void run() {
        DictItemHolder dictItemHolder = this.holder;
        File file = this.file;
        String string = this.path;
        Context context = dictItemHolder.getContext();
        if (context != null) {
            ToastUtils.showToastWithDuration(context, "词典解压失败, 可从电脑端下载、解压词典, 并通过wifi传入到app中~", 1);
        }
        // Removes the archive so the item returns to the download state.
        file.delete();
        dictItemHolder.showDownloadButton(string);
    }
}
