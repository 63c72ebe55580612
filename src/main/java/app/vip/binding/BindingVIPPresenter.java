package app.vip.binding;

import app.mvp.BasePresenter;
import app.vip.api.VipApiHolder;
import app.vip.auth.AuthPrefs;
import com.simple.payment.pro.binding.BindingVIPView;

public class BindingVIPPresenter extends BasePresenter<BindingVIPView> {

    /**
     * Each presenter owns its own holder, so the Retrofit and api instances are built per
     * presenter.
     */
    public VipApiHolder apiHolder = new VipApiHolder();

    /**
     * Fire and forget: the server's answer is dropped and the saved email is cleared at once.
     */
    public void unbindVip(String email) {
        apiHolder.getApi().unbindVip(email).enqueue(new NoopVipCallback(this));
        AuthPrefs.INSTANCE.saveEmail("");
    }
}
