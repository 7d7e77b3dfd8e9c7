/*
 * Robolectric tests that each options-menu item of MainActivity starts Details with a string case
 * extra, and that Details loads the matching bundled HTML asset into its WebView.
 */
package com.braribex.wabusinessstatussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The menu of MainActivity and the pages that Details shows. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void eachMenuItemOpensDetailsWithItsCase() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; recyclerView
        // serves as its anchor.
        Menu menu = new PopupMenu(activity, activity.recyclerView).getMenu();
        activity.onCreateOptionsMenu(menu);
        int[] items = {R.id.about, R.id.privacy_policy, R.id.terms};
        // Paired by index with items: about gives "3", privacy_policy "1" and terms "2".
        String[] cases = {"3", "1", "2"};
        for (int i = 0; i < items.length; i++) {
            assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // one started by its own selection.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Details.class.getName(), intent.getComponent().getClassName());
            assertEquals(cases[i], intent.getStringExtra("case"));
        }
    }

    @Test
    public void detailsLoadsTheBundledPageOfEachCase() throws IOException {
        // Case "7" is expected to show the terms page, the same page as "2".
        String[][] pages = {{"1", "privacy policy.html"}, {"2", "term and condition.html"},
                {"3", "aboutus.html"}, {"7", "term and condition.html"}};
        for (String[] page : pages) {
            Details details = Robolectric.buildActivity(Details.class,
                    new Intent().putExtra("case", page[0])).setup().get();
            assertEquals("file:///android_asset/" + page[1], shadowOf(details.webView).getLastLoadedUrl());
            // Opening the asset shows the file really ships in assets; a missing name throws
            // IOException and fails the test.
            details.getAssets().open(page[1]).close();
        }
    }
}
