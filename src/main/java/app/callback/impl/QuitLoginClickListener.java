/*
 * Closes the login page when its view is clicked, by delegating to the activity's
 * authHelper.quitLoginPage().
 */
package app.callback.impl;

import android.view.View;

import com.brarorel.app.activity.LoginActivity;

/**
 * 关闭登录页面
 * */
public final class QuitLoginClickListener implements View.OnClickListener {

    private final LoginActivity loginPage;

    public QuitLoginClickListener(LoginActivity loginPage) {
        this.loginPage = loginPage;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored; every click runs the same close call.
        loginPage.authHelper.quitLoginPage();
    }
}
