/*
 * Static helpers for Android version checks, save paths for recovered media, a permission check,
 * path splitting, directory listing and display formatting. The photo, video and audio save paths
 * share the MEDIA_RECOVERY folder name: on R and above it sits under the standard Pictures, DCIM
 * or Music directory as a relative path, and below R under the absolute external storage root.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class UtilsTolbucket {
    public static final String MEDIA_RECOVERY = "MediaRecovery";

    public static boolean isOorAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isR() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
    }

    public static boolean isRorAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Creates the folder on first use, so the absolute save paths built below point into an
     * existing directory.
     */
    private static File getMediaRecoveryFolder() {
        File file = new File(Environment.getExternalStorageDirectory(), MEDIA_RECOVERY);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getRootPath() {

        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * On R and above, the name "a.jpg" gives the relative "Pictures/MediaRecovery/a.jpg"; below R
     * it gives an absolute path, and the folder is created as a side effect.
     */
    public static String getPhotoPathSave(String name) {
        if (isRorAbove()) {
            return Environment.DIRECTORY_PICTURES + File.separator + MEDIA_RECOVERY + File.separator + name;
        }

        return getMediaRecoveryFolder() + File.separator + name;
    }

    public static String getVideoPathSave(String name) {
        if (isRorAbove()) {
            return Environment.DIRECTORY_DCIM + File.separator + MEDIA_RECOVERY + File.separator + name;
        }

        return getMediaRecoveryFolder() + File.separator + name;
    }

    public static String getAudioPathSave(String name) {
        if (isRorAbove()) {
            return Environment.DIRECTORY_MUSIC + File.separator + MEDIA_RECOVERY + File.separator + name;
        }

        return getMediaRecoveryFolder() + File.separator + name;
    }

    public static boolean isAndroid23() {
        return true;
    }

    public static boolean checkSelfPermission(Activity activity, String permissions) {
        if (isAndroid23()) {
            int result = ContextCompat.checkSelfPermission(activity, permissions);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * With no slash, lastIndexOf gives -1, so the whole string comes back; "a/b.jpg" gives
     * "b.jpg", the same result as getFileName.
     */
    public static String getFileTitle(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * A missing path or a plain file gives an empty array; listFiles itself can still return null
     * if the directory cannot be read.
     */
    public static File[] getFileList(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return new File[0];
        }
        return file.listFiles();
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length());
    }

    public static String getPathSave(Context context,String mediaRecovery) {
        return Environment.getExternalStorageDirectory() + File.separator + mediaRecovery;
    }

    /**
     * The power of 1024 is picked by logarithm: 1536 gives 1 group, 1536/1024 = 1.5, so "1.5 KB";
     * zero or negative gives "".
     */
    public static String formatSize(long bytes) {
        if (bytes <= 0) return "";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Minutes are not wrapped into hours: 125000 ms gives "02:05", and 3725000 ms gives "62:05".
     */
    public static String convertDuration(long duration) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );

    }

    /**
     * Uses the system display density, not that of a given context: 10 dp at density 2.0 gives
     * 20.0 px.
     */
    public static float dpToPx(int widthInDp) {
        return widthInDp * Resources.getSystem().getDisplayMetrics().density;
    }

}
