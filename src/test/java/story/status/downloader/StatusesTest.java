/*
 * Writes files into temporary status folders and points StatusPaths at them. It then drives
 * Drawer's list as a user would, clicking cards and their buttons and reading back started
 * intents, toasts, copied files and InterstitialAd log lines. Each test creates its files before
 * openDrawer, since Drawer reads the folders only in onCreate. Cards come in File.listFiles order,
 * the WhatsApp folder first, then the business one. So tests that index cards put one file in each
 * folder, and the browse test matches cards by path.
 */
package story.status.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import story.status.downloader.Utills.StatusPaths;
import story.status.downloader.ViewerActivity.ImageViewerActivity;

/** Browse, view, save and share, through Drawer and MediaAdapter as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StatusesTest {

    /**
     * TemporaryFolder gives each test its own fresh folders and removes them afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File whatsapp, business;

    @Before
    public void pointStatusPathsAtTestFolders() throws IOException {
        whatsapp = folder.newFolder("whatsapp");
        business = folder.newFolder("business");
        // These static fields are shared state that Drawer reads, so they are reset before every
        // test, undoing any change a previous test made.
        StatusPaths.whatsappStatusPath = whatsapp.getPath() + "/";
        StatusPaths.whatsappBusinessStatusPath = business.getPath() + "/";
    }

    /**
     * Each file's content includes its name, so the save test can compare a copy byte for byte
     * against its own source.
     */
    private File status(File dir, String name) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), ("status " + name).getBytes());
        return file;
    }

    // Drawer's list, laid out tall enough to hold every card.
    private RecyclerView openDrawer() {
        // setup runs the activity through onResume, so the adapter is attached when this returns.
        Drawer drawer = Robolectric.buildActivity(Drawer.class).setup().get();
        // Drawer sets the RecyclerView itself as its content view, making it the only child of the
        // content frame.
        RecyclerView list = (RecyclerView) ((ViewGroup) drawer.findViewById(android.R.id.content)).getChildAt(0);
        // Without a measure and layout pass RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null; 4000 px of height fits every card these
        // tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private View card(RecyclerView list, int position) {
        // Fails with a null pointer if the position was not laid out by openDrawer.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStartedActivity() {
        // Each call takes the next recorded start, so after one click a second call returns null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void browseListsBothFoldersWithTheirTypes() throws IOException {
        File picture = status(whatsapp, "a.jpg");
        File video = status(whatsapp, "b.mp4");
        File businessStatus = status(business, "c.jpg");

        RecyclerView list = openDrawer();
        Map<String, String> typeByPath = new HashMap<>();
        // Clicking each card reveals its path and type in the viewer intent, which keeps the check
        // free of listing order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            card(list, i).performClick();
            Intent viewer = nextStartedActivity();
            typeByPath.put(viewer.getStringExtra("image"), viewer.getStringExtra("type"));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put(picture.getPath(), "0");
        expected.put(video.getPath(), "0");
        expected.put(businessStatus.getPath(), "2");
        // Types arrive as strings, 0 for the WhatsApp folder and 2 for the business one, as Drawer
        // passes them.
        assertEquals(expected, typeByPath);

        // An empty folder and a missing one give no card.
        picture.delete();
        video.delete();
        StatusPaths.whatsappBusinessStatusPath = new File(folder.getRoot(), "missing").getPath() + "/";
        // A new Drawer is built because the list is filled only in onCreate.
        assertEquals(0, openDrawer().getAdapter().getItemCount());
    }

    @Test
    public void viewOpensTheViewerOnTheStatus() throws Exception {
        File picture = new File(whatsapp, "a.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8×8 PNG, unlike the text files from status, so Glide can decode it into a
            // drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        card(openDrawer(), 0).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(picture.getPath(), intent.getStringExtra("image"));
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("1", intent.getStringExtra("atype"));
        // A log line under this tag shows an ad turn was taken on the view click.
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // The viewer is built from the very intent the click started, so it gets the same image
        // extra.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        ImageView shown = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        // Glide decodes on its own threads and shows the picture on the main one.
        for (int i = 0; i < 200 && shown.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(shown.getDrawable());
    }

    @Test
    public void saveCopiesTheStatusIntoItsTypesFolder() throws IOException {
        File picture = status(whatsapp, "save-test.jpg");
        File gone = status(business, "save-test-gone.jpg");
        // Copies go to fixed per-type folders outside the temporary folder, so the finally block
        // deletes them to keep reruns clean.
        File copy = new File("/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppy/save-test.jpg");
        File goneCopy = new File("/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppyBusiness/save-test-gone.jpg");
        RecyclerView list = openDrawer();
        try {
            // Removing the business source after the list is built leaves a card whose file is
            // gone, which drives the failed-save toast.
            gone.delete();
            card(list, 1).findViewById(R.id.img_btn_download).performClick();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Save_Failed),
                    ShadowToast.getTextOfLatestToast());

            card(list, 0).findViewById(R.id.btn_download).performClick();
            assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(copy.toPath()));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Saved_Successed),
                    ShadowToast.getTextOfLatestToast());
            // One log line per save click, so the ad turn is taken even when the save fails.
            assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
        } finally {
            copy.delete();
            goneCopy.delete();
        }
    }

    @Test
    public void shareSendsJpgThroughTheProviderAndOtherEndingsNothing() throws IOException {
        status(whatsapp, "a.jpg");
        status(business, "n.txt");
        RecyclerView list = openDrawer();

        // A .jpg card shares through a chooser that wraps ACTION_SEND with a content URI from the
        // app's provider rather than a file path.
        card(list, 0).findViewById(R.id.btn_share).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("story.status.downloader.provider", stream.getAuthority());

        card(list, 1).findViewById(R.id.img_btn_share).performClick();
        // The .txt card's share click starts no activity at all.
        assertNull(nextStartedActivity());
    }
}
