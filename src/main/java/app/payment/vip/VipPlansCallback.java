/*
 * Passes the list of VIP plans to the view. It uses the server's list when AppUtils.isNotEmpty
 * accepts it and the two built-in VIP_PLANS otherwise. A network failure also yields the built-in
 * list.
 */
package app.payment.vip;

import app.util.AppUtils;
import app.vip.model.product.VipProduct;
import com.simple.payment.pro.UpgradeVipView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class VipPlansCallback implements Callback<List<VipProduct>> {

    public final VipPresenter presenter;

    public VipPlansCallback(VipPresenter vipPresenter) {
        presenter = vipPresenter;
    }

    @Override
    public void onResponse(Call<List<VipProduct>> call, Response<List<VipProduct>> response) {
        VipPresenter presenter1 = presenter;
        UpgradeVipView vipView = presenter1.getView();

        List<VipProduct> uri;
        uri = response.body();
        // An empty list is replaced by VIP_PLANS, so the view is never given an empty plan list
        // from a successful call.
        if (!AppUtils.isNotEmpty(uri)) {
            uri = VipPresenter.VIP_PLANS;
        }
        vipView.onFetchVIPPlans(uri);
    }

    @Override
    public void onFailure(Call<List<VipProduct>> call, Throwable throwable) {
        VipPresenter presenter1 = presenter;
        UpgradeVipView vipView = presenter1.getView();
        vipView.onFetchVIPPlans(VipPresenter.VIP_PLANS);
    }
}
