/*
 * Robolectric tests of the purchase screen, deep links, the rewarded-ad unlock, interstitial ads
 * and the forced update check. Store, a BillingClient subclass, is put into the BillingManager
 * singleton and answers queries from lists the test fills. It records each launched billing flow,
 * so tests can check which offer token was sent. fresh() runs before and after every test: it
 * restores the client captured at first use, empties the billing database and resets the purchase
 * screen's companion flags, since these outlive a single test. Tests then launch MainActivity or
 * DeepLinkActivity and check fragments by tag, toasts, dialogs, AppConfig flags and shared
 * preferences.
 */
package com.welvaria.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.*;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.StandInAds;
import com.google.gson.Gson;
import com.welvaria.photoeditor.screens.deepLinkScreen.DeepLinkActivity;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppConfig;
import unnamed.BillingManager;
import unnamed.DataBindingBase;
import unnamed.HomeFragment;
import unnamed.PurchaseFragment;
import unnamed.PurchaseItem;
import unnamed.RecyclerPurchaseAdapter;

/** Purchase screen, deep links, rewarded unlock, ads, forced update. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Product ids that Store offers or reports as bought. The purchase list and deep-link
     * assertions compare against them.
     */
    static final String MONTHLY = "com.draranor.photo_editor_ad_remove_monthly";
    static final String YEARLY = "com.draranor.photo_editor_ad_remove_yearly";
    static final String LIFETIME = "com.draranor.photo_editor_ad_remove_lifetime";
    /** The client the app made at start (no store on this machine); kept across the tests of the process. */
    static BillingClient noStore;

    @BeforeClass
    public static void servers() throws Exception {
        TestSupport.startServers();
    }

    /**
     * Set by each test after launch. purchaseScreen reads the fragment manager from it.
     */
    private MainActivity activity;
    /**
     * JUnit makes a new instance per test, so offers, purchases and recorded flows never carry
     * over. The app uses it only after connect().
     */
    private final Store store = new Store();

    @Before
    public void device() throws Exception {
        TestSupport.grantPhotoAccess();
        fresh();
    }

    /** Leaves no store or purchase behind for the tests that follow. */
    @After
    public void after() throws Exception {
        fresh();
    }

    /** A fresh install: no cached products or purchases, the billing client of a machine with no store. */
    static void fresh() throws Exception {
        // The first call keeps the client the app made. Every later call puts it back, undoing any
        // Store a test installed.
        BillingManager billing = BillingManager.Companion.getInstance();
        if (noStore == null) noStore = billing.getBillingClient();
        billing.setBillingClient(noStore);
        // Run on its own thread and joined, so the tables are empty before the flags are reset and
        // the test goes on.
        Thread clear = new Thread(() -> com.draranor.billing.db.BillingDb.Companion
                .getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
        // Static companion state survives activity recreation and tests alike, so it is reset by
        // hand.
        PurchaseFragment.Companion.setNeedsPurchaseRefresh(false);
        PurchaseFragment.Companion.setPendingProductIds(new ArrayList<>());
        TestSupport.idle(200);
    }

    /** The store as a test gives it: the billing client answers with these products and purchases only. */
    static class Store extends BillingClient {
        /**
         * Products and purchases the queries answer with, and the flow params of every
         * launchBillingFlow call, oldest first.
         */
        final List<ProductDetails> products = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();
        final List<BillingFlowParams> flows = new ArrayList<>();

        static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        /**
         * Builds ProductDetails from JSON through its private String constructor. One-time
         * products get a one-time offer. Subscriptions get one offer whose token is "t-" + id,
         * which launched() output is searched for.
         */
        void offer(String id, String type, long micros) throws Exception {
            String price = "\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$"
                    + micros / 1_000_000 + "." + micros / 10_000 % 100 + "\"";
            String json = "{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + "\",\"name\":\"n\","
                    + "\"description\":\"d\"," + (type.equals("inapp") ? "\"oneTimePurchaseOfferDetails\":{" + price + "}"
                    : "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"t-" + id + "\",\"basePlanId\":\"b\",\"offerTags\":[],"
                    + "\"pricingPhases\":[{" + price + ",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]}]") + "}";
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            products.add(c.newInstance(json));
        }

        void buy(String id) throws Exception {
            // A purchased-state record with purchase token "token-" + id. It shows up only on the
            // next query after connect().
            purchases.add(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.welvaria.photoeditor\",\"productId\":\""
                    + id + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token-" + id + "\"}", "sig"));
        }

        /** The app's own way to a store: its connection, which queries the purchases and the products. */
        void connect() {
            BillingManager billing = BillingManager.Companion.getInstance();
            billing.setBillingClient(this);
            // startConnection below reports setup at once, so the connection's purchase and
            // product queries run here. The wait lets the app's handling of their answers finish.
            billing.callForBillingConnection();
            TestSupport.idle(1000);
        }

        String launched() {
            // Gson writes the last flow's params as JSON, so a test can look for an offer token in
            // it. Returns null while no flow was launched.
            return flows.isEmpty() ? null : new Gson().toJson(flows.get(flows.size() - 1));
        }

        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        /**
         * Setup finishes synchronously with OK, inside the call.
         */
        @Override public void startConnection(BillingClientStateListener l) { l.onBillingSetupFinished(ok()); }
        @Override public void endConnection() { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) {
            // Answers synchronously with a copy of the list, so later changes, such as
            // purchases.clear(), show only on the next query.
            l.onProductDetailsResponse(ok(), new ArrayList<>(products));
        }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) {
            l.onQueryPurchasesResponse(ok(), new ArrayList<>(purchases));
        }
        /**
         * Records the params and reports OK without showing any purchase UI.
         */
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) {
            flows.add(p);
            return ok();
        }
        /**
         * The remaining methods report OK or do nothing. Their listeners, including the
         * acknowledgement and consume callbacks, are never called.
         */
        @Override public BillingResult isFeatureSupported(String f) { return ok(); }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return ok(); }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return ok(); }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return ok(); }
        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) { }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
    }

    private PurchaseFragment purchaseScreen() {
        // Null when no fragment with this tag exists, for example after the start's purchase
        // screen was popped.
        return (PurchaseFragment) activity.getSupportFragmentManager().findFragmentByTag("PurchaseScreen");
    }

    private static RecyclerView list(PurchaseFragment screen) {
        RecyclerView list = ((DataBindingBase) screen.binding).purchaseList;
        // Measured and laid out at an explicit 1080x1920, so view holders exist for the positions
        // clicked without a window layout pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> shown(PurchaseFragment screen) {
        RecyclerPurchaseAdapter adapter = (RecyclerPurchaseAdapter) list(screen).getAdapter();
        List<String> ids = new ArrayList<>();
        // Reads the differ's current list, the products in the order shown. An unset adapter gives
        // an empty list.
        if (adapter != null) for (PurchaseItem item : adapter.getDiffer().getCurrentList()) ids.add(item.getProductId());
        return ids;
    }

    @Test
    public void thePurchaseScreenListsTheStoreProductsByPriceAndBuysTheChosenOne() throws Exception {
        activity = TestSupport.launch();
        // a user who bought nothing gets the purchase screen at start; with no store it lists nothing
        PurchaseFragment screen = purchaseScreen();
        assertNotNull(screen);
        assertTrue(shown(screen).isEmpty());
        store.offer(LIFETIME, "inapp", 39_990_000);
        store.offer(MONTHLY, "subs", 2_990_000);
        store.offer(YEARLY, "subs", 19_990_000);
        store.offer("lifetime_base", "inapp", 59_990_000);
        store.connect();
        // Shown in this order: lifetime at $39.99, yearly at $19.99, monthly at $2.99. The
        // "lifetime_base" product the store offers does not appear.
        assertEquals(List.of(LIFETIME, YEARLY, MONTHLY), shown(screen));
        // Position 1 is YEARLY, so the purchase button must launch a flow carrying the yearly
        // offer token.
        list(screen).findViewHolderForAdapterPosition(1).itemView.performClick();
        ((DataBindingBase) screen.binding).purchaseButton.performClick();
        assertTrue(store.launched(), store.launched().contains("t-" + YEARLY));
    }

    /** Products cached from an earlier session, but billing unavailable now: buying tells the user, no flow starts. */
    @Test
    public void withBillingUnavailableBuyingTellsTheUser() throws Exception {
        store.offer(LIFETIME, "inapp", 39_990_000);
        store.connect();
        // After connecting once, the client goes back to noStore and the in-memory product list is
        // emptied. The screen then has only what was kept from that connection.
        BillingManager.Companion.getInstance().setBillingClient(noStore);
        BillingManager.Companion.getInstance().getProductDetailsList().clear();
        activity = TestSupport.launch();
        PurchaseFragment screen = purchaseScreen();
        assertEquals(List.of(LIFETIME), shown(screen));
        ((DataBindingBase) screen.binding).purchaseButton.performClick();
        String told = ShadowToast.getTextOfLatestToast();
        assertTrue(told, told.equals(activity.getString(R.string.something_went_wrong))
                || told.equals(activity.getString(R.string.no_internet_connection_error)));
        // No flow is recorded, because Store is no longer the billing client.
        assertNull(store.launched());
    }

    @Test
    public void anUnpaidUserSeesAdsUntilThePurchaseTheStoreReports() throws Exception {
        activity = TestSupport.launch();
        assertTrue(MobileAds.isInitialized());
        int[] closed = {0};
        // The callback runs once the ad is closed, not when it opens, so the count stays 0 while
        // the dialog shows.
        activity.showInterstitialAd(() -> closed[0]++);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals(0, closed[0]);
        ad.getWindow().getDecorView().findViewWithTag(StandInAds.CLOSE_BUTTON_TAG).performClick();
        TestSupport.idle(100);
        assertEquals(1, closed[0]);
        assertTrue(AppConfig.isProContentLocked());

        store.buy(MONTHLY);
        store.connect();
        // Once the store reports a monthly purchase, the user is ad-free and pro content unlocks.
        assertTrue(AppConfig.isAdFree());
        assertFalse(AppConfig.isProContentLocked());
        activity.showInterstitialAd(() -> closed[0]++);
        // For an ad-free user the callback runs at once, without an ad.
        assertEquals(2, closed[0]);
        // The latest dialog is still the ad closed earlier, so it not showing means no new ad
        // opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a paid user opening an offer link is told that he has everything already
        ActivityController<DeepLinkActivity> link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://photo.example/offer?base_product_id=a&discounted_product_id=b"))).setup();
        assertNotNull(link.get().getSupportFragmentManager().findFragmentByTag("PremiumUserInfoDialog"));
        // turning the device keeps the message
        assertNotNull(link.recreate().get().getSupportFragmentManager().findFragmentByTag("PremiumUserInfoDialog"));

        // the store no longer reports the subscription: the ads come back
        store.purchases.clear();
        store.connect();
        assertFalse(AppConfig.isAdFree());
    }

    @Test
    public void deepLinksOpenTheListedProductsAndTheOffer() throws Exception {
        activity = TestSupport.launch();
        // Pops the purchase screen that a user who bought nothing gets at start, leaving the home
        // screen.
        activity.getSupportFragmentManager().popBackStackImmediate();
        store.offer(MONTHLY, "subs", 2_990_000);
        store.offer(YEARLY, "subs", 19_990_000);
        store.connect();

        DeepLinkActivity products = openLink("https://photo.example/products?show=" + MONTHLY);
        // The products link finishes its activity. The listed ids then filter what the pro
        // button's purchase screen shows, here only MONTHLY.
        assertTrue(products.isFinishing());
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("new_home_screen");
        home.binding.proButton.performClick();
        TestSupport.idle(300);
        assertEquals(List.of(MONTHLY), shown(purchaseScreen()));

        DeepLinkActivity offer = openLink("https://photo.example/offer?base_product_id=" + YEARLY
                + "&discounted_product_id=" + MONTHLY + "&title=Sale");
        // The offer link shows the sale dialog. Its buy button launches the flow for the
        // discounted product, and the link activity finishes.
        DialogFragment sale = (DialogFragment) offer.getSupportFragmentManager().findFragmentByTag("SaleOfferDetailsDialog");
        assertNotNull(sale);
        sale.requireView().findViewById(R.id.tvBuyBtn).performClick();
        assertTrue(store.launched(), store.launched().contains("t-" + MONTHLY));
        assertTrue(offer.isFinishing());

        // An unknown path opens no fragment and does not finish the activity.
        DeepLinkActivity unknown = openLink("https://photo.example/somewhere?x=1");
        assertTrue(unknown.getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(unknown.isFinishing());
    }

    private static DeepLinkActivity openLink(String link) {
        // A VIEW intent with the link, as a browser or another app would send. setup runs it up to
        // resumed.
        DeepLinkActivity a = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        TestSupport.idle(500);
        return a;
    }

    /** A locked item asks the host for the watch-ad dialog; the reward unlocks it once, after the ad ran. */
    @Test
    public void aWatchedRewardedAdUnlocksTheItemOnce() throws Exception {
        activity = TestSupport.launch();
        int[] unlocked = {0};
        // The host callbacks show the watch-ad confirm dialog. The lambda is the unlock to run on
        // reward.
        activity.getHostCallbacks().post(() -> unlocked[0]++, "", false);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btnConfirm).performClick();
        // Four seconds lets the ad load and show after the confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog ad = ShadowDialog.getLatestDialog();
        View close = ad.getWindow().getDecorView().findViewWithTag(StandInAds.CLOSE_BUTTON_TAG);
        assertTrue(ad.isShowing());
        // Six more seconds with the ad still open unlock nothing: the reward needs the ad closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, unlocked[0]);
        close.performClick();
        TestSupport.idle(100);
        assertEquals(1, unlocked[0]);
        // Ten more seconds with no further call show the reward is paid once per watched ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, unlocked[0]);

        // without a network the user is told so and nothing unlocks
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.getHostCallbacks().post(() -> unlocked[0]++, "", false);
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnConfirm).performClick();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(offline).getMessage().toString());
        TestSupport.idle(500);
        assertEquals(1, unlocked[0]);
    }

    @Test
    public void theStartStoresTheRemoteConfigValuesThatTheUpdateCheckAndTheAdsRead() {
        activity = TestSupport.launch();
        TestSupport.idle(1000);
        // Values the start stored in these preferences: a minimum version of 1 and an interstitial
        // interval of 2 saves.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SpinKotlin", 0);
        assertEquals(1L, prefs.getLong("min_app_version", 0L));
        assertEquals(2, prefs.getInt("interstitial_ad_interval_after_image_save", 0));
    }

    @Test
    public void aRequiredNewerVersionShowsTheUpdateDialogInsteadOfHome() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SpinKotlin", 0);
        // Set before launch, so the version check at start reads 200 and shows the update dialog
        // in place of home.
        prefs.edit().putLong("min_app_version", 200).commit();
        activity = TestSupport.launch();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("new_home_screen"));
        DialogFragment update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TAG");
        // Not cancelable, so back or an outside tap cannot dismiss it.
        assertFalse(update.isCancelable());
        // turning the device (the remote config still asks for the newer version) leaves one update dialog, and its button still opens the store
        prefs.edit().putLong("min_app_version", 200).commit();
        activity.recreate();
        TestSupport.idle(100);
        // recreate makes a new activity instance, so the current one is fetched again.
        activity = (MainActivity) ApplicationLoader.Companion.getCurrentActivity();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments().stream().filter(f -> "TAG".equals(f.getTag())).toList();
        // Exactly one fragment with the tag, so the restored dialog is not shown a second time.
        assertEquals(1, shown.size());
        update = (DialogFragment) shown.get(0);
        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        // The positive button opens the app's store page built from its package name.
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
