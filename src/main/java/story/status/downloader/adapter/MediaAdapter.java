/*
 * Shows a grid of status media files as cards and lets the user open, share or save each one. The
 * adapter binds only the thumbnail; each holder wires click listeners that look up the item at the
 * clicked position when the click happens. Sharing builds a send intent with a content URI from a
 * file provider, and saving copies the file through copyRecursively into a folder chosen by the
 * item's type. Every user action also calls Drawer.instance.showInterstitialEveryTurn, so that
 * shared instance must exist before any card is clicked.
 */
package story.status.downloader.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import story.status.downloader.Drawer;
import story.status.downloader.R;
import story.status.downloader.ViewerActivity.ImageViewerActivity;
import story.status.downloader.model.StatusItem;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {

    /**
     * Backing list, kept as the caller's reference; positions from holders index straight into it.
     */
    private ArrayList<StatusItem> items;
    /**
     * Used for Glide, toasts, resources and starting activities, so it must be able to launch
     * activities.
     */
    private Context context;

    public MediaAdapter(Context context, ArrayList<StatusItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Copies one file's bytes into dst, creating missing parent folders and the target file first,
     * and shows a success toast for every file copied.
     */
    public void copyFile(File src, File dst) throws IOException {
        if(!dst.getParentFile().exists())
        dst.getParentFile().mkdirs();
        if(!dst.exists())
        dst.createNewFile();
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            // Transfers from position 0 for the full source size, so an existing dst is
            // overwritten from its start.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            Toast.makeText(context, context.getResources().getString(R.string.Saved_Successed), Toast.LENGTH_LONG).show();
        } finally {
            // Closing each channel also closes its stream, and the null checks cover an open that
            // failed partway.
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    // Copies a file, or a whole directory tree, into the destination directory.
    public void copyRecursively(String src, String dst) {
        // Any failure is printed and shown in a toast.
        try {
            File source = new File(src);
            // The copy keeps the source's name under dst, e.g. src "/a/b.jpg" and dst "/x/" give
            // "/x/b.jpg".
            File destination = new File(dst, source.getName());
            if (source.isDirectory()) {
                // If list() returns null, the loop throws and the catch below reports a save
                // failure.
                String[] children = source.list();
                for (String child : children) {
                    // Children go under the new folder, e.g. "/a/d/c.mp4" into "/x/d" gives
                    // "/x/d/c.mp4"; an empty folder produces nothing because folders are only
                    // created as parents of copied files.
                    copyRecursively(new File(source, child).getPath(), destination.getPath());
                }
            } else {
                copyFile(source, destination);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.Save_Failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        StatusItem item = items.get(position);
        // Only the thumbnail is bound here; clicks read their item when they fire.
        Glide.with(context).load(item.getPath()).into(holder.imageView);
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_whatsapp_pictures, parent, false);

        return new MediaViewHolder(view);
    }

    /**
     * Sends one file through the system chooser, with its URI from the file provider instead of a
     * raw file path.
     */
    public void shareFile(String mimeType, String path){
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType(mimeType);
        File newFile = new File(path);
        Uri photoURI = FileProvider.getUriForFile(context, "story.status.downloader.provider", newFile);
        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Callers in the holder call the ad method again after this returns, so one share click
        // calls it twice.
        Drawer.instance.showInterstitialEveryTurn();
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The layout buttons and the image buttons duplicate share and download, so all four listeners
     * must be changed together.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView imageView;
        public LinearLayout shareLayout, downloadLayout;
        public ImageButton imageShareButton, imageDownloadButton;

        public MediaViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view_order_cancel);
            imageView = itemView.findViewById(R.id.imageView);
            shareLayout = itemView.findViewById(R.id.btn_share);
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = items.get(getAdapterPosition());
                    // The match is case-sensitive, and any other extension shares nothing but
                    // still reaches the ad call.
                    if(item.getPath().endsWith(".jpg"))
                    shareFile("image/jpeg", item.getPath());
                    else if(item.getPath().endsWith(".mp4"))
                    shareFile("video/mp4", item.getPath());
                    Drawer.instance.showInterstitialEveryTurn();
                }
            });
            downloadLayout = itemView.findViewById(R.id.btn_download);
            downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = items.get(getAdapterPosition());
                    String destinationPath = "";
                    // Types 0, 1 and 2 each pick their own save folder; any other type leaves the
                    // path empty.
                    if(item.getType() == 0)
                    destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppy/";
                    else if(item.getType() == 1)
                    destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/DualWhatsAppy/";
                    else if(item.getType() == 2)
                    destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppyBusiness/";
                    // Failures are handled inside copyRecursively, so the ad call below runs
                    // whether or not the save worked.
                    copyRecursively(item.getPath(), destinationPath);

                    Drawer.instance.showInterstitialEveryTurn();
                }
            });

            // Same share logic as the share layout above.
            imageShareButton = itemView.findViewById(R.id.img_btn_share);
            imageShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = items.get(getAdapterPosition());
                    if(item.getPath().endsWith(".jpg"))
                        shareFile("image/jpeg", item.getPath());
                    else if(item.getPath().endsWith(".mp4"))
                        shareFile("video/mp4", item.getPath());
                    Drawer.instance.showInterstitialEveryTurn();
                }
            });
            // Same save logic as the download layout above.
            imageDownloadButton = itemView.findViewById(R.id.img_btn_download);
            imageDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = items.get(getAdapterPosition());
                    String destinationPath = "";
                    if(item.getType() == 0)
                        destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppy/";
                    else if(item.getType() == 1)
                        destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/DualWhatsAppy/";
                    else if(item.getType() == 2)
                        destinationPath = "/storage/emulated/0/WhatsAppyStatusesDir/WhatsAppyBusiness/";
                    copyRecursively(item.getPath(), destinationPath);

                    Drawer.instance.showInterstitialEveryTurn();
                }
            });
            // Tapping the card itself opens the viewer for this file.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatusItem item = items.get(getAdapterPosition());
                    Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("image", item.getPath());
                    // Both the type and the fixed "atype" marker are sent as strings, so the
                    // viewer must parse them as text.
                    intent.putExtra("type","" + item.getType());
                    intent.putExtra("atype","1");
                    context.startActivity(intent);
                    Drawer.instance.showInterstitialEveryTurn();
                }
            });
        }
    }
}
