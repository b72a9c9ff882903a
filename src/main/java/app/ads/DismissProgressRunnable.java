/*
 * Closes AdHelper's shared loading dialog when it is set and showing, and otherwise does nothing.
 */
package app.ads;

public class DismissProgressRunnable implements Runnable {
    public static final DismissProgressRunnable INSTANCE = new DismissProgressRunnable();

    @Override
    public void run() {
        if (AdHelper.loadingDialog != null && AdHelper.loadingDialog.isShowing()) {
            AdHelper.loadingDialog.dismiss();
        }
    }
}
