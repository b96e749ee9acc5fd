/*
 * Logout actions a screen can ask for, plus cleanup when it is destroyed.
 */
package cyrera.logout;

public interface LogoutPresenter {
    void logoutAndRestart();
    void logout(String uid);
    void onDestroy();
}
