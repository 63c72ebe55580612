/*
 * UI-thread follow-up after a dictionary was unpacked and saved as selected: it shows a toast with
 * the title, posts a DictEnabledEvent on the default EventBus, and labels the holder's button as
 * in use. It repeats what DictItemHolder's click does for local dictionaries.
 */
package app.dictionary;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.dict.model.DictInfo;
import app.config.DictEnabledEvent;

import org.greenrobot.eventbus.EventBus;

public final class EnableDictTask
        implements Runnable {
    public final DictItemHolder holder;
    public final DictInfo book;

    public EnableDictTask(DictItemHolder holder, DictInfo bookInfo) {
        this.holder = holder;
        this.book = bookInfo;
    }

    @Override
    public final void run() {
        DictItemHolder dictItemHolder = this.holder;
        DictInfo bookInfo = this.book;
        ToastUtils.showToastText(dictItemHolder.getContext(), StringUtils.builder("已启用 ").append(bookInfo.title).toString());
        EventBus.getDefault().post(new DictEnabledEvent(bookInfo));
        dictItemHolder.statusView.setText(R.string.using);
    }
}
