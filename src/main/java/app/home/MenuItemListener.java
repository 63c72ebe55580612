package app.home;

import c.l.a.p;
import c.l.a.q;

import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.simple.payment.pro.binding.BindingVIPAccountFragment;
import com.umeng.umzid.R;

public class MenuItemListener implements p {

    public final MainPageController controller;

    public MenuItemListener(MainPageController controller) {
        this.controller = controller;
    }

    /**
     * The contacts icon marks the "change VIP account" item. Any other item opens the binding
     * dialog.
     */
    @Override
    public void a(int position, Object item) {
        final q menuItem = (q) item;
        if (menuItem.b == R.drawable.zm_ic_contacts) {
            VocabVipFeaturesActivity.start(controller.activity);
        } else {
            BindingVIPAccountFragment dialogFragment = new BindingVIPAccountFragment();
            dialogFragment.show(controller.activity.getSupportFragmentManager(), "binding");
        }
    }
}
