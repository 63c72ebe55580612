/*
 * Applies a tap on a reason row to the shared selection in ReasonAdapter. It clears the check and
 * text box on the previously selected holder, stores this row as the selection, then shows this
 * row's check. It shows the text box only if this is the enabled custom row, meaning the last one.
 */
package app.ui.refresh.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Objects;

public class ReasonClickListener implements View.OnClickListener {
  public final ReasonAdapter adapter;
  public final int position;
  public final ReasonAdapter.ReasonViewHolder holder;

  public ReasonClickListener(
      ReasonAdapter adapter, int position, ReasonAdapter.ReasonViewHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    ReasonAdapter.ReasonViewHolder previous = adapter.selectedHolder;
    // Tapping the already selected row skips the hiding, so its check and box stay visible.
    if (previous != null && adapter.selectedPosition != position) {
      ImageView previousIcon = previous.checkedIcon;
      if (previousIcon != null) {
        previousIcon.setVisibility(View.GONE);
      }
      EditText previousEdit = previous.customEdit;
      if (previousEdit != null) {
        previousEdit.setVisibility(View.GONE);
      }
    }
    // The selection is stored before isCustom is computed, because that test reads
    // adapter.selectedPosition.
    adapter.selectedHolder = holder;
    adapter.selectedPosition = position;
    boolean isCustom =
        adapter.selectedPosition == adapter.getItemCount() - 1 && adapter.customReasonEnabled;

    if (holder.checkedIcon != null) {
      holder.checkedIcon.setVisibility(View.VISIBLE);
    }
    // The box is only ever shown here, and a box on a different row was hidden above.
    if (holder.customEdit != null && isCustom) {
      holder.customEdit.setVisibility(View.VISIBLE);
    }
    Objects.requireNonNull(adapter);
  }
}
