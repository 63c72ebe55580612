/*
 * Pager adapter that serves a fixed number of pages, each a new SimpleFragment carrying its page
 * title as the "title" argument. getItem calls getPageTitle, so a page's argument always matches
 * its tab label. The label is built by StringUtils.concat from the "Fragment - " prefix and the
 * position.
 */
package app.ui.refresh.pager;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivotec.ui.fragments.SimpleFragment;

import app.util.StringUtils;

public class SimplePagerAdapter extends FragmentPagerAdapter {
  /**
   * Read by getCount, so it sets how many positions the pager asks for.
   */
  public int pageCount;

  public SimplePagerAdapter(FragmentManager fm, int pageCount) {
    super(fm);
    this.pageCount = pageCount;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public Fragment getItem(int position) {
    CharSequence title = getPageTitle(position);
    Bundle bundle = new Bundle();
    Fragment fragment = new SimpleFragment();
    // A null title falls back to an empty string, so the argument is never missing.
    bundle.putString("title", title != null ? title.toString() : "");
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return StringUtils.concat("Fragment - ", position);
  }
}
