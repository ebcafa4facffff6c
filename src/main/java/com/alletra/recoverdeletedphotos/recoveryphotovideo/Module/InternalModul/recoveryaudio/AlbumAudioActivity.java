/*
 * The audio album grid: AlbumPhotoActivity's two-column grid with an adapter that draws every card
 * with the music icon.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio;

import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.adapter.AlbumAudioAdapter;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.AlbumPhotoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

public class AlbumAudioActivity extends AlbumPhotoActivity {

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // Type 2 makes PhotosActivity fall through to the static audio list, the same list this
        // adapter shows, so the positions line up.
        return new AlbumAudioAdapter(this, HomeActivityTolbucket.home_mAlbumAudio, position -> openAlbum(2, position));
    }
}
