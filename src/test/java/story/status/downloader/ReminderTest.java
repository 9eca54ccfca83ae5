/*
 * Checks that launching SplashScreen leads, through the daily work it enqueues, to a notification
 * with id 1. That notification's title must be the checkStatus string, and tapping it must reopen
 * SplashScreen.
 */
package story.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void startingTheAppPostsTheReminder() throws Exception {
        // SplashScreen calls WorkManager.getInstance right away, which needs WorkManager's default
        // initialization to have run first, so this provider is set up before the activity.
        Robolectric.setupContentProvider(InitializationProvider.class, "story.status.downloader.androidx-startup");
        Robolectric.buildActivity(SplashScreen.class).setup();

        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));
        // WorkManager runs the worker on its own threads.
        for (int i = 0; i < 200 && notifications.size() == 0; i++) {
            // Each pass runs queued main-thread tasks and then waits 50 ms, so the worker gets up
            // to about 10 seconds to post before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If nothing was posted under id 1 this is null, and the next line fails on
        // reminder.extras.
        Notification reminder = notifications.getNotification(1);
        assertEquals(context.getString(R.string.checkStatus),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content intent is a PendingIntent; its shadow hands back the Intent it wraps, so the
        // target class can be compared.
        assertEquals(SplashScreen.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
