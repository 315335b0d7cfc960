/*
 * Positive-button handler of the camera rationale dialog built in
 * ProfileViewActivity.requestCameraPermission. A click requests the stored permissions with code
 * 203. onRequestPermissionsResult launches the camera for that code only when both camera and
 * storage are granted.
 */
package com.belrevia.healthandfitnesspro.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class CameraPermissionDialogListener implements DialogInterface.OnClickListener {
    final ProfileViewActivity activity;
    final Context context;
    final String[] permissions;

    CameraPermissionDialogListener(ProfileViewActivity activity, Context context, String[] permissions) {
        this.activity = activity;
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity, or this cast throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, permissions,
                203);
    }
}
