/*
 * An album whose entries are VideoModel objects; it adds nothing to AlbumPhoto.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.AlbumPhoto;

public class AlbumsVideo extends AlbumPhoto<VideoModel> {
}
