/*
 * A centered dialog takes an email address and reports the outcome of binding a VIP account to it.
 * In initView, a text watcher enables the add button only while the trimmed input is a valid email
 * according to AuthPrefs. Clicks go to a BindClickListener built with this fragment, and a
 * ShowKeyboardRunnable runs 300 ms later. The presenter is attached at the end of initView and
 * cleared in onDestroyView. The two BindingVIPView callbacks dismiss progressDialog; success then
 * closes the dialog, and failure keeps it open with the tips text shown.
 */
package com.simple.payment.pro.binding;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.DeviceInfo;
import app.ui.text.SimpleTextWatcher;
import app.module.payment.LayoutIds;
import app.module.payment.StringIds;
import app.resource.ViewIds;
import app.vip.auth.AuthPrefs;
import app.vip.binding.BindClickListener;
import app.vip.binding.BindingVIPPresenter;
import app.vip.binding.ShowKeyboardRunnable;

import com.brivotec.ui.fragments.BaseDialogFragment;

public class BindingVIPAccountFragment extends BaseDialogFragment implements BindingVIPView {
    /**
     * Kept as a field so the delayed keyboard runnable is posted on the thread that built the
     * view.
     */
    public Handler handler = new Handler();
    public BindingVIPPresenter presenter = new BindingVIPPresenter();
    /**
     * Nothing in this class assigns it; both bind callbacks pass it to AppUtils.dismissDialog.
     */
    public ProgressDialog progressDialog;

    public EditText emailInput;
    public TextView tipsView;

    @Override
    public void applyWindowStyle(Window window) {
        super.applyWindowStyle(window);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.binding_vip_dialog_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View addButton = rootView.findViewById(ViewIds.add_btn);
        emailInput = (EditText) findView(ViewIds.email_edit);
        emailInput.setFocusable(true);
        emailInput.requestFocus();
        emailInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AuthPrefs authPrefs = AuthPrefs.INSTANCE;
                // Runs on every edit, so the button follows the current text; surrounding spaces
                // are trimmed and do not disable it.
                addButton.setEnabled(authPrefs.isValidEmail(s.toString().trim()));
            }
        });

        tipsView = (TextView) findView(ViewIds.tips_tv);
        addButton.setOnClickListener(new BindClickListener(this));
        // The 300 ms delay lets the runnable run after initView has returned.
        handler.postDelayed(new ShowKeyboardRunnable(this), 300);
        // Attached last, so emailInput and tipsView are already found before any callback can use
        // them.
        presenter.attachView(getActivity(), this);
    }

    @Override
    public void onBindVIPSuccess(String email) {
        AppUtils.dismissDialog(progressDialog);
        tipsView.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(), StringIds.upgrade_vip_success, Toast.LENGTH_LONG).show();
        dismiss();
    }

    @Override
    public void onBindVIPFailed(int code, String message) {
        AppUtils.dismissDialog(progressDialog);
        // The dialog stays open so the user can edit and retry; code and message are not used.
        tipsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's references once the views are gone, so later results do not reach
        // a destroyed view.
        presenter.clearReferences();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog is 100 dp narrower than the screen; for example, a 1080 px screen where
            // 100 dp is 300 px gives 780 px.
            int width = DeviceInfo.getScreenWidth() - DeviceInfo.dp2px(100.0F);
            Window window = dialog.getWindow();
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Touches outside are ignored, so the dialog closes only through dismiss or the
            // system's usual cancel.
            dialog.setCanceledOnTouchOutside(false);
        }
    }

}
