// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v7.a;

import android.support.v4.app.ac;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

/** AppCompatActivity. */
public class ag extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar. */
    public a g() {
        return new a(getSupportActionBar());
    }

    /** getSupportFragmentManager. */
    public ac f() {
        return new ac(getSupportFragmentManager());
    }
}
