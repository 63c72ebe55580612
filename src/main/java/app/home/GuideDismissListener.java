/*
 * Chains the first-run guide: when the guide this listener is attached to is dismissed, it shows a
 * guide on the activity's review button, and dismissing that guide shows one on the settings panel
 * opener. Each step starts only from the previous step's dismiss callback, so the guides appear
 * strictly one after another.
 */
package app.home;

import android.view.View;

import app.guide.GuideHelper;

import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.R;

import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideDismissListener implements GuideListener {

    public final MainPageActivity activity;

    public GuideDismissListener(MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(View view) {
        GuideHelper.showGuide(
                activity,
                activity.reviewButton,
                activity.getString(R.string.guide_first_goto_review_word_title),
                activity.getString(R.string.guide_first_goto_review_word_msg),
                "review_word",
                new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        // Looked up when the second guide is dismissed rather than stored, so the
                        // view is resolved from the activity's layout at that moment.
                        View settingView = activity.findViewById(R.id.view_open_setting_panel);
                        GuideHelper.showGuide(
                                activity,
                                settingView,
                                activity.getString(R.string.guide_select_lang_title),
                                activity.getString(R.string.guide_select_lang_msg),
                                "setting_guide",
                                new GuideListener() {
                                    // An empty handler ends the chain; nothing follows the
                                    // settings guide.
                                    @Override
                                    public void onDismiss(View view) {

                                    }
                                });
                    }
                });
    }
}
