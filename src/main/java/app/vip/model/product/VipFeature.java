/*
 * Lists four VIP features, each pairing a drawable icon with a string resource that describes it.
 * All four share the new_vip drawable and differ only in their text.
 */
package app.vip.model.product;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.app.payment.R;

public enum VipFeature {
    Feature1(R.drawable.new_vip, R.string.vip_word_analysis),
    Feature2(R.drawable.new_vip, R.string.vip_online_library),
    Feature3(R.drawable.new_vip, R.string.vip_wifi_transfer_dict),
    Feature4(R.drawable.new_vip, R.string.vip_note_export);

    @DrawableRes
    public int iconRes;

    @StringRes
    public int descRes;

    VipFeature(int iconRes, @StringRes int descRes) {
        this.iconRes = iconRes;
        this.descRes = descRes;
    }
}
