/*
 * A full-screen VideoView built in code, with no layout file, so it plays any path the VideoView
 * can open, audio files included.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video or audio file named by the "path" extra, with the standard playback controls.
 */
public class VideoPreviewActivityTolbucket extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        // Called before the file is prepared; VideoView keeps the request and starts playback once
        // preparation finishes.
        videoView.start();
    }
}
