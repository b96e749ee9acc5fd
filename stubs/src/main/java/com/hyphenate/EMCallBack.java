// Stand-in for the Easemob IM SDK (com.hyphenate): its sign-in and messaging need the vendor's
// cloud. Only the callback type that the settings screen's logout passes is here.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
