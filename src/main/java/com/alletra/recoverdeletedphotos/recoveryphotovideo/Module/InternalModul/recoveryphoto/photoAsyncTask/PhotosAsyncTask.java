/*
 * Wraps the restore in AsyncTask's order: onPreExecute creates the dialog that onProgressUpdate
 * later writes into, and onPostExecute dismisses it. typeRestore is the one index into both lookup
 * arrays and also decides whether getFileName adds an extension. On Android R and above each item
 * goes through savingUsingMediaStore and its Uri. Below R each item is copied as a file, announced
 * to the media scanner and counted in the dialog.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.photoAsyncTask;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.Module.InternalModul.recoveryphoto.model.PhotoModel;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.MediaScannerTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts.UtilsTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.MyApplctionTolbucket;
import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.LoadingProgressBarTolbucket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the given photos (or, with typeRestore 1 and 2, videos and audio) into their restore
 * folder behind a non-cancelable progress dialog, then
 * calls onComplete on the main thread. Progress values are 1-based counts of copied photos.
 */
public class PhotosAsyncTask extends AsyncTask<String, Integer, String> {

    private final String TAG = getClass().getName();
    private Context mContext;
    private ArrayList<PhotoModel> listPhoto;
    private OnRestoreListener onRestoreListener;
    int count = 0;
    private LoadingProgressBarTolbucket progressDialog;
    TextView tvNumber;
    // 0 photos, 1 videos, 2 audio, as HomeActivityTolbucket.ScanAsyncTask numbers its scans.
    private int typeRestore = 0;
    /**
     * Both arrays are indexed by typeRestore, so any value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] RESTORE_FOLDERS = {R.string.restore_folder_path_photo, R.string.restore_folder_path_video, R.string.restore_folder_path_audio};
    private static final Uri[] COLLECTIONS = {MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI};

    /**
     * With this constructor typeRestore keeps its default of 0, so items are restored as photos.
     */
    public PhotosAsyncTask(Context mContext, ArrayList<PhotoModel> listPhoto, OnRestoreListener onRestoreListener) {
        this.mContext = mContext;
        this.listPhoto = listPhoto;
        this.onRestoreListener = onRestoreListener;
    }

    public PhotosAsyncTask(Context mContext, ArrayList<PhotoModel> listPhoto, int typeRestore, OnRestoreListener onRestoreListener) {
        this(mContext, listPhoto, onRestoreListener);
        this.typeRestore = typeRestore;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Made non-cancelable, so back cannot close the dialog while files are being written.
        progressDialog = new LoadingProgressBarTolbucket(mContext);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {

        String folder = mContext.getString(RESTORE_FOLDERS[typeRestore]);
        // Gets the save path from the folder string, using the helper that matches the restore
        // type. Any type other than 1 or 2 uses the photo helper.
        String pathSave = typeRestore == 1 ? UtilsTolbucket.getVideoPathSave(folder)
                : typeRestore == 2 ? UtilsTolbucket.getAudioPathSave(folder)
                : UtilsTolbucket.getPhotoPathSave(folder);

        // On Android R and above photos are written through MediaStore only
        if (UtilsTolbucket.isRorAbove()) {
            // Each photo is read through its Uri. No progress is published here, and the method
            // returns before the File-based loop below.
            for (int i = 0; i < listPhoto.size(); i++) {

                String path = listPhoto.get(i).getPathPhoto();
                // The name is built from the file path even though the bytes are read from the Uri
                // on the next line.
                String fileNamePhoto = getFileName(path);

                // pathSave is passed as the MediaStore RELATIVE_PATH, since isRorAbove holds here.
                savingUsingMediaStore(listPhoto.get(i).getPhotoUri(), fileNamePhoto, pathSave);

            }
            return null;

        } else {
            // Items are handled one by one in list order. A failure for one item is printed and
            // the loop goes on to the next.
            for (int i = 0; i < listPhoto.size(); i++) {

                String srcPath = listPhoto.get(i).getPathPhoto();
                File src = new File(srcPath);

                File newDir = new File(pathSave);
                // Keeps only the source's last path segment, with getFileName's extension rule,
                // under the save folder.
                String newPath = pathSave + File.separator + getFileName(src.getAbsolutePath());

                File dst = new File(newPath);
                try {

                    // Creates the folder only when the target file is missing. If it exists,
                    // FileOutputStream in copy truncates and overwrites it.
                    if (!dst.exists()) {
                        newDir.mkdirs();
                    }

                    copy(src, dst);
                    // The scan broadcast and MediaScannerTolbucket both get the new file, so the
                    // gallery can list it.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(dst);
                    mediaScanIntent.setData(contentUri);
                    mContext.sendBroadcast(mediaScanIntent);
                    new MediaScannerTolbucket(mContext, dst);
                    // Runs only after a successful copy, so a failed item's number is skipped: if
                    // the third copy fails, the dialog goes from 2 to 4.
                    publishProgress(i + 1);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Only the pre-R branch gets here, since the R branch returns early, so only it waits two
        // seconds before onPostExecute closes the dialog.
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Inserts a new MediaStore record of the restore type named inFileName and streams the source
     * Uri into it. The MIME type is the source's own type. Only IOException is handled, and in
     * that case the record is dropped.
     */
    public void savingUsingMediaStore(Uri uri, String inFileName, String extStorageDirectory) {

        // Uses the application's context from MyApplctionTolbucket rather than mContext for the
        // resolver.
        Context context = MyApplctionTolbucket.getContext();
        ContentResolver resolver = context.getContentResolver();

        ContentValues contentValues = new ContentValues();
        // The Images column names are the shared MediaStore.MediaColumns ones, so they also apply
        // to the video and audio collections.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, inFileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, resolver.getType(uri));

        // Within this file this method is only called when isRorAbove is true, so the DATA branch
        // is not reached from doInBackground.
        if (UtilsTolbucket.isRorAbove()) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, extStorageDirectory);
        } else {
            contentValues.put(MediaStore.Images.Media.DATA, extStorageDirectory);
        }

        Uri newUri = null;

        try {
            // The collection comes from the same typeRestore index as the folder, so for example
            // type 1 inserts into the external video table.
            newUri = resolver.insert(COLLECTIONS[typeRestore], contentValues);

            if (newUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            // Try-with-resources closes both streams whether the copy finishes or throws.
            try (OutputStream out = resolver.openOutputStream(newUri); InputStream inputStream = resolver.openInputStream(uri)) {

                if (out == null) {
                    throw new IOException("Failed to open output outputStream.");
                }

                byte[] buf = new byte[1024];
                int len;

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }

        } catch (IOException e) {
            // Remove the incomplete MediaStore record
            if (newUri != null) {
                resolver.delete(newUri, null, null);
            }
        }
    }

    /**
     * Copies the source file's byte range with a single transferTo call from offset 0 to the
     * channel's size.
     */
    public void copy(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src); FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            // The channels are closed here first, and the try block then closes their streams.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null) {
                outChannel.close();
            }
        }
    }

    /**
     * Takes the text after the last '/', or the whole string if there is none. For photos it appends
     * ".jpg" unless the name ends in .jpg, .jpeg or .gif, and the check is case-sensitive. E.g.
     * "/x/IMG_1.png" gives "IMG_1.png.jpg" and "/x/a.JPG" gives "a.JPG.jpg".
     */
    public String getFileName(String path) {
        // With no '/' in the path, lastIndexOf gives -1 and the substring starts at 0, keeping the
        // whole string.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        if (typeRestore == 0 && !filename.endsWith(".jpg") && !filename.endsWith(".jpeg") && !filename.endsWith(".gif")) {
            filename = filename + ".jpg";
        }
        return filename;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // Sets the field to null after dismissing, so a later call finds nothing to dismiss.
            // Errors from dismissing are ignored, so the listener below still runs.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
        }

        // The listener is optional, and with none the task just closes its dialog.
        if (onRestoreListener != null) {
            onRestoreListener.onComplete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Finds the counter view in the dialog on each update and formats the 1-based count into
        // restoring_number_format.
        tvNumber = progressDialog.findViewById(R.id.tvNumber);
        tvNumber.setText(String.format(mContext.getString(R.string.restoring_number_format), values[0]));
    }

    public interface OnRestoreListener {
        void onComplete();
    }
}
