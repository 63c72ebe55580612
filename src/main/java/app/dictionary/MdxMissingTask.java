package app.dictionary;

import android.content.Context;

import app.util.ToastUtils;

import java.io.File;

public final class MdxMissingTask
        implements Runnable {
    public final DictItemHolder holder;
    public final File file;
    public final String path;

    public MdxMissingTask(DictItemHolder dictItemHolder, File file, String string) {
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
            ToastUtils.showToastWithDuration(context, "词典下载失败, mdx路径不存在, 请重试~", 1);
        }
        // Deletes the archive since it did not produce the expected mdx file.
        file.delete();
        dictItemHolder.showDownloadButton(string);
    }
}
