/*
 * Checks the launch path. The manifest's launcher intent must name SplashScreen, and building that
 * activity from the intent must start Drawer and finish the splash.
 */
package story.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensDrawer() throws Exception {
        // What a device does at start: the manifest's providers come up before any activity.
        Robolectric.setupContentProvider(InitializationProvider.class, "story.status.downloader.androidx-startup");
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry instead of assuming which class it names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        // The class is loaded by the name the intent carries, so the activity built is exactly the
        // one the launcher would open.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // getNextStartedActivity gives the intent the splash passed to startActivity.
        assertEquals(Drawer.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
