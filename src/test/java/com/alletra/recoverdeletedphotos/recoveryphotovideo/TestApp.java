/*
 * Helpers that let Robolectric tests drive the app as a user would. They can start the home
 * screen, put records and bytes into the media store, wait for one screen to launch another and
 * then build that screen from its intent. They also press dialog buttons and reach content views
 * and list rows. Tests usually chain startHome, a click, awaitStarted and open. Work posted to the
 * main looper runs only when a helper calls idle.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.ui.activity.HomeActivityTolbucket;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Drives the app as its user does: storage, taps, and the screens that the taps open.
 */
public final class TestApp {

    /**
     * setup takes the activity through create, start and resume, so any grant has to come before
     * it; with false, nothing is granted and both storage permissions stay denied.
     */
    public static HomeActivityTolbucket startHome(boolean storagePermission) {
        if (storagePermission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(HomeActivityTolbucket.class).setup().get();
    }

    /** Puts a file on the device as its media scanner would: a media store record and its bytes. */
    public static void putMedia(Uri collection, String relativePath, String name, String mimeType, byte[] bytes) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, bytes.length);
        // DATE_MODIFIED is kept in seconds, so the millisecond clock is divided by 1000.
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        // insert returns the new row's URI, and the stream opened on it is closed by
        // try-with-resources, so the bytes are written before the method returns.
        try (OutputStream out = resolver.openOutputStream(resolver.insert(collection, values))) {
            out.write(bytes);
        }
    }

    /** Runs the main thread, while background tasks work, until the activity starts another. */
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Tries up to 3000 rounds with a 10 ms sleep in each, about 30 seconds, because scans run
        // off the main thread and post their results back to it; each idle runs whatever has been
        // posted so far.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent it returns, so a later call sees only
            // later launches.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen opened");
    }

    /** Starts the screen that the intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component by name, so the intent must be explicit; an
        // intent with no component fails here with a null pointer.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Presses a button of the dialog on screen, such as AlertDialog.BUTTON_POSITIVE. */
    public static void pressDialogButton(int whichButton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(whichButton).performClick();
        // Idling lets the work that the click posted run before the caller checks what changed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view that the activity set as its content. */
    public static View content(Activity activity) {
        // android.R.id.content is the frame that holds the layout given to setContentView, and its
        // first child is that layout's root.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Idles first so the list lays out its rows; findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, so position must be a row the list has bound.
     */
    public static View item(androidx.recyclerview.widget.RecyclerView recyclerView, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }
}
