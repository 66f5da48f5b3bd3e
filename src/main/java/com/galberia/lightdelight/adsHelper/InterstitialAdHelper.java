package com.galberia.lightdelight.adsHelper;

import android.content.Context;
import android.os.Handler;

import com.galberia.lightdelight.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One instance per process. The application context of the first context passed is kept, so no
 * activity is held; contexts from later calls are ignored.
 */
public class InterstitialAdHelper {
    static InterstitialAdHelper instance;
    private InterstitialAd interstitialAd;

    private Context context;

    private InterstitialAdHelper(Context context) {
        this.context = context.getApplicationContext();
        setUp();
    }

    public static InterstitialAdHelper getInstance(Context context) {
        if (instance == null)
            instance = new InterstitialAdHelper(context);
        return instance;
    }

    private void setUp() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_key_interstitial));

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as onAdClosed() fires.
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        loadAd();
    }

    private void loadAd() {
        // No new request starts while isLoaded() or isLoading() is true.
        if (interstitialAd != null && !interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void showDelayed() {
        // Waits 400 ms on the calling thread's looper before trying to show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showIfReady();
            }
        }, 400);

    }

    public void showIfReady() {
        if (interstitialAd == null) return;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // When not ready, it loads instead, so a later call can show.
            loadAd();
        }
    }
}
