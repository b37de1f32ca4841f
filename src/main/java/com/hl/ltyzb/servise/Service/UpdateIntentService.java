/*
 * Runs the upload tasks as a foreground service that shows a progress notification. Each static
 * start helper sends an intent whose action onHandleIntent maps to one handler: collection,
 * monitoring, report, newspaper-image or distant-view upload. Each handler creates and executes
 * its task, then calls startForeground with a notification at 0 percent. The tasks report back
 * through mCjListener or, for monitoring alone, mJcListener. These redraw the notification under
 * the task's id and leave the foreground state when the task reports it has finished or failed.
 */
package com.hl.ltyzb.servise.Service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.hl.ltyzb.R;
import com.hl.ltyzb.servise.UpdateListener;
import com.hl.ltyzb.utiliy.Constant;

public class UpdateIntentService extends IntentService {
    private static final String TAG = "UpdateIntentService";
    /**
     * The action strings only need to differ from one another; onHandleIntent compares them with
     * equals to choose the handler.
     */
    private static final String ACTION_FOO = "com.hl.zbapp.servise.JcService.action.FOO";
    private static final String ACTION_JBB = "com.hl.zbapp.servise.JcService.action.JBB";
    private static final String ACTION_LONGVIEW = "com.hl.zbapp.servise.JcService.action.LONGVIEW";
    private static final String ACTION_YUANJING = "com.hl.zbapp.servise.JcService.action.YUANJING";
    private static final String ACTION_BAZ = "com.hl.zbapp.servise.JcService.action.BAZ";

    /**
     * Every notification here is built for this channel id; on API 26 and above the channel is
     * registered with CHANEL_NAME as its visible name.
     */
    private static final String CHANNEL_ID = "channel_id";
    public static final String CHANEL_NAME = "chanel_name";
    /**
     * Set only on API 26 and above, where getNOtification replaces it with a new channel object on
     * each call; below that it stays null.
     */
    NotificationChannel channel = null;

    /**
     * Each start helper puts both parameters under these keys, and onHandleIntent reads them back
     * and passes them to the handler.
     */
    private static final String EXTRA_PARAM1 = "com.hl.zbapp.servise.JcService.extra.PARAM1";
    private static final String EXTRA_PARAM2 = "com.hl.zbapp.servise.JcService.extra.PARAM2";

    public UpdateIntentService() {
        super("UpdateIntentService");
    }
    /**
     * Each handler overwrites its field with a new task for every matching intent.
     */
    private UpdateCjTask mCJTask;
    private UpdateJcTask mJcTask;
    private UpdateJbTask mJbTask;
    private UpdateLongViewTask updateLongViewTask;
    private   UpdateYuanJingTask updateYuanJingTask;

    /**
     * All five helpers build the same intent and differ only in the action; ACTION_FOO is routed
     * to handleActionCJ for the collection upload.
     */
    public static void startActionCJ(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_FOO);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * ACTION_BAZ is routed to handleActionJC for the monitoring upload.
     */
    public static void startActionJC(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_BAZ);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * ACTION_JBB is routed to handleActionJB for the report upload.
     */
    public static void startActionJB(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_JBB);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }
    /**
     * ACTION_LONGVIEW is routed to handleActionlv for the newspaper-image upload.
     */
    public static void startActionLV(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_LONGVIEW);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    /**
     * ACTION_YUANJING is routed to handleActionYj for the distant-view image upload.
     */
    public static void startActionYJ(Context context, String param1, String param2) {
        Intent intent = new Intent(context, UpdateIntentService.class);
        intent.setAction(ACTION_YUANJING);
        intent.putExtra(EXTRA_PARAM1, param1);
        intent.putExtra(EXTRA_PARAM2, param2);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
            // A null intent or an action outside the five is ignored, so no task starts and
            // startForeground is not called.
            if (intent != null) {
                final String action = intent.getAction();
                if (ACTION_FOO.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                    handleActionCJ(param1, param2);
                } else if (ACTION_BAZ.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                    handleActionJC(param1, param2);
                } else if (ACTION_JBB.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                    handleActionJB(param1, param2);
                } else if (ACTION_LONGVIEW.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                    handleActionlv(param1, param2);
                }else if (ACTION_YUANJING.equals(action)) {
                    final String param1 = intent.getStringExtra(EXTRA_PARAM1);
                    final String param2 = intent.getStringExtra(EXTRA_PARAM2);
                    handleActionYj(param1, param2);
                }
            }
    }

    private void handleActionCJ(String param1, String param2) {
        // The task is executed before the foreground notification is built; its later progress
        // arrives through mCjListener.
        mCJTask = new UpdateCjTask(mCjListener);
        mCJTask.execute("采集上传");
        Notification notification = getNOtification("采集上传", 0);
        // The 采集, 举报, 报纸图片 and 远景 tasks all report through mCjListener, so their progress replaces
        // the UPDATECJSERVICEID notification, the id they go into the foreground with.
        startForeground(Constant.UPDATECJSERVICEID, notification);

    }

    /**
     * The monitoring task is the only one given mJcListener, so its notification lives under
     * UPDATEJCSERVICEID and does not replace the collection one.
     */
    private void handleActionJC(String param1, String param2) {
        mJcTask = new UpdateJcTask(mJcListener);
        mJcTask.execute();
        Notification notification = getNOtification("监测上传", 0);
        startForeground(Constant.UPDATEJCSERVICEID, notification);
    }

    private void handleActionJB(String param1, String param2) {
        // Shares mCjListener and UPDATECJSERVICEID with the collection task, so both post to the
        // same notification if they run together.
        mJbTask = new UpdateJbTask(mCjListener);
        mJbTask.execute("举报上传");
        Notification notification = getNOtification("举报上传", 0);
        startForeground(Constant.UPDATECJSERVICEID, notification);
    }
    private void handleActionlv(String param1, String param2) {
       updateLongViewTask= new UpdateLongViewTask(mCjListener);
       updateLongViewTask.execute("报纸图片上传");
        Notification notification = getNOtification("报纸图片上传", 0);
        startForeground(Constant.UPDATECJSERVICEID, notification);
    }
    private void handleActionYj(String param1, String param2) {
        updateYuanJingTask= new UpdateYuanJingTask(mCjListener);
        updateYuanJingTask.execute("远景图片上传");
        Notification notification = getNOtification("远景图片上传", 0);
        startForeground(Constant.UPDATECJSERVICEID, notification);
    }
    /**
     * Serves the collection, report, newspaper-image and distant-view tasks; every callback posts
     * to UPDATECJSERVICEID, so each update replaces the one before.
     */
    private UpdateListener mCjListener = new UpdateListener() {
        @Override
        public void onProgress(int progress, String message) {
            getNotificationManager().notify(Constant.UPDATECJSERVICEID, getNOtification(message, progress));
        }

        @Override
        public void onSuccess(int progress, String message) {
            // stopForeground(true) removes the foreground notification, and a new one with the
            // final summary is posted under the same id so it stays visible; stopSelf then ends
            // the service.
            stopForeground(true);
            getNotificationManager().notify(Constant.UPDATECJSERVICEID, getNOtification(message, progress));
            Toast.makeText(UpdateIntentService.this, message, Toast.LENGTH_SHORT).show();
            stopSelf();
        }

        @Override
        public void onFailed(int progress, String message) {
            // Failure leaves the foreground state and shows the message, but unlike onSuccess it
            // does not call stopSelf.
            stopForeground(true);
            getNotificationManager().notify(Constant.UPDATECJSERVICEID, getNOtification(message,progress));
            Toast.makeText(UpdateIntentService.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onMediaSuccess(int progress, String message) {
            getNotificationManager().notify(Constant.UPDATECJSERVICEID, getNOtification(message, progress));
        }
    };


    private UpdateListener mJcListener = new UpdateListener() {
        @Override
        public void onProgress(int progress, String message) {
            getNotificationManager().notify(Constant.UPDATEJCSERVICEID, getNOtification(message, progress));
        }

        @Override
        public void onSuccess(int progress, String message) {
            // Success posts a full bar at 100 whatever progress the task reported; neither
            // callback of this listener calls stopSelf.
            stopForeground(true);
            getNotificationManager().notify(Constant.UPDATEJCSERVICEID, getNOtification(message, 100));
            Toast.makeText(UpdateIntentService.this, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed(int progress, String message) {
            stopForeground(true);
            // Failure is posted with progress -1, which the notification text shows as "-1%".
            getNotificationManager().notify(Constant.UPDATEJCSERVICEID, getNOtification(message, -1));
            Toast.makeText(UpdateIntentService.this, message, Toast.LENGTH_SHORT).show();

        }

        // Media-level updates from the monitoring task leave the notification unchanged.
        @Override
        public void onMediaSuccess(int progress, String message) {

        }
    };

    /**
     * Builds a fresh notification on each call: the title is the message, the text is the progress
     * followed by "%", and the bar has a maximum of 100. On API 26 and above the channel is
     * registered again each time; registering an existing channel id does not create a second
     * channel.
     */
    private Notification getNOtification(String msg, int progress) {
        Notification notification = null;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        if (Build.VERSION.SDK_INT >= 26) {
            channel = new NotificationChannel(CHANNEL_ID, CHANEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            mBuilder.setChannelId(CHANNEL_ID).setAutoCancel(false).setOngoing(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(msg)
                .setContentText(String.valueOf(progress) + "%")
                .setProgress(100, progress, false)
                .setTicker("您有一条消息,待查收")
                .setSmallIcon(R.mipmap.logo);
        notification = mBuilder.build();
        return notification;
    }

    private NotificationManager getNotificationManager() {
        return ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
