package com.galberia.lightdelight.adsHelper;

import android.content.Context;

import com.galberia.lightdelight.R;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.formats.j;
import com.google.android.gms.ads.s;

/**
 * One instance, holding at most one loaded native ad and one listener.
 */
public class NativeAdHelper {
    private static NativeAdHelper instance;
    private d_2 adLoader;
    private j nativeAd;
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
        final d_2.a_2 builder;
        String adUnitId = context.getResources().getString(R.string.exit_dialog_native_ad_id);
        builder = new d_2.a_2(context, adUnitId);
        builder.e(new j.a_2() {
            @Override
            public void n(j unifiedNativeAd)  {
                // The previous ad gets a() and is dropped, so only the latest ad is kept.
                if (nativeAd != null) {
                    nativeAd.a();
                    nativeAd = null;
                }
                nativeAd = unifiedNativeAd;

                // After preload() there may be no listener. The ad then waits for load().
                if (listener != null) {
                    listener.onNativeAdLoaded(nativeAd);
                }

            }
        });


        // Set ad options
        s videoOptions = new s.a_2()
                .b(true)
                .a();
        com.google.android.gms.ads.formats.c_2 adOptions = new com.google.android.gms.ads.formats.c_2.a_2()
                .f(videoOptions).a();
        builder.g(adOptions);


        // Set ad listener
        builder.f(new com.google.android.gms.ads.c_2() {

            @Override
            public void m() {
                if (listener != null)
                    listener.onAdClosed();
            }

            @Override
            public void f(int errorCode) {
            }

            @Override
            public void e() {
            }

            @Override
            public void h() {
            }

            @Override
            public void j() {
            }


        });

        // Create ad loader
        adLoader = builder.a();
    }

    private void loadAd() {
        // No request starts while adLoader.a() is true.
        if (adLoader != null && !adLoader.a()) {
            adLoader.b(new e_2.a_2().d());
        }
    }

    public void load(NativeAdListener listener) {
        // The listener is stored first so an ad arriving later reaches it. A later call replaces
        // the earlier listener.
        setListener(listener);
        if (nativeAd == null) {
            loadAd();
        } else {
            // A cached ad is delivered synchronously.
            listener.onNativeAdLoaded(nativeAd);
        }
    }


    public void preload() {
        loadAd();
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public interface NativeAdListener {
        void onAdClosed();

        void onNativeAdLoaded(j nativeAd);
    }
}
