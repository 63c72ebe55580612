/*
 * On click, opens a progress dialog on the fragment's activity and sends bindVip with the trimmed
 * email typed in the fragment. A BindVipCallback carrying the presenter and that email receives
 * the result.
 */
package app.vip.binding;

import android.app.ProgressDialog;
import android.view.View;

import app.util.AppUtils;
import com.simple.payment.pro.binding.BindingVIPAccountFragment;

public final class BindClickListener implements View.OnClickListener {
    public final BindingVIPAccountFragment fragment;

    @Override
    public final void onClick(View view) {
        BindingVIPAccountFragment fragment = this.fragment;
        String email;
        fragment.progressDialog = new ProgressDialog(fragment.getActivity());
        email = fragment.emailInput.getText().toString().trim();
        BindingVIPPresenter presenter = fragment.presenter;
        // enqueue returns at once and the request runs asynchronously, so the dialog shown next
        // stays up while it is in flight.
        presenter.apiHolder.getApi().bindVip(email).enqueue(new BindVipCallback(presenter, email));
        AppUtils.showDialog(fragment.progressDialog);
    }

    public BindClickListener(BindingVIPAccountFragment fragment) {
        this.fragment = fragment;
    }
}
