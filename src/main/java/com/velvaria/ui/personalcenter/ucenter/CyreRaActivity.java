/*
 * Account screen with two actions, logging out and cancelling the account, whose work goes through
 * CyreRaPresenter. The presenter reports back through the CyreRaView methods this activity
 * implements: the loading dialog, the error toast, success and finishing the screen. Taps on the
 * two text views reach onClick through the ButterKnife binding. Each action is confirmed in an
 * AlertDialog before anything is sent.
 */
package com.velvaria.ui.personalcenter.ucenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.BaseActivity;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.widget.CommonTitleView;

import app.util.LoadingDialogHelper;
import app.util.UserManager;
import butterknife.BindView;
import butterknife.OnClick;
import cyrera.presenter.CyreRaPresenter;
import cyrera.view.CyreRaView;

/**
 * Account settings opened from the web pages: logging out, and cancelling the account. Both clear
 * the local session and return to the splash; cancelling does so only once the server has taken it.
 */
public class CyreRaActivity extends BaseActivity implements CyreRaView {

    @BindView(R.id.titlebar)
    CommonTitleView titlebar;
    @BindView(R.id.tv_cyrera_logout)
    TextView tvLogout;
    @BindView(R.id.tv_cyrera_cancel_account)
    TextView tvCancelAccount;

    private CyreRaPresenter presenter;

    @Override
    protected int initLayout() {
        return R.layout.activity_cyrera;
    }

    @Override
    protected void initView() {
        // This activity serves as the presenter's view, so the presenter's results come back
        // through the overrides below.
        presenter = new CyreRaPresenter(this, this);
        titlebar.setTitle(getString(R.string.account_cyrera_title));
        titlebar.setRightVisibility(View.GONE);
        titlebar.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through the presenter instead of calling finish here.
                presenter.finishView();
            }
        });
    }

    @OnClick({R.id.tv_cyrera_logout, R.id.tv_cyrera_cancel_account})
    public void onClick(View v) {
        // Only the two bound ids reach this method, so any view that is not the logout view is the
        // cancel-account view.
        if (v.getId() == R.id.tv_cyrera_logout) {
            presenter.showLogoutDialog();
        } else {
            // The cancel button has no listener and only closes the dialog. OK hands the
            // cancellation to the presenter.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.account_cyrera_cancel_confirm)
                    .setNegativeButton(R.string.account_cancel, null)
                    .setPositiveButton(R.string.account_ok, (dialog, which) -> presenter.logoutAndRestart())
                    .show();
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.getInstance().show(this, getString(R.string.tips_loadind));
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.account_cyrera_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * On success the only step taken here is closing the loading dialog.
     */
    @Override
    public void showSuccess() {
        LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public void finishView() {
        finish();
    }

    /** Logging out tells the server, clears the local session and restarts from the splash. */
    @Override
    public void showLogoutDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.account_cyrera_logout_confirm)
                .setNegativeButton(R.string.account_cancel, null)
                .setPositiveButton(R.string.account_ok, (dialog, which) -> {
                    // The uid is read before the local user info is cleared in the next step.
                    // After that, the app restarts at WelcomeActivity and this screen closes.
                    presenter.logout(UserManager.getUid());
                    GaudetenetApplication.getInstance().clearUserInfo();
                    sendBroadcast(new Intent("com.velvaria.ui.homepage.PersonalCenterFragment"));
                    openActivity(WelcomeActivity.class);
                    presenter.finishView();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // presenter stays null if the screen is destroyed before initView ran.
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }
}
