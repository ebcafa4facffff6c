/*
 * Tests the screen that lists restored files and the preview screens it opens. Files are written
 * straight into the Restore folders under external storage. The home screen's recovered button is
 * then tapped, and the screen it launches is built from its intent. Photos and videos share one
 * list and audio rows sit in another. Tapping any row must start a preview with the file's path in
 * the extra "path".
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.content;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.item;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.open;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.startHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.ImagePreviewActivityTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.VideoPreviewActivityTolbucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataRecoveryActivityTolbucketTest {

    @Test
    public void recoveredShowsWhatWasRestoredAndOpensItsPreview() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Each restore folder sits under its own media root: photos under Pictures, videos under
        // DCIM and audio under Music.
        File photo = put(new File(root, "Pictures/MediaRecovery/RestorePhoto/a.jpg"));
        File video = put(new File(root, "DCIM/MediaRecovery/RestoreVideo/v.mp4"));
        File audio = put(new File(root, "Music/MediaRecovery/RestoreAudio/s.mp3"));
        // The shadow retriever gives 65000 ms as this path's duration; 65 seconds is one minute
        // and five seconds, shown as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(audio.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        HomeActivityTolbucket home = startHome(true);
        home.findViewById(R.id.recovered).performClick();
        Activity recovered = open(shadowOf(home).getNextStartedActivity());
        RecyclerView media = recovered.findViewById(R.id.rvMedia);
        // Only the photo and the video are in this list, so the count is 2 and the audio file is
        // not part of it.
        assertEquals(2, media.getAdapter().getItemCount());
        // The play badge marks videos only: it is hidden on the photo at position 0 and shown on
        // the video at position 1, which also fixes that order.
        assertEquals(View.GONE, item(media, 0).findViewById(R.id.play_item).getVisibility());
        assertEquals(View.VISIBLE, item(media, 1).findViewById(R.id.play_item).getVisibility());
        assertOpens(recovered, item(media, 0), ImagePreviewActivityTolbucket.class, photo);
        assertOpens(recovered, item(media, 1), VideoPreviewActivityTolbucket.class, video);

        View row = item(recovered.findViewById(R.id.rvAudio), 0);
        assertEquals("s.mp3", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.length)).getText().toString());
        // The date comes from the file's last-modified time in the dd/MM/yyyy hh:mm a pattern, a
        // 12-hour clock with a marker, in the default locale.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(new Date(audio.lastModified())),
                ((TextView) row.findViewById(R.id.date)).getText().toString());
        // Audio rows open the video preview as well.
        assertOpens(recovered, row, VideoPreviewActivityTolbucket.class, audio);
    }

    @Test
    public void previewsShowTheirPath() throws Exception {
        File video = put(new File(Environment.getExternalStorageDirectory(), "v.mp4"));
        // The package and class name give the intent an explicit component, which open needs to
        // find the class.
        Intent playVideo = new Intent().setClassName("com.alletra.recoverdeletedphotos.recoveryphotovideo", VideoPreviewActivityTolbucket.class.getName());
        // The video preview's content root is the VideoView itself, and it must be given exactly
        // the path from the extra.
        VideoView videoView = (VideoView) content(open(playVideo.putExtra("path", video.getPath())));
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());

        File image = new File(Environment.getExternalStorageDirectory(), "a.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 96 x 48 picture: the error placeholder is square.
            Files.copy(new File("src/main/res/drawable/mainbtnbg.png").toPath(), out);
        }
        Intent showImage = new Intent().setClassName("com.alletra.recoverdeletedphotos.recoveryphotovideo", ImagePreviewActivityTolbucket.class.getName());
        ImageView imageView = (ImageView) content(open(showImage.putExtra("path", image.getPath())));
        // The picture loads off the main thread, so the loop idles and sleeps up to 500 times,
        // about 5 seconds, until a BitmapDrawable replaces the drawable set first.
        for (int i = 0; i < 500 && !(imageView.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // The 96 x 48 file passes because 96 is twice 48; the square placeholder would fail.
        assertEquals(2 * bitmap.getHeight(), bitmap.getWidth());
    }

    /**
     * Each call checks one launch: the click must start the given preview class with the file's
     * path under "path", and the intent is consumed as it is read.
     */
    private static void assertOpens(Activity activity, View view, Class<? extends Activity> preview, File file) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(preview.getName(), intent.getComponent().getClassName());
        assertEquals(file.getPath(), intent.getStringExtra("path"));
    }

    /**
     * Makes the parent folders, then writes a single byte; only that a file with this name exists
     * matters, not its content.
     */
    private static File put(File file) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }
}
