/*
 * Hosts one vocabulary fragment, chosen by the boolean "review_mode" intent extra: true gives
 * ReviewVocabFragment, and false or a missing extra gives LearningVocabularyFragment. initViews
 * paints the fragment container with a background bitmap. That bitmap is decoded once into the
 * shared BitmapCache and reused after that. On Android 8.0 (API 26) only, a translucent or
 * floating window gets special orientation handling. onCreate clears the requested orientation
 * through reflection before calling super, and setRequestedOrientation drops every request. Both
 * checks rely on isTranslucentOrFloatingWindow, which reads the theme through hidden platform
 * classes.
 */
package com.simple.learn.vocabulary.learn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.learn.cache.BitmapCache;
import app.util.AppUtils;
import app.window.style.WindowStyleHelper;

import com.brivotec.ui.activity.NoTitleBarFragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.simple.learn.vocabulary.R;

public class LearningVocabActivity extends NoTitleBarFragmentActivity {

    /**
     * Starts this activity from any context; isReviewMode becomes the extra that createFragment
     * reads later.
     */
    public static void launch(Context context, boolean isReviewMode) {
        Intent intent = new Intent(context, LearningVocabActivity.class);
        intent.putExtra("review_mode", isReviewMode);
        context.startActivity(intent);
    }

    @Override
    public Fragment createFragment() {
        // Defaults to false, so an intent without the extra opens normal learning.
        if (getIntent().getBooleanExtra("review_mode", false)) {
            return new ReviewVocabFragment();
        }

        return new LearningVocabularyFragment();
    }

    @Override
    public void setupWindow() {
        WindowStyleHelper.setup(this);
    }

    @Override
    public void initViews() {
        super.initViews();

        View bgView = findViewById(R.id.fragment_container);
        BitmapCache bitmapCache = BitmapCache.instance;
        // Decoding happens only while the shared slot is empty, so later instances reuse the same
        // bitmap rather than decoding the resource again.
        if (bitmapCache.bitmap == null) {
            bitmapCache.bitmap = BitmapFactory.decodeResource(AppUtils.getAppContext().getResources(), R.drawable.learn_bg);
        }
        bgView.setBackground(new BitmapDrawable(bitmapCache.bitmap));
    }

    /**
     * On Android O, clears the screen orientation of a translucent or floating activity
     * before it is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate so that creation already sees the cleared
        // orientation. A failed reflection only logs false, and creation continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloatingWindow()) {
                boolean fixOrientationSuccess;
                try {
                    Field field = Activity.class.getDeclaredField("mActivityInfo");
                    field.setAccessible(true);
                    ActivityInfo activityInfo = (ActivityInfo) field.get(this);
                    // No fixed orientation is requested for this window.
                    activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                    field.setAccessible(false);
                    fixOrientationSuccess = true;
                } catch (Exception e) {
                    fixOrientationSuccess = false;
                    e.printStackTrace();
                }
                Log.i("LearningVocabActivity", "onCreate fixOrientation when Oreo, result = " + fixOrientationSuccess);
            }
        }
        super.onCreate(savedInstanceState);
    }


    @SuppressLint("SoonBlockedPrivateApi")
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 with a translucent or floating window, the request is dropped, which
        // keeps the orientation that onCreate cleared.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloatingWindow()) {
                Log.i("LearningVocabActivity", "avoid calling setRequestedOrientation when Oreo.");
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Gets the platform's internal Window attribute array through reflection and resolves it
     * against this activity's theme. It then passes the TypedArray to the hidden static
     * ActivityInfo.isTranslucentOrFloating. Any reflection or invocation failure is printed and
     * yields false, and both Oreo workarounds are then skipped.
     */
    public final boolean isTranslucentOrFloatingWindow() {
        boolean result = false;
        try {
            @SuppressLint("PrivateApi") Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            @SuppressLint("DiscouragedPrivateApi") Field field = styleableClass.getField("Window");
            int[] windowAttrs = (int[]) field.get(null);
            TypedArray typedArray = obtainStyledAttributes(windowAttrs);
            @SuppressLint("PrivateApi") Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            result = (boolean) method.invoke(null, typedArray);
            typedArray.recycle();
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
