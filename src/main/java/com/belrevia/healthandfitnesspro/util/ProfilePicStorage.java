/*
 * Locates, checks and loads the profile picture "profile_pic.jpg" inside a "health_and_fitness"
 * folder, on external storage when it is mounted and in the app's internal files directory
 * otherwise. profilePicFile and ensureDataDirectory pick the location by the same rule, so they
 * name the same folder while the mount state stays unchanged between calls.
 */
package com.belrevia.healthandfitnesspro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.torlarex.apptools.circleimageview.CircleImageView;

import java.io.File;

public class ProfilePicStorage {

    /**
     * Checks whether profile picture exists
     */
    public static boolean profilePicExists(Context context){
        return profilePicFile(context).exists();
    }

    /**
     * Load image from local storage
     */
    public static void loadProfilePic(Context context,CircleImageView target){
        Bitmap bitmap = null;
        File profilePicFile = profilePicFile(context);
        // A missing file leaves the target image as it was.
        if (profilePicFile.exists()) {
            bitmap = BitmapFactory.decodeFile(profilePicFile.getPath());
            target.setImageBitmap(bitmap);
        }
    }

    /**
     * Retrieves profile picture file
     */
    public static File profilePicFile(Context context){
        File profilePicFile;
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        // The location follows the mount state at the moment of the call, so the same picture may
        // be looked for in a different place later.
        if (externalStorageAvailable) {
            profilePicFile = new File(Environment.getExternalStorageDirectory()
                    + "/health_and_fitness", "profile_pic.jpg");
        } else {
            profilePicFile = new File(context.getFilesDir()
                    + "/health_and_fitness", "profile_pic.jpg");
        }
        return profilePicFile;
    }

    /**
     * Ensures profile picture directory exists in storage
     */
    public static boolean ensureDataDirectory(Context context) {
        File dataDirectory;
        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (externalStorageAvailable) {
            dataDirectory = new File(Environment.getExternalStorageDirectory()
                    + "/health_and_fitness");
        } else {
            dataDirectory = new File(context.getFilesDir() + "/health_and_fitness");
        }
        // Returns true at once if the path exists; otherwise mkdir creates only the last folder
        // level and returns whether that succeeded.
        return dataDirectory.exists() ? true : dataDirectory.mkdir();
    }
}
