package com.galberia.lightdelight.adsHelper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.galberia.lightdelight.R;
import com.galberia.lightdelight.dialog.ConfirmDialog;
import com.google.android.gms.ads.a0.a_2;
import com.google.android.gms.ads.a0.b_2;
import com.google.android.gms.ads.a0.c_2;
import com.google.android.gms.ads.a0.d_2;
import com.google.android.gms.ads.e_2;

import java.util.ArrayList;

/**
 * The helper is itself the load callback passed to rewardedAd.b(), so a() and c() log load
 * results.
 */
public class RewardedAdHelper extends d_2 {
    private b_2 rewardedAd;

    private boolean rewarded = false;
    /**
     * rewardCount keeps growing for the helper's lifetime, while rewarded is reset for each
     * presentation.
     */
    private int rewardCount = 0;

    public RewardedAdHelper(Context context) {
        super();
        new ArrayList<>();
        loadAd(context);
    }

    private void presentAd(Activity activity, c_2 rewardCallback) {
        // Reset before showing, so a reward from an earlier ad doesn't count for this one.
        rewarded = false;
        if (isAdReady()) {
            rewardedAd.c(activity, new c_2() {
                @Override
                public void a() {
                    rewardCallback.a();
                    // The toast appears only when a() arrives with no e() reward. A new ad is
                    // loaded after a() either way.
                    if (!rewarded) {
                        Toast.makeText(activity.getApplicationContext(), "lolol", Toast.LENGTH_LONG).show();
                    }
                    loadAd(activity.getApplicationContext());
                }

                @Override
                public void b(int errorCode) {
                    rewardCallback.b(errorCode);
                }

                @Override
                public void d() {
                    rewardCallback.d();
                }

                @Override
                public void e(a_2 reward) {
                    rewarded = true;
                    rewardCount++;
                    rewardCallback.e(reward);
                }
            });
        } else {
            // When no ad is ready, it reports 67 and shows nothing.
            rewardCallback.b(67);
        }
    }

    private void showAfterDialog(Activity activity, ConfirmDialog dialog, c_2 rewardCallback) {
        // This method shows the dialog itself, so the dialog must not already be showing.
        if (dialog.isShowing())
            throw new RuntimeException("WHAT!!! You showed this dialog yourself. Don't call show() yourself");

        // Below Lollipop it reports 68 and neither shows the dialog nor loads.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rewardCallback.b(68);
            return;
        }
        if (!isAdReady()) {
            // Reports 67 and starts a load, so a later attempt may find an ad. The dialog is not
            // shown.
            rewardCallback.b(67);
            loadAd(activity.getApplicationContext());
        } else {
            dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The dialog is dismissed before the ad is presented.
                    dialog.dismiss();
                    presentAd(activity, rewardCallback);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void a(int errorCode) {
        Log.d("RewardedAdHelper", "onRewardedAdFailedToLoad: " + errorCode);
    }

    @Override
    public void c() {
        Log.d("RewardedAdHelper", "onRewardedAdLoaded: ");
    }

    public boolean isAdReady() {
        boolean ready = rewardedAd != null && rewardedAd.a();
        Log.d("RewardedAdHelper", "isAdReadyToShow: " + ready);
        return ready;
    }

    public void loadAd(Context context) {
        Log.d("RewardedAdHelper", "load: ");
        // Each call replaces rewardedAd, so a loaded but unshown ad is dropped and isAdReady reads
        // the new object.
        rewardedAd = new b_2(context, context.getString(R.string.ad_key_rewarded));
        rewardedAd.b(new e_2.a_2().d(), this);
    }

    public void show2(Activity activity, c_2 callback) {
        // A new ConfirmDialog is built on every call, so the showing check passes.
        showAfterDialog(activity, new ConfirmDialog(activity), callback);
    }

}
