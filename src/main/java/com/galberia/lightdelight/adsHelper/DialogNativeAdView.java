/*
 * Shows one native ad inside the exit dialog. setNativeAd() throws away any earlier ad view,
 * inflates a fresh layout, registers each asset view with the UnifiedNativeAdView, and fills or
 * hides each view according to the ad's assets. It then binds the ad and makes the new layout this
 * view's only child. The inflater from the constructor is needed before any call to
 * inflateAdView().
 */
package com.galberia.lightdelight.adsHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.galberia.lightdelight.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class DialogNativeAdView extends LinearLayout {
    UnifiedNativeAdView adView;
    LayoutInflater inflater;
    UnifiedNativeAd nativeAd;
    View dialogView;
    CardView cardView;

    public DialogNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inflater is kept so that each inflateAdView() call can build a new layout.
        initInflater(context);
    }

    private void initInflater(Context context) {
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Calls destroy() on the old ad view and clears it. A second call does nothing.
     */
    public void destroyAd() {
        // Destroy the current native ad view
        if (adView != null) {
            // Setting the field to null afterwards keeps destroy() from running twice on the same
            // view.
            adView.destroy();
            adView = null;
        }
    }

    public void inflateAdView() {
        // Each ad gets a newly inflated view tree, and the previous ad view is destroyed before it
        // is replaced.
        destroyAd();
        // The layout is inflated with no parent and is attached only at the end of setNativeAd(),
        // by addView().
        dialogView = inflater.inflate(R.layout.native_ad_exit_dialog, null);
        adView = dialogView.findViewById(R.id.native_ad);
        cardView = dialogView.findViewById(R.id.card_view);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // This compares references, so passing the same ad object again skips the rebuild. A null
        // argument also returns here while no ad has been set yet.
        if (this.nativeAd == nativeAd) return;

        inflateAdView();
        this.nativeAd = nativeAd;

        // Each asset view must be registered with the ad view before adView.setNativeAd() is
        // called.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Apply the image scaling type.
        mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // The media content comes from the ad and is shown in the media view registered above.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Optional assets are hidden when they are missing.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            // The advertiser view hidden here can be shown again by the getAdvertiser() check below, which
            // runs later.
            adView.getAdvertiserView().setVisibility(View.GONE);

            // A price of exactly "0" is shown as "FREE". Any other string, such as "1.99", is
            // shown unchanged.
            String price = nativeAd.getPrice();
            if (price.equals("0")) price = "FREE";
            ((TextView) adView.getPriceView()).setText(price);
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // This check settles the advertiser view last. For example, an ad with both a price and an
        // advertiser ends with the advertiser visible, even though the price branch hid it.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        adView.setNativeAd(nativeAd);

        // Old children are removed first, so the container holds only the latest ad view and then
        // becomes visible.
        removeAllViews();
        this.addView(dialogView);
        setVisibility(VISIBLE);

    }
}
