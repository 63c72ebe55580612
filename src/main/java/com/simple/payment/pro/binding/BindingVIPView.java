/*
 * Callbacks through which bind results reach the email-binding dialog.
 */
package com.simple.payment.pro.binding;

import app.mvp.MvpView;

public interface BindingVIPView extends MvpView {
    void onBindVIPSuccess(String email);

    void onBindVIPFailed(int code, String message);
}
