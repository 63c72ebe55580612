/*
 * Keeps the list items and binds each one through the holder's bind method. On every bind it
 * installs a fresh ItemClickListener carrying this adapter, the bound item and its position, so
 * item clicks go through the 300 ms repeat filter.
 */
package app.util.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.list.holder.BaseViewHolder;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 列表适配器基类
 *
 * 存储列表Item项，并对Item点击事件做单击过滤
 */
public abstract class BaseListAdapter<D, V extends BaseViewHolder<D>>
    extends RecyclerView.Adapter<V> {

  public final List<D> items = new ArrayList<>();

  @Override
  public void onBindViewHolder(@NonNull V holder, int position) {
    if (holder != null) {
      // getItem gives null for an out-of-range position, so bind must accept null data.
      D data = getItem(position);
      holder.bind(data, position);
      final View itemView = holder.itemView;
      if (itemView != null) {
        itemView.setOnClickListener(new ItemClickListener(this, data, position));
      }
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void addItems(List<D> newItems) {
    if (AppUtils.isNotEmpty(newItems)) {
      int count = items.size();
      items.addAll(newItems);
      // Equal sizes mean the list was empty before, so a full refresh is used; otherwise only the
      // new range is announced. Example: 3 items plus 2 new gives notifyItemRangeInserted(3, 2).
      if (items.size() == newItems.size()) {
        notifyDataSetChanged();
      } else {
        notifyItemRangeInserted(count, newItems.size());
      }
    }
  }

  public D getItem(int position) {
    D item = null;
    if (position >= 0 && position < items.size()) {
      item = items.get(position);
    }
    return item;
  }
}
