// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v4.app;

/** FragmentManager, as returned by {@code ag.f()}. */
public class ac {

    public final FragmentManager fragmentManager;

    public ac(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** findFragmentByTag. */
    public Fragment a(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }
}
