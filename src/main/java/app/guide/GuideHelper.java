/*
 * Shows a one-time showcase overlay that points at a view, keyed by a tag kept in a shared
 * preferences store. showGuide returns early for a blank tag or one already recorded. Otherwise it
 * builds the GuideView, attaches it full-screen to the activity's decor view, fades it in and
 * records the tag, so later calls with that tag from any caller do nothing.
 */
package app.guide;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import app.util.AppUtils;
import app.prefs.PrefsStore;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * 引导助手
 */
public class GuideHelper {

    /**
     * Created once when the class loads, from the application context, so it does not hold on to
     * any single activity; the shown code reads it only through alreadyHaveShown and writes it
     * only through recordDisplayed.
     */
    public static final PrefsStore prefs = new PrefsStore(AppUtils.getAppContext(), "app_guide.pref");

    /**
     * 展示操作引导，如果有新的引导，在后续的GuideHelper调用中加入tag即可
     */
    public static void showGuide(final Activity host, View v, String title, String text, String tag, GuideListener d) {

        // 名字为空则不显示
        if (TextUtils.isEmpty(tag.trim())) {
            return;
        }

        // 如果已经显示过，则不再重复显示
        if (prefs.alreadyHaveShown(tag)) {
            return;
        }

        DismissType type = DismissType.outside;
        GuideView guide = new GuideView(host, v, null);
        guide.gravity = Gravity.auto;
        guide.dismissType = type;
        float density = host.getResources().getDisplayMetrics().density;

        guide.setTitle(title);
        if (text != null) {
            guide.setContentText(text);
        }

        if (d != null) {
            // GuideDismissListener uses this hook to chain one guide after another.
            guide.guideListener = d;
        }

        // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole decor
        // view.
        guide.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        guide.setClickable(false);
        // The cast relies on the guide's context being the host activity given to the constructor.
        ViewGroup mContainer = (ViewGroup) ((Activity) guide.getContext()).getWindow().getDecorView();
        mContainer.addView(guide);

        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(400);
        anim.setFillAfter(true);
        // Fades from transparent to opaque over 400 ms; fillAfter keeps the guide opaque once the
        // animation ends.
        guide.startAnimation(anim);

        // 记录已经显示过
        prefs.recordDisplayed(tag);
    }

}
