/*
 * Audio entries add no fields of their own. PhotoAdapter tells them apart by their class and shows
 * the music icon where other files get a thumbnail.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model;

import android.net.Uri;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;

/**
 * One audio file offered for restore; it holds what a PhotoModel holds.
 */
public class AudioModel extends PhotoModel {

    public AudioModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto) {
        super(uri, pathPhoto, lastModified, sizePhoto);
    }

    /**
     * Passes the int length straight to the PhotoModel constructor of the same shape.
     */
    public AudioModel(String pathPhoto, long lastModified, int length) {
        super(pathPhoto, lastModified, length);
    }
}
