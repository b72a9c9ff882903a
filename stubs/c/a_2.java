/* Stand-in for the skeleton loading layout (not served): the runnable that starts its loading look. */
package c;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

public class a_2 implements Runnable {
    public final SkeletonRelativeLayout a;

    public a_2(SkeletonRelativeLayout layout) {
        a = layout;
    }

    @Override
    public void run() {
        a.b();
    }
}
