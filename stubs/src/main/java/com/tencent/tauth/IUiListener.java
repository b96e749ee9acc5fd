// Stand-in for the Tencent QQ Connect SDK (com.tencent.tauth / com.tencent.connect): QQ sign-in needs the QQ app
// and Tencent's cloud, which this machine lacks. Sign-in completes at once with a QQ account that the stand-in makes
// (one, kept while the program runs), and the user-info request answers that account; no licence check is passed.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
