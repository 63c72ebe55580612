package zzutil;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotec.ui.fragments.bottomtab.BottomTabsFragment;
import com.brivotec.ui.widgets.indicator.PagerSlidingTabStrip;
import com.simple.learn.vocabulary.old.MainActivity;
import com.simple.learn.vocabulary.tabs.vocab.VocabBookTagFragment;
import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.simple.payment.pro.UpgradeVIPDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UtilScratchTest {
    @Test
    public void tabs() {
        android.content.Intent i = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.brivotec.ui.activity.TitleBarFragmentActivity.class);
        i.putExtra("fragment_class", VocabBookTagFragment.class);
        com.brivotec.ui.activity.TitleBarFragmentActivity activity = Robolectric.buildActivity(com.brivotec.ui.activity.TitleBarFragmentActivity.class, i).setup().get();
        Fragment f = activity.fragment;
        System.out.println("UTIL current " + f);
        VocabBookTagFragment tag = (VocabBookTagFragment) f;
        PagerSlidingTabStrip strip = tag.tabStrip;
        System.out.println("UTIL tabs " + strip.tabsContainer.getChildCount() + " " + ((TextView) strip.tabsContainer.getChildAt(2)).getText());
        strip.tabsContainer.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("UTIL pager " + tag.viewPager.getCurrentItem() + " selected " + strip.tabsContainer.getChildAt(2).isSelected());
        RecyclerView rv = tag.getChildFragmentManager().getFragments().size() > 0 ? null : null;
        System.out.println("UTIL children " + tag.getChildFragmentManager().getFragments());
    }

    public void vip() {
        VocabVipFeaturesActivity a = Robolectric.buildActivity(VocabVipFeaturesActivity.class).setup().get();
        System.out.println("UTIL vip items " + a.recyclerView.getAdapter().getItemCount() + " children " + a.recyclerView.getChildCount());
        a.findViewById(app.resource.ViewIds.upgrade_vip_btn).performClick();
        ShadowLooper.idleMainLooper();
        UpgradeVIPDialogFragment d = (UpgradeVIPDialogFragment) a.getSupportFragmentManager().findFragmentByTag("vip");
        System.out.println("UTIL dialog " + d + " showing " + (d.getDialog() != null && d.getDialog().isShowing()) + " w " + d.getDialog().getWindow().getAttributes().width);
    }
}
