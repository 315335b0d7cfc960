// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v7.a;

import android.support.v7.app.ActionBar;

/** ActionBar, as returned by {@link ag#g()}. */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setTitle. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** setHomeAsUpIndicator. */
    public void a(int drawable) {
        actionBar.setHomeAsUpIndicator(drawable);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void a(boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setDisplayShowTitleEnabled. */
    public void b(boolean enabled) {
        actionBar.setDisplayShowTitleEnabled(enabled);
    }
}
