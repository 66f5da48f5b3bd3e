package com.galberia.lightdelight;

/**
 * The outcome of MainActivity.purchase: exactly one of these is called per purchase.
 */
public interface PurchaseCallback {
    void onPurchased();

    void onAlreadyPurchased();

    void onBillingUnavailable();
}
