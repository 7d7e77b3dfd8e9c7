/*
 * Robolectric tests that start Picture and Video with the same four extras StatusAdapter builds,
 * pointing at a file under a scratch storage root. Each save test clicks download and expects the
 * copy in desi_path under the source name, a toast, a media scan of that one path, and an ok
 * button that closes the dialog and finishes the screen. Share must then start a chooser around
 * ACTION_SEND whose stream is a FileProvider content uri of the original. A source deleted before
 * the click gives the failure toast and no dialog.
 */
package com.braribex.wabusinessstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/** Picture and Video, started with the extras that the grid sends. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    // FileProvider keeps the storage root that it first saw, so every test shares one root.
    private static final File root = new File("target/storage").getAbsoluteFile();
    /**
     * The source sits at Statuses/status under the root, which is why the shared uri ends in
     * external/Statuses/status.
     */
    private final File status = new File(root, "Statuses/status");
    private final File saveFolder = new File(root, "Saved");

    @Before
    public void shareOneStorageRoot() throws IOException {
        // Removes files left by an earlier test, so each test starts from an empty root with no
        // old saved copy.
        FileUtils.deleteDirectory(root);
        // Set before every test so both Environment and the FileProvider resolve paths under this
        // same root.
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    private <T extends Activity> T start(Class<T> screen, String suffix) throws IOException {
        // The source is rewritten on every start; its name, status, is both the filename extra and
        // the saved copy's name.
        FileUtils.writeStringToFile(status, "status bytes", "UTF-8");
        // desi_path keeps the trailing slash that StatusAdapter adds, matching the expected copy
        // path saveFolder + "/status".
        Intent intent = new Intent()
                .putExtra("desi_path" + suffix, saveFolder + "/")
                .putExtra("file" + suffix, status.getAbsolutePath())
                .putExtra("filename" + suffix, status.getName())
                .putExtra("uri" + suffix, Uri.fromFile(status).toString());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void assertSavesAndShares(Activity activity, String toast, String type) throws IOException {
        activity.findViewById(R.id.download).performClick();
        assertEquals("status bytes", FileUtils.readFileToString(new File(saveFolder, "status"), "UTF-8"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The scanner must be told about exactly one path, the saved copy, not the source.
        assertEquals(Collections.singleton(saveFolder + "/status"), ShadowMediaScannerConnection.getSavedPaths());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okbutton).performClick();
        assertFalse(dialog.isShowing());
        // Clicking ok must both dismiss the dialog and finish the activity; the share checks below
        // still run on the finishing activity.
        assertTrue(activity.isFinishing());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        // The stream points at the original file, through the provider authority and its external
        // root, not at the saved copy.
        assertEquals(Uri.parse("content://com.braribex.wabusinessstatussaver.provider/external/Statuses/status"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pictureSavesACopyAndSharesTheOriginal() throws IOException {
        // Picture uses the bare extra names and shares as image/jpeg, whatever the file holds.
        assertSavesAndShares(start(Picture.class, ""), "Image Saved To Gallery", "image/jpeg");
    }

    @Test
    public void videoPlaysSavesACopyAndSharesTheOriginal() throws IOException {
        Video video = start(Video.class, "_video");
        // Video must pass the uri extra straight to its VideoView and have started playback during
        // setup.
        assertEquals(Uri.fromFile(status).toString(), shadowOf(video.videoView).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video.videoView).getCurrentVideoState());
        assertSavesAndShares(video, "Video Saved To Gallery", "video/mp4");
    }

    @Test
    public void failedCopySaysSoAndShowsNoDialog() throws IOException {
        Picture picture = start(Picture.class, "");
        // Deleting after start leaves the extras intact but makes the copy fail at click time.
        status.delete();
        picture.downloadButton.performClick();
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        // Null because no dialog was opened in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
