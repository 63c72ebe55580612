/*
 * Opens the Alipay app from the upgrade dialog. It asks the package manager whether that package
 * has any launcher activity. If one exists it starts one fixed activity inside the app; otherwise
 * it shows a short toast asking the user to install it.
 */
package app.payment.vip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Toast;

import com.simple.payment.pro.UpgradeVIPDialogFragment;

import java.util.List;

public final class AlipayLaunchClickListener implements View.OnClickListener {
    private final UpgradeVIPDialogFragment fragment;

    public AlipayLaunchClickListener(UpgradeVIPDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage("com.eg.android.AlipayGphone");
        // An empty list means the package is missing or has no launcher entry, and that selects
        // the toast branch.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            // Setting an explicit component overrides package-based resolution, so the launch goes
            // to this one activity rather than to whatever the query matched.
            ComponentName cn = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.splash.ShareDispenseActivity");
            intent.setComponent(cn);
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "请确保您安装了支付宝~", Toast.LENGTH_SHORT).show();
        }
    }
}
