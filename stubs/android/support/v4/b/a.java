// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** ContextCompat. */
public class a {

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
