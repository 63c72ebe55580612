/*
 * Starts creating an order. It shows the progress dialog and sends the trimmed email field, the
 * selected plan id and the trimmed invite code to the server. It then logs an analytics event and
 * posts a task that brings the keyboard back to the email field.
 */
package app.payment.vip;

import android.os.Bundle;
import android.view.View;

import app.util.AppUtils;
import app.analytics.AnalyticsLogger;
import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class CreateOrderClickListener implements View.OnClickListener {
    private final UpgradeVIPDialogFragment fragment;

    public CreateOrderClickListener(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        UpgradeVIPDialogFragment fragment = this.fragment;
        AppUtils.showDialog(fragment.progressDialog);
        // The email is stored on the fragment before the request, so the later payment-status
        // polling in StartPayRunnable uses the same value.
        fragment.pendingOrderNum = fragment.emailEdit.getText().toString().trim();
        VipPresenter presenter;
        String pendingEmail = fragment.pendingOrderNum;
        String selectedId = fragment.selectedPlanId;
        // The invite code goes both into the request and into OrderCallback, which attaches it to
        // the returned order.
        String inviteCode = fragment.inviteCodeEdit.getText().toString().trim();
        (presenter = fragment.paymentHelper).payService.getApi().createOrder(pendingEmail, selectedId, inviteCode).enqueue(new OrderCallback(presenter, inviteCode));
        AnalyticsLogger.getInstance().logEvent("create_vip_payment_order", Bundle.EMPTY);
        fragment.handler.post(new ResetInputRunnable(fragment));
    }
}
