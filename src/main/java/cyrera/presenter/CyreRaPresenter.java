/*
 * Presenter for the CyreRa screen. Display calls go straight to CyreRaView, and logout work goes
 * to a LogoutPresenterImpl built on the same activity.
 */
package cyrera.presenter;

import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity;

import cyrera.logout.LogoutPresenterImpl;
import cyrera.view.CyreRaView;

public class CyreRaPresenter implements CyreRaContract {
    public CyreRaView view = null;
    public CyreRaActivity activity;
    public LogoutPresenterImpl logoutPresenter;

    public CyreRaPresenter(CyreRaView view, CyreRaActivity activity) {
        this.view = view;
        this.activity = activity;
        this.logoutPresenter = new LogoutPresenterImpl(activity);
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError() {
        view.showError();
    }

    /**
     * Closing the dialog is shown through the view's success state.
     */
    @Override
    public void dismissDialog() {
        view.showSuccess();
    }

    @Override
    public void finishView() {
        view.finishView();
    }

    @Override
    public void showLogoutDialog() {
        view.showLogoutDialog();
    }

    @Override
    public void logoutAndRestart() {
        logoutPresenter.logoutAndRestart();
    }

    @Override
    public void logout(String uid) {
        logoutPresenter.logout(uid);
    }

    /**
     * Only cancels the logout presenter's requests. The view and activity fields stay set.
     */
    @Override
    public void destroy() {
        logoutPresenter.onDestroy();
    }
}
