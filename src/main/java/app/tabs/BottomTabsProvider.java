package app.tabs;

import androidx.fragment.app.Fragment;

import app.ui.refresh.tabs.TabItem;
import app.ui.refresh.tabs.TabManager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.tabs.home.HomeFragment;
import com.simple.learn.vocabulary.tabs.setting.SettingFragment;
import com.simple.learn.vocabulary.tabs.vocab.VocabBookTagFragment;

public class BottomTabsProvider extends TabManager {

    @Override
    public void setupTabs(BottomNavigationBar bar) {
        // Each tab takes a drawable id plus a title string; setInactiveIconResource sets a
        // second drawable id.
        TabItem tab1 = new TabItem(R.drawable.tab_learn_active, R.string.tab_learn) {
            @Override
            public Fragment createFragment() {
                return new HomeFragment();
            }
        };
        tab1.setInactiveIconResource(R.drawable.tab_learn_inactive);

        // Tabs are added in display order: learn, explore, settings.
        tabs.add(tab1);

        TabItem tab2 = new TabItem(R.drawable.tab_explore_active, R.string.tab_explore) {
            @Override
            public Fragment createFragment() {
                return new VocabBookTagFragment();
            }
        };
        tab2.setInactiveIconResource(R.drawable.tab_explore_inactive);

        tabs.add(tab2);

        TabItem tab3 = new TabItem(R.drawable.tab_settings_active, R.string.tab_settings) {
            @Override
            public Fragment createFragment() {
                return new SettingFragment();
            }
        };
        tab3.setInactiveIconResource(R.drawable.tab_settings_inactive);

        tabs.add(tab3);

        // Every tab is added to the bar's item list, so this must run after all three are added.
        for (TabItem tab : tabs) {
            bar.addItem(tab);
        }
    }
}
