/*
 * Keeps one process-wide native ad loader for the exit dialog, built with the application context.
 * Each loaded ad replaces and destroys the previous one, and that latest ad is handed to the
 * single registered listener. load() returns the cached ad at once if there is one, otherwise it
 * requests one. preload() requests an ad without changing the listener.
 */
package com.galberia.lightdelight.adsHelper;

import android.content.Context;

import com.galberia.lightdelight.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoOptions;

public class NativeAdHelper {
    private static NativeAdHelper instance;
    private AdLoader adLoader;
    private UnifiedNativeAd nativeAd;
    private NativeAdListener listener;

    private NativeAdHelper(Context context) {
        setUp(context);
    }

    public static NativeAdHelper getInstance(Context context) {
        if (instance == null)
            instance = new NativeAdHelper(context.getApplicationContext());
        return instance;
    }

    private void setUp(Context context) {
        final AdLoader.Builder builder;
        String adUnitId = context.getResources().getString(R.string.exit_dialog_native_ad_id);
        builder = new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd)  {
                // The previous ad gets destroy() and is dropped, so only the latest ad is kept.
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
                // The new ad stays cached after it is delivered, so later load() calls get it
                // until another load replaces it.
                nativeAd = unifiedNativeAd;

                if (listener != null) {
                    listener.onNativeAdLoaded(nativeAd);
                }

            }
        });


        // Set ad options
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        // Video assets start muted.
        com.google.android.gms.ads.formats.NativeAdOptions adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                .setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);


        // Set ad listener
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClicked() {
                // A click on the ad reaches the listener through its onAdClosed() method.
                if (listener != null)
                    listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }


        });

        // Create ad loader
        adLoader = builder.build();
    }

    private void loadAd() {
        // No request starts while adLoader.isLoading() is true.
        if (adLoader != null && !adLoader.isLoading()) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The listener is set first, so an ad that arrives later also reaches it. Once an ad is
     * cached, load() never starts a request; only preload() does.
     */
    public void load(NativeAdListener listener) {
        setListener(listener);
        if (nativeAd == null) {
            loadAd();
        } else {
            listener.onNativeAdLoaded(nativeAd);
        }
    }


    public void preload() {
        loadAd();
    }

    /**
     * Only one listener is held, and setting a new one replaces the old one.
     */
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public interface NativeAdListener {
        void onAdClosed();

        void onNativeAdLoaded(UnifiedNativeAd nativeAd);
    }
}
