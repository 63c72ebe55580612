/*
 * Creates view holders by reflection from ViewHolderInfo entries that the concrete adapter
 * registers per view type. For each type it finds and caches the holder's public (View)
 * constructor, takes the layout id from an @ItemLayout annotation on that constructor if none was
 * given, inflates the layout and builds the holder. The cached constructor and layout id live on
 * the shared ViewHolderInfo, so the reflection runs once per view type.
 */
package app.util.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemLayout;
import app.adapter.ItemRegistryAdapter;
import app.util.list.holder.BaseViewHolder;

@Deprecated
public abstract class AnnotatedListAdapter<D, V extends BaseViewHolder<D>> extends BaseListAdapter<D, V> {

  @NonNull
  @Override
  public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The cast requires the concrete subclass to also be an ItemRegistryAdapter, or a
    // ClassCastException is thrown. A view type with no entry leaves holder null, and null is
    // returned.
    ViewHolderInfo<BaseViewHolder<D>> info =
        (ViewHolderInfo<BaseViewHolder<D>>) ((ItemRegistryAdapter) this).holderInfos.get(viewType);

    BaseViewHolder<D> holder = null;

    if (info != null) {
      try {
        if (info.constructor == null) {
          // getConstructor finds only a public constructor taking exactly a View; without one it
          // throws NoSuchMethodException, which the catch wraps.
          info.constructor = info.viewClass.getConstructor(View.class);
          if (info.constructor != null) {
            info.constructor.setAccessible(true);
          }
        }
        if (info.layoutResId == 0) {
          // The annotation is read from the constructor, not the class; if it is absent the id
          // stays 0 and inflating fails inside the try.
          ItemLayout layoutRes = info.constructor.getAnnotation(ItemLayout.class);
          if (layoutRes != null) {
            info.layoutResId = layoutRes.value();
          }
        }

        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(info.layoutResId, parent, false);
        if (info.constructor != null) {
          holder = info.constructor.newInstance(itemView);
        }
      } catch (Throwable t) {
        t.printStackTrace();
        // Any reflection or inflation failure becomes an IllegalStateException that names the view
        // type and carries the cause.
        throw new IllegalStateException("No view holder for view type " + viewType, t);
      }
    }

    return (V) holder;
  }
}
