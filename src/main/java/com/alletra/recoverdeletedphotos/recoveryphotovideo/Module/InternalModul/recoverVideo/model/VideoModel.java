/*
 * Video entries reuse PhotoModel's path, time and size and add two strings, so photo-based albums
 * and adapters can hold them as they are.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model;

import android.net.Uri;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;

/**
 * One video offered for restore: a PhotoModel with the file's extension and its length as text.
 */
public class VideoModel extends PhotoModel {

    /**
     * Both strings are package-private and stored exactly as given, with no check.
     */
    String typeFile;
    String duration;

    public VideoModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto, String typeFile, String duration) {
        super(uri, pathPhoto, lastModified, sizePhoto);
        this.typeFile = typeFile;
        this.duration = duration;
    }

    /**
     * For a file known only by its path, the Uri is left null.
     */
    public VideoModel(String pathPhoto, long lastModified, long sizePhoto, String typeFile, String duration) {
        this(null, pathPhoto, lastModified, sizePhoto, typeFile, duration);
    }
}
