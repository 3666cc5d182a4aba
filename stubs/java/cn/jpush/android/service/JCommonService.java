// Plain stand-in for JPush's JCommonService (cn.jpush.android.service, not served by any registry): the push
// service is not rebuilt, so this service offers nothing to bind to.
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
