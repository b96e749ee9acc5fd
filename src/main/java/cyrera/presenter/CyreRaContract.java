package cyrera.presenter;

/**
 * What the settings screen asks of its presenter: screen state passed on to the view, and the
 * account actions (log out, cancel the account and restart).
 */
public interface CyreRaContract {
    void showLoading();

    void hideLoading();

    void showError();

    void dismissDialog();

    void finishView();

    void showLogoutDialog();

    void logoutAndRestart();

    void logout(String uid);

    void destroy();
}
