/*
 * Click listener that finishes the activity passed to its constructor, whatever view was clicked,
 * so any view can serve as a close button.
 */
package app.ui.activity;

import android.view.View;

import com.brivotec.ui.activity.TitleBarFragmentActivity;

public class CloseActivityListener implements View.OnClickListener {

  public final TitleBarFragmentActivity activity;

  public CloseActivityListener(TitleBarFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
