/*
 * Runs the main screen and ties fragments, banner ads and remove-ads billing together. onCreate
 * sets up the fragment loader, creates or restores the home fragment, gets the view model and
 * binds the layout, then starts billing and a remote-config fetch. Billing callbacks feed
 * applyPurchaseState(), which writes the pro flag through the view model's settings DAO and either
 * hides the banner and the home fragment's remove-ads entry, or shows that entry and starts
 * loading ads. purchase() and consumePurchase() validate the sku, then act only when a billing
 * client exists and is initialized. A back press with an empty back stack opens an exit dialog
 * instead of leaving.
 */
package com.galberia.lightdelight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import com.galberia.lightdelight.FragmentLoader;
import com.galberia.lightdelight.PurchaseCallback;
import com.galberia.lightdelight.R;
import com.galberia.lightdelight.adsHelper.InterstitialAdHelper;
import com.galberia.lightdelight.adsHelper.NativeAdHelper;
import com.galberia.lightdelight.binding.AdFragmentBinding;
import com.galberia.lightdelight.dialog.ExitDialogFragment;
import com.galberia.lightdelight.overlay.RemoteConfigHelper;
import com.galberia.lightdelight.settings.HomeFragment;
import com.galberia.lightdelight.viewmodel.MainViewModel;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hosts the fragments, the banner ad and the billing client. The remove-ads state is applied
 * whenever the billing client reports back through onBillingInitialized() or onProductPurchased().
 */
public class MainActivity extends AppCompatActivity {

    private FragmentLoader fragmentLoader;
    private MainViewModel viewModel;
    private HomeFragment homeFragment;
    private PurchaseCallback purchaseCallback;
    private AdFragmentBinding binding;

    private BillingProcessor billingClient;

    @Override
    public void onDestroy() {
        // The client is released before super.onDestroy(). The null check covers devices where
        // setupBilling() created no client.
        if (billingClient != null) {
            billingClient.release();
        }

        super.onDestroy();
    }

    /**
     * Accepts a key only when it equals one of the three remove-ads string resources. Any other
     * value, including null since equals() on a string returns false for null, throws
     * IllegalArgumentException, so callers stop before reaching the billing client.
     */
    private void verifyKey(String key) {
        boolean isValid =
                getString(R.string.remove_ads_key_1).equals(key) ||
                        getString(R.string.remove_ads_key_2).equals(key) ||
                        getString(R.string.remove_ads_key_3).equals(key);
        if (!isValid)
            throw new IllegalArgumentException("Wrong Key!");
    }

    /**
     * Reads as not purchased while billingClient is null or isInitialized() is false. Otherwise it is true if
     * isPurchased() holds for any of the three keys.
     */
    private boolean hasPurchased() {
        boolean purchased = false;
        if (billingClient != null && billingClient.isInitialized()) {
            boolean purchasedKey1 = billingClient.isPurchased(getString(R.string.remove_ads_key_1));
            boolean purchasedKey2 = billingClient.isPurchased(getString(R.string.remove_ads_key_2));
            boolean purchasedKey3 = billingClient.isPurchased(getString(R.string.remove_ads_key_3));
            purchased = purchasedKey1 || purchasedKey2 || purchasedKey3;
        }
        return purchased;
    }

    /**
     * The banner stays hidden until it loads: a failed load sets it GONE and a successful load
     * sets it VISIBLE. Its only caller is the not-purchased branch of applyPurchaseState(), so ads
     * start loading only after billing has reported a state.
     */
    private void loadAds() {
        // Load Ads
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);
        binding.adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                binding.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
        // Only the side effect is needed: the first getInstance() builds the helper, whose setup
        // starts the first interstitial request.
        InterstitialAdHelper.getInstance(this);
        NativeAdHelper.getInstance(this).preload();

    }

    /**
     * The pro flag is written on both branches, so a purchase that disappears on a later
     * initialization turns the flag back to false.
     */
    private void applyPurchaseState(boolean hasPurchased) {
        if (hasPurchased) {
            viewModel.getDatabase().settingsDao().setIsPro(true);
            binding.adView.setVisibility(View.GONE);
            homeFragment.setRemoveAdsVisible(false);
        } else {
            viewModel.getDatabase().settingsDao().setIsPro(false);
            homeFragment.setRemoveAdsVisible(true);
            // loadAds() runs each time the not-purchased state is applied, so the banner gets a
            // fresh request every time.
            loadAds();
        }
    }

    /**
     * Only one pending callback is kept, and a later purchase() replaces an earlier one.
     */
    private void setPendingCallback(PurchaseCallback purchaseCallback) {
        this.purchaseCallback = purchaseCallback;
    }

    /**
     * When isIabServiceAvailable(this) is false no client is created, so every other use of billingClient checks for
     * null.
     */
    private void setupBilling() {
        if (!BillingProcessor.isIabServiceAvailable(this)) return;
        billingClient = BillingProcessor.newBillingProcessor(this, getString(R.string.billing_key), new BillingProcessor.IBillingHandler() {
            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                // The state is computed here rather than in onCreate because hasPurchased() reads
                // false until isInitialized() is true.
                applyPurchaseState(hasPurchased());
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // The purchased state is applied without querying the client again, and then the
                // callback stored by purchase() is told.
                applyPurchaseState(true);
                purchaseCallback.onPurchased();
            }
        });

        // initialize() starts the connection. Purchase state is applied later, when
        // onBillingInitialized() fires.
        billingClient.initialize();

    }


    /**
     * Exactly one outcome per call: already purchased, billing unavailable, or the callback is
     * kept until onProductPurchased() reports the purchase.
     */
    public void purchase(String sku, PurchaseCallback purchaseCallback) {
        // An unknown sku throws here, before any callback is invoked.
        verifyKey(sku);
        if (billingClient != null && billingClient.isInitialized()) {
            if (hasPurchased()) {
                purchaseCallback.onAlreadyPurchased();
            } else {
                // Stored before purchase() starts the flow, since onProductPurchased() reads it.
                setPendingCallback(purchaseCallback);
                billingClient.purchase(this, sku);
            }
        } else {
            purchaseCallback.onBillingUnavailable();
        }
    }

    /**
     * Unlike purchase(), this gives no signal when there is no client or it is not initialized;
     * the call simply does nothing.
     */
    public void consumePurchase(String sku) {
        verifyKey(sku);
        if (billingClient != null && billingClient.isInitialized()) {
            billingClient.consumePurchase(sku);
        }
    }

    public void showFragment(Fragment fragment) {
        fragmentLoader.load(fragment);
    }

    public void showFragmentAt(int pos) {
        fragmentLoader.loadAt(pos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that handleActivityResult() handles are not passed to super. Without a client, every result goes to
        // super.
        if (billingClient == null || !billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A count of zero means the user is at the root screen, so the exit dialog is offered
        // instead of the default back behavior.
        int count = fragmentLoader.getBackStackCount();
        if (count == 0) {
            new ExitDialogFragment().show(getSupportFragmentManager(), "ExitDialog");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentLoader = new FragmentLoader(this);

        getLifecycle().addObserver(fragmentLoader);

        if (savedInstanceState == null) {
            homeFragment = new HomeFragment();
            showFragment(homeFragment);
        } else {
            // After recreation the fragment manager has already restored the fragments, so the
            // existing home fragment is looked up by its class-name tag instead of a second one
            // being added.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        }
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main2);

        // Called only after homeFragment, viewModel and binding are set, because the billing
        // callbacks reach applyPurchaseState(), which uses all three.
        setupBilling();

        new RemoteConfigHelper().fetchConfig(null);
    }
}
