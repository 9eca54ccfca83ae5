package story.status.downloader;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import ads.InterstitialAd;
import story.status.downloader.Utills.StatusPaths;
import story.status.downloader.adapter.MediaAdapter;
import story.status.downloader.model.StatusItem;

/**
 * The main screen: a card for each file in the two status folders. MediaAdapter reaches it through
 * {@link #instance} after each view, save and share.
 */
public class Drawer extends Activity {

    public static Drawer instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        ArrayList<StatusItem> items = new ArrayList<>();
        addStatuses(items, StatusPaths.whatsappStatusPath, 0);
        addStatuses(items, StatusPaths.whatsappBusinessStatusPath, 2);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MediaAdapter(this, items));
        setContentView(recyclerView);
    }

    // A folder that is missing lists as null and adds nothing.
    private void addStatuses(ArrayList<StatusItem> items, String folder, int type) {
        File[] files = new File(folder).listFiles();
        if (files == null)
            return;
        for (File file : files)
            items.add(new StatusItem(file.getPath(), type));
    }

    public void showInterstitialEveryTurn() {
        InterstitialAd.show(this);
    }
}
