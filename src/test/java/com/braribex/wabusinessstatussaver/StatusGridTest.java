/*
 * Robolectric tests for MainActivity's status grid, which reads the .Statuses media folder under
 * Robolectric's external storage. Each test writes files with chosen modification times, starts
 * the activity through setup, then checks the adapter count, which of recyclerView and
 * noStatusText is visible, and the extras a tapped tile sends. Other cases cover a missing folder,
 * a permission grant after the first load that reloads the list, and the permission request at API
 * 23.
 */
package com.braribex.wabusinessstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/** The grid of MainActivity, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {
    /**
     * Built per test instance against Robolectric's external storage root, so files land in the
     * folder MainActivity is expected to list.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(),
            "Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses");

    private File status(String name, long modified) throws IOException {
        File file = new File(folder, name);
        // FileUtils creates the missing parent folders, and writing the name makes each file
        // non-empty.
        FileUtils.writeStringToFile(file, name, "UTF-8");
        // Set after the write, since the write itself would reset lastModified to the current
        // time.
        file.setLastModified(modified);
        return file;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void assertOpens(MainActivity activity, int position, Class<?> screen, String suffix,
                             String folderType, File file) {
        // The click goes to itemView, the ImageView that StatusAdapter gives the listener.
        activity.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Expected: the public Movies or Pictures folder plus a slash, chosen by file type as in
        // StatusAdapter.
        assertEquals(Environment.getExternalStoragePublicDirectory(folderType) + "/",
                intent.getStringExtra("desi_path" + suffix));
        assertEquals(file.getAbsolutePath(), intent.getStringExtra("file" + suffix));
        assertEquals(file.getName(), intent.getStringExtra("filename" + suffix));
        assertEquals(Uri.fromFile(file).toString(), intent.getStringExtra("uri" + suffix));
    }

    @Test
    public void listsStatusesNewestFirstWithoutNomediaAndOpensThem() throws IOException {
        File picture = status("old.jpg", 1_000_000L);
        File video = status("new.mp4", 2_000_000L);
        // .nomedia is the newest file and would sort first if listed; the count of 2 shows it is
        // dropped.
        status(".nomedia", 3_000_000L);
        MainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.noStatusText.getVisibility());
        // new.mp4 (2,000,000 ms) comes before old.jpg (1,000,000 ms), the FileComparator order,
        // and opens Video with the _video keys.
        assertOpens(activity, 0, Video.class, "_video", Environment.DIRECTORY_MOVIES, video);
        assertOpens(activity, 1, Picture.class, "", Environment.DIRECTORY_PICTURES, picture);
    }

    @Test
    public void folderWithOnlyNomediaShowsTheNoStatusText() throws IOException {
        status(".nomedia", 1_000_000L);
        MainActivity activity = start();
        // A folder holding only .nomedia counts as empty: the text shows and the grid is hidden.
        assertEquals(View.VISIBLE, activity.noStatusText.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void missingFolderToastsAndFinishes() {
        // No folder was written, so setup must toast and finish the activity.
        MainActivity activity = start();
        assertEquals("Please Install WhatsApp Business", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantingThePermissionLoadsTheStatusesThatItMadeVisible() throws IOException {
        status(".nomedia", 1_000_000L);
        MainActivity activity = start();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        // Added after the first load, so only a reload caused by the permission result can find
        // it.
        status("new.jpg", 2_000_000L);
        // Granted on the shadow first, so permission checks made inside the handler pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The request code comes from the activity's own last request rather than a hard-coded
        // value.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.noStatusText.getVisibility());
    }

    @Test
    public void api23AsksForTheStoragePermission() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is forced through reflection and restored in finally;
        // otherwise later tests would see API 23.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        try {
            // Only checks that some permission was requested during setup, not which one.
            assertNotNull(shadowOf(start()).getLastRequestedPermission());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
