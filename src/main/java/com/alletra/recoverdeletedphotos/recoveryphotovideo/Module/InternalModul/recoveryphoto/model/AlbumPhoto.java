/*
 * A generic album record. The type bound lets PhotosActivity take any of the three album kinds as
 * AlbumPhoto<?> and read PhotoModel entries from it.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model;

import java.util.ArrayList;

/**
 * One folder found by a scan and the files in it. The video and audio albums are this class with
 * their own model type.
 */
public class AlbumPhoto<T extends PhotoModel> {

    String str_folder;
    long lastModified;
    /**
     * Starts empty, so size() works on an album whose list was never set. setListPhoto swaps in
     * the given list by reference, without copying it.
     */
    ArrayList<T> listPhoto = new ArrayList<>();

    public String getStr_folder() {
        return str_folder;
    }

    public void setStr_folder(String str_folder) {
        this.str_folder = str_folder;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public ArrayList<T> getListPhoto() {
        return listPhoto;
    }

    public void setListPhoto(ArrayList<T> listPhoto) {
        this.listPhoto = listPhoto;
    }
}
