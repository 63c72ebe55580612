/*
 * Binds one dictionary entry in a list to its title, cover, description and a status button, and
 * moves that button through download, unpack and enable or disable. An entry counts as available
 * when it is marked local or its zip already sits in the dictionary directory; otherwise the
 * button offers a download and is tagged with the download URL. Clicking an available non-local
 * entry hands the unpacking to UnzipDictTask on the shared executor while a progress dialog shows,
 * and that task posts the follow-up UI tasks back to this holder.
 */
package app.dictionary;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;

import app.util.StringUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import app.util.ActivityUtils;
import app.util.SingleClickListener;
import app.util.ToastUtils;
import app.home.dict.VocabStorage;
import app.dict.model.DictInfo;
import app.config.DictEnabledEvent;
import app.vocab.download.DownloadableViewHolder;
import app.dict.concurrent.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class DictItemHolder extends DownloadableViewHolder {

    public static final int DEFAULT_FLAG = 0;

    public DictItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object item, int index) {
        DictInfo book = (DictInfo) item;
        this.data = book;
        titleView.setText(book.title);
        // 使用GLide加载图片
        Glide.with(getContext()).load(book.cover).placeholder(R.mipmap.lxdefault).into(coverView);
        introView.setText(book.desc);
        // UnzipDictTask builds the same path, so a zip found here is the file that task will
        // unpack.
        String path = StringUtils.appendToString(new StringBuilder().append(VocabStorage.instance.getMdictDir()), File.separator, book.zipFileName);
        boolean toShow = book.isLocalDict();
        if (toShow || new File(path).exists()) {
            updateButton(book);
        } else {
            // 没有下载：检查要下载的字典本地是否存在，如果不存在，就把状态按钮设置为下载
            showDownloadButton(path);
        }
        wordCountView.setVisibility(book.isLocalDict() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownloaded(Object item) {
        DictInfo book = (DictInfo) item;
        updateButton(book);
    }

    @Override
    public boolean isDownloadReady() {
        // Ready only while the button's tag still equals this entry's download URL, which
        // showDownloadButton sets; an entry with no URL, or a button last tagged for another
        // entry, fails the check.
        return statusView.getTag() != null && !TextUtils.isEmpty(((DictInfo) data).downloadUrl) && statusView.getTag().equals(((DictInfo) data).downloadUrl);
    }

    public void updateButton(final DictInfo book) {
        final VocabStorage store = VocabStorage.instance;
        // 检查这个词典是否是已经启用了的
        for (final String dictPath : store.getSelectedDicts()) {
            if (dictPath.endsWith(book.mdxFileName)) {
                statusView.setSelected(true);
                statusView.setText(R.string.using);
                statusView.setOnClickListener(new SingleClickListener() { // 禁用词典
                    @Override
                    public void onSingleClick(View v) {
                        // Disabling saves the matched path with false and changes only the label;
                        // the listener stays the disabling one until the holder is bound again.
                        store.saveDictFileName(dictPath, false);
                        statusView.setText(R.string.disabled);
                    }
                });
                return;
            }
        }

        // No selected path matched, so the button is labelled disabled and its click enables the
        // dictionary.
        statusView.setSelected(true);
        statusView.setText(R.string.disabled);
        statusView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Local dictionaries only need to be enabled by mdx name; others must be unpacked
                // first, off the main thread.
                if (book.isLocalDict()) {
                    store.saveDictFileName(book.mdxFileName, true);
                    ToastUtils.showToastText(getContext(), "已启用 " + book.title);
                    EventBus.getDefault().post(new DictEnabledEvent(book));
                    statusView.setText(R.string.using);
                } else {
                    // 点击下载或者使用
                    ProgressDialog dialog = new ProgressDialog(ActivityUtils.getActivity(v.getContext()));
                    dialog.setTitle(book.title + " 处理中, 请稍候...");
                    dialog.setCanceledOnTouchOutside(false);
                    TaskExecutor.EXECUTOR.execute(new UnzipDictTask(DictItemHolder.this, book, dialog));
                    AppUtils.showDialog(dialog);
                }
            }
        });
    }

    public final void showDownloadButton(String path) {
        statusView.setSelected(false);
        // The tag is what isDownloadReady compares against.
        statusView.setTag(((DictInfo) data).downloadUrl);
        // The size is added to the label only when formatMBSize gives a non-empty text.
        if (!TextUtils.isEmpty(((DictInfo) data).formatMBSize())) {
            statusView.setText(getContext().getResources().getString(R.string.download) + " (" + (((DictInfo) data).formatMBSize()) + ")");
        } else {
            statusView.setText(R.string.download);
        }
        DictInfo book = (DictInfo) this.data;
        statusView.setOnClickListener(new DownloadClickListener(this, book, path));
    }

}
