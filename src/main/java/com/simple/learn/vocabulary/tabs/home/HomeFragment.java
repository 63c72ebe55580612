/*
 * Deprecated home tab with one start button; tapping it launches LearningVocabActivity with false
 * as its second argument.
 */
package com.simple.learn.vocabulary.tabs.home;

import android.os.Bundle;
import android.view.View;

import com.brivotec.ui.fragments.BaseFragment;
import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.learn.LearningVocabActivity;

@Deprecated
public class HomeFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View startButton = findView(R.id.start_button);
        // getActivity() is read at click time, not when the listener is set.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearningVocabActivity.launch(getActivity(), false);
            }
        });
    }
}
