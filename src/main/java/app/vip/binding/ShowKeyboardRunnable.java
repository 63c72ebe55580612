/*
 * Shows the soft keyboard for the fragment's email field when run. "input_method" is the service
 * name that Context.INPUT_METHOD_SERVICE holds, and flag 0 asks for a plain show request.
 */
package app.vip.binding;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.simple.payment.pro.binding.BindingVIPAccountFragment;

public final class ShowKeyboardRunnable implements Runnable {
    public final BindingVIPAccountFragment fragment;

    @Override
    public final void run() {
        EditText emailInput = this.fragment.emailInput;
        ((InputMethodManager) emailInput.getContext().getSystemService("input_method")).showSoftInput(emailInput, 0);
    }

    public ShowKeyboardRunnable(BindingVIPAccountFragment fragment) {
        this.fragment = fragment;
    }
}
