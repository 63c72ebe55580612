/*
 * Handles the result of a VIP status request. When a successful response reports the membership as
 * invalid, it clears the stored email and shows an expiry toast. Error responses, null bodies and
 * network failures are ignored, leaving the stored state unchanged.
 */
package app.payment.vip;

import android.widget.Toast;

import app.util.AppUtils;
import app.payment.core.StringIds;
import app.vip.auth.AuthPrefs;
import app.vip.model.VipResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipStatusCallback implements Callback<VipResponse> {

    public VipStatusCallback(VipPresenter vipPresenter) {
    }

    @Override
    public void onResponse(Call<VipResponse> call, Response<VipResponse> response) {
        if (response.isSuccessful()) {
            VipResponse uri = response.body();
            if (uri != null && uri.isInvalid()) {
                // Writing an empty email replaces the stored one, which drops the bound account.
                AuthPrefs.INSTANCE.saveEmail("");
                Toast.makeText(AppUtils.appContext(), StringIds.vip_expired, Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onFailure(Call<VipResponse> call, Throwable throwable) {
    }
}
