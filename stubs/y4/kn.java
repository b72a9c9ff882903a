/* Stand-in for the ads SDK (an ad service, not served): no network; a load with a non-empty unit id reports loaded, an empty one fails. */
package y4;

/** A native ad loader builder with no unit id: its loads fail. */
public class kn {
    public String unitId = "";
    public ky nativeListener;
    public uj adListener;
}
