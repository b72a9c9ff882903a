package app.ui.handlers;

import de.dranenor.app.AgentActivity.ConnectedActivity;

/** The connected screen's native ad listener: a failed load ends and hides the skeleton. */
public class AdListenerCallback extends q3.b_2 {
    public final ConnectedActivity activity;

    public AdListenerCallback(ConnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(q3.k_2 error) {
        activity.skeletonLayout.a();
        activity.skeletonLayout.setVisibility(8);
    }
}
