/*
 * Registration record for one view type: the holder class, a layout id that may start at 0, and a
 * constructor that AnnotatedListAdapter fills in and caches on first use.
 */
package app.util.list;

import app.util.list.holder.BaseViewHolder;

import java.lang.reflect.Constructor;

public class ViewHolderInfo<V extends BaseViewHolder> {

  public int layoutResId;

  public final Class<V> viewClass;

  public Constructor<V> constructor;

  public ViewHolderInfo(int layoutResId, Class<V> viewClass) {
    this.layoutResId = layoutResId;
    this.viewClass = viewClass;
  }
}
