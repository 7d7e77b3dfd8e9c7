/*
 * Shows one of three bundled HTML asset pages in a WebView. The page is picked by the "case"
 * string extra that MainActivity's options menu sets: "1" is the privacy policy, "2" the terms and
 * "3" the about page.
 */
package com.braribex.wabusinessstatussaver;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Details extends AppCompatActivity
 {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        webView=findViewById(R.id.webview);
        Intent intent=getIntent();
        String case_=intent.getStringExtra("case");
        switch (case_)
        {
            case "1":
                webView.loadUrl("file:///android_asset/privacy policy.html");
                break;
            case "2":
                webView.loadUrl("file:///android_asset/term and condition.html");
                break;
            case "3":
                webView.loadUrl("file:///android_asset/aboutus.html");
                break;
            // Any other value falls back to the terms page, the same file as case "2".
            default:
                webView.loadUrl("file:///android_asset/term and condition.html");

        }
    }
}
