// Stand-in for the Chuanglan ShanYan one-key login SDK (carrier sign-in, not available on this machine).
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
