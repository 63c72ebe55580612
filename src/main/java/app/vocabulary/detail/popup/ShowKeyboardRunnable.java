/*
 * Moves focus to the listen-and-write dialog's word input and asks the input method to show the
 * soft keyboard for it.
 */
package app.vocabulary.detail.popup;

import android.view.inputmethod.InputMethodManager;

import com.simple.learn.vocabulary.learn.detail.popup.ListenWriteDialogFragment;

public final class ShowKeyboardRunnable implements Runnable {
    public final ListenWriteDialogFragment fragment;

    public ShowKeyboardRunnable(ListenWriteDialogFragment listenWriteDialogFragment) {
        this.fragment = listenWriteDialogFragment;
    }

    @Override
    public final void run() {
        ListenWriteDialogFragment listenWriteDialogFragment = this.fragment;
        // Focus comes first because showSoftInput only opens the keyboard for the view that holds
        // focus.
        listenWriteDialogFragment.wordInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) listenWriteDialogFragment.wordInput.getContext().getSystemService("input_method");
        if (imm != null) {
            // Flag 1 is SHOW_IMPLICIT. Without an InputMethodManager the input just keeps focus
            // with no keyboard.
            imm.showSoftInput(listenWriteDialogFragment.wordInput, 1);
        }
    }
}
