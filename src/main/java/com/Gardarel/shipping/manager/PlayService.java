package com.Gardarel.shipping.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.Gardarel.shipping.manager.net.BaseJson;
import com.Gardarel.shipping.manager.net.RequestListener;
import com.Gardarel.shipping.manager.net.RequestsManger;
import com.Gardarel.shipping.manager.util.Utilities;

/**
 * Started by HomeFragment for a sailor: reports the ship's last known position with updateLat,
 * then stops itself. Without a position nothing is sent.
 */
public class PlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // "longitude,latitude", GPS first, then network; "" without a position or permission.
        String location = Utilities.getLocation(this);
        if (TextUtils.isEmpty(location)) {
            stopSelf();
        } else {
            String[] lngLat = location.split(",");
            RequestsManger.updateLat(this, lngLat[0], lngLat[1], false, new RequestListener<BaseJson>() {
                @Override
                public void onSuccess(BaseJson fromJson) {
                    stopSelf();
                }

                @Override
                public void onError(String code, String message) {
                    stopSelf();
                }
            });
        }
        return START_NOT_STICKY;
    }
}
