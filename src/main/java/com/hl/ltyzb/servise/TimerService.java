/*
 * A started service that, while it runs, broadcasts the current time to its own package once a
 * second. The time goes under ACTION in the "time" extra as "yyyy-MM-dd HH:mm:ss". The same
 * Runnable reposts itself on a main-looper handler, and destroying the service removes it.
 */
package com.hl.ltyzb.servise;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录像水印的时间：每秒广播一次当前时间
 */
public class TimerService extends Service {
    public static final String ACTION = "com.lty.recorddemo.service.timer";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(ACTION);
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            sendBroadcast(intent);
            // Each tick schedules the next one, so the 1000 ms is counted from the end of the
            // current tick.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means that repeated start commands never run two chains of ticks.
        handler.removeCallbacks(tick);
        handler.post(tick);
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        return null;
    }
}
