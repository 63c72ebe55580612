/*
 * Runs a full-screen listen-and-write quiz for one word: the dialog speaks the word with its US
 * audio, and the user types what they heard. The word travels as JSON in the fragment arguments
 * and is parsed in initView. It then drives the spelling check, the phonetic line and the speech.
 * The check button closes the dialog only on a correct spelling, a quit button closes it at any
 * time, and onResume brings up the keyboard for the input.
 */
package com.simple.learn.vocabulary.learn.detail.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.util.SingleClickListener;
import app.util.ToastUtils;
import app.dict.model.WordEntry;
import app.audio.SpeechPlayer;
import app.vocabulary.detail.popup.ShowKeyboardRunnable;

import com.brivotec.ui.fragments.BaseDialogFragment;
import com.google.gson.Gson;
import com.simple.learn.vocabulary.R;

public class ListenWriteDialogFragment extends BaseDialogFragment {
    public EditText wordInput;
    public View checkButton;
    /**
     * Read from the arguments in initView, so it is there too when the system recreates the
     * fragment through the no-argument constructor.
     */
    public WordEntry vocabulary;
    public TextView phoneticView;

    public ListenWriteDialogFragment() {
    }

    /**
     * Serializes the word with Gson into the arguments under "vocabulary"; initView reads the same
     * key back.
     */
    public ListenWriteDialogFragment(WordEntry vocab) {
        Bundle args = new Bundle();
        args.putString("vocabulary", new Gson().toJson(vocab));
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set before the dialog is created, so the dialog is built with it.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        vocabulary = new Gson().fromJson(getArguments().getString("vocabulary"), WordEntry.class);
        wordInput = findView(R.id.word_input);

        checkButton = findView(R.id.check_btn);
        checkButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both sides are trimmed and compared ignoring case, so typing " Apple " matches
                // the word apple.
                if (wordInput.getText().toString().trim().equalsIgnoreCase(vocabulary.word.trim())) {
                    dismiss();
                } else {
                    ToastUtils.showText(getActivity(), "单词不正确, 请修正");
                }
            }
        });

        phoneticView = findView(R.id.phonetic_tv);
        // Joins the US and UK phonetics into one line, which the phonetic button makes visible.
        phoneticView.setText(String.format("美 /%s/", vocabulary.usphone) + ", " + String.format("英 /%s/", vocabulary.ukphone));

        findView(R.id.phonetic_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                phoneticView.setVisibility(View.VISIBLE);
            }
        });

        findView(R.id.quit_btn).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        // Speech starts as soon as the views are set up, before the user can type.
        SpeechPlayer.instance.speak(vocabulary.word, vocabulary.getUsSpeechUrl());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_write;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Forces the dialog window to fill the screen.
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting to the input view runs the keyboard request on a later pass of the main loop
        // instead of inside onResume.
        wordInput.post(new ShowKeyboardRunnable(this));

    }

}
