/*
 * Display operations the CyreRa screen provides to its presenter.
 */
package cyrera.view;

public interface CyreRaView {
    void showLoading();

    void hideLoading();

    void showError();

    void showSuccess();

    void finishView();

    void showLogoutDialog();
}
