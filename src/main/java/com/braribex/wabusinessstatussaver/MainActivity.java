/*
 * Lists the files of a hidden .Statuses media folder on external storage in a three-column
 * staggered grid, asking for storage write permission first on API 23 and later. onCreate either
 * requests that permission or loads at once, and onRequestPermissionsResult loads again once it is
 * granted. loadStatuses rebuilds the shared statusItems list and attaches a fresh StatusAdapter on
 * each call. The options menu opens Details with a "case" code that selects which asset page it
 * shows.
 */
package com.braribex.wabusinessstatussaver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import status.saver.list.StatusAdapter;
import status.saver.list.StatusItem;
import status.saver.list.FileComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity
 {
    public TextView noStatusText;
    public RecyclerView recyclerView;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; any value works as
     * long as both sides read this field.
     */
    public int requestCode = 23;
    /**
     * Backing list handed to every new StatusAdapter; it is cleared at the start of each
     * loadStatuses so that repeated loads do not stack duplicate items.
     */
    public ArrayList<StatusItem> statusItems=new ArrayList<>();
    public StatusAdapter adapter;
    /**
     * Holds the folder listing from the last loadStatuses, sorted in place.
     */
    public File[] files;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView=findViewById(R.id.recyclerview);
        noStatusText=findViewById(R.id.nostatustext);
        // Runtime permission checks only apply from API 23; below that, or when the permission is
        // already held, the else branch loads directly.
        if((Build.VERSION.SDK_INT >= 23) && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (String permission : permissions)
            {
                // Rejects a null or empty permission name before any request is made, and the
                // message lists the whole array.
                if (TextUtils.isEmpty(permission))
                {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
            }
            if (Build.VERSION.SDK_INT >= 23)
            {
                // The answer arrives asynchronously in onRequestPermissionsResult, which reloads
                // if the first result is a grant.
                requestPermissions(permissions, requestCode);
            }
            else
            {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
        else
        {
           loadStatuses();
        }
        loadStatuses();
    }
    public final void loadStatuses() {
        statusItems.clear();
        // The layout manager is replaced on every call with a vertical staggered grid of three
        // spans.
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        String statusPath;
        // From API 30 the folder sits under Android/media/<package>, and before that directly
        // under the top of external storage. Both are built on getExternalStorageDirectory, for
        // example "/storage/emulated/0" followed by the relative part.
        if(Build.VERSION.SDK_INT<30)
        {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WhatsApp Business/Media/.Statuses";
        }
        else
        {
            statusPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";
        }
        File fromFolder = new File(statusPath);
        // A missing folder shows a toast and finishes the activity, but execution still continues
        // below, so an adapter over the cleared, empty list is attached.
        if(!fromFolder.exists()) {
            Toast.makeText(MainActivity.this, "Please Install WhatsApp Business", Toast.LENGTH_LONG).show();
            finish();
        }
        else
        {

            files = fromFolder.listFiles();
            // listFiles() returns null when the folder can't be read
            if (files == null)
            {
                files = new File[0];
            }
            // Sorted in place by FileComparator, which is given this activity; the resulting order
            // is the order of the grid.
            Arrays.sort(files, new FileComparator(this));
            // Any entry but a lone .nomedia file fills the list. With no entry, or a folder
            // holding only a .nomedia file, the empty text is shown instead.
            if (files.length > 1 || files.length == 1 && !files[0].getName().endsWith(".nomedia"))
            {
                noStatusText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // For example, a listing of ".nomedia", "a.jpg" and "b.mp4" passes the check
                // above, and this loop adds two items because the .nomedia entry is skipped by its
                // URI suffix.
                for (int i=0; i< files.length; i++)
                {




                    File file=files[i];

                    StatusItem item=new StatusItem();
                    item.uri =Uri.fromFile(file);
                    item.path =files[i].getAbsolutePath();
                    item.name =file.getName();
                    // Uri.fromFile ends in the file name, so this drops a .nomedia entry that sits
                    // alongside real files.
                    if(!item.uri.toString().endsWith(".nomedia")) {
                        statusItems.add(item);
                    }



                }

            }
            else
            {
                noStatusText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // A new adapter is created over the same list on every load and then told to redraw.
        adapter=new StatusAdapter(this,statusItems);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /** Loads the list again once the storage permission asked for in onCreate is granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request from onCreate is handled, and only its first result is read, since one
        // permission was asked for; a denial leaves the current list as it is.
        if (requestCode == this.requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadStatuses();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item sends this intent with only the "case" extra differing, and Details
        // switches on that extra. Unhandled ids go to the superclass, whose result is returned.
        Intent intent=new Intent(MainActivity.this,Details.class);
        switch (item.getItemId())
        {
            case R.id.about:
                intent.putExtra("case","3");
                startActivity(intent);
                break;
            case R.id.privacy_policy:
                intent.putExtra("case","1");
                startActivity(intent);
                break;
            case R.id.terms:
                intent.putExtra("case","2");
                startActivity(intent);
                break;
            default:return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
