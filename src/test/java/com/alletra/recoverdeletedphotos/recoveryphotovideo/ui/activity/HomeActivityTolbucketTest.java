/*
 * Robolectric tests of the home screen: how it launches, the storage permission prompt, the share,
 * rate and privacy links, and the three scans. Tapping a card starts a background scan while
 * home_tvNumber shows a running count. The scan ends by launching an album screen, or a screen
 * with one text when nothing was found; tests build it with open after awaitStarted. Video albums
 * are kept in the static home_mRecuvaAlbumsVideoClass list, so a test that reads it clears it
 * first. Pressing back during a scan asks whether to stop.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.awaitStarted;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.item;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.putMedia;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.content;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.open;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.pressDialogButton;
import static com.alletra.recoverdeletedphotos.recoveryphotovideo.TestApp.startHome;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.AlbumVideoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model.AlbumsVideo;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.AlbumAudioActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.AlbumPhotoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.MyApplctionTolbucket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTolbucketTest {

    @Test
    public void launcherOpensHomeScreenWithItsApplication() {
        HomeActivityTolbucket home = startHome(false);
        Intent launch = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
        assertEquals(HomeActivityTolbucket.class.getName(), launch.getComponent().getClassName());
        assertTrue(home.getApplication() instanceof MyApplctionTolbucket);
        // The application hands out its context through a static method, and it must be the same
        // application context the activity holds.
        assertEquals(home.getApplicationContext(), MyApplctionTolbucket.getContext());
        for (int id : new int[]{R.id.cvImage, R.id.cvVideo, R.id.cvAudio, R.id.recovered, R.id.ivshare, R.id.ivrateus, R.id.ivprivacy}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // The scan counter is only invisible, so it keeps its space, until a scan starts.
        assertEquals(View.INVISIBLE, home.home_tvNumber.getVisibility());
    }

    @Test
    public void withoutStoragePermissionScanAndRecoveredAskForIt() {
        HomeActivityTolbucket home = startHome(false);
        // Without the permission, each of the four storage actions first shows a dialog, and its
        // negative button just closes it.
        for (int id : new int[]{R.id.cvImage, R.id.cvVideo, R.id.cvAudio, R.id.recovered}) {
            home.findViewById(id).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // Declining created no scan task and launched no screen.
        assertNull(home.home_mScanAsyncTask_h);
        assertNull(shadowOf(home).getNextStartedActivity());

        // The positive button asks for both storage permissions in a single request.
        home.findViewById(R.id.cvImage).performClick();
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        // Granting both creates RestoreAudio, RestoreVideo and RestorePhoto right under external
        // storage, and the home screen stays open.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        for (String folder : new String[]{"RestoreAudio", "RestoreVideo", "RestorePhoto"}) {
            assertTrue(new File(Environment.getExternalStorageDirectory(), folder).isDirectory());
        }
        assertFalse(home.isFinishing());

        // Denying shows a toast and finishes the home screen; it runs last because it ends this
        // activity.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The app was not allowed to read or write to your storage."));
        assertTrue(home.isFinishing());
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPages() {
        HomeActivityTolbucket home = startHome(false);
        // The share text must hold the store page built from the package name.
        String storePage = "https://play.google.com/store/apps/details?id=" + home.getPackageName();

        home.findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Sharing wraps an ACTION_SEND intent in a chooser, so the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(storePage));

        home.findViewById(R.id.ivrateus).performClick();
        // Rating opens the market URI for this package id.
        assertEquals(Uri.parse("market://details?id=" + home.getPackageName()), shadowOf(home).getNextStartedActivity().getData());

        home.findViewById(R.id.ivprivacy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy link is read from the string resource, so the test does not depend on its
        // value.
        assertEquals(Uri.parse(home.getString(R.string.privacy_policy_url)), policy.getData());
    }

    @Test
    public void whileScanningEveryOtherActionWaits() throws Exception {
        HomeActivityTolbucket home = startHome(true);
        // The tap starts a photo scan and shows the counter.
        home.findViewById(R.id.cvImage).performClick();
        assertEquals(View.VISIBLE, home.home_tvNumber.getVisibility());
        for (int id : new int[]{R.id.cvImage, R.id.recovered, R.id.ivshare, R.id.ivrateus, R.id.ivprivacy}) {
            // The toast record is reset each round so the check sees only the toast from this tap.
            ShadowToast.reset();
            home.findViewById(id).performClick();
            // While a scan runs, every action only shows the wait message and launches nothing,
            // even the card that started the scan.
            assertEquals(home.getString(R.string.scan_wait), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        // With no photos in the media store, the scan still ends by opening a screen whose content
        // is one TextView reading No Photo Found.
        assertEquals("No Photo Found", ((TextView) content(open(awaitStarted(home)))).getText());
    }

    @Test
    public void emptyVideoAndAudioScansSayNothingWasFound() throws Exception {
        HomeActivityTolbucket home = startHome(true);
        home.findViewById(R.id.cvVideo).performClick();
        assertEquals("No Video Found", ((TextView) content(open(awaitStarted(home)))).getText());
        // The second scan runs on the same home screen, so a finished scan must allow a new one.
        home.findViewById(R.id.cvAudio).performClick();
        assertEquals("No Audio Found", ((TextView) content(open(awaitStarted(home)))).getText());
    }

    @Test
    public void photoScanCountsAndOpensOneCardPerFolder() throws Exception {
        // Three images in two relative paths: two in DCIM/Camera and one in Pictures/Screenshots.
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "a.jpg", "image/jpeg", new byte[]{1});
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "b.png", "image/png", new byte[]{2});
        putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots", "c.jpg", "image/jpeg", new byte[]{3});
        Activity albums = scan(R.id.cvImage, "Photos: 3");
        assertTrue(albums instanceof AlbumPhotoActivity);
        // Cards are compared as a set because their order is not asserted; the two folders give
        // labels 2 Pictures and 1 Pictures.
        assertEquals(new HashSet<>(Arrays.asList("2 Pictures", "1 Pictures")), cardTexts(albums));
    }

    @Test
    public void videoScanCountsAndOpensOneCardPerFolder() throws Exception {
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Trip", "a.mp4", "video/mp4", new byte[]{1});
        putMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera", "b.mp4", "video/mp4", new byte[]{2});
        Activity albums = scan(R.id.cvVideo, "Videos: 2");
        assertTrue(albums instanceof AlbumVideoActivity);
        // Two videos in two folders make two cards, both labelled 1 Videos; the set merges them
        // into one entry, so the row count is checked as well.
        assertEquals(new HashSet<>(Arrays.asList("1 Videos")), cardTexts(albums));
        assertEquals(2, ((RecyclerView) content(albums)).getAdapter().getItemCount());
    }

    @Test
    public void fileWalkGivesEachFolderOnlyItsOwnFiles() throws Exception {
        // Movies holds a.mp4 and a Trip subfolder with b.mp4, and the video walk is called
        // directly instead of through a scan.
        File parent = new File(Environment.getExternalStorageDirectory(), "Movies");
        File child = new File(parent, "Trip");
        child.mkdirs();
        File a = new File(parent, "a.mp4");
        Files.write(a.toPath(), new byte[]{1});
        Files.write(new File(child, "b.mp4").toPath(), new byte[]{2});
        // The album list is static and outlives each activity, so entries left by other tests are
        // cleared first.
        HomeActivityTolbucket.home_mRecuvaAlbumsVideoClass.clear();
        // ScanAsyncTask is an inner class, so it is created on a home screen; the walk runs on the
        // test thread with the folder path and its listing.
        startHome(true).new ScanAsyncTask(1).checkFileOfDirectoryVideo(parent.getPath(), new File[]{a, child});
        Map<String, String> albums = new HashMap<>();
        for (AlbumsVideo album : HomeActivityTolbucket.home_mRecuvaAlbumsVideoClass) {
            // Each album is keyed by its folder and summed up as its first file's path and the
            // number of files it holds.
            albums.put(album.getStr_folder(), album.getListPhoto().get(0).getPathPhoto() + " of " + album.getListPhoto().size());
        }
        Map<String, String> expected = new HashMap<>();
        // Each folder must hold only its direct files: Movies gets a.mp4 alone and Trip gets b.mp4
        // alone.
        expected.put(parent.getPath(), a.getPath() + " of 1");
        expected.put(child.getPath(), new File(child, "b.mp4").getPath() + " of 1");
        assertEquals(expected, albums);
    }

    @Test
    public void audioScanCountsAndOpensOneCardPerFolder() throws Exception {
        putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/Band", "a.mp3", "audio/mpeg", new byte[]{1});
        putMedia(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/Band", "b.mp3", "audio/mpeg", new byte[]{2});
        Activity albums = scan(R.id.cvAudio, "Audios: 2");
        assertTrue(albums instanceof AlbumAudioActivity);
        // Both files share Music/Band, so they make a single card labelled 2 Audios.
        assertEquals(new HashSet<>(Arrays.asList("2 Audios")), cardTexts(albums));
    }

    @Test
    public void backWhileScanningAndYesStopsTheScan() {
        HomeActivityTolbucket home = startHome(true);
        home.findViewById(R.id.cvVideo).performClick();
        // Back during a scan asks for confirmation instead of leaving.
        home.onBackPressed();
        // Yes cancels the task, clears scaningstatus, hides the counter, leaves the other cards
        // clickable and keeps the home screen open.
        pressDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.home_mScanAsyncTask_h.isCancelled());
        assertFalse(home.scaningstatus);
        assertEquals(View.GONE, home.home_tvNumber.getVisibility());
        assertTrue(home.findViewById(R.id.cvImage).isClickable() && home.findViewById(R.id.cvAudio).isClickable());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backWhileScanningAndNoKeepsScanning() throws Exception {
        HomeActivityTolbucket home = startHome(true);
        home.findViewById(R.id.cvAudio).performClick();
        home.onBackPressed();
        // No leaves the scan running, so it still ends on the empty audio screen.
        pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        assertTrue(home.scaningstatus);
        assertEquals("No Audio Found", ((TextView) content(open(awaitStarted(home)))).getText());
    }

    /** Taps a scan button, sees the counter reach its label, and opens the screen the scan ends on. */
    private static Activity scan(int button, String counter) throws Exception {
        HomeActivityTolbucket home = startHome(true);
        home.findViewById(button).performClick();
        // Waits up to 1000 rounds of 10 ms for the counter to reach its label; the assertion after
        // the loop shows the last text if the wait ran out.
        for (int i = 0; i < 1000 && !counter.contentEquals(home.home_tvNumber.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(counter, home.home_tvNumber.getText().toString());
        // The counter is read first because the album screen only opens once the scan has
        // finished.
        return open(awaitStarted(home));
    }

    /**
     * Reads the folder label of every card, laying each row out through item; a set is returned,
     * so equal labels merge into one entry.
     */
    private static Set<String> cardTexts(Activity albums) {
        RecyclerView recyclerView = (RecyclerView) content(albums);
        Set<String> texts = new HashSet<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) item(recyclerView, i).findViewById(R.id.tv_folder2)).getText().toString());
        }
        return texts;
    }
}
