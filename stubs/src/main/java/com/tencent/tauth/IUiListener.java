// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth / com.tencent.connect): QQ sign-in needs the QQ app
// and Tencent's cloud, which this machine lacks. It answers not signed in: no session is ever valid and every
// sign-in or user-info request ends with an error.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
