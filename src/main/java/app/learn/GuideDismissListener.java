/*
 * Chains the onboarding guides: when the choose-answer guide set up by VocabularyViewHolder is
 * dismissed, this shows the next guide, which points at that holder's answer button.
 */
package app.learn;

import android.app.Activity;
import android.view.View;

import app.guide.GuideHelper;

import com.simple.learn.vocabulary.R;

public class GuideDismissListener implements smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener {

    /**
     * 宿主ViewHolder
     */
    public final VocabularyViewHolder holder;
    public final Activity activity;


    /**
     * The null listener ends the chain, and GuideHelper records this tag, so this second guide
     * appears at most once.
     */
    @Override
    public void onDismiss(View targetView) {
        // 显示答案按钮的引导
        GuideHelper.showGuide(activity, holder.answerButton,
                activity.getString(R.string.guide_answer_question_title), activity.getString(R.string.guide_answer_question_description), "answer_and_explains_detail", null);
    }

    public GuideDismissListener(VocabularyViewHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }
}
