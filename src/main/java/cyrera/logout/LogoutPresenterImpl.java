/*
 * Carries out account cancellation and logout for a CyreRaActivity through ProfileRepository
 * callbacks. logoutAndRestart wipes the local session and image cache, signs out of IM and returns
 * to WelcomeActivity, but only after the server confirms. logout sends the request and ignores the
 * result. onDestroy cancels repository requests under the tag "logout".
 */
package cyrera.logout;

import android.content.Intent;
import android.widget.Toast;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.invitition.InvitationInfoBean;
import com.velvaria.ui.personalcenter.ucenter.CyreRaActivity;
import com.velvaria.ui.WelcomeActivity;

import app.chat.session.logout.ImLogoutHandler;
import app.core.ActivityTracker;
import app.profile.ProfileRepository;
import app.util.AppCache;
import app.util.ImageManager;
import app.http.HttpCallback;

public class LogoutPresenterImpl implements LogoutPresenter {

    /**
     * Serves as the context for the repository, toasts, broadcasts and navigation, and is held for
     * the presenter's whole lifetime.
     */
    private CyreRaActivity activity;

    public LogoutPresenterImpl(CyreRaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logoutAndRestart() {
        // All local cleanup below runs only on server success. On failure, onFailure shows the error
        // and local session data stays as it was.
        ProfileRepository.getInstance(activity).cancelAccount(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data, String url) {
                GaudetenetApplication.getInstance().notifyChatNewMsg();
                // Zero login times and a false show flag reset the cached login state.
                AppCache.saveLoginTime(0);
                AppCache.saveLoginTimeCms(0);
                AppCache.saveLoginTimeCmsShow(false);
                // Any receiver registered for this action is told about the sign-out before the
                // user info is cleared.
                activity.sendBroadcast(new Intent("com.velvaria.ui.homepage.PersonalCenterFragment"));
                GaudetenetApplication.getInstance().clearUserInfo();
                ImageManager.getInstance().clearAllCache(activity);
                // Stores an empty InvitationInfoBean in place of the old one, rather than deleting
                // the entry.
                AppCache.saveInvitationInfo(new InvitationInfoBean());
                AppCache.clearInvitationItemDetails(activity);
                AppCache.clearJsonDataCache();
                ImLogoutHandler.logout();
                // The welcome screen is opened first, then every tracked activity and this one are
                // finished, so the app restarts from it.
                activity.openActivity(WelcomeActivity.class);
                ActivityTracker.getInstance().finishAll();
                activity.finish();
            }

            @Override
            public void onFailure(String errorInfo) {
                Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void logout(String uid) {
        // Both callbacks are empty, so no local state changes whether the server accepts or
        // rejects the logout.
        ProfileRepository.getInstance(activity).logout(uid, new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data, String url) {
            }

            @Override
            public void onFailure(String errorInfo) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Guards against a null activity, which the repository needs as its context.
        if (activity != null) {
            ProfileRepository.getInstance(activity).cancelRequests("logout");
        }
    }
}
