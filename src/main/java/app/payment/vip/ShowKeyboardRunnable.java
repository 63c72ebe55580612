/*
 * Requests the soft keyboard for the upgrade dialog's email field, using the InputMethodManager
 * taken from that field's context. Because it is a Runnable, it can be posted to a handler instead
 * of being run inline.
 */
package app.payment.vip;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class ShowKeyboardRunnable implements Runnable {
    private final UpgradeVIPDialogFragment fragment;

    public ShowKeyboardRunnable(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EditText editText = this.fragment.emailEdit;
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
