/*
 * Both actions build an intent from the package name and start it from the given activity; nothing
 * is kept between calls.
 */
package com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.alletra.recoverdeletedphotos.recoveryphotovideo.R;

/**
 * Share and rate actions of the home screen, both pointing at the app's store page.
 */
public class UtilsAppTolbucket {

    /**
     * The package name is appended to this prefix to form the address of the app's web page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // share_text is a format string, and the page address fills its argument.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text, STORE_PAGE + activity.getPackageName()));
        // The chooser lets the user pick any installed app that accepts plain text.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Opens the store app on this app's page, or the web store page when no store app is installed.
     */
    public static void RateApp(Activity activity) {
        try {
            // Only an installed store app handles this scheme. When none is installed,
            // startActivity throws ActivityNotFoundException and the catch opens the web page
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
        }
    }
}
