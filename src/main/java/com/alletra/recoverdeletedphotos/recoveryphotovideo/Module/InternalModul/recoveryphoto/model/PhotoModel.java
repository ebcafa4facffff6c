/*
 * Holds one recoverable photo: its content Uri, file path, modification time, size in bytes and a
 * selection flag.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model;

import android.net.Uri;

public class PhotoModel {

    private Uri photoUri;
    /**
     * Selection flag, false until setIsCheck is called.
     */
    boolean isCheck = false;
    String pathPhoto;
    long lastModifiedPhoto;
    long sizePhoto;

    public PhotoModel(Uri uri, String pathPhoto, long lastModified, long sizePhoto) {
        this.photoUri = uri;
        this.pathPhoto = pathPhoto;
        this.lastModifiedPhoto = lastModified;
        this.sizePhoto = sizePhoto;
    }

    /**
     * Path-only constructor: photoUri stays null here, and the int length is widened into the long
     * size field.
     */
    public PhotoModel(String pathPhoto, long lastModified, int length) {
        this.pathPhoto = pathPhoto;
        this.lastModifiedPhoto = lastModified;
        this.sizePhoto = length;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri uri) {
        this.photoUri = uri;
    }

    public long getLastModified() {
        return lastModifiedPhoto;
    }

    public void setLastModified(long lastModified) {
        this.lastModifiedPhoto = lastModified;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public long getSizePhoto() {
        return sizePhoto;
    }

    public void setSizePhoto(long length) {
        this.sizePhoto = length;
    }

    public String getPathPhoto() {
        return pathPhoto;
    }

    public void setPathPhoto(String pathPhoto) {
        this.pathPhoto = pathPhoto;
    }
}
