// AMap SDK stand-in (device location can't run here): reports the ltyzb.location.* setting's position on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // The next fix is queued first, so a stopLocation() from the listener cancels it.
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
            if (listener != null) {
                listener.onLocationChanged(settingLocation());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    /** Privacy consent: nothing is sent anywhere by this stand-in, so there is nothing to gate. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Host's part: the device's position, read anew on every call so a run (or test) can move the device
     * by setting these system properties.
     */
    public static AMapLocation settingLocation() {
        return new AMapLocation(
                Double.parseDouble(System.getProperty("ltyzb.location.latitude", "43.8868")),
                Double.parseDouble(System.getProperty("ltyzb.location.longitude", "125.3245")),
                System.getProperty("ltyzb.location.province", "吉林省"),
                System.getProperty("ltyzb.location.city", "长春市"),
                System.getProperty("ltyzb.location.district", "朝阳区"),
                System.getProperty("ltyzb.location.address", "吉林省长春市朝阳区人民大街1号"));
    }
}
