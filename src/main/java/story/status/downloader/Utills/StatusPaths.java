/*
 * Holds fixed absolute status-media directory paths on primary shared storage for two app
 * packages.
 */
package story.status.downloader.Utills;

public class StatusPaths {

    public static String whatsappStatusPath = "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/media/.Statuses/";
    public static String whatsappBusinessStatusPath = "/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/media/.Statuses/";
}
