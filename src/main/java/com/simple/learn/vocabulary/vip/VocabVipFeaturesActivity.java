/*
 * Screen listing the VIP features, with this app's icons and descriptions filled into the shared
 * feature entries. On Android 8.0 with a translucent or floating window theme, it clears the
 * activity's fixed orientation through reflection before the base onCreate runs. It also ignores
 * later orientation requests there, since that release rejects a fixed orientation on such
 * activities.
 */
package com.simple.learn.vocabulary.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.vip.model.product.VipFeature;

import com.simple.payment.pro.VipFeaturesActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.simple.learn.vocabulary.R;

public class VocabVipFeaturesActivity extends VipFeaturesActivity {

    @Override
    public void onCreate(Bundle bundle) {
        // Must run before super.onCreate so the manifest orientation is already cleared when the
        // base activity starts.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            boolean fixOrientation = fixOrientation();
            Log.i("VocabVipFeaturesActivit", "onCreate fixOrientation when Oreo, result = " + fixOrientation);
        }

        super.onCreate(bundle);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VocabVipFeaturesActivity.class));
    }

    /**
     * Writes this app's drawables and strings into the four shared feature entries. The base
     * initFeatures then builds its list from those entries, so the assignments must come first.
     * The values stay on the entries for the rest of the process.
     */
    @Override
    public void initFeatures() {
        VipFeature.Feature1.iconRes = R.drawable.vip_feature_word_detail;
        VipFeature.Feature1.descRes = R.string.vip_desc_word_detail;
        VipFeature.Feature2.iconRes = R.drawable.vip_feature_unlimited;
        VipFeature.Feature2.descRes = R.string.vip_desc_unlimited;
        VipFeature.Feature3.iconRes = R.drawable.vip_feature_wifi;
        VipFeature.Feature3.descRes = R.string.vip_desc_dict_wifi;
        VipFeature.Feature4.iconRes = R.drawable.vip_feature_mdict;
        VipFeature.Feature4.descRes = R.string.vip_desc_mdict;
        super.initFeatures();
    }

    /**
     * Returns false on any reflection failure, so the workaround is then skipped and the screen
     * behaves normally.
     */
    public final boolean isTranslucent() {
        boolean result = false;

        try {
            // Reads the platform's internal Window attribute set and resolves it against this
            // activity's theme, then passes the result to the hidden static
            // ActivityInfo.isTranslucentOrFloating.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            int[] windowAttrs = (int[]) field.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowAttrs);
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns true only when the orientation field was found and overwritten.
     */
    private boolean fixOrientation() {
        boolean result = false;

        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            // Overwriting the activity's own ActivityInfo makes the orientation unspecified
            // without touching the manifest.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same condition as onCreate, so a requested orientation is dropped only on
        // Android 8.0 with a translucent theme.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucent()) {
            Log.i("VocabVipFeaturesActivit", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

}
