package app.home;

import android.app.AlertDialog;
import android.view.View;

import app.vip.auth.AuthPrefs;
import app.vip.binding.BindingVIPPresenter;

import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.simple.learn.vocabulary.R;

/**
 * Click on the VIP entry of a user with a bound email: shows the email with a choice to unbind it
 * or to open the VIP features screen.
 */
public class VipAccountClickListener implements View.OnClickListener {

    public final MainPageController controller;

    public VipAccountClickListener(MainPageController controller) {
        this.controller = controller;
    }

    /**
     * The dialog has no negative button, so dismissing it changes nothing.
     */
    @Override
    public void onClick(View view) {
        // Read once, so the email shown in the dialog is the same one that gets unbound.
        final String email = AuthPrefs.INSTANCE.getEmail();
        new AlertDialog.Builder(controller.activity)
                .setTitle(R.string.title_vip_account)
                .setMessage(email)
                .setPositiveButton(R.string.unbind_vip, (dialog, which) -> {
                    new BindingVIPPresenter().unbindVip(email);
                    // The VIP entry is refreshed right after unbindVip returns.
                    controller.refreshVipEntry();
                })
                .setNeutralButton(R.string.vip_features, (dialog, which) -> VocabVipFeaturesActivity.start(controller.activity))
                .show();
    }
}
