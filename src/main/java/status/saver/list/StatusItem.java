/*
 * Mutable holder of one listed file's Uri, path and name.
 */
package status.saver.list;

import android.net.Uri;

/**
 * One file of the status folder, as MainActivity lists it.
 */
public class StatusItem {
    public Uri uri;
    public String path;
    public String name;
}
