/*
 * Runs a reward screen: it shows a progress state, can add a banner ad, and loads and shows a
 * rewarded interstitial or rewarded video ad, then switches to a finished state or a retry dialog.
 * onCreate binds the views, may load the banner, and posts a ShowStatusRunnable 200 ms later.
 * loadRewardAd clears the "session_rewards" flag in AdHelper.db, loads the chosen ad and shows it
 * as soon as it arrives; a load failure closes the screen. onUserEarnedReward stores the flag as
 * true and calls showRewardStatus, which reads the flag back to pick the UI. The static
 * rewardPending gates the back button and is cleared on every exit path.
 */
package de.dranenor.app.AgentActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdHelper;
import handlers.DialogCancelListener;
import app.ui.handlers.DialogOkListener;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.j1_2;

import de.dranenor.app.R;

import listeners.RewardListener;
import tasks.ShowStatusRunnable;

import x3.r0_2;

import y4.bk;
import y4.bn;
import y4.cn;
import y4.f10;
import y4.j10;

public class RewardsActivity extends AppCompatActivity implements OnUserEarnedRewardListener {
    public RewardedInterstitialAd rewardedInterstitialAd;
    public ProgressBar progressBar;
    public ImageView closeButton;
    public LottieAnimationView rocketAnimation,rocketAnimationSecond;
    public TextView rewardsText,fasterText;
    public RelativeLayout mainLayout;
    public RewardedAd rewardedVideoAd;
    public LinearLayout adLayout;
    public AlertDialog rewardDialog;
    /**
     * Static, so its value is shared by every instance of this screen and survives between visits.
     * showRewardStatus sets it to true; back press, the exit button and both ad-load failures set
     * it to false.
     */
    public static boolean rewardPending = false;

    @Override
    public void onBackPressed() {
        // Back only leaves once showRewardStatus has run at least once; before that the user gets
        // a toast and stays. Leaving also resets "session_rewards" so the next visit starts
        // unrewarded.
        if(rewardPending) {
            rewardPending = false;
            super.onBackPressed();
            AdHelper.db.putBoolean("session_rewards", false);
        }
        else{
            Toast.makeText(this,"Please Wait to load reward!",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        mainLayout = findViewById(R.id.rl_main);
        rewardsText = findViewById(R.id.txtRewards);
        progressBar = findViewById(R.id.process_reward);
        rocketAnimation = findViewById(R.id.rocket_sec);
        rocketAnimationSecond = findViewById(R.id.rocket_sec2);
        fasterText = findViewById(R.id.txtFaster);
        closeButton = findViewById(R.id.close_connected);
        adLayout = findViewById(R.id.adLayout_ll);
        // The banner is built only when ads are on for rewards and the id from getBannerAdId(true)
        // is non-empty; the unit id actually set on the view comes from getBannerAdId(false).
        if(AdHelper.isAdReward() && !AdHelper.getBannerAdId(true).isEmpty())
        {
            BaseAdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(AdHelper.getBannerAdId(false));
            // Clearing the container first keeps it at a single banner even if it already held a
            // view from the layout.
            adLayout.removeAllViews();
            adLayout.addView(bannerAdView);
            AdRequest.Builder bannerRequestBuilder = new AdRequest.Builder();
            bannerAdView.loadAd(new AdRequest(bannerRequestBuilder));
            Log.e("Banner","Listen");
        }
        // The 200 ms delay lets the layout finish before ShowStatusRunnable runs against this
        // activity.
        new Handler().postDelayed(new ShowStatusRunnable(this), 200);
    }

    /**
     * When showInterstitial is true this loads a rewarded interstitial, otherwise a rewarded
     * video. Because the video branch sits inside the outer check, it needs a non-empty
     * getInterstitialRewardId(true) as well as a non-empty getRewardVideoId(true); if any check
     * fails nothing loads and the screen stays as it is.
     */
    public void loadRewardAd(final boolean showInterstitial) {
        // The flag is cleared before loading so only a reward earned from this ad can set it
        // again.
        AdHelper.db.putBoolean("session_rewards", false);
        if(AdHelper.isAdReward() && !AdHelper.getInterstitialRewardId(true).isEmpty())
        {
            String adRewardUnitId;
            if(showInterstitial) {
                adRewardUnitId = AdHelper.getInterstitialRewardId(false);
                bn builder = new bn();
                // The same fixed string is added to builder.d in both branches before the cn
                // object is made from the builder.
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                cn ccodes = new cn(builder);
                RewardedInterstitialAdLoadCallback adLoadCallback = new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("Reward", "onAdFailedToLoad");
                        // Failing to load clears rewardPending and closes the screen, so the user
                        // is not left waiting for an ad that will never come.
                        rewardPending = false;
                        finish();
                    }

                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        // The ad is shown at once, with this activity as the reward listener, so
                        // onUserEarnedReward below runs when the reward is granted; the
                        // full-screen callback is attached right after show.
                        rewardedInterstitialAd.show(RewardsActivity.this, RewardsActivity.this);
                        rewardedInterstitialAd.setFullScreenContentCallback(new RewardedInterstitialCallback(RewardsActivity.this));
                    }
                };
                // checkNotNull throws a NullPointerException with the given message if its
                // argument is null, so a missing unit id stops here before any load starts.
                Preconditions.checkNotNull(this, "Context cannot be null.");
                Preconditions.checkNotNull(adRewardUnitId, "AdUnitId cannot be null.");
                Preconditions.checkNotNull(adLoadCallback, "LoadCallback cannot be null.");
                j1_2 rewardedInterstitialBuilder = new j1_2(this, adRewardUnitId);
                // If rewardedInterstitialBuilder.a is null no request is made and no callback ever
                // fires; the screen stays open.
                try {
                    if (rewardedInterstitialBuilder.a != null) {
                        rewardedInterstitialBuilder.a.m3(bk.a.a(rewardedInterstitialBuilder.b, ccodes), new j10(adLoadCallback, rewardedInterstitialBuilder));
                    }
                } catch (RemoteException remoteException) {
                    // A RemoteException is passed to r0_2.l with a message; it neither retries nor
                    // finishes the activity.
                    r0_2.l("#007 Could not call remote method.", remoteException);
                }
            }else{

                // Repeats the isAdReward check and also needs a non-empty video id from
                // getRewardVideoId(true); the unit id actually loaded comes from
                // getRewardVideoId(false).
                if(AdHelper.isAdReward() && !AdHelper.getRewardVideoId(true).isEmpty())
                {
                    bn builder = new bn();
                    builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    cn ccodes = new cn(builder);
                    adRewardUnitId = AdHelper.getRewardVideoId(false);
                    RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.d("RewardVideo", error.getMessage());
                            // The reference is cleared on failure so no stale ad from an earlier
                            // load is kept.
                            rewardedVideoAd = null;
                            rewardPending = false;
                            finish();
                        }
                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            rewardedVideoAd = rewardedAd;
                            Log.d("RewardVideo", "Ad was loaded.");
                            if (rewardedVideoAd != null) {
                                // Unlike the interstitial path, the reward listener here is a
                                // RewardListener built around this activity, not the activity
                                // itself.
                                rewardedVideoAd.show(RewardsActivity.this, new RewardListener(RewardsActivity.this));
                                rewardedVideoAd.setFullScreenContentCallback(new RewardedCallback(RewardsActivity.this));
                            } else {
                                Log.d("RewardVideo", "The rewarded ad wasn't ready yet.");
                            }
                        }
                    };
                    Preconditions.checkNotNull(this, "Context cannot be null.");
                    Preconditions.checkNotNull(adRewardUnitId, "AdUnitId cannot be null.");
                    Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
                    h1_2 adManagerAdLoader = new h1_2(this, adRewardUnitId);
                    try {
                        if (adManagerAdLoader.a != null) {
                            // Same pattern as the interstitial branch: no call if
                            // adManagerAdLoader.a is null, and a RemoteException is only reported.
                            adManagerAdLoader.a.i2(bk.a.a(adManagerAdLoader.b, ccodes), new f10(callback, adManagerAdLoader));
                        }
                    } catch (RemoteException remoteException) {
                        r0_2.l("#007 Could not call remote method.", remoteException);
                    }
                }
            }
        }

    }

    /**
     * Setting rewardPending here is what lets the back button work from now on, whichever branch
     * follows. The branch is chosen by the stored "session_rewards" flag, so onUserEarnedReward
     * must write it before calling this.
     */
    public final void showRewardStatus() {
        rewardPending = true;
        if (AdHelper.db.preferences.getBoolean("session_rewards", false)) {
            // The done state swaps the gradient, stops and hides the first animation, shows the
            // second one and the close button, and hides the progress bar and progress text.
            mainLayout.setBackgroundResource(R.drawable.shape_gradient_reward_done);
            rocketAnimation.cancelAnimation();
            rocketAnimation.setVisibility(View.GONE);
            rocketAnimationSecond.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            rewardsText.setVisibility(View.GONE);
            fasterText.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by back or an outside tap, so the user has to pick
            // Try again or cancel.
            builder.setCancelable(false);
            builder.setTitle("Reward not complete!");

            builder.setMessage("for speed up need to show full reward ad.");
            builder.setPositiveButton("Try again", new DialogOkListener(this));
            builder.setNegativeButton("cancel", new DialogCancelListener(this));
            rewardDialog = builder.create();
            rewardDialog.show();
            // AlertDialog only creates its buttons in show(), so the button colors can be set only
            // after the dialog is shown.
            rewardDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorGreen));
            rewardDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorRed));
        }

    }

    /**
     * Clears both the pending state and the stored reward flag, then finishes after 100 ms instead
     * of right away.
     */
    public void ExitActivityCLick(View view) {
        rewardPending = false;
        AdHelper.db.putBoolean("session_rewards", false);
        new Handler().postDelayed(this::finish, 100);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Log.i("reward", "onUserEarnedReward");
        // The flag is written before showRewardStatus so that its read of "session_rewards" sees
        // true and shows the done state.
        AdHelper.db.putBoolean("session_rewards",true);
        showRewardStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("Reward","Complete");
        // Restarts the second animation only when it is visible, that is, when the done state was
        // shown, for example on coming back to the foreground after the full-screen ad closes.
        if(rocketAnimationSecond != null && rocketAnimationSecond.getVisibility() == View.VISIBLE) {
                rocketAnimationSecond.playAnimation();
        }
    }
}
