/*
 * Every override in this PagerAdapter subclass runs `throw null`, which Java turns into a
 * NullPointerException, so none of its methods returns normally. That includes the paging
 * callbacks (instantiateItem, destroyItem, getCount, isViewFromObject), state saving and
 * restoring, and the observer methods. A ViewPager given this adapter gets that exception from
 * whichever of these it calls first. The same goes for any code that registers an observer on it
 * or calls notifyDataSetChanged.
 */
package app.ui.pager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class PlaceholderPagerAdapter extends PagerAdapter {

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        throw null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        throw null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        throw null;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        throw null;
    }

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        throw null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        throw null;
    }

    @Override
    public Parcelable saveState() {
        throw null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        throw null;
    }

    @Override
    public void notifyDataSetChanged() {
        throw null;
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        throw null;
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        throw null;
    }

    @Override
    public float getPageWidth(int position) {
        throw null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        throw null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        throw null;
    }
}
