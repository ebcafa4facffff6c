/*
 * Scans device storage for photos, videos or audio, groups the files it finds into folder albums
 * and then opens a results screen. A click on one of three type buttons checks read permission,
 * highlights that type and calls scanType. scanType clears the three public static album lists and
 * starts a ScanAsyncTask. When UtilsTolbucket.isRorAbove() is true the task queries MediaStore and
 * groups rows by bucket name; otherwise it walks removable storage roots and primary external
 * storage recursively. The task publishes a running count while it scans and, on completion,
 * resets the UI and starts either a no-file screen or an album activity, while scaningstatus and
 * the task's status gate other actions.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.skyfishjy.library.RippleBackground;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.AllCommonStuffTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.AlbumVideoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model.AlbumsVideo;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoverVideo.model.VideoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.AlbumAudioActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model.AlbumAudio;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryaudio.Model.AudioModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.AlbumPhotoActivity;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.AlbumPhoto;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsAppTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ads.ToolbucktLoadIntrestialAdFacebook;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivityTolbucket extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Activity";

    /**
     * Request code passed by requestReadPermission and matched in onRequestPermissionsResult,
     * where the answer either creates the restore folders or closes the activity.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    TextView tvaudio;
    TextView tvvideo;
    TextView tvphoto;
    TextView home_tvNumber;
    Toolbar home_toolbar;

    RippleBackground home_rippleBackground_bg;
    ImageView home_cvImage_btn;
    ImageView home_Audio_btn;
    ImageView home_Video_btn;
    ImageView home_Recovered_btn;
    RelativeLayout imageViewRateus;
    RelativeLayout imageViewPrivacy;
    ImageView imagescantype;
    ImageView imgbgscrantype;
    ImageView imageViewShare;
    /**
     * True from the moment a type button starts a scan until onPostExecute or the cancel dialog
     * resets it; onBackPressed reads it to ask for confirmation instead of leaving.
     */
    boolean scaningstatus = false;
    RelativeLayout recoverdataLayout, audioLayout, videolayout, photoLayout;

    /**
     * The scan task that was started last, or null before the first scan. While its status is
     * RUNNING, new scans and the recovered, share, rate and privacy actions only show the wait
     * toast.
     */
    ScanAsyncTask home_mScanAsyncTask_h;
    String[] projection = new String[]{
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE
    };
    private ArrayList<String> home_array_of_Permission;
    private DrawerLayout mDrawerLayout;
    /**
     * The three static lists outlive any single activity instance and are the only place scan
     * results are left. scanType clears all three, so after a scan only the list for the scanned
     * type holds albums. The background thread adds to them inside doInBackground.
     */
    public static ArrayList<AlbumPhoto> mAlbumPhotoClass = new ArrayList<>();
    public static ArrayList<AlbumAudio> home_mAlbumAudio = new ArrayList<>();
    public static ArrayList<AlbumsVideo> home_mRecuvaAlbumsVideoClass = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before initView looks up views, and initView must run before
        // initEvent, which attaches listeners to the views it found.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.content_main);


        initView();
        initData();
        initEvent();
        // Starts every new activity instance in the idle state, so Back closes the screen until a
        // scan is started.
        scaningstatus = false;


    }

    
    /**
     * Checks only the read permission; each of the three scans and the recovered screen need it
     * before they do anything.
     */
    public boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for read and write in one request. The result comes back through
     * onRequestPermissionsResult with code 100, so the scan itself is not started from here and
     * the user has to tap again.
     */
    public void requestReadPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSIONS);
    }

    private static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 2323;

    /**
     * Shown whenever a guarded action finds read permission missing. Allow starts the system
     * permission request; Cancel only dismisses the dialog, and no scan or navigation happens in
     * either case.
     */
    private void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Read storage permission is required to recover Media into device storage.");

        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                HomeActivityTolbucket.this.requestReadPermission();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Binds every view field used by the click handler and by the scan's progress and reset code;
     * later methods assume none of these lookups is null.
     */
    public void initView() {

        home_tvNumber = findViewById(R.id.home_tvNumber);
        home_rippleBackground_bg = findViewById(R.id.im_scan_bg);
        home_cvImage_btn = findViewById(R.id.cvImage);
        home_Audio_btn = findViewById(R.id.cvAudio);
        home_Video_btn = findViewById(R.id.cvVideo);
        home_Recovered_btn = findViewById(R.id.recovered);
        tvaudio = findViewById(R.id.tvaudio);
        tvvideo = findViewById(R.id.tvvideo);
        tvphoto = findViewById(R.id.tvphoto);
        audioLayout = findViewById(R.id.rl_audio);
        videolayout = findViewById(R.id.rl_video);
        photoLayout = findViewById(R.id.rl_photo);
        recoverdataLayout = findViewById(R.id.rl_recoverdata);
        imageViewPrivacy = findViewById(R.id.ivprivacy);
        imageViewShare = findViewById(R.id.ivshare);
        imageViewRateus = findViewById(R.id.ivrateus);
        imagescantype = findViewById(R.id.imgscantype);
        imgbgscrantype = findViewById(R.id.imgbgscntype);

    }

    /**
     * Only these seven views route clicks to onClick; the three type layouts and recoverdataLayout
     * get their look changed but have no listener of their own.
     */
    public void initEvent() {

        home_cvImage_btn.setOnClickListener(this);
        home_Audio_btn.setOnClickListener(this);
        home_Video_btn.setOnClickListener(this);
        home_Recovered_btn.setOnClickListener(this);
        imageViewPrivacy.setOnClickListener(this);
        imageViewShare.setOnClickListener(this);
        imageViewRateus.setOnClickListener(this);

    }

    public void initData() {

    }


    /**
     * Dispatches by view id. The type codes given to scanType are 0 for photos, 1 for videos and 2
     * for audio, matching the typeScan checks inside ScanAsyncTask.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Photo scan: the other two type buttons are made unclickable, the photo row is
            // highlighted and the scan-type icon is tinted, and only then is scanType(0) called.
            // onPostExecute or the cancel dialog undo all of this.
            case R.id.cvImage: {
                if (!hasReadPermission()) {
                    showPermissionDeniedDialog();
                } else {
                    this.scaningstatus = true;
                    this.home_Audio_btn.setClickable(false);
                    this.home_Video_btn.setClickable(false);
                    this.photoLayout.setBackgroundResource(R.drawable.mainbtnbg);
                    this.tvphoto.setTextColor(getColor(R.color.colorPrimary));
                    this.imagescantype.setImageResource(R.drawable.ic_imageiccon);
                    this.imagescantype.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    scanType(0);
                }
            }
            break;
            // Video scan, same steps as the photo case with type code 1; here scaningstatus is set
            // just before scanType rather than first.
            case R.id.cvVideo: {
                if (!hasReadPermission()) {
                    showPermissionDeniedDialog();
                } else {
                    this.home_cvImage_btn.setClickable(false);
                    this.home_Audio_btn.setClickable(false);
                    this.videolayout.setBackgroundResource(R.drawable.mainbtnbg);
                    this.tvvideo.setTextColor(getColor(R.color.colorPrimary));
                    this.imagescantype.setImageResource(R.drawable.ic_videooicon);
                    this.imagescantype.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    this.scaningstatus = true;
                    scanType(1);
                }
            }
            break;
            // Audio scan, same steps with type code 2.
            case R.id.cvAudio: {
                if (!hasReadPermission()) {
                    showPermissionDeniedDialog();
                } else {
                    this.home_cvImage_btn.setClickable(false);
                    this.home_Video_btn.setClickable(false);
                    this.audioLayout.setBackgroundResource(R.drawable.mainbtnbg);
                    this.tvaudio.setTextColor(getColor(R.color.colorPrimary));
                    this.imagescantype.setImageResource(R.drawable.ic_music_icon);
                    this.imagescantype.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    this.scaningstatus = true;
                    scanType(2);
                }
            }
            break;
            // Checks in this order: a running scan shows the wait toast, then a missing permission
            // shows the dialog and returns, and only then is the interstitial ad helper asked to
            // show an ad.
            case R.id.recovered: {
                if (home_mScanAsyncTask_h != null && home_mScanAsyncTask_h.getStatus() == AsyncTask.Status.RUNNING) {
                    Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
                } else {
                    if (!hasReadPermission()) {
                        showPermissionDeniedDialog();
                        return;
                    }

                    // DataRecoveryActivityTolbucket is started only from onAdClose, so opening
                    // that screen depends on the ad helper calling this callback.
                    ToolbucktLoadIntrestialAdFacebook.Builder.build(R.string.str_facebook_interstitial_ad_unit, HomeActivityTolbucket.this).showAds(new ToolbucktLoadIntrestialAdFacebook() {
                        @Override
                        public void onAdClose() {
                            Intent intent = new Intent(HomeActivityTolbucket.this, DataRecoveryActivityTolbucket.class);
                            startActivity(intent);
                        }
                    });

                }
            }
            break;
            // Share, rate and privacy are each allowed only when no scan task exists or the last
            // one is not running.
            case R.id.ivshare:
                if (home_mScanAsyncTask_h == null || home_mScanAsyncTask_h.getStatus() != AsyncTask.Status.RUNNING) {
                    UtilsAppTolbucket.shareApp(HomeActivityTolbucket.this);
                } else {
                    Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivrateus:
                if (home_mScanAsyncTask_h == null || home_mScanAsyncTask_h.getStatus() != AsyncTask.Status.RUNNING) {
                    UtilsAppTolbucket.RateApp(HomeActivityTolbucket.this);
                } else {
                    Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ivprivacy:
                if (home_mScanAsyncTask_h == null || home_mScanAsyncTask_h.getStatus() != AsyncTask.Status.RUNNING) {
                    AllCommonStuffTolbucket.showPolicy(HomeActivityTolbucket.this);
                } else {
                    Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Starts a scan of the given type unless one is already running, in which case it only shows
     * the wait toast. Each scan gets a new ScanAsyncTask, because an AsyncTask instance can be
     * executed only once.
     */
    public void scanType(int type) {

        if (this.home_mScanAsyncTask_h != null && this.home_mScanAsyncTask_h.getStatus() == AsyncTask.Status.RUNNING) {
            Toast.makeText(this, getString(R.string.scan_wait), Toast.LENGTH_LONG).show();
        } else {
            // All three lists are cleared, not only the one for this type, so results from an
            // earlier scan of another type do not survive a new scan.
            this.home_mAlbumAudio.clear();
            mAlbumPhotoClass.clear();
            this.home_mRecuvaAlbumsVideoClass.clear();
            this.home_tvNumber.setVisibility(View.VISIBLE);
            this.home_tvNumber.setText(getString(R.string.loading));
            this.home_rippleBackground_bg.startRippleAnimation();
            home_mScanAsyncTask_h = new ScanAsyncTask(type);
            home_mScanAsyncTask_h.execute();
        }
    }


    /**
     * Runs one scan of typeScan off the main thread. The three scratch lists hold the files found
     * directly in the directory currently being walked, and number is the running count of files
     * found across the whole scan, shown as progress.
     */
    public class ScanAsyncTask extends AsyncTask<Void, Integer, Void> {
        int typeScan = 0;
        ArrayList<PhotoModel> listPhoto = new ArrayList();
        ArrayList<VideoModel> listVideo = new ArrayList();
        ArrayList<AudioModel> listAudio = new ArrayList();
        int number = 0;

        public ScanAsyncTask(int typeScan) {
            this.typeScan = typeScan;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the count always starts at zero
            // for this task.
            number = 0;
        }

        /**
         * Runs on the main thread only when doInBackground returns normally; a cancelled task
         * skips it, which is why the cancel dialog repeats this reset.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            HomeActivityTolbucket.this.home_rippleBackground_bg.stopRippleAnimation();
            HomeActivityTolbucket.this.home_tvNumber.setText("");
            HomeActivityTolbucket.this.home_tvNumber.setVisibility(View.INVISIBLE);
            HomeActivityTolbucket.this.scaningstatus = false;
            HomeActivityTolbucket.this.home_Video_btn.setClickable(true);
            HomeActivityTolbucket.this.home_cvImage_btn.setClickable(true);
            HomeActivityTolbucket.this.home_Audio_btn.setClickable(true);
            HomeActivityTolbucket.this.photoLayout.setBackgroundResource(android.R.color.transparent);
            HomeActivityTolbucket.this.videolayout.setBackgroundResource(android.R.color.transparent);
            HomeActivityTolbucket.this.audioLayout.setBackgroundResource(android.R.color.transparent);
            HomeActivityTolbucket.this.tvaudio.setTextColor(getColor(R.color.white));
            HomeActivityTolbucket.this.tvvideo.setTextColor(getColor(R.color.white));
            HomeActivityTolbucket.this.tvphoto.setTextColor(getColor(R.color.white));
            HomeActivityTolbucket.this.imagescantype.setImageResource(android.R.color.transparent);
            // For each type, an empty album list opens HomeNoFileActiviyTolbucket with a "type"
            // extra describing what was not found. Otherwise photos and videos open their album
            // activity after the interstitial ad closes, while audio opens AlbumAudioActivity
            // directly with no ad.
            if (typeScan == 0) {
                if (mAlbumPhotoClass.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), HomeNoFileActiviyTolbucket.class);
                    intent.putExtra("type", "No Photo Found");
                    HomeActivityTolbucket.this.startActivity(intent);
                } else {

                    ToolbucktLoadIntrestialAdFacebook.Builder.build(R.string.str_facebook_interstitial_ad_unit, HomeActivityTolbucket.this).showAds(new ToolbucktLoadIntrestialAdFacebook() {
                        @Override
                        public void onAdClose() {
                            Intent intent = new Intent(getApplicationContext(), AlbumPhotoActivity.class);
                            HomeActivityTolbucket.this.startActivity(intent);
                        }
                    });
                }
            }
            if (typeScan == 1) {
                if (home_mRecuvaAlbumsVideoClass.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), HomeNoFileActiviyTolbucket.class);
                    intent.putExtra("type", "No Video Found");
                    HomeActivityTolbucket.this.startActivity(intent);
                } else {
                    ToolbucktLoadIntrestialAdFacebook.Builder.build(R.string.str_facebook_interstitial_ad_unit, HomeActivityTolbucket.this).showAds(new ToolbucktLoadIntrestialAdFacebook() {
                        @Override
                        public void onAdClose() {

                            Intent intent = new Intent(getApplicationContext(), AlbumVideoActivity.class);
                            HomeActivityTolbucket.this.startActivity(intent);

                        }
                    });


                }
            }
            if (typeScan == 2) {
                if (home_mAlbumAudio.size() == 0) {
                    Intent intent = new Intent(getApplicationContext(), HomeNoFileActiviyTolbucket.class);
                    intent.putExtra("type", "No Audio Found");
                    HomeActivityTolbucket.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), AlbumAudioActivity.class);
                    HomeActivityTolbucket.this.startActivity(intent);
                }
            }


        }

        /**
         * Runs on the main thread for each publishProgress call; values[0] is the running count,
         * so after the third photo is added the label reads "Photos: 3".
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (typeScan == 0) {
                HomeActivityTolbucket.this.home_tvNumber.setText("Photos: " + values[0]);
            } else if (typeScan == 1) {
                HomeActivityTolbucket.this.home_tvNumber.setText("Videos: " + values[0]);
            } else if (typeScan == 2) {
                HomeActivityTolbucket.this.home_tvNumber.setText("Audios: " + values[0]);
            }
        }

        /**
         * Pauses 2 s, scans by type, sorts the albums, then pauses 3 s, so even a scan that finds
         * nothing takes at least about 5 s before onPostExecute runs.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            String str_path;
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Root of primary external storage, used only by the file walks below.
            str_path = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (typeScan == 0) {
                // Chooses between the MediaStore query and walking the file system; both paths add
                // albums to the same static list.
                if (UtilsTolbucket.isRorAbove()) {
                    imagesUsingMediaStore();
                } else {
                    try {
                        // Removable roots are walked first and the primary storage root second,
                        // each in its own try so a failure in one does not skip the other.
                        getSdCardImage();
                    } catch (Exception e) {
                    }
                    try {
                        // An exception ends only the walk it happens in. Albums added before the
                        // failure are kept and still sorted below.
                        checkFileOfDirectoryImage(str_path, UtilsTolbucket.getFileList(str_path));
                    } catch (Exception e) {
                    }
                }
                // Newest album first: the comparator compares obj2 to obj1, so albums with
                // lastModified 200 and 100 end up in that order.
                Collections.sort(mAlbumPhotoClass, (obj1, obj2) -> Long.compare(obj2.getLastModified(), obj1.getLastModified()));
            }
            if (typeScan == 1) {
                if (UtilsTolbucket.isRorAbove()) {
                    videosUsingMediaStore();
                } else {
                    try {
                        getSdCardVideo();
                    } catch (Exception e) {
                    }
                    try {
                        checkFileOfDirectoryVideo(str_path, UtilsTolbucket.getFileList(str_path));
                    } catch (Exception e) {
                    }
                }
                // Same newest-first ordering for video albums, using Long.compareTo with the
                // arguments swapped.
                Collections.sort(home_mRecuvaAlbumsVideoClass, new Comparator<AlbumsVideo>() {
                    @Override
                    public int compare(AlbumsVideo albumsVideo, AlbumsVideo albumsVideo2) {
                        return Long.valueOf(albumsVideo2.getLastModified()).compareTo(Long.valueOf(albumsVideo.getLastModified()));
                    }
                });
            }
            if (typeScan == 2) {
                if (UtilsTolbucket.isRorAbove()) {
                    audioUsingMediaStore();
                } else {
                    try {
                        getSdCardAudio();
                    } catch (Exception e) {
                    }
                    try {
                        checkFileOfDirectoryAudio(str_path, UtilsTolbucket.getFileList(str_path));
                    } catch (Exception e) {
                    }
                }
                // Same newest-first ordering for audio albums.
                Collections.sort(home_mAlbumAudio, new Comparator<AlbumAudio>() {
                    @Override
                    public int compare(AlbumAudio albumAudio, AlbumAudio albumAudio2) {
                        return Long.valueOf(albumAudio2.getLastModified()).compareTo(Long.valueOf(albumAudio.getLastModified()));
                    }
                });
            }
            try {
                // The second pause also runs when the scan found nothing; an interrupt just ends
                // it early and the method still returns.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Walks fileList depth first. Before it descends into a subdirectory that has entries, it
         * saves the current listPhoto, gives the child a fresh list and restores the saved one
         * afterwards, so each directory's own images become at most one album. Empty
         * subdirectories are not entered.
         */
        public void checkFileOfDirectoryImage(String dirPath, File[] fileList) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    String str_child_path = fileList[i].getPath();
                    File[] listFiles = UtilsTolbucket.getFileList(fileList[i].getPath());
                    if (str_child_path != null && listFiles != null && listFiles.length > 0) {
                        ArrayList<PhotoModel> listParent = this.listPhoto;
                        this.listPhoto = new ArrayList();
                        checkFileOfDirectoryImage(str_child_path, listFiles);
                        this.listPhoto = listParent;
                    }
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // With inJustDecodeBounds set, only the image header is read and no bitmap
                    // memory is allocated; a file that cannot be decoded leaves outWidth and
                    // outHeight at -1 and is skipped.
                    BitmapFactory.decodeFile(fileList[i].getPath(), options);
                    if (options.outWidth != -1 && options.outHeight != -1) {
                        int fileSize;
                        File file2;
                        // Known image extensions need more than 10000 bytes, other decodable files more than 50000
                        if (fileList[i].getPath().endsWith(".jpg") || fileList[i].getPath().endsWith(".jpeg") || fileList[i].getPath().endsWith(".png") || fileList[i].getPath().endsWith(".gif")) {
                            file2 = new File(fileList[i].getPath());
                            fileSize = Integer.parseInt(String.valueOf(file2.length()));
                            if (fileSize > 10000) {
                                this.listPhoto.add(new PhotoModel(fileList[i].getPath(), file2.lastModified(), fileSize));
                                this.number++;
                                // The count keeps growing across all directories and roots because
                                // number is a task field that is never reset by the recursion.
                                publishProgress(this.number);
                            }
                        } else {
                            file2 = new File(fileList[i].getPath());
                            fileSize = Integer.parseInt(String.valueOf(file2.length()));
                            if (fileSize > 50000) {
                                this.listPhoto.add(new PhotoModel(fileList[i].getPath(), file2.lastModified(), fileSize));
                                this.number++;
                                publishProgress(this.number);
                            }
                        }
                    }
                }
            }
            // Each level of the recursion collects into its own listPhoto, so this album gets
            // only the files listed directly in dirPath.
            if (this.listPhoto.size() != 0 && !dirPath.contains(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, HomeActivityTolbucket.this.getString(R.string.restore_folder_path_photo)))) {
                AlbumPhoto mAlbumPhoto = new AlbumPhoto();
                mAlbumPhoto.setStr_folder(dirPath);
                // The album's time is the directory's own modification time, not the newest
                // file's; doInBackground sorts albums by this value.
                mAlbumPhoto.setLastModified(new File(dirPath).lastModified());
                Collections.sort(this.listPhoto, new Comparator<PhotoModel>() {

                    @Override
                    public int compare(PhotoModel albumFile, PhotoModel albumFile2) {
                        return Long.valueOf(albumFile2.getLastModified()).compareTo(Long.valueOf(albumFile.getLastModified()));
                    }
                });
                // A copy is stored because the same list object is cleared right after;
                // ArrayList.clone copies the list but shares the PhotoModel objects.
                mAlbumPhoto.setListPhoto((ArrayList<PhotoModel>) this.listPhoto.clone());
                HomeActivityTolbucket.mAlbumPhotoClass.add(mAlbumPhoto);
            }
            // At the top level listPhoto is the same object for every root, so clearing it stops
            // one root's files from being added to the next root's album.
            this.listPhoto.clear();
        }

        /**
         * Walks each existing root reported by getExternalStorageDirectories; a root holding
         * images directly becomes an album with the root path as its folder.
         */
        public void getSdCardImage() {
            String[] external_storage = HomeActivityTolbucket.this.getExternalStorageDirectories();
            if (external_storage != null && external_storage.length > 0) {
                for (String next : external_storage) {
                    File file = new File(next);
                    if (file.exists()) {
                        checkFileOfDirectoryImage(next, file.listFiles());
                    }
                }
            }
        }

        /**
         * Video files are chosen by extension only, with no size limit. A null fileList is
         * skipped, and directories recurse with the same save, swap and restore of listVideo as
         * the photo walk.
         */
        public void checkFileOfDirectoryVideo(String str_file_path, File[] fileList) {
            File[] listFiles;
            String str_child_path;
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        str_child_path = fileList[i].getPath();
                        listFiles = UtilsTolbucket.getFileList(fileList[i].getPath());
                        if (str_child_path != null && listFiles != null && listFiles.length > 0) {
                            ArrayList<VideoModel> listParent = this.listVideo;
                            this.listVideo = new ArrayList();
                            checkFileOfDirectoryVideo(str_child_path, listFiles);
                            this.listVideo = listParent;
                        }
                    } else if (fileList[i].getPath().endsWith(".3gp") || fileList[i].getPath().endsWith(".mp4") || fileList[i].getPath().endsWith(".mkv") || fileList[i].getPath().endsWith(".flv")) {
                        File file = new File(fileList[i].getPath());
                        long lastModified = file.lastModified();
                        long length = file.length();
                        String duration;
                        long durationMs = 0;
                        // Text after the last dot, so "clip.mp4" gives type "mp4".
                        String type = fileList[i].getPath().substring(fileList[i].getPath().lastIndexOf(".") + 1);
                        // The retriever is released in finally whether or not the metadata read
                        // worked; release is declared to throw IOException, which is caught and
                        // ignored.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(file.getPath());
                            // The duration is in milliseconds. If the source can't be opened or
                            // the value doesn't parse, durationMs stays 0 and the file is still
                            // listed.
                            durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                        } finally {
                            try {
                                mediaMetadataRetriever.release();
                            } catch (IOException e) {
                            }
                        }
                        // The duration string stored in the model comes from
                        // UtilsTolbucket.convertDuration, which gets 0 when the metadata could not
                        // be read.
                        duration = UtilsTolbucket.convertDuration(durationMs);
                        this.listVideo.add(new VideoModel(fileList[i].getPath(), lastModified, length, type, duration));
                        this.number++;
                        publishProgress(this.number);
                    }
                }
                // Same per-level list as the photo walk. Paths containing the video restore
                // folder never become an album.
                if (this.listVideo.size() != 0 && !str_file_path.contains(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, HomeActivityTolbucket.this.getString(R.string.restore_folder_path_video)))) {
                    AlbumsVideo mRecuvaAlbumsVideo = new AlbumsVideo();
                    mRecuvaAlbumsVideo.setStr_folder(str_file_path);
                    mRecuvaAlbumsVideo.setLastModified(new File(str_file_path).lastModified());
                    Collections.sort(this.listVideo, new Comparator<VideoModel>() {

                        
                        public int compare(VideoModel videofile, VideoModel videofile2) {
                            return Long.valueOf(videofile2.getLastModified()).compareTo(Long.valueOf(videofile.getLastModified()));
                        }
                    });
                    // Copied for the same reason as in the photo walk, because listVideo is
                    // cleared on the next line.
                    mRecuvaAlbumsVideo.setListPhoto((ArrayList<VideoModel>) this.listVideo.clone());
                    HomeActivityTolbucket.home_mRecuvaAlbumsVideoClass.add(mRecuvaAlbumsVideo);
                }
                this.listVideo.clear();
            }
        }

        /**
         * Same root loop as getSdCardImage, feeding the video walk.
         */
        public void getSdCardVideo() {
            String[] external_storage = HomeActivityTolbucket.this.getExternalStorageDirectories();
            if (external_storage != null && external_storage.length > 0) {
                for (String next : external_storage) {
                    File file = new File(next);
                    if (file.exists()) {
                        checkFileOfDirectoryVideo(next, file.listFiles());
                    }
                }
            }
        }

        /**
         * Audio files are chosen by seven lowercase extensions and must be larger than 10000
         * bytes, so an 8000-byte ".amr" is skipped. Directories recurse with the same save, swap
         * and restore of listAudio.
         */
        public void checkFileOfDirectoryAudio(String dirPath, File[] fileList) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    String str_child_path = fileList[i].getPath();
                    File[] listFiles = UtilsTolbucket.getFileList(fileList[i].getPath());
                    if (str_child_path != null && listFiles != null && listFiles.length > 0) {
                        ArrayList<AudioModel> listParent = this.listAudio;
                        this.listAudio = new ArrayList();
                        checkFileOfDirectoryAudio(str_child_path, listFiles);
                        this.listAudio = listParent;
                    }
                } else if (fileList[i].getPath().endsWith(".mp3") || fileList[i].getPath().endsWith(".aac") ||
                        fileList[i].getPath().endsWith(".amr") ||
                        fileList[i].getPath().endsWith(".m4a") ||
                        fileList[i].getPath().endsWith(".ogg") ||
                        fileList[i].getPath().endsWith(".wav") ||
                        fileList[i].getPath().endsWith(".flac")) {
                    File file2 = new File(fileList[i].getPath());
                    int fileSize = Integer.parseInt(String.valueOf(file2.length()));
                    if (fileSize > 10000) {
                        this.listAudio.add(new AudioModel(fileList[i].getPath(), file2.lastModified(), fileSize));
                        this.number++;
                        publishProgress(this.number);
                    }
                }
            }
            // Same per-level list as the photo walk. Directories whose path contains the audio
            // restore folder are left out, but their files are still cleared from listAudio.
            if (this.listAudio.size() != 0 && !dirPath.contains(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, HomeActivityTolbucket.this.getString(R.string.restore_folder_path_audio)))) {
                AlbumAudio mAlbumAudio = new AlbumAudio();
                mAlbumAudio.setStr_folder(dirPath);
                mAlbumAudio.setLastModified(new File(dirPath).lastModified());
                Collections.sort(this.listAudio, new Comparator<AudioModel>() {

                    
                    public int compare(AudioModel audiofile, AudioModel audiofile2) {
                        return Long.valueOf(audiofile2.getLastModified()).compareTo(Long.valueOf(audiofile.getLastModified()));
                    }
                });
                // Copied because listAudio is cleared below while the album keeps its list.
                mAlbumAudio.setListPhoto((ArrayList<AudioModel>) this.listAudio.clone());
                HomeActivityTolbucket.home_mAlbumAudio.add(mAlbumAudio);
            }
            this.listAudio.clear();
        }

        /**
         * Queries every image row of the external MediaStore and groups the rows by
         * BUCKET_DISPLAY_NAME in a HashMap. Folders sharing a bucket name end up in one album, and
         * the DESC query order is lost in the map, so album order comes only from the sort in
         * doInBackground.
         */
        private void imagesUsingMediaStore() {
            String[] projection = new String[]{
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.MediaColumns.DATE_TAKEN
            };
            Uri url = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getContentResolver().query(url, projection, null, null,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<PhotoModel>> hashMaplistPhoto = new HashMap<>();
            while (cursor.moveToNext()) {
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                // MediaStore stores DATE_MODIFIED in seconds, while the file walk stores
                // File.lastModified in milliseconds; photos are only compared with others from the
                // same query, so the order inside an album stays consistent.
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                // Content URI for the row, built by appending its _ID to the images collection URI
                // and stored in the model with the file path.
                Uri uri_image = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                ArrayList<PhotoModel> listPhoto = hashMaplistPhoto.get(bucketName);
                if (listPhoto == null) {
                    listPhoto = new ArrayList<>();
                }
                listPhoto.add(new PhotoModel(uri_image, path, dateModified, size));
                // Putting the list back is what registers a newly created list; for an existing
                // bucket it puts the same object again.
                hashMaplistPhoto.put(bucketName, listPhoto);
                number++;
                // Every row is counted, including rows whose bucket name is null, which are later
                // kept out of every album.
                publishProgress(number);
            }
            cursor.close();
            for (Map.Entry<String, ArrayList<PhotoModel>> entry : hashMaplistPhoto.entrySet()) {
                String keyName = entry.getKey();
                ArrayList<PhotoModel> vValue = entry.getValue();
                // Buckets with a null name are skipped. A bucket name containing the photo restore
                // path from getPhotoPathSave also gets no album.
                if (!vValue.isEmpty() && keyName != null) {
                    if (!keyName.contains(UtilsTolbucket.getPhotoPathSave((getString(R.string.restore_folder_path_photo))))) {
                        AlbumPhoto folder = new AlbumPhoto();
                        folder.setStr_folder(keyName);
                        // The album time is the modification time of the parent directory of the
                        // first row added to this bucket, taken before the list is sorted.
                        folder.setLastModified(new File(vValue.get(0).getPathPhoto()).getParentFile().lastModified());
                        Collections.sort(vValue, new Comparator<PhotoModel>() {
                            @Override
                            public int compare(PhotoModel lhs, PhotoModel rhs) {
                                return Long.compare(rhs.getLastModified(), lhs.getLastModified());
                            }
                        });
                        // The map's own list is handed over without copying, as the map is local
                        // and discarded when the method ends.
                        folder.setListPhoto(vValue);
                        mAlbumPhotoClass.add(folder);
                    }
                }
            }
        }


        /**
         * Same grouping by bucket name as the image query, for the video collection, with files in
         * each album ordered newest first.
         */
        private void videosUsingMediaStore() {

            String[] projection = new String[]{
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Video.Media.BUCKET_ID,
                    MediaStore.MediaColumns.DATE_TAKEN
            };
            Uri url = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getContentResolver().query(url, projection, null, null,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<VideoModel>> hashMaplistPhoto = new HashMap<>();
            while (cursor.moveToNext()) {
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                // MediaStore gives DURATION in milliseconds, so no metadata read is needed here,
                // unlike in the file walk.
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                Uri uri_video = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                ArrayList<VideoModel> listPhoto = hashMaplistPhoto.get(bucketName);
                if (listPhoto == null) {
                    listPhoto = new ArrayList<>();
                }
                File file = new File(path);
                // Extension of the stored path, the same "text after the last dot" rule as the
                // video file walk.
                String type = file.getPath().substring(file.getPath().lastIndexOf(".") + 1);
                // The DURATION column is in milliseconds, formatted as in the file walk.
                listPhoto.add(new VideoModel(uri_video, path, dateModified, size, type, UtilsTolbucket.convertDuration(duration)));
                hashMaplistPhoto.put(bucketName, listPhoto);
                number++;
                publishProgress(number);
            }
            cursor.close();
            for (Map.Entry<String, ArrayList<VideoModel>> entry : hashMaplistPhoto.entrySet()) {
                String keyName = entry.getKey();
                ArrayList<VideoModel> vValue = entry.getValue();
                if (!vValue.isEmpty() && keyName != null) {
                    // Buckets whose name contains the video restore path from getVideoPathSave get
                    // no album.
                    if (!keyName.contains(
                            UtilsTolbucket.getVideoPathSave((getString(R.string.restore_folder_path_video))))) {
                        AlbumsVideo folder = new AlbumsVideo();
                        folder.setStr_folder(keyName);
                        folder.setLastModified(new File(vValue.get(0).getPathPhoto()).getParentFile().lastModified());
                        Collections.sort(vValue, (lhs, rhs) -> Long.compare(rhs.getLastModified(), lhs.getLastModified()));
                        folder.setListPhoto(vValue);
                        home_mRecuvaAlbumsVideoClass.add(folder);
                    }
                }
            }
        }



        /**
         * Same grouping by bucket name for the audio collection; the AudioModel built here keeps
         * the URI, path, date and size.
         */
        private void audioUsingMediaStore() {
            String[] projection = new String[]{
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.MediaColumns.DATE_TAKEN
            };
            Uri url = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = getContentResolver().query(url, projection, null, null,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME + " DESC");
            HashMap<String, ArrayList<AudioModel>> hashMaplistPhoto = new HashMap<>();
            while (cursor.moveToNext()) {
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                Uri uri_audio = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
                ArrayList<AudioModel> listPhoto = hashMaplistPhoto.get(bucketName);
                if (listPhoto == null) {
                    listPhoto = new ArrayList<>();
                }
                listPhoto.add(new AudioModel(uri_audio, path, dateModified, size));
                hashMaplistPhoto.put(bucketName, listPhoto);
                number++;
                publishProgress(number);
            }
            cursor.close();
            for (Map.Entry<String, ArrayList<AudioModel>> entry : hashMaplistPhoto.entrySet()) {
                String keyName = entry.getKey();
                ArrayList<AudioModel> vValue = entry.getValue();
                if (!vValue.isEmpty() && keyName != null) {
                    // Buckets whose name contains the audio restore path from getAudioPathSave get
                    // no album.
                    if (!keyName.contains(UtilsTolbucket.getAudioPathSave(getString(R.string.restore_folder_path_audio)))) {
                        AlbumAudio folder = new AlbumAudio();
                        folder.setStr_folder(keyName);
                        folder.setLastModified(new File(vValue.get(0).getPathPhoto()).getParentFile().lastModified());
                        Collections.sort(vValue, ((lhs, rhs) -> Long.compare(rhs.getLastModified(), lhs.getLastModified())));
                        folder.setListPhoto(vValue);
                        home_mAlbumAudio.add(folder);
                    }
                }
            }
        }

        /**
         * Same root loop as getSdCardImage, feeding the audio walk.
         */
        public void getSdCardAudio() {
            String[] external_storage = HomeActivityTolbucket.this.getExternalStorageDirectories();
            if (external_storage != null && external_storage.length > 0) {
                for (String next : external_storage) {
                    File file = new File(next);
                    if (file.exists()) {
                        checkFileOfDirectoryAudio(next, file.listFiles());
                    }
                }
            }
        }



    }





    /**
     * Returns mount roots of removable storage. Each app-specific directory from
     * getExternalFilesDirs is cut before "/Android", so
     * "/storage/sdcard1/Android/data/<pkg>/files" gives "/storage/sdcard1", and that root is kept
     * only if its volume is removable.
     */
    public String[] getExternalStorageDirectories() {
        List<String> results = new ArrayList<String>();
        File[] externalDirs = getExternalFilesDirs(null);
        if (externalDirs != null) {
            if (externalDirs.length > 0) {
                for (File file : externalDirs) {
                    if (file != null) {
                        String[] split = file.getPath().split("/Android");
                        if (split != null && split.length > 0) {
                            String path = split[0];
                            if (Environment.isExternalStorageRemovable(file))
                                results.add(path);
                        }
                    }
                }
            }
        }

        // The mount command is a fallback used only when no removable app directory was found.
        if (results.isEmpty()) {
            String output = "";
            InputStream in = null;
            try {
                // Runs "mount" through sh, keeps the lines containing "/dev/block/vold" and merges
                // stderr into the same stream.
                final Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold")
                        .redirectErrorStream(true).start();
                // Waits for the command to exit, then reads all its output in 1024-byte chunks.
                // Any exception leaves output empty, which yields no extra roots.
                process.waitFor();
                in = process.getInputStream();
                final byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1)
                    output += new String(buffer, 0, read);
                in.close();
            } catch (final Exception e) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e1) {
                    }
                }
            }

            // For each output line the third space-separated field is taken as a storage root.
            if (!output.trim().isEmpty()) {
                String devicePoints[] = output.split("\n");
                if (devicePoints != null && devicePoints.length > 0) {
                    for (String voldPoint : devicePoints)
                        results.add(voldPoint.split(" ")[2]);
                }
            }
        }
        // Copies the list into an array. When nothing was found the array has length 0, which the
        // callers' length checks skip.
        String[] storageDirectories;
        storageDirectories = new String[results.size()];
        for (int i = 0; i < results.size(); ++i)
            storageDirectories[i] = results.get(i);

        return storageDirectories;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * While a scan is marked as running, Back opens the confirmation dialog instead of leaving the
     * screen.
     */
    @Override
    public void onBackPressed() {

        if (this.scaningstatus) {
            closingBackgroundProcess();

        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Yes cancels the task with interruption and resets the same UI state that onPostExecute would
     * reset, since a cancelled task skips onPostExecute. scaningstatus is only true after a type
     * click that went on to create the task, so the task field is set when this runs. No just
     * closes the dialog and the scan continues.
     */
    private void closingBackgroundProcess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to cancel the scanning, It will take time to scan all your lost files!");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeActivityTolbucket.this.home_mScanAsyncTask_h.cancel(true);
                HomeActivityTolbucket.this.home_tvNumber.setVisibility(View.GONE);
                HomeActivityTolbucket.this.home_rippleBackground_bg.stopRippleAnimation();
                dialog.cancel();
                HomeActivityTolbucket.this.scaningstatus = false;
                HomeActivityTolbucket.this.home_Video_btn.setClickable(true);
                HomeActivityTolbucket.this.home_cvImage_btn.setClickable(true);
                HomeActivityTolbucket.this.home_Audio_btn.setClickable(true);
                HomeActivityTolbucket.this.imagescantype.setImageResource(android.R.color.transparent);
                HomeActivityTolbucket.this.photoLayout.setBackgroundResource(android.R.color.transparent);
                HomeActivityTolbucket.this.videolayout.setBackgroundResource(android.R.color.transparent);
                HomeActivityTolbucket.this.audioLayout.setBackgroundResource(android.R.color.transparent);
                HomeActivityTolbucket.this.tvaudio.setTextColor(getColor(R.color.white));
                HomeActivityTolbucket.this.tvvideo.setTextColor(getColor(R.color.white));
                HomeActivityTolbucket.this.tvphoto.setTextColor(getColor(R.color.white));
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Handles each entry in grantResults in turn. Any denied permission shows a long toast and
     * finishes the activity, while a granted entry creates the audio, video and photo restore
     * folders, with the exists checks keeping repeats harmless. An empty grantResults array runs
     * the loop zero times, so nothing happens.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);

        // The answer to requestReadPermission, which asks with REQUEST_PERMISSIONS (100).
        if (permsRequestCode == REQUEST_PERMISSIONS) {
            for (int i = 0; i < grantResults.length; i++) {
                if (!(grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    finish();

                } else {
                    // When granted, the three restore folders are created if missing.
                    File audio = new File(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, "RestoreAudio"));
                    if (!audio.exists()) {
                        audio.mkdirs();
                    }

                    File video = new File(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, "RestoreVideo"));
                    if (!video.exists()) {
                        video.mkdirs();
                    }
                    File photo = new File(UtilsTolbucket.getPathSave(HomeActivityTolbucket.this, "RestorePhoto"));
                    if (!photo.exists()) {
                        photo.mkdirs();
                    }
                }
            }
        }
    }

}
