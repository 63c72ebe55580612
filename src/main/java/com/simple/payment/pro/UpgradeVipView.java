/*
 * Callbacks the presenter invokes on the upgrade dialog: the fetched plan list, whether an order
 * was created, and whether payment succeeded.
 */
package com.simple.payment.pro;

import app.mvp.MvpView;
import app.vip.model.product.RegisterResult;
import app.vip.model.product.VipProduct;

import java.util.List;

public interface UpgradeVipView extends MvpView {

	void onPaymentSuccess(String email, String accessToken);

	void onPaymentFailed(int errorCode, String errorMessage);

	void onCreateOrderSuccess(RegisterResult registerResult);

	void onCreateOrderFailed(int errorCode, String errorMessage);

	void onFetchVIPPlans(List<VipProduct> data);

}
