/*
 * Base view holder with a typed view lookup, a bind hook and access to the item view's context.
 * BaseListAdapter calls bind for each position with the item it holds there.
 */
package app.util.list.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 通用ViewHolder
 */
public class BaseViewHolder<D> extends RecyclerView.ViewHolder {

  public BaseViewHolder(@NonNull View itemView) {
    super(itemView);
    if (itemView != null) {
      itemView.getContext();
    }
  }
  @SuppressWarnings({"unchecked"})
  public <T extends View> T findView(int viewId) {
    View view = itemView.findViewById(viewId);
    return (T) view;
  }

  /**
   * Does nothing here; subclasses override it to fill views, and data may be null for an
   * out-of-range position.
   */
  public void bind(D data, int position) {

  }

  public Context getContext() {
    View view = itemView;
    return view.getContext();
  }
}
