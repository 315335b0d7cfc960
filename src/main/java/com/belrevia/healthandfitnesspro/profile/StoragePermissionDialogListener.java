/*
 * Positive-button handler of the storage rationale dialog built in
 * ProfileViewActivity.requestStoragePermission. A click requests the stored permissions with code
 * 202, and onRequestPermissionsResult opens the gallery picker for that code when the first result
 * is granted.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
    final ProfileViewActivity activity;
    final Context context;
    final String[] permissions;

    StoragePermissionDialogListener(ProfileViewActivity activity, Context context, String[] permissions) {
        this.activity = activity;
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity, or this cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions,
                202);
    }
}
