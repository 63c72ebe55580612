/*
 * Click listener that starts a refresh on the held fragment: it records the clicked view as the
 * fragment's emptyView, hides the view given at construction, shows the swipe spinner, then calls
 * onRefreshRequested.
 */
package app.ui.refresh;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshClickListener implements View.OnClickListener {

  public final RefreshFragmentHolder owner;
  public final View view;

  public RefreshClickListener(RefreshFragmentHolder owner, View view) {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
    owner.fragment.emptyView = v;
    this.view.setVisibility(View.GONE);
    SwipeRefreshLayout swipeRefreshLayout = this.owner.fragment.swipeRefreshLayout;
    // The swipe layout may be absent, and then the refresh is still requested, only without the
    // spinner.
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(true);
    }
    this.owner.fragment.onRefreshRequested();
  }
}
