/*
 * Handles the bindVip result. Success needs both a 2xx HTTP status and a body whose status is
 * "ok"; then the view is told, the email is saved and a VipBoundEvent is posted on the default
 * EventBus. Any other response gives the view the HTTP code and an error message.
 */
package app.vip.binding;

import app.vip.auth.AuthPrefs;
import app.vip.model.VipResponse;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindVipCallback implements Callback<VipResponse> {

    public final BindingVIPPresenter presenter;
    public final String email;

    public BindVipCallback(BindingVIPPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onResponse(Call<VipResponse> call, Response<VipResponse> response) {
        if (response.isSuccessful() && response.body().isSuccess()) {
            presenter.getView().onBindVIPSuccess(this.email);

            AuthPrefs.INSTANCE.saveEmail(this.email);
            EventBus.getDefault().post(new VipBoundEvent());
        } else {
            presenter.getView().onBindVIPFailed(response.code(), AppUtils.errorMessage(response));
        }
    }

    @Override
    public void onFailure(Call<VipResponse> call, Throwable th) {
        // -1 marks that no HTTP response arrived, setting this case apart from real server status
        // codes.
        presenter.getView().onBindVIPFailed(-1, th.getMessage());
    }
}
