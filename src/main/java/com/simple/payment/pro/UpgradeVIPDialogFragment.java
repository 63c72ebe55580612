/*
 * Full-screen dialog for buying VIP. initView binds the views, preselects a plan, attaches the
 * presenter and requests the plans, which come back through onFetchVIPPlans. The pay button stays
 * enabled only for a valid email. Creating an order leads to onCreateOrderSuccess, which shows a
 * QR code, turns the button into an Alipay launcher and starts payment after three seconds.
 * Payment results then switch the screen to a success state. onDestroyView detaches the presenter
 * and drops pending delayed work.
 */
package com.simple.payment.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;

import app.util.AppUtils;
import app.util.ToastUtils;
import app.ui.text.SimpleTextWatcher;
import app.resource.ViewIds;
import lib.modules.payment.StringIds;
import lib.modules.payment.LayoutIds;
import lib.modules.payment.ColorIds;
import app.util.DeviceInfo;
import app.payment.vip.CloseClickListener;
import app.payment.vip.CreateOrderClickListener;
import app.payment.vip.CancelClickListener;
import app.payment.vip.ShowKeyboardRunnable;
import app.payment.vip.StartPayRunnable;
import app.payment.vip.VipConfig;
import app.payment.vip.VipPresenter;
import app.payment.vip.VipPlansCallback;
import app.payment.vip.PlanClickListener;
import app.payment.vip.AlipayLaunchClickListener;
import app.payment.vip.NoOpDialogClickListener;
import app.analytics.AnalyticsLogger;
import app.vip.auth.AuthPrefs;
import app.vip.model.product.RegisterResult;
import app.vip.model.product.VipProduct;

import com.simple.payment.pro.ui.FullScreenDialogFragment;

import app.util.StringUtils;

import java.util.List;

public class UpgradeVIPDialogFragment extends FullScreenDialogFragment implements UpgradeVipView,
		DialogInterface.OnKeyListener {

	public static final int DEFAULT_PLAN_INDEX = 0;

	public TextView titleView;
	public ViewGroup priceLayout;
	public EditText emailEdit;
	public EditText inviteCodeEdit;
	public TextView payButton;
	public TextView payTextView;
	public ContentLoadingProgressBar loadingView;

	public ImageView qrCodeView;
	public View payLayout;
	public ProgressDialog progressDialog;
	public VipPresenter paymentHelper = new VipPresenter();
	/**
	 * Empty until selectPlan finds a child at the requested index; afterwards holds that plan
	 * card's tag.
	 */
	public String selectedPlanId = "";
	public String pendingOrderNum;
	/**
	 * Bound to the looper of the thread that constructs the fragment; carries the delayed payment
	 * start.
	 */
	public Handler handler = new Handler();

	@Override
	public void initView(Bundle bundle) {
		titleView = (TextView) findView(ViewIds.title_textview);
		titleView.setText(StringIds.vip_price_plan);
		findView(ViewIds.back_button).setOnClickListener(new CloseClickListener(this));

		priceLayout = (ViewGroup) findView(ViewIds.price_layout);
		// Selects the second plan card, and this also installs the click listeners on every card.
		// It must follow the priceLayout lookup.
		selectPlan(1);

		payTextView = (TextView) findView(ViewIds.pay_tv);
		loadingView = (ContentLoadingProgressBar) findView(ViewIds.loading_progressview);
		payButton = (TextView) findView(ViewIds.pay_now);
		emailEdit = (EditText) findView(ViewIds.edit_email);
		emailEdit.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Re-checked on each edit with surrounding spaces trimmed, so the button tracks
				// the email's current validity.
				payButton.setEnabled(AuthPrefs.INSTANCE.isValidEmail(charSequence.toString().trim()));
			}

		});

		inviteCodeEdit = (EditText) findView(ViewIds.edit_invite_code);
		// The invite code field is shown only when the VIP config is enabled.
		inviteCodeEdit.setVisibility(VipConfig.instance.enabled ? View.VISIBLE : View.GONE);
		progressDialog = new ProgressDialog(getActivity());

		payButton.setOnClickListener(new CreateOrderClickListener(this));

		((TextView) findView(ViewIds.one_year_price_tv)).setText(getString(StringIds.money_symbol)
				+ VipConfig.instance.oneYearPrice);

		((TextView) findView(ViewIds.forever_price_tv)).setText(getString(StringIds.money_symbol)
				+ VipConfig.instance.foreverPrice);

		payLayout = findView(ViewIds.pay_layout);
		qrCodeView = (ImageView) findView(ViewIds.qr_code_iv);

		// The presenter must hold this view before the plans request below, because its callback
		// reports back through onFetchVIPPlans.
		paymentHelper.attachView(getActivity(), this);
		VipPresenter presenter = paymentHelper;
		presenter.payService.getApi().vipPlans().enqueue(new VipPlansCallback(presenter));
	}

	@Override
	public void onCreateOrderFailed(int errorCode, String errorMessage) {
		Log.e("", "### 订单创建失败: " + errorMessage);
		AppUtils.dismissDialog(progressDialog);
		AnalyticsLogger.getInstance().logEvent("create_vip_payment_order_failed", Bundle.EMPTY);
		Context activity = getActivity();
		// Guards against the result arriving after the fragment has left its activity.
		if (activity != null) {
			ToastUtils.showToast(activity, activity.getResources().getString(StringIds.order_failed),
					Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onCreateOrderSuccess(RegisterResult registerResult) {
		Log.e("", "### 订单创建成功: " + registerResult.tradeNum);
		// Without a pay URL there is nothing to encode, so the result is handled as a failed order
		// with code -1. The analytics event below follows the same choice.
		boolean hasPayUrl=!TextUtils.isEmpty(registerResult.payUrl);
		if(hasPayUrl){
			showKeyboard(emailEdit);
			payLayout.setVisibility(View.VISIBLE);

			// The QR code is rendered 128dp wide, converted to pixels for the device.
			Bitmap bitmap = AppUtils.createQrBitmap(registerResult.payUrl,
					DeviceInfo.dp2px(128f));
			qrCodeView.setImageBitmap(bitmap);

			payButton.setText(StringIds.open_alipay);
			payButton.setOnClickListener(new AlipayLaunchClickListener(this));
			// StartPayRunnable runs three seconds later unless onDestroyView removes it first.
			handler.postDelayed(new StartPayRunnable(this,registerResult), 3 * 1000);

		}else{
			onCreateOrderFailed(-1,"pay url is empty!");
		}

		String event=hasPayUrl?"create_vip_payment_order_success":"create_vip_payment_order_failed";
		AnalyticsLogger.getInstance().logEvent(event,Bundle.EMPTY);

		AppUtils.dismissDialog(progressDialog);
	}

	@Override
	public void onPaymentFailed(int errorCode, String errorMessage) {
		Log.e("", "### 支付失败 : " + errorMessage);

		AnalyticsLogger.getInstance().logEvent("create_vip_account_failed",Bundle.EMPTY);
	}

	@Override
	public void onPaymentSuccess(String email, String token) {
		Log.e("", "### 支付成功 : " + token);
		// Switches the dialog to its finished state by hiding the QR code, loader, pay button and
		// invite field. The email field is locked.
		payTextView.setText(StringIds.upgrade_vip_success_and_close);
		payTextView.setTextSize(20);
		payTextView.setGravity(Gravity.CENTER);
		payTextView.setTextColor(getResources().getColor(ColorIds.colorAccent_red));
		findView(ViewIds.read_tv).setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		qrCodeView.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
		inviteCodeEdit.setVisibility(View.GONE);
		emailEdit.setEnabled(false);
		AnalyticsLogger.getInstance().logEvent("create_vip_account_success",Bundle.EMPTY);
		Toast.makeText(getActivity(), StringIds.upgrade_vip_success_and_close, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsLogger.getInstance().logEvent("show_vip_fragment",Bundle.EMPTY);
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.upgrade_vip_dialog_fragment_layout;
	}

	/**
	 * Requests the soft keyboard for the field and then immediately hides it from that field's
	 * window.
	 */
	public final void showKeyboard(EditText emailEdit) {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(emailEdit, InputMethodManager.SHOW_FORCED);
		inputMethodManager.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0); //强制隐藏键盘
	}

	/**
	 * Gives each plan card a PlanClickListener carrying its own index and marks only the card at
	 * index as selected. For example, with three cards, index 1 selects the second card and stores
	 * its tag. An index outside the range deselects every card and leaves selectedPlanId
	 * unchanged. Each card needs a non-null tag.
	 */
	public final void selectPlan(int index) {
		for (int i = 0; i < priceLayout.getChildCount(); i++) {
			View view = priceLayout.getChildAt(i);
			view.setOnClickListener(new PlanClickListener(this,i));

			if (i == index) {
				view.setSelected(true);
				selectedPlanId = view.getTag().toString();
			} else {
				view.setSelected(false);
			}
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches this view from the presenter and cancels the pending payment start, so neither
		// touches views that are gone.
		paymentHelper.clearReferences();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onFetchVIPPlans(List<VipProduct> data) {
		AppUtils.dismissDialog(progressDialog);
		// The keyboard runnable is posted 360ms after the plans arrive.
		rootView.postDelayed(new ShowKeyboardRunnable(this), 360);

		// Matches each product to a plan card whose tag equals the product keyword, ignoring case.
		// The card's first child gets the title and its second child the price in yuan. Products
		// with no matching card are ignored. Each card must be a ViewGroup with TextViews at
		// positions 0 and 1.
		for (VipProduct vipProduct : data) {
			for (int i = 0; i < priceLayout.getChildCount(); i++) {
				final ViewGroup viewGroup = (ViewGroup) priceLayout.getChildAt(i);
				if (vipProduct.keyword.equalsIgnoreCase(viewGroup.getTag().toString())) {
					((TextView) viewGroup.getChildAt(0)).setText(vipProduct.title);
					((TextView) viewGroup.getChildAt(1)).setText(StringUtils.builder("￥").append(vipProduct.price).toString());
				}
			}
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the back key's down event is handled; every other key and action returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// While the QR code is visible, leaving the dialog asks for confirmation first, and
			// returning true consumes the back press.
			if (qrCodeView.getVisibility() == View.VISIBLE) {
				new AlertDialog.Builder(getActivity())
						.setTitle("未支付完成, 确认退出?")
						.setPositiveButton("退出", new CancelClickListener(this))
						.setNeutralButton("取消", NoOpDialogClickListener.instance).show();
				return true;
			}
		}

		return false;
	}

}
