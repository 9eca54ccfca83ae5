/*
 * A WorkManager worker that posts a high-priority notification each time it runs and then reports
 * success with a short result message. doWork calls showNotification. That method builds an intent
 * for the splash screen and wraps it in a one-shot pending intent. On Android 8.0 and later it
 * registers the channel, then posts the notification under a fixed id.
 */
package story.status.downloader.Utills;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import story.status.downloader.R;
import story.status.downloader.SplashScreen;

public class MyWorker extends Worker {

    /**
     * Set in the constructor and used only for the intent and pending intent; the notification
     * manager and resources come from getApplicationContext instead.
     */
    Context context;

    public MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    private void showNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, SplashScreen.class);

        Bundle extras = new Bundle();
        intent.putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // does not fail, so repeated runs can call this each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("My_channel", "my_notification", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder myNotification =
                new NotificationCompat.Builder(getApplicationContext(), "My_channel")
                        .setContentTitle(getApplicationContext().getResources().getString(R.string.checkStatus))
                        .setContentIntent(contentIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.mipmap.ic_launcher_foreground)
                        .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher_foreground));
        // Because the id is always 1, each run replaces the previously shown notification instead
        // of adding another.
        notificationManager.notify(1, myNotification.build());
    }

    @Override
    public Result doWork() {
        showNotification();

        // Observers of this work's WorkInfo can read the message under the key work_result.
        Data.Builder outputData = new Data.Builder()
                .putString("work_result", "Jobs Finished");
        return Result.success(outputData.build());
    }

}
