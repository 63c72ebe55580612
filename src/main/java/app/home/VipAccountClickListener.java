package app.home;

import android.view.View;

import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;

/**
 * Click on the VIP entry of a user with a bound email: opens the VIP features screen.
 */
public class VipAccountClickListener implements View.OnClickListener {

    public final MainPageController controller;

    public VipAccountClickListener(MainPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        VocabVipFeaturesActivity.start(controller.activity);
    }
}
