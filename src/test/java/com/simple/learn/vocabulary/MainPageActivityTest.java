/*
 * Checks the main page as the launcher starts it, and the older tab activity, under Robolectric.
 * Each test launches a fresh activity, clicks views and reads the results from Robolectric's
 * records: the next started intent, the latest popup window or alert dialog, and views attached to
 * the decor. Animations and posted work are advanced with ShadowLooper before layout values are
 * read. The guide test launches twice to show that its first-run state lasts between launches.
 */
package com.simple.learn.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.guide.GuideHelper;
import app.vocab.download.BookViewHolder;
import app.vip.auth.AuthPrefs;
import app.vip.binding.VipBoundEvent;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.brivotec.ui.fragments.bottomtab.BottomTabsFragment;
import com.simple.learn.vocabulary.mdict.MDictsFragment;
import com.simple.learn.vocabulary.old.MainActivity;
import com.simple.learn.vocabulary.tabs.home.HomeFragment;
import com.simple.learn.vocabulary.tabs.setting.SettingFragment;
import com.simple.learn.vocabulary.tabs.vocab.VocabBookTagFragment;
import com.simple.learn.vocabulary.tabs.vocab.VocabBooksFragment;
import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

    /**
     * Robolectric's Application for this test; started activities and popups are read from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainPageActivity launch() {
        // The intent comes from the manifest, so the test also proves MainPageActivity is the
        // launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainPageActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainPageActivity.class, launcher).setup().get();
    }

    private static GuideView guideOf(MainPageActivity activity) {
        // A guide, when shown, is added as a direct child of the decor view. Only that level is
        // searched, and null means no guide is showing.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sidePanelSlidesInAndOutShowingVersionAndVipPrompt() {
        MainPageActivity activity = launch();
        View panel = activity.findViewById(R.id.side_panel);
        assertEquals(View.GONE, panel.getVisibility());
        // With no saved VIP email, the label shows the prompt.
        assertEquals(activity.getString(R.string.vip_account_prompt), ((TextView) activity.findViewById(R.id.uses_vip_info)).getText().toString());

        activity.findViewById(R.id.view_open_setting_panel).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Half a second lets the slide-in finish; a left margin of 0 means the panel sits fully on
        // screen.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).leftMargin);
        assertEquals("Version: 1.0", ((TextView) activity.findViewById(R.id.version_info)).getText().toString());

        // Clicking the panel starts it sliding out. It stays visible until the animation ends,
        // then turns GONE with a negative left margin, off the left edge.
        panel.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(((ViewGroup.MarginLayoutParams) panel.getLayoutParams()).leftMargin < 0);
    }

    @Test
    public void feedbackStartsMailAndDictionariesOpenMDictsFragment() {
        MainPageActivity activity = launch();
        activity.findViewById(R.id.view_question_feedback).performClick();
        // Feedback opens a chooser around a SENDTO mailto intent addressed to the my_mail
        // resource.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(activity.getString(R.string.my_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.controller.slidePanel(View.VISIBLE);
        activity.findViewById(R.id.view_select_dicts).performClick();
        Intent dicts = shadowOf(app).getNextStartedActivity();
        assertEquals(TitleBarFragmentActivity.class.getName(), dicts.getComponent().getClassName());
        // These two extras are what TitleBarFragmentActivity reads for its fragment and its title
        // bar.
        assertSame(MDictsFragment.class, dicts.getSerializableExtra("fragment_class"));
        assertEquals(activity.getString(R.string.drawer_item_mdict_dict), dicts.getStringExtra("title"));
    }

    @Test
    public void vipEntryMenuAndBoundAccountFollowTheAccountState() {
        MainPageActivity activity = launch();
        activity.findViewById(R.id.avatar_view).performClick();
        // Idling lets the popup menu show before it is read.
        ShadowLooper.idleMainLooper();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView items = menu.getContentView().findViewById(R.id.power_menu_listView);
        // row 0 is the header; row 1 is "change VIP account" (contacts icon)
        items.performItemClick(items.getChildAt(1), 1, 1);
        // The click closes the menu before the VIP screen starts.
        assertFalse(menu.isShowing());
        assertEquals(VocabVipFeaturesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Saving an email and posting VipBoundEvent on the default EventBus updates the label at
        // once, with no looper idling.
        AuthPrefs.INSTANCE.saveEmail("reader@example.com");
        EventBus.getDefault().post(new VipBoundEvent());
        TextView vipInfo = activity.findViewById(R.id.uses_vip_info);
        assertEquals("VIP: reader@example.com", vipInfo.getText().toString());
        vipInfo.performClick();
        // The neutral button of the dialog opened from the label leads to the same VIP screen once
        // the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VocabVipFeaturesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunGuidesChainAndShowOnce() {
        // GuideHelper.prefs is static, so it is pointed at this test's Application before the
        // first launch.
        GuideHelper.prefs.context = app;
        ActivityController<MainPageActivity> first = Robolectric.buildActivity(MainPageActivity.class).setup();
        GuideView guide = guideOf(first.get());
        assertNotNull(guide);
        // The first guide points at the start-learn button; dismissing it brings up the next one
        // on the review button.
        assertSame(first.get().findViewById(R.id.view_start_learn), guide.target);
        guide.dismiss();
        GuideView review = guideOf(first.get());
        assertSame(first.get().reviewButton, review.target);
        first.pause().stop().destroy();

        // A second launch in the same test shows no guide, so the guides are marked as seen after
        // the first run.
        MainPageActivity second = Robolectric.buildActivity(MainPageActivity.class).setup().get();
        assertNull(guideOf(second));
    }

    @Test
    public void oldMainActivityOpensAndSwitchesTabs() {
        // The older activity hosts BottomTabsFragment, which starts on the home tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomTabsFragment tabs = activity.tabsFragment;
        assertTrue(tabs.currentFragment instanceof HomeFragment);
        BottomNavigationBar bar = tabs.bottomNavigationBar;
        // Tab 2 is settings, tab 1 the word-book tags and tab 0 home; after each switch the main
        // looper must be idled before the new fragment is current and visible.
        bar.selectTab(2);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.currentFragment instanceof SettingFragment);
        assertTrue(tabs.currentFragment.isVisible());
        // the word-books tab lists the books of books/bookLists.json by tag
        bar.selectTab(1);
        ShadowLooper.idleMainLooper();
        VocabBookTagFragment tags = (VocabBookTagFragment) tabs.currentFragment;
        VocabBooksFragment books = (VocabBooksFragment) tags.getChildFragmentManager().getFragments().get(0);
        // The first row of the first tag's list shows the sample book's title.
        BookViewHolder row = (BookViewHolder) books.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("四级核心词汇（示例）", row.titleView.getText().toString());
        bar.selectTab(0);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.currentFragment instanceof HomeFragment);
        assertTrue(tabs.currentFragment.isVisible());
    }
}
