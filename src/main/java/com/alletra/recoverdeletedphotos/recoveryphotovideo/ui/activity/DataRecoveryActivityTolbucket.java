/*
 * Lists the three restore folders named by string resources. Photos and videos share one grid
 * adapter, and audio gets a row adapter. Each folder is listed once, in onCreate, so files
 * restored while this screen is open show only after it is created again.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.adapter.MediaAdapterTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.adapter.VoiceAdapterTolbucket;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * What the restores wrote: restored photos and videos in a grid, restored audio in rows.
 */
public class DataRecoveryActivityTolbucket extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_recovery);

        ArrayList<File> listMedia = new ArrayList<>();
        // Photo files are added before video files, so they come first in the grid.
        listMedia.addAll(restoredFiles(UtilsTolbucket.getPhotoPathSave(getString(R.string.restore_folder_path_photo))));
        listMedia.addAll(restoredFiles(UtilsTolbucket.getVideoPathSave(getString(R.string.restore_folder_path_video))));
        RecyclerView rvMedia = findViewById(R.id.rvMedia);
        rvMedia.setLayoutManager(new GridLayoutManager(this, 3));
        rvMedia.setAdapter(new MediaAdapterTolbucket(this, listMedia));

        RecyclerView rvAudio = findViewById(R.id.rvAudio);
        rvAudio.setLayoutManager(new LinearLayoutManager(this));
        // Audio has its own list and adapter, kept apart from the media grid.
        rvAudio.setAdapter(new VoiceAdapterTolbucket(this, restoredFiles(UtilsTolbucket.getAudioPathSave(getString(R.string.restore_folder_path_audio)))));
    }

    /**
     * The files in a restore folder. On Android 11 and above the save path is relative to the
     * shared storage root.
     */
    private ArrayList<File> restoredFiles(String pathSave) {
        // For example, a save path of Pictures/X becomes the root path, a separator and then
        // Pictures/X; below that Android level the path is used as given.
        String path = UtilsTolbucket.isRorAbove() ? UtilsTolbucket.getRootPath() + File.separator + pathSave : pathSave;
        File[] files = UtilsTolbucket.getFileList(path);
        // A null listing, such as for a folder no restore has created yet, becomes an empty list,
        // so the adapters always get a list.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
