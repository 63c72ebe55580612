/*
 * Callback that ignores both outcomes, so unbindVip never waits for or reacts to the server. The
 * presenter argument is accepted but not kept.
 */
package app.vip.binding;

import app.vip.model.VipResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoopVipCallback implements Callback<VipResponse> {

    public NoopVipCallback(BindingVIPPresenter presenter) {
    }

    @Override
    public void onResponse(Call<VipResponse> call, Response<VipResponse> response) {
    }

    @Override
    public void onFailure(Call<VipResponse> call, Throwable t) {
    }
}
