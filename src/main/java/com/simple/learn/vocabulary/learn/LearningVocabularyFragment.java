package com.simple.learn.vocabulary.learn;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.kit.ui.SimpleClickListener;
import app.util.ToastUtils;
import app.study.vocab.core.data.VocabularyManager;
import app.study.vocab.core.data.model.StudyPlan;
import app.study.vocab.core.data.model.Vocabulary;
import app.study.vocab.core.data.remote.api.MarkAnsweredRequest;
import app.study.vocab.core.data.remote.api.MarkLearnedRequest;
import app.study.vocab.core.data.remote.api.MarkViewedRequest;
import app.study.vocab.core.data.remote.api.VocabularyApi;
import app.study.vocab.core.learn.ActionClickListener;
import app.study.vocab.core.learn.FabClickListener;
import app.study.vocab.core.learn.LearnVocabularyPresenter;
import app.study.vocab.core.learn.NextRoundRunnable;
import app.study.vocab.core.learn.PrefetchCallback;
import app.vocabulary.query.callback.QueryCallback;
import app.study.vocab.core.learn.VocabCardHolder;
import app.study.vocab.core.learn.events.RightAnswerEvent;
import app.study.vocab.core.learn.events.VocabularyLearnedEvent;
import app.study.vocab.core.learn.store.LearningCardGroup;
import app.study.vocab.core.learn.store.VocabCardGroup;
import app.study.vocab.core.learn.store.VocabularyCache;
import app.utils.common.CommonUtils;

import com.brivotec.ui.fragments.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class LearningVocabularyFragment extends BaseFragment implements LearnVocabularyMvpView {

    public StudyPlan plan;
    public LearnVocabularyPresenter presenter;

    public VocabCardHolder vocabCardHolder;

    public View fab;
    public View learnAgain;
    public View learnAgainLearn;
    public View learnAgainNext;

    public TextView progressView;
    public VocabCardGroup vocabCardGroup;
    public ProgressDialog progressDialog;


    @Override
    public int getLayoutId() {
        return 2131427385;
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        // If there is no current plan, a toast is shown and setup stops early. Fields such as
        // presenter and vocabCardHolder then stay null, and the event bus is never registered.
        VocabularyManager learn = VocabularyManager.INSTANCE;
        plan = learn.getCurrentPlan();
        if (plan == null) {
            ToastUtils.showRes(getActivity(), 2131689540);
            return;
        }

        vocabCardGroup = getVocabCardGroup();
        presenter = new LearnVocabularyPresenter(vocabCardGroup);
        fab = findView(2131230985);
        fab.setOnClickListener(new FabClickListener(this));

        progressView = (TextView) findView(2131231285);
        vocabCardHolder = new VocabCardHolder(findView(2131231297), getChildFragmentManager());
        findView(2131230873).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent first, then the user sees a toast, then the learned event is
                // posted, and only after that does the card advance.
                if (vocabCardHolder != null) {
                    //先发请求
                    new MarkLearnedRequest(VocabularyApi.INSTANCE, plan.id, vocabCardHolder.vocabulary.word).execute();
                    //提示用户
                    ToastUtils.showRes(getActivity(), 2131689631);
                    //发送更新
                    EventBus.getDefault().post(new VocabularyLearnedEvent());
                    showNextVocabulary();

                }
            }
        });

        findView(2131231059).setOnClickListener(new ActionClickListener(this));

        TextView flipView = (TextView) findView(2131231060);

        learnAgain = findView(2131230831);
        learnAgainLearn = findView(2131230911);
        learnAgainNext = findView(2131231118);

        // The view is attached before any query is started, so the query callback can always reach
        // this fragment.
        presenter.attachView(getActivity(), this);
        //1.2 判断是否需要同步数据
        if (vocabCardGroup.hasVocabularies()) {
            //1.2.1 有数据
            List<Vocabulary> cached = vocabCardGroup.vocabularies;
            // A null cached list leaves the existing global cache untouched.
            if (cached != null) {
                VocabularyCache.INSTANCE.vocabularies = cached;
            }
            showNextVocabulary();
        } else {
            //1.2.1 第一次没有数据
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle(getString(2131689693));
            CommonUtils.showDialog(progressDialog);
            //1.2.2 没有数据, 异步获取
            VocabularyApi api = VocabularyApi.INSTANCE;
            // Fetches a page of 30 words starting after the learned count. The result comes back
            // through onQueriedVocabularies.
            api.query(plan.id, api.createPage(learn.getLearnedCount(), 30), false, 3, new QueryCallback(presenter));
        }
        //2. 查询更多单词
        int learnedCount = learn.getLearnedCount();
        // Prefetch offset. With 50 learned and 500 words, 50+30+100 < 500, so the offset is 0.
        // With 450 learned, the offset is 450.
        int offset = learnedCount + 30 + 100 < plan.wordNum ? 0 : learnedCount;
        // A prefetch of 100 words, separate from the first-page query, using the largest possible
        // value for the fourth argument.
        VocabularyApi.INSTANCE.query(plan.id, VocabularyApi.INSTANCE.createPage(offset, 100), false,
                Integer.MAX_VALUE, PrefetchCallback.INSTANCE);
        //3. 注册
        EventBus.getDefault().register(this);
    }

    @NonNull
    public VocabCardGroup getVocabCardGroup() {
        return LearningCardGroup.INSTANCE;
    }

    public void showVocabulary(Vocabulary vocab, int i) {
        vocabCardHolder.bind(vocab, i);
        progressView.setVisibility(View.VISIBLE);
        // The position is shown as 1-based. For example, index 0 of 20 words displays "1/20".
        progressView.setText(String.format("%d/%d", i + 1, vocabCardGroup.vocabularies.size()));
        //5. 更新上传view已经显示
        new MarkViewedRequest(VocabularyApi.INSTANCE, plan.id, vocab.word).execute();
    }

    /**
     * Swaps the card for the finish buttons. One button closes the screen; the other starts the
     * next round after a 200 ms animation.
     */
    public void showFinishedView() {
        vocabCardHolder.itemView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        learnAgain.setVisibility(View.GONE);
        learnAgainLearn.setVisibility(View.VISIBLE);
        learnAgainLearn.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                getActivity().finish();
            }
        });
        learnAgainNext.setVisibility(View.VISIBLE);
        learnAgainNext.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                progressView.setVisibility(View.VISIBLE);
                learnAgain.setVisibility(View.VISIBLE);
                learnAgainLearn.setVisibility(View.GONE);
                learnAgainNext.setVisibility(View.GONE);
                CommonUtils.scaleAnimate(v, 1.025f, 1.025f, 200);
                // The delay matches the 200 ms scale animation, so the next round starts only
                // after it ends.
                learnAgainNext.postDelayed(new NextRoundRunnable(this), 200);
            }
        });
    }

    public void showNextVocabulary() {
        if (vocabCardHolder != null) {
            // A null from next() means the group is exhausted. The finish view is shown, and the
            // group is marked complete afterwards.
            Vocabulary word = vocabCardGroup.next();
            if (word != null) {
                showVocabulary(word, vocabCardGroup.currentIndex);
            } else {
                showFinishedView();
                vocabCardGroup.complete();
            }
        }
    }


    @Subscribe
    public void onChooseRightAnswer(RightAnswerEvent event) {
        // Only the card currently shown is marked as answered; events for any other vocabulary are
        // ignored.
        if (event.vocabulary != null && event.vocabulary.equals(vocabCardHolder.vocabulary)) {
            new MarkAnsweredRequest(VocabularyApi.INSTANCE, plan.id, event.vocabulary.word).execute();
        }
    }

    /*********************************MVP**********************************************/
    @Override
    public void onQueriedVocabularies(List<Vocabulary> vocabularies) {
        if (vocabularies != null) {
            VocabularyCache.INSTANCE.vocabularies = vocabularies;
        }
        // Advances even when the list is empty. In that case the finish view appears briefly
        // before the activity closes.
        showNextVocabulary();
        CommonUtils.dismissDialog(progressDialog);
        if (CommonUtils.isEmpty(vocabularies)) {
            ToastUtils.showText(getActivity(), "您的单词已背完~");
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the event bus. This runs even if initWidgets returned early and never
        // registered.
        EventBus.getDefault().unregister(this);
    }
}
