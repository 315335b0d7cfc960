// Adapter: maps the obfuscated library name that the project's code uses onto the real support library / library class. Only the members the project calls.
package android.support.v4.app;

/** FragmentPagerAdapter: a = getItem, b = getCount, c = getPageTitle. */
public abstract class an extends FragmentPagerAdapter {

    public an(ac fm) {
        super(fm.fragmentManager);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    @Override
    public final Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public final int getCount() {
        return b();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return c(position);
    }
}
