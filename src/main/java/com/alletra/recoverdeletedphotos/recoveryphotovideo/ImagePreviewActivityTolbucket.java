/*
 * Builds its only view in code, with no layout file, and hands the path string to Glide to load.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image file named by the "path" extra.
 */
public class ImagePreviewActivityTolbucket extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // A missing or unreadable file shows the error drawable rather than a blank view.
        Glide.with(this).load(getIntent().getStringExtra("path")).error(R.drawable.ic_error).into(imageView);
    }
}
