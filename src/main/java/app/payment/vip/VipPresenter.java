/*
 * Presenter for the upgrade view, holding the VIP API and a Handler for delayed retries.
 * checkPayStatus sends one status request. On a confirmed success it tells the view, stores the
 * order number through AuthPrefs.saveEmail and posts a VipBoundEvent. In every other case it posts
 * a retry runnable that calls checkPayStatus again with the same four arguments, so polling stops
 * only on a confirmed success.
 */
package app.payment.vip;

import android.os.Handler;

import app.vip.api.VipApiHolder;
import app.vip.auth.AuthPrefs;
import app.vip.binding.VipBoundEvent;
import app.vip.model.VipResponse;
import app.vip.model.product.VipProduct;
import app.mvp.BasePresenter;
import com.simple.payment.pro.UpgradeVipView;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;
import java.util.List;

public class VipPresenter extends BasePresenter<UpgradeVipView> {
    /**
     * Built-in plans used by VipPlansCallback when the server list is empty or unavailable;
     * Arrays.asList returns a fixed-size list.
     */
    public static final List<VipProduct> VIP_PLANS = Arrays.asList(
            new VipProduct("one_year", "一年VIP", 88.0F),
            new VipProduct("forever", "终生VIP", 168.0F));
    public VipApiHolder payService;

    /**
     * new Handler() binds to the looper of the thread that constructs the presenter, so retries
     * run on that thread.
     */
    public Handler handler = new Handler();

    public VipPresenter() {
        payService = new VipApiHolder();
    }

    // Queries the payment status and asks again after 3 seconds until it is confirmed
    public void checkPayStatus(String orderNo, String tradeNo, String productId, String payToken) {

        payService.getApi().checkPaymentForRegister(tradeNo, productId, payToken).enqueue(new Callback<VipResponse>() {

            @Override
            public void onResponse(Call<VipResponse> call, Response<VipResponse> response) {
                // Both an HTTP success and the body's own success flag are required; anything else
                // is treated as still pending.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    getView().onPaymentSuccess(orderNo, tradeNo);
                    // The orderNo passed from StartPayRunnable is the email entered in the dialog,
                    // and it is saved as the bound account.
                    AuthPrefs.INSTANCE.saveEmail(orderNo);
                    EventBus.getDefault().post(new VipBoundEvent());
                } else {
                    // Each retry creates a new runnable carrying the same arguments.
                    handler.postDelayed(new PendingCheckRetryRunnable(VipPresenter.this, orderNo, tradeNo, productId, payToken), 3000);
                }
            }

            @Override
            public void onFailure(Call<VipResponse> call, Throwable throwable) {
                handler.postDelayed(new FailedCheckRetryRunnable(VipPresenter.this, orderNo, tradeNo, productId, payToken), 3000);
            }
        });
    }
}
