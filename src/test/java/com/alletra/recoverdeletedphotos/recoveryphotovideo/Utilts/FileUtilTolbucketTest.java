/*
 * Robolectric tests of FileUtilTolbucket.getMimeType for both kinds of URI. A content URI gets the
 * type its provider recorded. A file URI is typed by the extension after its last dot, and an
 * unknown or missing extension gives null.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTolbucketTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void contentUriTakesTheTypeItsProviderGives() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "clip.mp4");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The row was inserted with video/mp4, so the type must come from the provider and not
        // from the name.
        assertEquals("video/mp4", FileUtilTolbucket.getMimeType(context, uri));
    }

    @Test
    public void fileUriIsTypedByItsLastExtension() {
        // The dot in the folder a.b does not count, and the upper-case JPG still maps to
        // image/jpeg.
        assertEquals("image/jpeg", FileUtilTolbucket.getMimeType(context, Uri.parse("file:///sdcard/DCIM/a.b/IMG.JPG")));
        // Only the final extension counts, so tar.mp3 is typed as audio/mpeg.
        assertEquals("audio/mpeg", FileUtilTolbucket.getMimeType(context, Uri.parse("file:///sdcard/song.tar.mp3")));
        assertNull(FileUtilTolbucket.getMimeType(context, Uri.parse("file:///sdcard/notes.unknownext")));
        assertNull(FileUtilTolbucket.getMimeType(context, Uri.parse("file:///sdcard/DCIM/noextension")));
    }
}
