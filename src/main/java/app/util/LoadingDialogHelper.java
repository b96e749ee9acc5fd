/*
 * Forwards every show and dismiss to the single ProgressDialogUtil instance, so all the variants
 * drive one shared dialog and the names for each action behave the same. The helper keeps no state
 * beyond its own lazily built instance.
 */
package app.util;

import android.content.Context;

import com.velvaria.utils.ProgressDialogUtil;

/**
 * The app's one loading dialog (see {@link ProgressDialogUtil}): show it over a screen with an
 * optional message, dismiss it when the work is done.
 */
public class LoadingDialogHelper {

    private static LoadingDialogHelper instance;

    public static synchronized LoadingDialogHelper getInstance() {
        if (instance == null) {
            instance = new LoadingDialogHelper();
        }
        return instance;
    }

    public void show(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void showDialog(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void showLoading(Context context, String message) {
        ProgressDialogUtil.getInstance().startLoad(context, message);
    }

    public void show(Context context) {
        // Shows the dialog with a null message.
        ProgressDialogUtil.getInstance().startLoad(context, null);
    }

    public void show(Context context, String message, boolean cancelable) {
        // The dialog is started first and the cancel setting is applied after it; true lets the
        // user close it, false turns that off.
        ProgressDialogUtil.getInstance().startLoad(context, message);
        if (cancelable) {
            ProgressDialogUtil.getInstance().openCancelable();
        } else {
            ProgressDialogUtil.getInstance().closeCancelable();
        }
    }

    public void dismiss() {
        // dismissDialog, dismissLoading and hide all stop the same dialog.
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void dismissDialog() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void dismissLoading() {
        ProgressDialogUtil.getInstance().stopLoad();
    }

    public void hide() {
        ProgressDialogUtil.getInstance().stopLoad();
    }
}
