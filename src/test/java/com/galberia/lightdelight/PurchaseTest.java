/*
 * Drives MainActivity's remove-ads purchase against a stub billing binder, or with no billing
 * service bound at all. installBilling makes the Play billing bind intent resolve and hands the
 * Billing stub back as the bound service. The stub's owned list feeds getPurchases, and
 * getBuyIntent adds to both owned and sold, so tests read sold to count real sales. Outcome turns
 * PurchaseCallback calls into one string, so a single assertion checks their kind, count and
 * order. After each path the tests check the settings row's pro flag, the ad view and the menu
 * item.
 */
package com.galberia.lightdelight;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.android.vending.billing.IInAppBillingService;
import com.galberia.lightdelight.activity.MainActivity;
import com.galberia.lightdelight.dataBase.RoomDb;
import com.galberia.lightdelight.dataBase.SettingsDao;
import com.galberia.lightdelight.service.FilterService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: remove ads through MainActivity.purchase, with no billing service or with the test's own. */
public class PurchaseTest extends AppTest {

    /** The test's own billing service: it owns what it is given and sells on the test's click. */
    static class Billing extends IInAppBillingService.Stub {
        /**
         * Feeds getPurchases. installBilling seeds it and getBuyIntent adds to it, so a bought key
         * also reads as owned on the next query.
         */
        final List<String> owned = new ArrayList<>();
        /**
         * Only getBuyIntent adds here, so the size counts buy requests that reached the service.
         */
        final List<String> sold = new ArrayList<>();

        public int isBillingSupported(int v, String p, String t) { return 0; }
        public Bundle getSkuDetails(int v, String p, String t, Bundle b) { return null; }
        /**
         * Lists each owned key as a purchase JSON with productId and a fixed token, and only for
         * the inapp type. No RESPONSE_CODE is put, so Bundle.getInt reads it as 0. With nothing
         * owned the list is empty.
         */
        public Bundle getPurchases(int v, String p, String type, String token) {
            ArrayList<String> data = new ArrayList<>();
            if (type.equals("inapp"))
                for (String sku : owned) data.add("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t\"}");
            Bundle result = new Bundle();
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            return result;
        }
        // Answers ITEM_ALREADY_OWNED (7) after recording the sale: the library then reports the purchase.
        public Bundle getBuyIntent(int v, String p, String sku, String t, String payload) {
            sold.add(sku);
            owned.add(sku);
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", 7);
            return result;
        }
        public int consumePurchase(int v, String p, String token) { return 0; }
        public int stub(int v, String p, String t) { return 0; }
        public Bundle getBuyIntentToReplaceSkus(int v, String p, List<String> o, String s, String t, String d) { return null; }
        public Bundle getBuyIntentExtraParams(int v, String p, String s, String t, String d, Bundle b) { return null; }
        public Bundle getPurchaseHistory(int v, String p, String t, String c, Bundle b) { return null; }
        public int isBillingSupportedExtraParams(int v, String p, String t, Bundle b) { return 0; }
    }

    /**
     * Each callback appends its word and a space, so two already answers give "already already "
     * and the order of mixed calls stays visible.
     */
    static class Outcome implements PurchaseCallback {
        String calls = "";
        public void onPurchased() { calls += "purchased "; }
        public void onAlreadyPurchased() { calls += "already "; }
        public void onBillingUnavailable() { calls += "unavailable "; }
    }

    /**
     * Registers a ResolveInfo so the package manager resolves the billing bind intent, then has
     * the shadow application hand the Billing stub to whoever binds that intent. The keys passed
     * in start as owned. Without this call nothing answers the bind.
     */
    private static Billing installBilling(String... owned) {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "Billing";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        Billing billing = new Billing();
        for (String sku : owned) billing.owned.add(sku);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Billing"), billing);
        return billing;
    }

    /**
     * True while the toolbar's remove_ads item is visible; the tests expect it shown only while
     * the row is not pro.
     */
    private static boolean removeAdsShown(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(R.id.remove_ads).isVisible();
    }

    @Test
    public void removeAdsFromMenuAndSettingsRow() throws Exception {
        // A row that says pro must be reset by the not-purchased answer.
        RoomDb.getInstance(RuntimeEnvironment.getApplication()).settingsDao().setIsPro(true);
        // Owning only an unrelated key makes the start-up query answer not purchased.
        Billing billing = installBilling("other_item");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SettingsDao dao = RoomDb.getInstance(activity).settingsDao();
        // Polls until that answer has cleared the pro flag set above.
        waitFor(() -> !dao.isPro());
        assertTrue(removeAdsShown(activity));

        // The click runs the full purchase: getBuyIntent records remove_ads_1 as sold and owned,
        // and its code 7 answer ends as a purchase. So the row turns pro, the ad view goes and the
        // menu item hides.
        clickMenu(activity, R.id.remove_ads);
        assertEquals("[remove_ads_1]", billing.sold.toString());
        assertTrue(dao.isPro());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(removeAdsShown(activity));

        clickMenu(activity, R.id.settings_button);
        View buyPro = activity.findViewById(R.id.container_buy_pro);
        assertEquals(View.GONE, buyPro.getVisibility());
        // Shown while the database doesn't yet know of the purchase.
        dao.setIsPro(false);
        // The row follows the database, so it comes back once the flag is cleared by hand.
        waitFor(() -> buyPro.getVisibility() == View.VISIBLE);
        buyPro.performClick();
        // Already owned now: the row hides without a second sale.
        assertEquals(View.GONE, buyPro.getVisibility());
        // getBuyIntent is the only method that grows sold, so a size of 1 proves it was not called
        // for this click.
        assertEquals(1, billing.sold.size());
    }

    @Test
    public void anyOfTheThreeKeysCountsAsPurchasedAtStart() throws Exception {
        // remove_ads_3 is owned, not remove_ads_1, to show the start-up check accepts any of the
        // three keys.
        Billing billing = installBilling("remove_ads_3");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SettingsDao dao = RoomDb.getInstance(activity).settingsDao();
        waitFor(dao::isPro);
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertFalse(removeAdsShown(activity));

        Outcome outcome = new Outcome();
        // Buying a different key of the three still answers already and adds nothing to sold.
        activity.purchase("remove_ads_1", outcome);
        assertEquals("already ", outcome.calls);
        assertTrue(billing.sold.isEmpty());
    }

    @Test
    public void withoutBillingServiceOnlyTheThreeKeysAnswerUnavailable() {
        // No installBilling here, so nothing answers the billing bind and the menu click cannot
        // make the row pro.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickMenu(activity, R.id.remove_ads);
        assertFalse(RoomDb.getInstance(activity).settingsDao().isPro());

        Outcome outcome = new Outcome();
        for (String key : new String[]{"remove_ads_1", "remove_ads_2", "remove_ads_3"})
            activity.purchase(key, outcome);
        assertEquals("unavailable unavailable unavailable ", outcome.calls);

        // A fourth key, a case variant, the empty string and null each throw
        // IllegalArgumentException before any callback, as the unchanged string below shows.
        for (String key : new String[]{"remove_ads_4", "REMOVE_ADS_1", "", null}) {
            try {
                activity.purchase(key, outcome);
                fail("accepted " + key);
            } catch (IllegalArgumentException expected) {
            }
        }
        assertEquals("unavailable unavailable unavailable ", outcome.calls);
    }

    @Test
    public void withBillingClientOtherResultsStillReachTheFragment() throws Exception {
        // A bound billing client with nothing owned; the test checks that an unrelated activity
        // result still gets handled.
        installBilling();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final SettingsDao dao = RoomDb.getInstance(activity).settingsDao();
        // Emptying the recorded starts makes getNextStartedService below return what the result
        // causes, not an earlier start.
        shadowOf(activity.getApplication()).clearStartedServices(); // the billing bind
        // The on/off row opens an alert whose positive button leads to an activity started for a
        // result; the idle lets that start run.
        activity.findViewById(R.id.on_off_layout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;

        // Granting overlay permission before the RESULT_OK reply lets the handler switch the
        // filter on and start FilterService.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(dao.isOnOff());
        assertEquals(FilterService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
