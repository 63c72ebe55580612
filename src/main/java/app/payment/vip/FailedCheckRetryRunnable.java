/*
 * Calls VipPresenter.checkPayStatus again with the same order number, trade number, product id and
 * pay token. VipPresenter schedules it after a status request fails at the network level.
 */
package app.payment.vip;

/**
 * All four values are captured when the retry is created, so the repeated call sends exactly the
 * original request.
 */
final class FailedCheckRetryRunnable implements Runnable {
    private final VipPresenter owner;
    private final String orderNo;
    private final String tradeNo;
    private final String productId;
    private final String payToken;

    FailedCheckRetryRunnable(VipPresenter owner, String orderNo, String tradeNo, String productId, String payToken) {
        this.owner = owner;
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
        this.productId = productId;
        this.payToken = payToken;
    }

    @Override
    public final void run() {
        VipPresenter self = this.owner;
        String orderNo = this.orderNo;
        String tradeNo = this.tradeNo;
        String productId = this.productId;
        String payToken = this.payToken;
        VipPresenter paymentHelper = self;
        paymentHelper.checkPayStatus(orderNo, tradeNo, productId, payToken);
    }
}
