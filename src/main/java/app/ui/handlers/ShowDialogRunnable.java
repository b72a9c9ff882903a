/*
 * Shared runnable that shows MainActivity's static server progress dialog, which must already
 * exist.
 */
package app.ui.handlers;

import de.dranenor.app.AgentActivity.MainActivity;

public final class ShowDialogRunnable implements Runnable {

    public static final ShowDialogRunnable INSTANCE = new ShowDialogRunnable();

    @Override
    public final void run() {
        MainActivity.serverProgressDialog.show();
    }
}
