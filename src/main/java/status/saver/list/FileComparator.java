/*
 * Sorts Files by lastModified, later times first: compare swaps the operands to Long.compare, so a
 * file at 2000 comes before one at 1000.
 */
package status.saver.list;

import android.content.Context;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the status files newest first, by last-modified time.
 */
public class FileComparator implements Comparator<File> {

    public FileComparator(Context context) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
