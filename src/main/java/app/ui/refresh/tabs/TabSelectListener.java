/*
 * Single no-argument callback for reacting to a tab being selected.
 */
package app.ui.refresh.tabs;

public interface TabSelectListener {

  void onSelect();
}
