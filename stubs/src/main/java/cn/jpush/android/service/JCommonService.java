// Stand-in for the JPush SDK (cn.jpush.android): the real service keeps the SDK's connection to JPush's
// cloud alive, which this machine can't reach. This one runs and binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
