/*
 * The grid is built in code and filled from getAdapter, which subclasses override. A tap calls
 * openAlbum with a type number, so PhotosActivity knows which static list of HomeActivityTolbucket
 * to index. Only the type and the position travel in the intent.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.adapter.AlbumsPhotoAdapter;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

/**
 * The albums of the last scan as a grid of cards. A tap opens the album's files for restore. The
 * video and audio album screens are this screen with their own adapter.
 */
public class AlbumPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // An override is called here, inside onCreate, so it can rely only on the activity itself
        // and the static scan lists.
        recyclerView.setAdapter(getAdapter());
        setContentView(recyclerView);
    }

    protected RecyclerView.Adapter getAdapter() {
        // Type 0 must agree with PhotosActivity, where 0 selects mAlbumPhotoClass.
        return new AlbumsPhotoAdapter(this, HomeActivityTolbucket.mAlbumPhotoClass, position -> openAlbum(0, position));
    }

    /**
     * type is the scan type of HomeActivityTolbucket.ScanAsyncTask: 0 photos, 1 videos, 2 audio.
     */
    protected void openAlbum(int type, int position) {
        Intent intent = new Intent(this, PhotosActivity.class);
        // PhotosActivity reads these two keys back, and each defaults to 0 when it is missing.
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
