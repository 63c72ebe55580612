package app.vip.binding;

import app.mvp.BasePresenter;
import app.vip.api.VipApiHolder;
import com.simple.payment.pro.binding.BindingVIPView;

public class BindingVIPPresenter extends BasePresenter<BindingVIPView> {

    /**
     * Each presenter owns its own holder, so the Retrofit and api instances are built per
     * presenter.
     */
    public VipApiHolder apiHolder = new VipApiHolder();
}
