/*
 * Building the object starts the connection. The scan waits for the connected callback, and the
 * completion callback closes the connection, so each instance handles one file once.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Asks the system media scanner to scan one file, so a restored file shows in the gallery.
 */
public class MediaScannerTolbucket implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection mediaScannerConnection;
    private final File file;

    public MediaScannerTolbucket(Context context, File file) {
        this.file = file;
        mediaScannerConnection = new MediaScannerConnection(context, this);
        mediaScannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner work out the type from the file's extension.
        mediaScannerConnection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
    }
}
