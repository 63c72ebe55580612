/*
 * Builds each row of a PowerMenu list from the list_item layout, reusing a recycled view when one
 * is given. It fills the row's text and icon from the PowerMenuItem at that position and
 * optionally widens the left and right padding. It then hands the view to the base class's getView
 * and returns that same view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.skydoves.powermenu.MenuBaseAdapter;
import com.skydoves.powermenu.PowerMenuItem;
import com.simple.learn.vocabulary.R;

public class PaddedListAdapter extends MenuBaseAdapter<PowerMenuItem> {

    /**
     * Left and right padding, in pixels, applied to every row; zero or a negative value keeps the
     * layout's own horizontal padding.
     */
    public int padding;

    public PaddedListAdapter(int padding) {
        this.padding = padding;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Context context = parent.getContext();
        if (convertView != null) {
            view = convertView;
        } else {
            view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.list_item, parent, false);
        }

        // Items come from the inherited item list; position must be within its bounds.
        PowerMenuItem item = getItemList().get(position);

        TextView titleView = view.findViewById(R.id.text);
        titleView.setText(item.getTitle());

        ImageView iconView = view.findViewById(R.id.icon);
        iconView.setImageResource(item.getIcon());

        if (padding > 0) {
            // Only the sides change; top and bottom are read back from the view so they stay as
            // the layout set them.
            view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        }
        super.getView(position, view, parent);
        return view;
    }
}
