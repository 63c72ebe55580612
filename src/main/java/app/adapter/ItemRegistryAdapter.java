package app.adapter;

import android.util.SparseArray;

import app.util.list.AnnotatedListAdapter;
import app.util.list.ViewHolderInfo;
import app.util.list.holder.BaseViewHolder;

import java.util.List;

/**
 * List adapter whose view holders are registered per view type with their layout.
 */
public class ItemRegistryAdapter<D, V extends BaseViewHolder<D>> extends AnnotatedListAdapter<D, V> {

  /**
   * Keyed by view type; registering the same view type again replaces the earlier entry.
   */
  public final SparseArray<ViewHolderInfo<? extends BaseViewHolder>> holderInfos = new SparseArray<>();

  /**
   * A layout id of 0 takes the layout from the holder constructor's @ItemLayout.
   */
  public void register(int viewType, int layoutResId, Class<? extends BaseViewHolder> holderClass) {
    holderInfos.put(viewType, new ViewHolderInfo<>(layoutResId, holderClass));
  }

  /**
   * Same as register.
   */
  public void addItem(int viewType, int layoutResId, Class<? extends BaseViewHolder> holderClass) {
    register(viewType, layoutResId, holderClass);
  }

  public void setItems(List<D> newItems) {
    // Cleared before the copy, so passing the adapter's own items list leaves it empty.
    items.clear();
    items.addAll(newItems);
    notifyDataSetChanged();
  }

  /**
   * Same as setItems.
   */
  public void setData(List<D> data) {
    setItems(data);
  }
}
