package com.alletra.recoverdeletedphotos.recoveryphotovideo.Utilts;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * Miscellaneous file/URI utilities.
 */
public final class FileUtilTolbucket {
    public static final String MIME_TYPE_JSON = "application/json";


    /**
     * Content URIs ask the ContentResolver for their type. Any other scheme is typed by the text
     * after the last dot, with a fallback for extensions the platform map lacks. Returns null when
     * neither gives a type.
     */
    public static String getMimeType(Context context, Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = getExtension(uri.toString());
            if (fileExtension == null) return null;
            // The extension is lowercased for the map lookup, so "JPG" and "jpg" resolve alike.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
            if (mimeType == null) {
                // The extension is passed here as it was, not lowercased, so only an exact "json"
                // matches.
                mimeType = handleMiscFileExtensions(fileExtension);
            }
        }

        return mimeType;
    }

    /**
     * Handles any single-off file extensions which are not in Android's
     * constant mime type map.
     *
     * @param fileExtension - file extension to deal with.
     * @return The mime type of the file (if supported), and null otherwise.
     */
    private static String handleMiscFileExtensions(String fileExtension) {
        if (fileExtension.equals("json")) {
            return MIME_TYPE_JSON;
        }

        return null;
    }

    /**
     * Gets the extension of a file name, like "png" or "jpg".
     *
     * @param uri
     * @return Extension without the dot("."); null if there is no extension
     * or if uri was null or empty.
     */
    private static String getExtension(String uri) {
        if (uri == null || TextUtils.isEmpty(uri)) {
            return null;
        }

        int dot = -1;
        char[] uriToCharacter = uri.toCharArray();
        // The scan runs from the end so the last dot wins: "a.tar.gz" gives "gz".
        for (int i = uriToCharacter.length - 1; i > 0; i--) {
            if(uriToCharacter[i]=='.')
            {
                dot= i;
                break;
            }
        }

        if (dot >= 0) {
            // Everything after the dot is returned, and a dot as the final character gives an
            // empty string.
            return uri.substring(dot+1,uri.length());
        } else {
            // No extension.
            return null;
        }
    }
}
