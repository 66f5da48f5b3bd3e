package com.galberia.lightdelight.adsHelper;

import android.content.Context;
import android.os.Handler;

import com.galberia.lightdelight.R;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.j;

/**
 * One instance per process. The first context passed is kept, and contexts from later calls are
 * ignored.
 */
public class InterstitialAdHelper {
    static InterstitialAdHelper instance;
    private j interstitialAd;

    private Context context;

    private InterstitialAdHelper(Context context) {
        this.context = context;
        setUp();
    }

    public static InterstitialAdHelper getInstance(Context context) {
        if (instance == null)
            instance = new InterstitialAdHelper(context);
        return instance;
    }

    private void setUp() {
        interstitialAd = new j(context);
        interstitialAd.g(context.getString(R.string.ad_key_interstitial));

        interstitialAd.e(new com.google.android.gms.ads.c_2() {
            @Override
            public void e() {
                // Requests the next ad as soon as e() fires.
                loadAd();
            }

            @Override
            public void f(int errorCode) {

            }

            @Override
            public void h() {

            }

            @Override
            public void j() {

            }
        });

        loadAd();
    }

    private void loadAd() {
        // No new request starts while b() or c() is true.
        if (interstitialAd != null && !interstitialAd.b() && !interstitialAd.c()) {
            interstitialAd.d(new e_2.a_2().d());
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
        if (interstitialAd.b()) {
            interstitialAd.j();
        } else {
            // When not ready, it loads instead, so a later call can show.
            loadAd();
        }
    }
}
