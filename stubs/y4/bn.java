/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

import java.util.ArrayList;
import java.util.List;

/** Request builder; d the test device ids. */
public class bn {
    public final List<String> d = new ArrayList<>();
}
