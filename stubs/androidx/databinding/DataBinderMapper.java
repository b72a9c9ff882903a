/* Stand-in for the data-binding mapper base (not served). */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>();
    }
}
