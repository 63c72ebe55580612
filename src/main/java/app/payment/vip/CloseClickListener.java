/*
 * Dismisses the upgrade dialog fragment when the view this listener is attached to is clicked.
 */
package app.payment.vip;

import android.view.View;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class CloseClickListener implements View.OnClickListener {
    private final UpgradeVIPDialogFragment fragment;

    public CloseClickListener(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
