/*
 * An album of AudioModel entries; all of its behaviour comes from AlbumPhoto.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.AlbumPhoto;

public class AlbumAudio extends AlbumPhoto<AudioModel> {
}
