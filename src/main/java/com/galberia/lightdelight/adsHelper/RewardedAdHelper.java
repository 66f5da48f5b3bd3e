/*
 * Loads rewarded ads and shows them after the user confirms in a dialog. show() creates a new
 * ConfirmDialog. showAfterDialog() checks the API level and whether an ad is ready, then shows the
 * dialog. On confirm the dialog is dismissed and presentAd() shows the ad, passing every ad
 * callback on to the caller's callback. Each close starts the next load.
 */
package com.galberia.lightdelight.adsHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dialog.ConfirmDialog;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * The helper is itself the load callback passed to rewardedAd.loadAd(), so its two callbacks log load
 * results.
 */
public class RewardedAdHelper extends RewardedAdLoadCallback {
    /**
     * Replaced by a new instance on every loadAd() call.
     */
    private RewardedAd rewardedAd;

    /**
     * Reset before each presentation and set when a reward is earned, so only the current ad
     * decides whether the toast appears.
     */
    private boolean rewarded = false;
    /**
     * Counts earned rewards over the helper's lifetime and is never reset.
     */
    private int rewardCount = 0;
    /** True from loadAd until the load callback reports, so a pending load isn't replaced. */
    private boolean loading = false;

    public RewardedAdHelper(Context context) {
        super();
        loadAd(context);
    }

    private void presentAd(Activity activity, RewardedAdCallback rewardCallback) {
        // Cleared before showing, so a reward from an earlier ad cannot suppress the toast for
        // this one.
        rewarded = false;
        if (isAdReady()) {
            rewardedAd.show(activity, new RewardedAdCallback() {
                @Override
                public void onRewardedAdClosed() {
                    rewardCallback.onRewardedAdClosed();
                    // The toast appears only when onRewardedAdClosed() arrives with no onUserEarnedReward(). A new ad is
                    // loaded after onRewardedAdClosed() either way.
                    if (!rewarded) {
                        Toast.makeText(activity.getApplicationContext(), "lolol", Toast.LENGTH_LONG).show();
                    }
                    loadAd(activity.getApplicationContext());
                }

                @Override
                public void onRewardedAdFailedToShow(int errorCode) {
                    rewardCallback.onRewardedAdFailedToShow(errorCode);
                }

                @Override
                public void onRewardedAdOpened() {
                    rewardCallback.onRewardedAdOpened();
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    rewarded = true;
                    rewardCount++;
                    rewardCallback.onUserEarnedReward(reward);
                }
            });
        } else {
            // Readiness is checked again at confirm time. If no ad is ready, code 67 goes to the
            // callback and nothing is shown.
            rewardCallback.onRewardedAdFailedToShow(67);
        }
    }

    private void showAfterDialog(Activity activity, ConfirmDialog dialog, RewardedAdCallback rewardCallback) {
        // The dialog must not already be showing; this helper shows it only after confirming that
        // an ad is available.
        if (dialog.isShowing())
            throw new RuntimeException("WHAT!!! You showed this dialog yourself. Don't call show() yourself");

        // Below Lollipop, code 68 is reported and no load is started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rewardCallback.onRewardedAdFailedToShow(68);
            return;
        }
        if (!isAdReady()) {
            // Reports 67 and starts a load unless one is pending, so a later attempt may find an
            // ad. The dialog is not shown.
            rewardCallback.onRewardedAdFailedToShow(67);
            if (!loading) loadAd(activity.getApplicationContext());
        } else {
            dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The dialog is dismissed before the ad opens over the activity.
                    dialog.dismiss();
                    presentAd(activity, rewardCallback);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onRewardedAdFailedToLoad(int errorCode) {
        // loading is cleared on both failure and success, so showAfterDialog() can start a new
        // load afterwards.
        loading = false;
        Log.d("RewardedAdHelper", "onRewardedAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onRewardedAdLoaded() {
        loading = false;
        Log.d("RewardedAdHelper", "onRewardedAdLoaded: ");
    }

    public boolean isAdReady() {
        boolean ready = rewardedAd != null && rewardedAd.isLoaded();
        Log.d("RewardedAdHelper", "isAdReadyToShow: " + ready);
        return ready;
    }

    /**
     * This does not check loading. The constructor and the close path always create a new
     * RewardedAd, even if the current one is loaded.
     */
    public void loadAd(Context context) {
        Log.d("RewardedAdHelper", "load: ");
        rewardedAd = new RewardedAd(context, context.getString(R.string.ad_key_rewarded));
        loading = true;
        rewardedAd.loadAd(new AdRequest.Builder().build(), this);
    }

    /**
     * A new dialog is created on every call, so the not-showing check in showAfterDialog() is
     * always met here.
     */
    public void show(Activity activity, RewardedAdCallback callback) {
        showAfterDialog(activity, new ConfirmDialog(activity), callback);
    }

}
