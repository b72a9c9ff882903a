package app.ui.handlers;

import android.widget.RatingBar;

import de.dranenor.app.AgentActivity.ConnectedActivity;

/** A new rating asks for the in-app review, which requestReview grants to good ratings only. */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ConnectedActivity activity;

    public RatingChangeListener(ConnectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.requestReview();
    }
}
