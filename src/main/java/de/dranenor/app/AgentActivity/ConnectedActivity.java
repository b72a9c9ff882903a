package de.dranenor.app.AgentActivity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.ActivityListener;
import app.ui.handlers.AdListenerCallback;
import app.ui.handlers.DelayedActionRunnable;
import app.ui.handlers.DialogOkListener;
import app.ui.handlers.RateDialogOkListener;
import app.ui.handlers.RatingChangeListener;
import app.ui.handlers.SpeedUpClickListener;

import com.airbnb.lottie.LottieAnimationView;

import app.crypto.StringCipher;

import d4.y_2;

import app.ads.AdHelper;
import app.ads.DismissClickListener;
import app.ads.Interstitial2Callback;
import app.ads.InterstitialLoader;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.dranenor.app.ApplicationLoader;
import de.dranenor.app.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import network.IpResponseListener;

import requests.RequestErrorListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import w6.d_2;

import x3.r0_2;

import y4.bk;
import y4.bn;
import y4.cn;
import y4.cw;
import y4.jn;
import y4.jy;
import y4.kl;
import y4.kn;
import y4.ky;
import y4.qk;
import y4.sk;
import y4.uj;
import y4.uk;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class ConnectedActivity extends AppCompatActivity {

    public static Activity currentActivity = null;
    public NativeAd nativeAd;
    public LottieAnimationView rocketAnimation;
    public d_2 reviewManager;
    public TextView animateTextView;
    public AnimatorSet animatorSet;
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    public TextView ipText, pingText;
    public TextView connectionState, connectedText;
    public RatingBar rateBar;
    public ProgressBar ipProgress, pingProgress;
    public ImageView countryImage;
    public SkeletonRelativeLayout skeletonLayout;
    public String lastLine = "null";

    public static void showSpeedUpPrompt(Activity activity) {
        if (AdHelper.isAdReward()) {
            if (AdHelper.getRewardCount(false) < 3)
                return;
            AdHelper.db.putInt("reward_count", 0);
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("warrning! ").setMessage("your connection speed is very slow, do you need speed up x10 your vpn connection?")
                    .setPositiveButton("Speed up now", new DialogOkListener(activity))
                    .setNegativeButton("no thanks", DismissClickListener.INSTANCE).create();

            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorGreen));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorRed));
        } else {
            activity.finish();
        }
    }

    public void ExitActivityCLick(View view) {
        if (AdHelper.getRewardCount(false) >= 3) {
            showSpeedUpPrompt(ConnectedActivity.this);
            Log.e("Exit", "not listen");
        } else {
            new Handler().postDelayed(new DelayedActionRunnable(this, 0), 100);
            Log.e("Exit", "listen");
        }
    }

    @Override
    public void onBackPressed() {
        if (InterstitialLoader.isLoadingAd2) {
            Toast.makeText(this, "Please Wait ...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (AdHelper.getRewardCount(false) >= 3) {
            showSpeedUpPrompt(ConnectedActivity.this);
        } else {
            new Handler().postDelayed(new DelayedActionRunnable(this, 0), 100);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.connectet_vpn);
        currentActivity = this;
        InterstitialLoader interstitialLoader = new InterstitialLoader(ConnectedActivity.this);
        AdHelper.interstitialLoader = interstitialLoader;

        if (AdHelper.db.preferences.getBoolean("admobset_connect_acitivity", false)) {
            if (!AdHelper.getInterstitialAdId(true).isEmpty()) {
                int intValue = AdHelper.db.preferences.getInt("currentSecLoad2", 0);
                int second = AdHelper.getSecond();

                if (intValue != second) {
                    AdHelper.db.putInt("currentSecLoad2", AdHelper.getSecond());
                    InterstitialLoader.isLoadingAd2 = true;
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    InterstitialAd.load(interstitialLoader.activity, AdHelper.getInterstitialAdId(false), adRequest, new Interstitial2Callback(interstitialLoader));
                }
            }
        }

        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        reviewManager = new d_2(new w6.h_2(applicationContext));

        ipProgress = findViewById(R.id.progress_ip);
        pingProgress = findViewById(R.id.progress_ping);


        ipText = findViewById(R.id.txtip);
        pingText = findViewById(R.id.txtping);

        rateBar = findViewById(R.id.rateBar);
        countryImage = findViewById(R.id.img_country);

        TextView textView = findViewById(R.id.support_text);

        skeletonLayout = findViewById(R.id.skeletonLayout);

        connectionState = findViewById(R.id.connection_state);
        connectedText = findViewById(R.id.txtConnected);

        animateTextView = findViewById(R.id.animate_textview);

        rocketAnimation = findViewById(R.id.rocket_sec);

        configureForMode(0);

        if (AdHelper.getNativeAdId(true).isEmpty() || !AdHelper.db.preferences.getBoolean("admob_is_native", false)) {

            skeletonLayout.a();
            skeletonLayout.setVisibility(View.GONE);
        } else {
            skeletonLayout.post(new c.a_2(skeletonLayout));

            String nativeAdId = AdHelper.getNativeAdId(false);
            sk adClient = uk.f.b;
            cw adapterCreator = new cw();
            Objects.requireNonNull(adClient);
            kl adLoaderBuilder = (kl) new qk(adClient, this, nativeAdId, adapterCreator, 0).d(this, false);
            ActivityListener nativeAdListener = new ActivityListener(this, 0);
            try {
                adLoaderBuilder.f2(new ky(nativeAdListener));
            } catch (RemoteException e) {
                r0_2.j("Failed to add google native ad listener", e);
            }
            AdListenerCallback adListener = new AdListenerCallback(this);
            try {
                adLoaderBuilder.M1(new uj(adListener));
            } catch (RemoteException e) {
                r0_2.j("Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, adLoaderBuilder.b(), bk.a);
            } catch (RemoteException e) {
                r0_2.g("Failed to build AdLoader.", e);
                kn fallback = new kn();
                adLoader = new AdLoader(this, new jn(fallback), bk.a);
            }
            bn requestBuilder = new bn();
            requestBuilder.d.add("");
            cn request = new cn(requestBuilder);
            try {
                adLoader.c.c3(adLoader.a.a(adLoader.b, request));
            } catch (RemoteException e) {
                r0_2.g("Failed to load ad.", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first, so that the end listener does not start the running text again.
        AnimatorSet runningText = animatorSet;
        animatorSet = null;
        runningText.cancel();
        if (currentActivity == this) {
            currentActivity = null;
        }
        NativeAd ad = nativeAd;
        if (ad != null) {
            jy adImpl = (jy) ad;
            try {
                adImpl.a.o();
            } catch (RemoteException e) {

                r0_2.g("", e);

            }
        }
        super.onDestroy();
    }

    @SuppressLint({"", "CutPasteId"})
    public String configureForMode(int i) {

        if (i == 1) {
            try {
                OpenVPNService zvpn = new OpenVPNService();

                String data = "";
                FileInputStream fstream = new FileInputStream(new AdHelper().databaseDir);
                BufferedReader br = new BufferedReader(new InputStreamReader(fstream));
                String strLine;
                while ((strLine = br.readLine()) != null) {
                    lastLine = strLine;
                }

                if (AdHelper.isMarshmallowOrLater) {
                    data = AdHelper.adManager.decrypt(lastLine);
                } else {
                    data = AdHelper.sharedHelper.decrypt(lastLine);
                }

                String packageName = String.valueOf(StringCipher.decrypt(ApplicationLoader.encodedKey.replace(StringCipher.decode(""), ""), data));
                String repSecond = packageName.replace(StringCipher.decode(""), String.valueOf(zvpn.t4(null, 1, StringCipher.decode(""))));
                String repThird = repSecond.replace(StringCipher.decode(""), String.valueOf(zvpn.t4(null, 1, StringCipher.decode(""))));
                String repThour = repThird.replace(StringCipher.decode(""), String.valueOf(zvpn.t4(null, 1, StringCipher.decode(""))));
                String repFhour = repThour.replace(StringCipher.decode(""), String.valueOf(zvpn.t4(null, 1, StringCipher.decode(""))));

                byte[] decValue = Base64.decode(repFhour, Base64.DEFAULT);

                SecretKeySpec key = new SecretKeySpec(("Signature" + zvpn.t4(null, 1, StringCipher.decode(""))).getBytes(), StringCipher.decode(""));
                Cipher chiper = Cipher.getInstance(StringCipher.decode(""));
                chiper.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(StringCipher.decode("").getBytes()));

                String second = new String(chiper.doFinal(decValue));

                String thrid = new StringBuilder(second).reverse().toString();

                String main = String.valueOf(StringCipher.decrypt(StringCipher.decode(thrid + ""), NativeUtils.getjniloader()));

                return main;
            } catch (Exception a) {
                a.printStackTrace();
                return "";
            }
        } else if (i == 2) {

            if (AdHelper.isMarshmallowOrLater) {
                return AdHelper.adManager.decrypt(StringCipher.decode(new StringBuilder("").reverse().toString()));
            } else {
                return AdHelper.sharedHelper.decrypt(StringCipher.decode(new StringBuilder("").reverse().toString()));

            }
        } else {
            Context appContext = ApplicationLoader.appContext;

            Volley.newRequestQueue(appContext).add(new StringRequest(Request.Method.GET, StringCipher.decode(""), new IpResponseListener(ipText), RequestErrorListener.INSTANCE));
        }


        pingText.setText(new Random().nextInt(96) + 10 + " ms");
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        connectedText.setText(StringCipher.decode(prefs.getString("", "VVNB")));


        boolean conected = OpenVPNService.H.equals("CONNECTED");
        if (!conected) {

            connectionState.setTextColor(getResources().getColor(R.color.colorRed));
            connectionState.setText("You are not protect");
            connectedText.setText("null");
            pingText.setText("null");
            countryImage.setVisibility(View.GONE);
        }


        findViewById(R.id.speedup_ll).setOnClickListener(new SpeedUpClickListener(this));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rocketAnimation.playAnimation();
            }
        }, 500);

        new Handler().postDelayed(new DelayedActionRunnable(this, 1), 4500);

        rateBar.setOnRatingBarChangeListener(new RatingChangeListener(this));


        String country = StringCipher.decode(prefs.getString("", ""));


        switch (country) {
            case "france":
                countryImage.setImageResource(R.drawable.flag_france);
                break;
            case "canada":
                countryImage.setImageResource(R.drawable.canada);
                break;
            case "thailand":
                countryImage.setImageResource(R.drawable.thailand);
                break;
            case "japan":
                countryImage.setImageResource(R.drawable.japan);
                break;
            case "italy":
                countryImage.setImageResource(R.drawable.italy);
                break;
            case "unitedstates":
                countryImage.setImageResource(R.drawable.united_states);
                break;
            case "spain":
                countryImage.setImageResource(R.drawable.spain);
                break;
            case "vietnam":
                countryImage.setImageResource(R.drawable.vietnam);
                break;
            case "singapore":
                countryImage.setImageResource(R.drawable.singapore);
                break;
            case "switzerland":
                countryImage.setImageResource(R.drawable.switzerland);
                break;
            case "poland":
                countryImage.setImageResource(R.drawable.poland);
                break;
            case "finland":
                countryImage.setImageResource(R.drawable.finland);
                break;
            case "russia":
                countryImage.setImageResource(R.drawable.russia);
                break;
            case "southkorea":
                countryImage.setImageResource(R.drawable.south_korea);
                break;
            case "netherlands":
                countryImage.setImageResource(R.drawable.netherland);
                break;
            case "luxemburg":
                countryImage.setImageResource(R.drawable.luxembourg);
                break;
            case "australia":
                countryImage.setImageResource(R.drawable.australia);
                break;
            case "germany":
                countryImage.setImageResource(R.drawable.germany);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(R.drawable.united_kingdom);
                break;
            default:
                countryImage.setImageResource(R.drawable.germany);
                break;
        }

        try {
            showRateDialog();
        } catch (Exception p) {
            p.printStackTrace();
        }


        // running text animation
        fadeOutAnimator = ObjectAnimator.ofFloat(animateTextView, "alpha", 1.0f, 0.3f);
        fadeOutAnimator.setDuration(500);

        fadeInAnimator = ObjectAnimator.ofFloat(animateTextView, "alpha", 0.3f, 1.0f);
        fadeInAnimator.setDuration(500);

        animatorSet = new AnimatorSet();
        animatorSet.play(fadeInAnimator).after(fadeOutAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animatorSet != null) {
                    animatorSet.start();
                }
            }
        });
        animatorSet.start();

        return "data";
    }

    public void requestReview() {
        if (rateBar.getRating() < 2.9) {
            return;
        }

        w6.h_2 reviewService = reviewManager.a;
        y_2 logger = w6.h_2.c;
        logger.d("requestInAppReview (%s)", new Object[]{reviewService.b});

        z6.k_2 task;
        if (reviewService.a == null) {
            logger.b("Play Store app is either not installed or not the official version");
            r6.a_2 error = new r6.a_2(-1, 1);
            task = new z6.k_2<>();
            task.d(error);
        } else {
            z6.h_2 completionSource = new z6.h_2<>();
            reviewService.a.b(new w6.f_2(reviewService, completionSource, completionSource), completionSource);
            task = completionSource.a;
        }
        ActivityListener callback = new ActivityListener(this, 1);
        task.a(callback);


    }

    public void showRateDialog() {
        if (AdHelper.db.preferences.getBoolean("rate_dialog", false)) {
            boolean isComp = AdHelper.db.preferences.getBoolean("complet_rate", false);
            if (!isComp) {
                String title = AdHelper.db.preferences.getString("rate_dialog_title", "");
                String message = AdHelper.db.preferences.getString("rate_dialog_message", "");
                String button = AdHelper.db.preferences.getString("rate_dialog_button", "");

                AlertDialog.Builder builder = new AlertDialog.Builder(ConnectedActivity.this);
                builder.setTitle(StringCipher.decode(title));
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setCancelable(false);
                builder.setMessage(StringCipher.decode(message)).setCancelable(false).setPositiveButton(StringCipher.decode(button), new RateDialogOkListener(ConnectedActivity.this));

                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
                alertDialog.show();
            }


        }
    }

}
