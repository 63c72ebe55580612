/*
 * List view holder that shows one VipFeature as an icon and a description text.
 */
package app.payment.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.list.holder.BaseViewHolder;
import app.resource.ViewIds;
import app.vip.model.product.VipFeature;

public class VipFeatureViewHolder extends BaseViewHolder {
    /**
     * Field initializers run after the superclass constructor, so findView can already reach the
     * item view here.
     */
    public ImageView iconView = (ImageView) findView(ViewIds.vip_iv);
    public TextView descView = (TextView) findView(ViewIds.vip_desc_tv);

    public VipFeatureViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bind(Object item, int position) {
        // The cast is unchecked, so the adapter must supply VipFeature items; anything else throws
        // ClassCastException.
        VipFeature feature = (VipFeature) item;
        iconView.setImageResource(feature.iconRes);
        descView.setText(feature.descRes);
    }
}
