/*
 * Starts payment-status polling for a newly created order, combining the fragment's stored email
 * and selected plan id with the order's trade number and invite code.
 */
package app.payment.vip;

import app.vip.model.product.RegisterResult;
import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class StartPayRunnable implements Runnable {
    private final UpgradeVIPDialogFragment fragment;
    private final RegisterResult order;

    public StartPayRunnable(UpgradeVIPDialogFragment fragment, RegisterResult order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public final void run() {
        UpgradeVIPDialogFragment fragment = this.fragment;
        // The order's invite code is passed in the pay-token position of checkPayStatus.
        fragment.paymentHelper.checkPayStatus(fragment.pendingOrderNum, order.tradeNum, fragment.selectedPlanId, order.inviteCode);
    }
}
