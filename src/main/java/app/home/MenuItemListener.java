/*
 * Handles clicks from the VIP account menu built in MainPageController and picks the action by the
 * item's icon resource. The contacts icon opens the VIP features activity; any other item shows
 * the account binding dialog on the activity's support fragment manager under the tag "binding".
 */
package app.home;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;

import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.simple.payment.pro.binding.BindingVIPAccountFragment;
import com.simple.learn.vocabulary.R;

public class MenuItemListener implements OnMenuItemClickListener {

    public final MainPageController controller;

    public MenuItemListener(MainPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // The cast relies on the menu holding PowerMenuItem entries, which is what the
        // controller's builder adds.
        final PowerMenuItem menuItem = (PowerMenuItem) item;
        if (menuItem.getIcon() == R.drawable.zm_ic_contacts) {
            VocabVipFeaturesActivity.start(controller.activity);
        } else {
            BindingVIPAccountFragment dialogFragment = new BindingVIPAccountFragment();
            dialogFragment.show(controller.activity.getSupportFragmentManager(), "binding");
        }
    }
}
