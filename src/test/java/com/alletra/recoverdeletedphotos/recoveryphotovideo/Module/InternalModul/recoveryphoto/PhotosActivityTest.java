/*
 * Robolectric tests of the restore path. Each test puts media into the MediaStore, scans from the
 * home screen, opens the first album, ticks files by name and taps Restore. Restored files are
 * compared by their bytes read as text, not by name, because file names change on the way.
 * TestApp's helpers drive each activity start and hand back the started screen.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto;

import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.awaitStarted;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.content;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.item;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.open;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.putMedia;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.DataRecoveryActivityTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    @Test
    public void restoresOnlyTheTickedPhotos() throws Exception {
        // All three images go into one folder, which the test expects to be the first album card.
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        putMedia(images, "DCIM/Camera", "a.jpg", "image/jpeg", "jpeg a".getBytes());
        putMedia(images, "DCIM/Camera", "b.png", "image/png", "png b".getBytes());
        putMedia(images, "DCIM/Camera", "c.jpg", "image/jpeg", "jpeg c".getBytes());
        Activity photos = openFirstAlbum(R.id.cvImage);
        File restored = new File(Environment.getExternalStorageDirectory(), "Pictures/MediaRecovery/RestorePhoto");

        // Restore with nothing ticked. The toast is posted through the main looper, so the looper
        // is idled before the toast text is read.
        photos.findViewById(R.id.btnRestore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photos.getString(R.string.select_files), ShadowToast.getTextOfLatestToast());
        // No screen starts and nothing is written, so the restore folder does not exist yet.
        assertNull(shadowOf(photos).getNextStartedActivity());
        assertFalse(restored.exists());

        // Only a and b are ticked; c stays unticked and must not appear in the result.
        tick(photos, "a-");
        tick(photos, "b-");
        // Contents are compared rather than names, because the png is saved with .jpg appended, as
        // PhotosAsyncTaskTest shows.
        assertEquals(new HashSet<>(Arrays.asList("jpeg a", "png b")), restoreAndRead(photos, restored));
    }

    @Test
    public void restoresOnlyTheTickedVideo() throws Exception {
        // Two videos in one folder, of which only x gets ticked.
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip", "x.mp4", "video/mp4", "video x".getBytes());
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip", "y.mp4", "video/mp4", "video y".getBytes());
        Activity videos = openFirstAlbum(R.id.cvVideo);
        tick(videos, "x-");
        // Each kind of file lands in its own restore folder, separate from the photos.
        File restored = new File(Environment.getExternalStorageDirectory(), "DCIM/MediaRecovery/RestoreVideo");
        assertEquals(new HashSet<>(Arrays.asList("video x")), restoreAndRead(videos, restored));
    }

    @Test
    public void restoresOnlyTheTickedAudio() throws Exception {
        putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/Band", "p.mp3", "audio/mpeg", "audio p".getBytes());
        putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/Band", "q.mp3", "audio/mpeg", "audio q".getBytes());
        Activity audios = openFirstAlbum(R.id.cvAudio);
        // Only the second file is ticked, so the result shows that selection follows the tick and
        // not the first row.
        tick(audios, "q-");
        File restored = new File(Environment.getExternalStorageDirectory(), "Music/MediaRecovery/RestoreAudio");
        assertEquals(new HashSet<>(Arrays.asList("audio q")), restoreAndRead(audios, restored));
    }

    /** Scans from the home screen, then taps the first album card. */
    private static Activity openFirstAlbum(int scanButton) throws Exception {
        // Each scan button starts the album screen of its kind. awaitStarted returns the started
        // intent, and open turns it into the running activity.
        HomeActivityTolbucket home = startHome(true);
        home.findViewById(scanButton).performClick();
        Activity albums = open(awaitStarted(home));
        // Tapping card 0 calls openAlbum with position 0.
        item((RecyclerView) content(albums), 0).performClick();
        return open(awaitStarted(albums));
    }

    /** Ticks the file whose shown name starts with namePrefix (the device adds a suffix to names). */
    private static void tick(Activity activity, String namePrefix) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Every row is checked, so all files that share the prefix get ticked, not just the first.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            CheckBox checkBox = item(recyclerView, i).findViewById(R.id.cbSelect);
            if (checkBox.getText().toString().startsWith(namePrefix)) {
                // performClick toggles the box and fires its click listener, which writes the tick
                // into the PhotoModel.
                checkBox.performClick();
            }
        }
    }

    /** Taps Restore, waits for the recovered files screen, and reads what landed in the folder. */
    private static Set<String> restoreAndRead(Activity activity, File folder) throws Exception {
        activity.findViewById(R.id.btnRestore).performClick();
        // The folder is read only after the recovered files screen has been started by the restore
        // callback.
        assertEquals(DataRecoveryActivityTolbucket.class.getName(), awaitStarted(activity).getComponent().getClassName());
        Set<String> contents = new HashSet<>();
        for (File file : folder.listFiles()) {
            contents.add(new String(Files.readAllBytes(file.toPath())));
        }
        return contents;
    }
}
