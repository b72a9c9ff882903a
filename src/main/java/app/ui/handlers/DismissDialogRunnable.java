/*
 * Shared stateless runnable that dismisses MainActivity's static server progress dialog, and does
 * nothing when none has been created.
 */
package app.ui.handlers;

import de.dranenor.app.AgentActivity.MainActivity;

public final class DismissDialogRunnable implements Runnable {

    public static final DismissDialogRunnable INSTANCE =
        new DismissDialogRunnable();

    @Override
    public final void run() {
        if (MainActivity.serverProgressDialog != null) {
            MainActivity.serverProgressDialog.dismiss();
        }
    }
}
