// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v4.app;

import android.app.Activity;

/** ActivityCompat. */
public class a {

    /** shouldShowRequestPermissionRationale. */
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** requestPermissions. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
