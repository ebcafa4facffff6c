/*
 * Checks the names PhotosAsyncTask gives to restored files by calling getFileName directly,
 * without running the task.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.photoAsyncTask;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotosAsyncTaskTest {

    @Test
    public void onlyPhotosThatAreNotJpegOrGifGetJpgAppended() {
        // An empty list and a null callback are enough, since only getFileName is used; type 0 is
        // the photo scan.
        PhotosAsyncTask photos = new PhotosAsyncTask(RuntimeEnvironment.getApplication(), new ArrayList<>(), 0, null);
        assertEquals("IMG_1.png.jpg", photos.getFileName("/x/IMG_1.png"));
        // The match is case-sensitive, so an upper-case JPG still gets .jpg added.
        assertEquals("a.JPG.jpg", photos.getFileName("/x/a.JPG"));
        assertEquals("b.jpeg", photos.getFileName("/x/b.jpeg"));
        // A bare name with no folder comes back as it is.
        assertEquals("c.gif", photos.getFileName("c.gif"));
        PhotosAsyncTask videos = new PhotosAsyncTask(RuntimeEnvironment.getApplication(), new ArrayList<>(), 1, null);
        // With type 1, the name is kept unchanged.
        assertEquals("clip.mp4", videos.getFileName("/x/clip.mp4"));
    }
}
