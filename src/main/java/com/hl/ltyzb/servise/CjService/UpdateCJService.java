/*
 * Runs an UpdateCjTask from a foreground service and mirrors the task's callbacks in one
 * notification with a fixed id. onStartCommand creates the task with the listener and starts it,
 * then puts the service in the foreground with a 0% notification. Progress callbacks repost that
 * notification with the new percentage. Success or failure leaves the foreground, reposts the
 * notification as a final message without a progress bar, and also shows the message as a toast.
 * Binding is not supported.
 */
package com.hl.ltyzb.servise.CjService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.hl.ltyzb.R;
import com.hl.ltyzb.function.MainAcitivy;
import com.hl.ltyzb.servise.Service.UpdateCjTask;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.Constant;
import com.hl.ltyzb.utiliy.LogUtil;

public class UpdateCJService extends Service {
    private static final String TAG = "UpdateCJService";

    UpdateCjTask mCJTask;
    /**
     * Every callback posts under Constant.UPDATECJSERVICEID, so each update replaces the previous
     * notification instead of adding another.
     */
    UpdateListener mCjListener = new UpdateListener() {
        @Override
        public void onProgress(int postion, String param) {

            // param becomes the title and postion the percentage; for example, postion 40 shows
            // "40%" with the bar at 40 of 100.
            getNotificationManager().notify(Constant.UPDATECJSERVICEID,getNOtification(param,postion));
        }

        @Override
        public void onSuccess(int postion, String param) {

            // stopForeground(true) removes the foreground notification. Posting again under the
            // same id then leaves an ordinary notification with the result; -1 hides the
            // percentage and the bar.
            stopForeground(true);
            getNotificationManager().notify(Constant.UPDATECJSERVICEID,getNOtification(param,-1));
            Toast.makeText(UpdateCJService.this, param, Toast.LENGTH_SHORT).show();

        }

        // Media successes produce no notification or toast.
        @Override
        public void onMediaSuccess(int postion, String param) {

        }

        @Override
        public void onFailed(int postion, String param) {
            stopForeground(true);
            getNotificationManager().notify(Constant.UPDATECJSERVICEID,getNOtification(param,-1));
            Toast.makeText(UpdateCJService.this, param, Toast.LENGTH_SHORT).show();

        }
    };

    public UpdateCJService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started; any attempt to bind throws.
        throw new UnsupportedOperationException("not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i(TAG, "onCreate");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i(TAG, "onStartCommand()");
        // Each start command creates and runs a new task with the shared listener, and the field
        // keeps only the most recent one.
        mCJTask = new UpdateCjTask(mCjListener);
        mCJTask.execute("采集上传");


        Notification notification = getNOtification("采集上传",0);
        notification.defaults = Notification.DEFAULT_SOUND;
        //设置为前台服务
        startForeground(Constant.UPDATECJSERVICEID, notification);
        Toast.makeText(this, "已开启采集数据上传服务", Toast.LENGTH_SHORT).show();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     *
     * @param content 消息主体
     * @param aInt 进度条
     * @return 通知消息
     */
    private Notification getNOtification(String content,int aInt) {
        //点击事件
        Intent intent = new Intent(this, MainAcitivy.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        //准备builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"上传");
        //设置图标
        builder.setSmallIcon(R.mipmap.logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        //设置点击后跳转的intent
        builder.setContentIntent(pendingIntent);
        //设置消息出现的时间
        builder.setWhen(System.currentTimeMillis());
        //设置发送消息的标题
        builder.setContentTitle(content);
        // A negative aInt, as the end callbacks pass, leaves only the title and the time.
        if (aInt >= 0) {
            //设置进度
            builder.setContentText(aInt+"%");
            builder.setProgress(100, aInt, false);
        }
        Notification notification = builder.build();
        return notification;

    }
    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i(TAG, "onDestroy()");
    }


}
