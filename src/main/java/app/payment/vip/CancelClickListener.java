/*
 * Dismisses the upgrade dialog fragment when any button of a DialogInterface is pressed; the
 * button index is ignored.
 */
package app.payment.vip;

import android.content.DialogInterface;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    private final UpgradeVIPDialogFragment fragment;

    public CancelClickListener(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.dismiss();
    }
}
