/*
 * Exposes a single file through a content uri. openFile ignores the uri and opens the profile
 * picture file in the mode the caller asks for, and getType always reports JPEG. The query,
 * insert, delete and update operations return null or 0 without touching any data.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.belrevia.healthandfitnesspro.util.ProfilePicStorage;

import java.io.FileNotFoundException;

/**
 * Lets the camera app write the captured photo into the app's own profile picture file when there
 * is no external storage. ProfileViewActivity hands CONTENT_URI to the camera as its output; the
 * camera is granted access to it by the capture intent.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Handed to the camera as its output uri. The authority must match the provider's registration
     * for the system to route calls here.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.belrevia.healthandfitnesspro.profilepic/");

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start. No setup is needed, because openFile prepares
        // the directory on each call.
        return true;
    }

    /**
     * Every uri of this provider opens the profile picture file, created if missing.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Runs before the open so the parent directory exists; opening in a write mode can then
        // create the file.
        ProfilePicStorage.ensureDataDirectory(getContext());
        return ParcelFileDescriptor.open(ProfilePicStorage.profilePicFile(getContext()),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
