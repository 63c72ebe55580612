/*
 * Ties one plan view to its index, so a click calls selectPlan on the upgrade dialog fragment with
 * the index fixed at construction.
 */
package app.payment.vip;

import android.view.View;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

public final class PlanClickListener implements View.OnClickListener {
    private final UpgradeVIPDialogFragment fragment;
    private final int planIndex;

    public PlanClickListener(UpgradeVIPDialogFragment fragment, int planIndex) {
        this.fragment = fragment;
        this.planIndex = planIndex;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.selectPlan(this.planIndex);
    }
}
