package com.velvaria.ui.lexidirect;

import com.mjhttplibrary.base.MJBaseHttpResult;
import com.velvaria.utils.ToastUtils;

import app.http.HttpCallback;
import app.util.LoadingDialogHelper;

/**
 * The reply of a direct-sale screen's one load: closes the loading dialog, shows the server's
 * message (or the failure) as a toast, and hands a successful reply's data to onData.
 */
abstract class DirectLoadCallback<T> extends HttpCallback<MJBaseHttpResult<T>> {

    protected abstract void onData(T data);

    @Override
    public void onSuccess(MJBaseHttpResult<T> result, String url) {
        LoadingDialogHelper.getInstance().dismissLoading();
        if (result == null || result.getError() != 0) {
            ToastUtils.showToast(result == null ? "" : result.getMessage(), 0);
            return;
        }
        onData(result.getData());
    }

    @Override
    public void onFailure(String errorMsg) {
        LoadingDialogHelper.getInstance().dismissLoading();
        ToastUtils.showToast(errorMsg, 0);
    }
}
