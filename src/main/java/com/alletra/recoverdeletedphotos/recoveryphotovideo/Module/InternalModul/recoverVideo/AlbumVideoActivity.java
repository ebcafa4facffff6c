/*
 * The video album grid: the parent screen's two-column layout, with a video adapter over the
 * scan's static video album list.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo;

import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.adapter.AlbumVideoAdapter;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.AlbumPhotoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

public class AlbumVideoActivity extends AlbumPhotoActivity {

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Passing type 1 makes PhotosActivity read this same static list, so the tapped position
        // indexes the album that was shown here.
        return new AlbumVideoAdapter(this, HomeActivityTolbucket.home_mRecuvaAlbumsVideoClass, position -> openAlbum(1, position));
    }
}
