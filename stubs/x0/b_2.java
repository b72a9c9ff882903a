/* Stand-in for the data-binding mapper base (not served). */
package x0;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    /** The mappers this one depends on. */
    public List<b_2> a() {
        return new ArrayList<>();
    }
}
