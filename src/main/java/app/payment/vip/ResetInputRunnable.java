/*
 * Asks the upgrade dialog fragment to show the keyboard for its email field;
 * CreateOrderClickListener posts it after sending an order request.
 */
package app.payment.vip;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class ResetInputRunnable implements Runnable {
    private final UpgradeVIPDialogFragment fragment;

    public ResetInputRunnable(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        UpgradeVIPDialogFragment fragment = this.fragment;
        fragment.showKeyboard(fragment.emailEdit);
    }
}
