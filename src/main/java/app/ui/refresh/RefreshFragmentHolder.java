/*
 * Wraps a RefreshFragment in the RefreshCallback type, so listeners such as RefreshClickListener
 * can reach the fragment through it.
 */
package app.ui.refresh;

import app.support.view.callback.RefreshCallback;

import com.brivotec.ui.fragments.RefreshFragment;

public class RefreshFragmentHolder implements RefreshCallback {

  public final RefreshFragment fragment;

  public RefreshFragmentHolder(RefreshFragment fragment) {
    this.fragment = fragment;
  }
}
