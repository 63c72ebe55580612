package app.support.view.callback;

/**
 * What a refreshable list hands to its recycler view and helper (RefreshFragmentHolder).
 */
public interface RefreshCallback {
}
