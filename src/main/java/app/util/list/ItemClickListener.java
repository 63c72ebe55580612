/*
 * Per-item click listener created on each bind, inheriting the 300 ms repeat-click filter.
 */
package app.util.list;

import android.view.View;

import app.util.SingleClickListener;

import java.util.Objects;

public class ItemClickListener extends SingleClickListener {

  public final BaseListAdapter adapter;
  public final Object item;
  public final int position;

  public ItemClickListener(BaseListAdapter adapter, Object item, int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onSingleClick(View clickedView) {
    // A click that passes the filter only checks the adapter, throwing NullPointerException if it
    // is null.
    Objects.requireNonNull(adapter);
  }
}
