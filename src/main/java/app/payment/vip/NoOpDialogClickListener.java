/*
 * Provides one shared dialog-button listener whose click handler only reads a constant, so neither
 * the dialog nor the fragment changes.
 */
package app.payment.vip;

import android.content.DialogInterface;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The constructor is private, so callers use this single instance instead of creating new
     * ones.
     */
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    private NoOpDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int planIndex = UpgradeVIPDialogFragment.DEFAULT_PLAN_INDEX;
    }
}
