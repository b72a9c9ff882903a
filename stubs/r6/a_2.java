/* Stand-in for Play in-app review (the Play Store is absent here): with no Play Store connection the request fails. */
package r6;

/** A review error with its code. */
public class a_2 extends Exception {
    public final int errorCode;

    public a_2(int errorCode, int type) {
        super("Review Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }
}
