/*
 * Runnable that closes the given progress dialog through AppUtils; UnzipDictTask posts it on the
 * item view so it runs on the UI thread.
 */
package app.dictionary;

import android.app.ProgressDialog;

import app.util.AppUtils;

public final class DismissDialogTask
        implements Runnable {
    public final ProgressDialog dialog;

    public DismissDialogTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        ProgressDialog dialog = this.dialog;
        AppUtils.dismissDialog(dialog);
    }
}
