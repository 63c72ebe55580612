/*
 * Handles the create-order response. On HTTP success it turns the order's pay URL into a QR code
 * bitmap, starts a background save of that image, attaches the invite code and passes the order to
 * the view. HTTP errors and transport failures both go to the view's failure callback with a code
 * and a message.
 */
package app.payment.vip;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.DeviceInfo;
import app.vip.model.product.RegisterResult;
import com.simple.payment.pro.UpgradeVipView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCallback implements Callback<RegisterResult> {
    public final VipPresenter presenter;
    public final String inviteCode;

    public OrderCallback(VipPresenter presenter, String inviteCode) {
        this.presenter = presenter;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onResponse(Call<RegisterResult> call, Response<RegisterResult> response) {
        if (response.isSuccessful()) {

            RegisterResult order = response.body();
            if (order != null) {
                // Only an order with a non-empty pay URL gets a QR code and the invite code; any
                // other order is passed on unchanged.
                if (!TextUtils.isEmpty(order.payUrl)) {
                    // The QR code's side length is 128 dp, converted to pixels for the current
                    // screen.
                    int qrSize = DeviceInfo.dp2px(128f);
                    Bitmap qrCode = AppUtils.createQrCode(order.payUrl, qrSize);
                    order.qrCode = qrCode;
                    // If encoding fails, order.qrCode stays null and no save is started, but the
                    // order still reaches the view.
                    if (qrCode != null) {
                        new SaveQrCodeTask(presenter, qrCode).execute();
                    }
                    order.inviteCode = inviteCode;
                }
            }
            VipPresenter presenter1 = presenter;
            // This runs for every successful HTTP status, whether or not a QR code was made.
            presenter1.getView().onCreateOrderSuccess(order);
        } else {
            VipPresenter presenter1 = presenter;
            UpgradeVipView userView = presenter1.getView();
            // The view receives the raw HTTP status code together with the message extracted by
            // AppUtils.errorMessage.
            int code = response.raw().code();
            String message = AppUtils.errorMessage(response);
            userView.onCreateOrderFailed(code, message);
        }
    }

    @Override
    public void onFailure(Call<RegisterResult> call, Throwable throwable) {
        VipPresenter presenter1 = presenter;
        VipPresenter paymentHelper = presenter1;
        UpgradeVipView userView = paymentHelper.getView();
        // -1 marks a transport failure, which has no HTTP status, so it cannot be mistaken for a
        // real status code.
        int errCode = -1;
        String errMsg = throwable.getMessage();

        userView.onCreateOrderFailed(errCode, errMsg);
    }
}
