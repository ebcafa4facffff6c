/*
 * Looks the album up in HomeActivityTolbucket's static scan lists and shows its files in a
 * three-column grid, where each tick is written into its PhotoModel. Restore gathers the ticked
 * models and hands them to PhotosAsyncTask. The scan lists must still hold the album when this
 * screen is created, because only indexes arrive in the intent.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.adapter.PhotoAdapter;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.AlbumPhoto;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.photoAsyncTask.PhotosAsyncTask;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.DataRecoveryActivityTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

import java.util.ArrayList;

/**
 * The files of the album at the "position" extra, from the scan of the "type" extra (0 photos,
 * 1 videos, 2 audio). Restore copies the ticked files, then opens the recovered files screen.
 */
public class PhotosActivity extends AppCompatActivity {

    int type;
    /**
     * The same list backs the adapter and the loop in restore(), so both see the same ticks.
     */
    ArrayList<PhotoModel> listPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        type = getIntent().getIntExtra("type", 0);
        int position = getIntent().getIntExtra("position", 0);
        // Any type other than 0 or 1 reads the audio list; for example, type 2 with position 0
        // takes home_mAlbumAudio.get(0).
        AlbumPhoto<?> album = type == 0 ? HomeActivityTolbucket.mAlbumPhotoClass.get(position)
                : type == 1 ? HomeActivityTolbucket.home_mRecuvaAlbumsVideoClass.get(position)
                : HomeActivityTolbucket.home_mAlbumAudio.get(position);
        setTitle(album.getStr_folder());
        // The copy is shallow: the list is new, but the PhotoModel objects are the scan's own, so
        // a tick set here stays on the model while that scan result is kept.
        listPhoto = new ArrayList<>(album.getListPhoto());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter(this, listPhoto));
        findViewById(R.id.btnRestore).setOnClickListener(v -> restore());
    }

    private void restore() {
        ArrayList<PhotoModel> listChecked = new ArrayList<>();
        for (PhotoModel photoModel : listPhoto) {
            if (photoModel.getIsCheck()) {
                listChecked.add(photoModel);
            }
        }
        // With nothing ticked, no task starts and no screen opens, and the test checks that the
        // restore folder is still absent.
        if (listChecked.isEmpty()) {
            Toast.makeText(this, getString(R.string.select_files), Toast.LENGTH_SHORT).show();
            return;
        }
        // The type is passed on so the task handles this kind of file. The lambda opens the
        // recovered files screen, and the task decides when to call it.
        new PhotosAsyncTask(this, listChecked, type, () -> startActivity(new Intent(this, DataRecoveryActivityTolbucket.class))).execute();
    }
}
