/*
 * Shows a tip over a recycler list when the learner has no saved email, has learned at least 100
 * words and has chosen a dictionary; tapping the tip opens the VIP features screen. The check runs
 * once in initView. A VipBoundEvent, delivered on the main thread, hides the tip. EventBus
 * registration in initView is paired with unregistering in onDestroyView.
 */
package com.simple.learn.vocabulary.learn.detail.tabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.SingleClickListener;
import app.home.dict.VocabStorage;
import app.vip.auth.AuthPrefs;
import app.vip.binding.VipBoundEvent;

import com.simple.learn.vocabulary.R;
import com.simple.learn.vocabulary.ui.RecyclerFragment;
import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitUserRecyclerFragment<D> extends RecyclerFragment<D> {
    public boolean dismissed;
    public TextView tipView;

    public LimitUserRecyclerFragment() {
        dismissed = false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tipView = (TextView) findView(R.id.tip_view);
        AuthPrefs authPrefs = AuthPrefs.INSTANCE;
        authPrefs.hasSavedEmail();
        // Limited needs all three conditions: no saved email, a stored LEARN_WORD_COUNT of 100 or
        // more (a missing key reads as 0), and a non-empty dictionary selection. A count of 99
        // keeps the tip hidden.
        boolean limited = !authPrefs.hasSavedEmail() && (MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT",
                0) >= 100 && !VocabStorage.instance.getSelectedDicts().isEmpty());
        if (limited && !dismissed) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    VocabVipFeaturesActivity.start(getActivity());
                }
            });
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeVIP(VipBoundEvent event) {
        tipView.setVisibility(View.GONE);
    }
}
