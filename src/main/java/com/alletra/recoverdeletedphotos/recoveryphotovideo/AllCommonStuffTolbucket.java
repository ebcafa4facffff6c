/*
 * Static helpers that keep no state of their own. isImageFile gets its MIME type through the
 * context held by MyApplctionTolbucket, so it works only after the Application's onCreate has run.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.FileUtilTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.MyApplctionTolbucket;

import java.io.File;
import java.io.IOException;

/**
 * Helpers shared by the screens: file kind, media length and the privacy policy page.
 */
public class AllCommonStuffTolbucket {

    /**
     * True when the file's MIME type, taken from its extension, is an image type.
     */
    public static boolean isImageFile(String path) {
        String mimeType = FileUtilTolbucket.getMimeType(MyApplctionTolbucket.getContext(), Uri.fromFile(new File(path)));
        // A null MIME type, as for an extension with no known type, gives false rather than an
        // exception.
        return mimeType != null && mimeType.startsWith("image/");
    }

    /**
     * The length of an audio or video file as "mm:ss". Throws when the file can't be read as media.
     */
    public static String getDuration(File file) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            // The duration comes back as a decimal string of milliseconds, which is parsed to a
            // long before UtilsTolbucket formats it.
            return UtilsTolbucket.convertDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } finally {
            // This runs whether setDataSource or the parse throws, so the retriever's native
            // resources are freed on every path.
            retriever.release();
        }
    }

    public static void showPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
