package story.status.downloader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import story.status.downloader.Utills.MyWorker;

/**
 * The launcher, and the screen that MyWorker's notification opens. It schedules that reminder once
 * a day, keeping work already queued so that a restart does not reset it, then opens Drawer.
 */
public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("checkStatus", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(MyWorker.class, 1, TimeUnit.DAYS).build());
        startActivity(new Intent(this, Drawer.class));
        finish();
    }
}
