/* Stand-in for the skeleton loading layout (not served): a RelativeLayout dimmed while loading. */
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SkeletonRelativeLayout extends RelativeLayout {
    public boolean loading;

    public SkeletonRelativeLayout(Context context) {
        super(context);
    }

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the loading look. */
    public void b() {
        loading = true;
        setAlpha(0.5f);
    }

    /** Ends the loading look. */
    public void a() {
        loading = false;
        setAlpha(1f);
    }
}
