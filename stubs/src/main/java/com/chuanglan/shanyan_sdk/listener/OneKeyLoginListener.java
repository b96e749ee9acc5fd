// Stand-in for the Chuanglan ShanYan one-key login SDK (carrier sign-in, not available on this machine).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
