// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** AlertDialog.Builder. */
public class af extends AlertDialog.Builder {

    public af(Context context) {
        super(context);
    }

    /** setTitle. */
    public af a(String title) {
        setTitle(title);
        return this;
    }

    /** setMessage. */
    public af b(String message) {
        setMessage(message);
        return this;
    }

    /** setPositiveButton. */
    public af a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** show. */
    public AlertDialog c() {
        return show();
    }
}
