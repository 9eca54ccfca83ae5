package story.status.downloader.model;

/**
 * One status file: its path, and the type of the folder it was found in (0 and 2 as Drawer lists
 * them; MediaAdapter saves each type to its own folder).
 */
public class StatusItem {

    private String path;
    private int type;

    public StatusItem(String path, int type) {
        this.path = path;
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }
}
