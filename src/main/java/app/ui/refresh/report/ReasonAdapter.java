/*
 * Shows a single-choice list of reason strings, where the selected row shows a check icon. When
 * customReasonEnabled is set, the last row also shows a text box once it is selected. Selection
 * lives in selectedPosition and selectedHolder, which ReasonClickListener updates on tap. Binding
 * reapplies the icon and text-box visibility, so the state survives recycling. Both bind overloads
 * attach a fresh listener for the row.
 */
package app.ui.refresh.report;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.R;
import app.util.list.BaseListAdapter;
import app.util.list.holder.BaseViewHolder;

public class ReasonAdapter extends BaseListAdapter {

  /**
   * Counts as a selection only while selectedHolder is non-null, so the initial 0 selects nothing.
   */
  public int selectedPosition;
  public ReasonViewHolder selectedHolder = null;
  /**
   * When true, the last row is treated as the free-text reason row.
   */
  public boolean customReasonEnabled = true;

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
    super.onBindViewHolder(reasonViewHolder, position);

    ReasonClickListener listener =
        new ReasonClickListener(this, position, reasonViewHolder);
    if (reasonViewHolder.itemView != null) {
      reasonViewHolder.itemView.setOnClickListener(listener);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ReasonViewHolder reasonViewHolder = (ReasonViewHolder) holder;
    super.onBindViewHolder(reasonViewHolder, position);
    // Holders are recycled, so the check and text box follow the selected row, not the holder.
    boolean selected = selectedHolder != null && selectedPosition == position;
    if (selected) {
      // A recycled holder that now shows the selected row becomes selectedHolder, so a later click
      // hides the icon on the holder actually displaying it.
      selectedHolder = reasonViewHolder;
    }
    if (reasonViewHolder.checkedIcon != null) {
      reasonViewHolder.checkedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
    if (reasonViewHolder.customEdit != null) {
      // With 5 items and the flag on, only position 4 counts as custom, and its box shows only
      // while that row is selected.
      boolean isCustom = position == getItemCount() - 1 && customReasonEnabled;
      reasonViewHolder.customEdit.setVisibility(selected && isCustom ? View.VISIBLE : View.GONE);
    }

    // A new listener is made on every bind because it captures this position, which changes when
    // the holder is recycled.
    ReasonClickListener listener =
        new ReasonClickListener(this, position, reasonViewHolder);
    if (reasonViewHolder.itemView != null) {
      reasonViewHolder.itemView.setOnClickListener(listener);
    }
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(
          @NonNull
          ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.ui_report_reason_layout, parent, false);
    return new ReasonViewHolder(view);
  }

  /**
   * Field initializers run after super(itemView) returns, so the findView lookups happen once the
   * base holder has its view.
   */
  public static class ReasonViewHolder extends BaseViewHolder {
    public TextView reasonText = (TextView) findView(R.id.report_reason_tv);
    public ImageView checkedIcon = (ImageView) findView(R.id.report_reason_checked);
    public EditText customEdit = (EditText) findView(R.id.custom_reason_edit);

    public ReasonViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Object o, int position) {
      // Items must be Strings, and any other type throws ClassCastException here.
      String name = (String) o;
      this.reasonText.setText(name);
    }
  }
}
