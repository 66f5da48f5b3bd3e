/*
 * Asks the user to confirm leaving the app and, unless the stored settings mark the user as pro,
 * fills the dialog with an ad. onViewCreated looks up the views and reads the pro flag. If ads are
 * allowed, setupAds either loads a banner or asks the shared NativeAdHelper for a native ad, which
 * comes back through onNativeAdLoaded. Yes dismisses and finishes the host activity, and No only
 * dismisses. On dismissal the ads are destroyed, the helper's listener is cleared and, on the
 * native path, the next native ad is preloaded.
 */
package com.galberia.lightdelight.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.adsHelper.DialogNativeAdView;
import com.galberia.lightdelight.adsHelper.NativeAdHelper;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.utils.AdSizeUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ExitDialogFragment extends DialogFragment implements NativeAdHelper.NativeAdListener, View.OnClickListener {

    private Button yesButton;
    private Button noButton;

    /**
     * Private, and nothing in this class sets it, so it stays false: setupAds takes the native-ad
     * branch and onDismiss preloads.
     */
    private boolean showNativeAd = false;
    private boolean adFree = false;

    private DialogNativeAdView nativeAdView;
    private LinearLayout adContainer;
    private AdView adView;

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed banner collapses both the ad view and its container, leaving only the
                // text and buttons.
                adView.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    private void setupAds() {

        if (showNativeAd)
        {
            // Reserves the banner's height in pixels before the ad arrives, so the dialog does not
            // jump when it fills in.
            adContainer.setMinimumHeight(AdSizeUtils.dpToPx(adView.getAdSize().getHeight()));
            loadBannerAd();
        }
        else NativeAdHelper.getInstance(getContext()).load(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widens the dialog window to the screen width each time the fragment resumes, when the
        // window already exists.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nativeAdView = view.findViewById(R.id.native_ad_view);
        adView = view.findViewById(R.id.adView);
        adContainer = view.findViewById(R.id.ad_container);
        yesButton = view.findViewById(R.id.btn_yes);
        noButton = view.findViewById(R.id.btn_no);

        adFree = RoomDb.getInstance(getContext()).settingsDao().isPro();

        if (!adFree) setupAds();

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to run before the dialog gets its content view, because window features cannot
        // be requested after that.
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.exit_dialog, null);
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        nativeAdView.setNativeAd(nativeAd);

    }

    @Override
    public void onClick(View view) {

        if (getActivity() == null) return;

        switch (view.getId())
        {
            case R.id.btn_yes:
                // Detaching the listener first means a second quick tap on the same button is
                // ignored.
                view.setOnClickListener(null);
                dismiss();
                getActivity().finish();
                break;

            case R.id.btn_no:
                view.setOnClickListener(null);
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (nativeAdView != null) nativeAdView.destroyAd();
        if (adView != null) adView.destroy();
        NativeAdHelper.getInstance(getContext()).setListener(null);
        // The next native ad is prepared only for non-pro users, and only on the branch that used
        // the helper.
        if (!adFree && !showNativeAd) NativeAdHelper.getInstance(getContext()).preload();
    }
}
