/*
 * Handles a click in the VIP features activity by logging an analytics event and showing an
 * upgrade dialog under the tag "vip" through the activity's support fragment manager. Each click
 * creates a new fragment instance.
 */
package app.payment.vip;

import android.os.Bundle;
import android.view.View;

import app.analytics.AnalyticsLogger;
import com.simple.payment.pro.UpgradeVIPDialogFragment;
import com.simple.payment.pro.VipFeaturesActivity;

public final class ShowUpgradeDialogClickListener implements View.OnClickListener {
    private final VipFeaturesActivity activity;

    public ShowUpgradeDialogClickListener(VipFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsLogger.getInstance().logEvent("click_upgrade_vip_in_act", Bundle.EMPTY);
        new UpgradeVIPDialogFragment().show(this.activity.getSupportFragmentManager(), "vip");
    }
}
