/*
 * Shows one image passed in by intent extras, with a banner ad and an interstitial ad that are
 * both requested at start. The download button shows the interstitial if it has loaded by then,
 * and copies the source file into the destination folder. It then asks the media scanner to index
 * the copy and opens a dialog whose OK button closes the activity. The share button sends the
 * source file through a FileProvider content URI.
 */
package com.braribex.wabusinessstatussaver;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class Picture extends AppCompatActivity {
    public ImageView image;
    public ImageView downloadButton;
    public ImageView shareButton;
    /**
     * Stays null until the asynchronous load callback delivers an ad, and is set back to null if
     * loading fails; the download handler checks it before showing.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        image=findViewById(R.id.particularimage);
        shareButton=findViewById(R.id.share);
        downloadButton=findViewById(R.id.download);
        adView=findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;

            }
        });
        Intent intent=getIntent();
        // Four string extras from the caller: destination folder path, source file path, file
        // name, and a URI string for display. Both paths must be present, because new File throws
        // NullPointerException on a null path.
        String desi_path=intent.getStringExtra("desi_path");
        String file_=intent.getStringExtra("file");
        String filename=intent.getStringExtra("filename");
        String uri=intent.getStringExtra("uri");

        final File desi_file=new File(desi_path);
        final File file=new File(file_);
        // Glide is given the application context, so this image request is not tied to the
        // activity's lifecycle.
        Glide.with(getApplicationContext()).load(uri).into(image);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    // The ad is shown over the activity while the copy below runs at once; the
                    // copy does not wait for the ad to close.
                    interstitialAd.show(Picture.this);
                }
                try {
                    // Treats desi_file as a directory and keeps the source file's name for the
                    // copy.
                    FileUtils.copyFileToDirectory(file,desi_file);
                    Toast.makeText(Picture.this, "Image Saved To Gallery", Toast.LENGTH_SHORT).show();
                }
                catch (IOException e)
                {
                    // On a failed copy nothing was saved, so there is no scan and no dialog.
                    e.printStackTrace();
                    Toast.makeText(Picture.this, "Image Not Saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Scan the file
                MediaScannerConnection.scanFile(getApplicationContext(),

                        new String[]{ // Can scan multiple files at same time
                                desi_path + filename}, new String[]{"*/*" }, new MediaScannerConnection.MediaScannerConnectionClient() {

                            // Both client callbacks are empty, so nothing follows the scan. The
                            // scanned path is a plain concatenation, for example "/sdcard/Saved/"
                            // and "a.jpg" give "/sdcard/Saved/a.jpg", so it names the copy only
                            // when the folder path ends in a separator and filename equals the
                            // source name.
                            public void onMediaScannerConnected() { // Scanner has now connected

                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) { // Scan has completed
                            }
                        });
                // The dialog opens right after the scan request without waiting for the scan to
                // finish; OK dismisses it and finishes the activity, returning to the previous
                // screen.
                final Dialog dialog=new Dialog(Picture.this);
                dialog.setContentView(R.layout.custom_dialog);
                dialog.show();
                Button button=dialog.findViewById(R.id.okbutton);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();

                    }
                });
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority must match a FileProvider declared in the manifest, and the file
                // must lie under one of its configured paths, or getUriForFile throws
                // IllegalArgumentException. The original file is shared, not the saved copy.
                Uri imageUri=FileProvider.getUriForFile(Picture.this,"com.braribex.wabusinessstatussaver.provider",file);
                Intent shareIntent=new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM,imageUri);
                shareIntent.setType("image/jpeg");
                startActivity(Intent.createChooser(shareIntent, "Share Image to.."));
            }
        });
    }
}
