// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

/** ActionBarDrawerToggle. */
public class e extends ActionBarDrawerToggle {

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int open, int close) {
        super(activity, drawerLayout, toolbar, open, close);
    }

    /** syncState. */
    public void a() {
        syncState();
    }

    /** onConfigurationChanged. */
    public void a(Configuration configuration) {
        onConfigurationChanged(configuration);
    }
}
