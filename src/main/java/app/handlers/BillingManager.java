/*
 * Connects to the Play Store billing service, looks up the single donationSku product, records
 * whether it is already owned, and can start the purchase screen for it. startConnection builds
 * the client and binds to the service. It passes the setup result to a listener that queries
 * product details, then owned purchases, and then calls launchPurchaseFlow when an activity was
 * given. launchPurchaseFlow reads skuDetailsMap, so details for donationSku must be stored there
 * before it does anything. Purchases reported to the client are consumed through consumeListener.
 * All state sits in public fields shared by these callbacks.
 */
package app.handlers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager {

    /**
     * Created in startConnection and cast to c.a.a.a.d_2 at every use, so it must hold that type.
     * It is null until startConnection runs.
     */
    public c.a.a.a.c_2 billingClient;
    /**
     * Keyed by SKU string. launchPurchaseFlow reads only the donationSku entry, and this class
     * only reads the map.
     */
    public Map<String, c.a.a.a.j> skuDetailsMap = new HashMap<>();
    /**
     * Passed with every consume request. When the result is handed over directly it is cast to
     * LoadSuccessCallback, so a listener of another type throws ClassCastException there.
     */
    public c.a.a.a.b_2 consumeListener;
    /**
     * Set to true by the setup listener when an owned purchase has donationSku as its productId.
     * It is never set back to false here.
     */
    public boolean donationPurchased = false;
    /**
     * The only SKU queried, the value compared with each purchase's productId, and the key looked
     * up in skuDetailsMap.
     */
    public String donationSku = "help_donation";

    public BillingManager() {
    }

    /**
     * The setup listener's type, so that ProductLoadCallback can reach this manager through it.
     */
    public abstract class SkuDetailsHolder implements c.a.a.a.e_2 {
        /**
         * Captures the enclosing manager, so code holding only the setup listener can still reach
         * its fields.
         */
        public final BillingManager billingManager = BillingManager.this;
    }

    /**
     * A null context throws IllegalArgumentException before any client exists. A null activity is
     * allowed and only skips the purchase flow at the end of setup.
     */
    public void startConnection(Context context, Activity activity) {
        // consumes the first purchase reported by the billing service
        c.a.a.a.i purchasesListener = new c.a.a.a.i() {
            // Only response code 0 with a non-null list is handled, and only the first purchase.
            // Its token comes from "token" and falls back to "purchaseToken". optString returns an
            // empty string rather than null for a missing key, so a token absent under both keys
            // is caught by the isEmpty branch below, not by the null check.
            public void a(c.a.a.a.g_2 billingResult, List<c.a.a.a.h> purchases) {
                if (billingResult.a == 0 && purchases != null) {
                    JSONObject purchaseJson = purchases.get(0).c;
                    String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (purchaseToken == null)
                        throw new IllegalArgumentException("Purchase token must be set");
                    c.a.a.a.a_2 consumeParams = new c.a.a.a.a_2();
                    consumeParams.a = purchaseToken;
                    c.a.a.a.b_2 listener = consumeListener;
                    c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
                    c.a.a.a.g_2 consumeResult;
                    // The first three branches pick a prebuilt result from c.a.a.a.t without
                    // sending anything; only the last one submits the consume task.
                    if (!client.a()) {
                        consumeResult = c.a.a.a.t.l;
                    } else if (TextUtils.isEmpty(consumeParams.a)) {
                        c.b.b.b.g.h.a_2.b("BillingClient", "Please provide a valid purchase token.");
                        consumeResult = c.a.a.a.t.i;
                    } else if (!client.m) {
                        consumeResult = c.a.a.a.t.b;
                    } else {
                        // A non-null return from client.e ends the method without calling the
                        // listener here. A null return falls through, and client.b() supplies the
                        // result handed to the listener.
                        if (client.e(new c.a.a.a.b0(client, consumeParams, listener), 30000L, new c.a.a.a.c0(listener)) != null)
                            return;
                        consumeResult = client.b();
                    }
                    ((LoadSuccessCallback) listener).a(consumeResult);
                }
            }
        };

        // This check comes after the listener is built but before the client is created, so a null
        // context leaves billingClient unchanged.
        if (context == null)
            throw new IllegalArgumentException("Please provide a valid Context.");

        billingClient = new c.a.a.a.d_2(null, context, purchasesListener);
        // The setup result code is never read, so both queries below run for every outcome. Each
        // one first checks client.a() and falls back to a prebuilt result when it returns false.
        c.a.a.a.e_2 setupListener = new SkuDetailsHolder() {
            @Override
            public void a(c.a.a.a.g_2 billingResult) {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(donationSku);
                ArrayList<String> skus = new ArrayList<>(skuList);

                // Receives this holder, giving the callback access to billingManager through the
                // field declared above.
                ProductLoadCallback loadCallback = new ProductLoadCallback(this);
                c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
                if (!client.a()) {
                    loadCallback.a(c.a.a.a.t.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.b.b.b.g.h.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    loadCallback.a(c.a.a.a.t.f, null);
                } else {
                    ArrayList<c.a.a.a.v> skusList = new ArrayList<>();
                    // Each SKU must be non-empty or an IllegalArgumentException is thrown. With
                    // donationSku left at "help_donation" the single entry passes.
                    for (String skuWithType : skus) {
                        if (TextUtils.isEmpty(skuWithType))
                            throw new IllegalArgumentException("SKU must be set.");
                        skusList.add(new c.a.a.a.v(skuWithType));
                    }
                    // When client.e returns null, the callback is called at once with client.b()
                    // and no details list.
                    if (client.e(new c.a.a.a.o(client, "inapp", skusList, loadCallback), 30000L, new c.a.a.a.y(loadCallback)) == null)
                        loadCallback.a(client.b(), null);
                }


                c.a.a.a.h.a_2 purchasesResult;
                if (!client.a())
                    purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.l, null);
                else if (TextUtils.isEmpty("inapp")) {
                    c.b.b.b.g.h.a_2.b("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.f, null);
                } else {
                    // The owned-purchases query waits at most 5000 ms. A timeout or cancellation
                    // yields t.m, and any other exception yields t.j. Both of those results carry
                    // a null list.
                    Future future = client.e(new c.a.a.a.m(client, "inapp"), 5000L, null);
                    try {
                        purchasesResult = (c.a.a.a.h.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException timeoutException) {
                        purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.m, null);
                    } catch (Exception exception) {
                        purchasesResult = new c.a.a.a.h.a_2(c.a.a.a.t.j, null);
                    }
                }
                // A null list leaves donationPurchased as it was. Otherwise any purchase whose
                // productId equals donationSku sets it; TextUtils.equals also accepts a missing
                // productId.
                List<c.a.a.a.h> list = purchasesResult.a;
                if (list != null)
                    for (int i = 0; i < list.size(); i++) {
                        String productId = list.get(i).c.optString("productId");
                        if (TextUtils.equals(donationSku, productId))
                            donationPurchased = true;
                    }


                // The flow starts whenever an activity was passed, whatever donationPurchased now
                // holds.
                if (activity != null)
                    launchPurchaseFlow(activity);
            }
        };


        // There are four outcomes. client.a() true gives t.k with no rebind. A state of 1 gives
        // t.d and a state of 3 gives t.l, each with the log text shown. Any other state starts
        // binding. Every path except a successful bind ends by calling setupListener directly.
        c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
        c.a.a.a.g_2 setupResult;
        if (client.a()) {
            c.b.b.b.g.h.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = c.a.a.a.t.k;
        } else if (client.a == 1) {
            c.b.b.b.g.h.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = c.a.a.a.t.d;
        } else if (client.a == 3) {
            c.b.b.b.g.h.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = c.a.a.a.t.l;
        } else {
            // The state is set to 1 before binding and set back to 0 on every failure path below.
            client.a = 1;
            c.a.a.a.x broadcastManager = client.d;
            c.a.a.a.w purchasesReceiver = broadcastManager.b;
            Context context1 = broadcastManager.a;
            IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // This flag stops the same receiver from being registered twice when startConnection
            // is called again.
            if (!purchasesReceiver.b) {
                context1.registerReceiver(purchasesReceiver.c_4.b, intentFilter);
                purchasesReceiver.b = true;
            }
            c.b.b.b.g.h.a_2.a("BillingClient", "Starting in-app billing setup.");
            // setupListener is handed to client.h, the connection object given to bindService.
            // When binding succeeds this method returns without calling setupListener itself.
            client.h = new c.a.a.a.s(client, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first service that resolves is used. It must come from the
            // com.android.vending package and have a class name, or binding is skipped.
            List<ResolveInfo> list = client.f.getPackageManager().queryIntentServices(intent, 0);
            if (list != null && !list.isEmpty()) {
                ServiceInfo serviceInfo = list.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent1 = new Intent(intent);
                        intent1.setComponent(componentName);
                        intent1.putExtra("playBillingLibraryVersion", client.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. The early return means setupListener
                        // is not called here on success.
                        if (client.f.bindService(intent1, client.h, 1)) {
                            c.b.b.b.g.h.a_2.a("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        c.b.b.b.g.h.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        c.b.b.b.g.h.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Returning to state 0 lets a later startConnection try to bind again. The setup
            // listener then receives t.c.
            client.a = 0;
            c.b.b.b.g.h.a_2.a("BillingClient", "Billing service unavailable on device.");
            setupResult = c.a.a.a.t.c;
        }
        setupListener.a(setupResult);
    }

    /**
     * Returns silently when skuDetailsMap has no entry for donationSku. Otherwise every result is
     * delivered either by starting ProxyBillingActivity or through client.d.b.a.a or client.d,
     * never as a return value.
     */
    public void launchPurchaseFlow(Activity activity) {
        c.a.a.a.j skuDetails = skuDetailsMap.get(donationSku);
        if (skuDetails != null) {
            ArrayList<c.a.a.a.j> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(skuDetails);
            if (skuDetailsList.isEmpty())
                throw new IllegalArgumentException("SkuDetails must be provided.");
            for (int i = 0; i < skuDetailsList.size(); i++) {
                if (skuDetailsList.get(i) == null)
                    throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuDetailsList.size() > 1) {
                c.a.a.a.j firstDetails = skuDetailsList.get(0);
                String firstType = firstDetails.b();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    if (!firstType.equals(skuDetailsList.get(i).b()))
                        throw new IllegalArgumentException("SKUs should have the same type.");
                }
                String firstPackage = firstDetails.c();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    if (!firstPackage.equals(skuDetailsList.get(i).c()))
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                }
            }
            // With b, c, d and e null, f 0 and h false, the only extra field that can be set is a.
            // It is true when the first SKU's c() is non-empty, so hasExtraParams below equals
            // flowParams.a.
            c.a.a.a.f_2 flowParams = new c.a.a.a.f_2();
            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuDetailsList;
            flowParams.h = false;


            c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
            c.a.a.a.g_2 result;

            // When client.a() returns false the result is t.l, delivered at the end of the method.
            if (!client.a()) {
                result = c.a.a.a.t.l;
            } else {
                ArrayList list = new ArrayList<>();
                list.addAll(flowParams.g);
                c.a.a.a.j firstSku = (c.a.a.a.j) list.get(0);
                String skuType = firstSku.b();

                // A "subs" item needs client.i, a replacement SKU needs client.j, extra params
                // need client.l, and more than one item needs client.o. Each failed check logs a
                // message and leaves a result for the final delivery.
                if (skuType.equals("subs") && !client.i) {
                    c.b.b.b.g.h.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                    result = c.a.a.a.t.n;
                } else {
                    String skuToReplace = flowParams.c;
                    if (skuToReplace != null && !client.j) {
                        c.b.b.b.g.h.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        result = c.a.a.a.t.o;
                    } else {
                        boolean hasExtraParams = false;
                        if (flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a)
                            hasExtraParams = true;
                        if (hasExtraParams && !client.l) {
                            c.b.b.b.g.h.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = c.a.a.a.t.g;
                        } else if (list.size() > 1 && !client.o) {
                            c.b.b.b.g.h.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = c.a.a.a.t.p;
                        } else {
                            // Joins String.valueOf of each item with ", ". Two items X and Y give
                            // "X, Y", and a single item gives its text alone.
                            String skuNames = "";
                            for (int i = 0; i < list.size(); i++) {
                                String previous = String.valueOf(skuNames);
                                String current = String.valueOf(list.get(i));
                                StringBuilder stringBuilder = new StringBuilder(previous.length() + current.length());
                                stringBuilder.append(previous);
                                stringBuilder.append(current);
                                skuNames = stringBuilder.toString();
                                if (i < list.size() - 1)
                                    skuNames = String.valueOf(skuNames).concat(", ");
                            }
                            int len = String.valueOf(skuNames).length();
                            int len2 = skuType.length();
                            // The capacity 41 is the two literals: "Constructing buy intent for "
                            // is 28 characters and ", item type: " is 13.
                            c.b.b.b.g.h.a_2.a("BillingClient", (new StringBuilder(len + 41 + len2))
                                    .append("Constructing buy intent for ")
                                    .append(skuNames)
                                    .append(", item type: ")
                                    .append(skuType).toString());
                            Callable callable;
                            // When client.l is true the request is built as a Bundle for
                            // c.a.a.a.f0. Otherwise c.a.a.a.g0 is used when a SKU is being
                            // replaced, and c.a.a.a.l for a plain purchase.
                            if (client.l) {
                                boolean supportsPendingPurchases = client.m;
                                boolean pendingPurchasesEnabled = client.q;
                                String libraryVersion = client.b;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.f;
                                if (prorationMode != 0)
                                    bundle.putInt("prorationMode", prorationMode);
                                if (!TextUtils.isEmpty(flowParams.b))
                                    bundle.putString("accountId", flowParams.b);
                                if (!TextUtils.isEmpty(flowParams.e))
                                    bundle.putString("obfuscatedProfileId", flowParams.e);
                                if (flowParams.h)
                                    bundle.putBoolean("vr", true);
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    arrayList.add(flowParams.c);
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(arrayList));
                                }
                                if (!TextUtils.isEmpty(flowParams.d))
                                    bundle.putString("oldSkuPurchaseToken", flowParams.d);
                                if (!TextUtils.isEmpty(null))
                                    bundle.putString("oldSkuPurchaseId", null);
                                if (!TextUtils.isEmpty(null))
                                    bundle.putString("paymentsSessionData", null);
                                // enablePendingPurchases is sent only when both client.m and
                                // client.q are true.
                                if (supportsPendingPurchases && pendingPurchasesEnabled)
                                    bundle.putBoolean("enablePendingPurchases", true);
                                boolean hasOfferIdToken = false;
                                boolean hasOfferType = false;
                                boolean hasOfferId = false;
                                ArrayList<String> detailsTokens = new ArrayList<>();
                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                ArrayList<String> offerIds = new ArrayList<>();
                                ArrayList<Integer> offerTypes = new ArrayList<>();

                                // offerIdTokens, offerIds and offerTypes get exactly one entry per
                                // item, so they stay aligned by index with the item list.
                                // detailsTokens gets only non-empty tokens and can be shorter.
                                for (int i = 0; i < list.size(); i++) {
                                    c.a.a.a.j details = (c.a.a.a.j) list.get(i);
                                    if (!details.b.optString("skuDetailsToken").isEmpty())
                                        detailsTokens.add(details.b.optString("skuDetailsToken"));
                                    String originalJson = details.a;
                                    String offerIdToken = "";
                                    try {
                                        offerIdToken = (new JSONObject(originalJson)).optString("offer_id_token");
                                    } catch (JSONException exception) {
                                        // unparsable details leave the token empty
                                    }
                                    String offerId = details.b.optString("offer_id");
                                    int offerType = details.b.optInt("offer_type");
                                    offerIdTokens.add(offerIdToken);
                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                    offerIds.add(offerId);
                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                    offerTypes.add(Integer.valueOf(offerType));
                                    hasOfferType |= (offerType != 0);
                                }
                                if (!detailsTokens.isEmpty())
                                    bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                // An offer id token without client.o reports t.h through
                                // client.d.b.a.a and returns without starting any flow.
                                if (hasOfferIdToken) {
                                    if (!client.o) {
                                        client.d.b.a.a(c.a.a.a.t.h, null);
                                        return;
                                    }
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                }
                                if (hasOfferId)
                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                if (hasOfferType)
                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                boolean hasPackageName = TextUtils.isEmpty(firstSku.c()) ? false : true;
                                if (hasPackageName)
                                    bundle.putString("skuPackageName", firstSku.c());
                                if (!TextUtils.isEmpty(null))
                                    bundle.putString("accountName", null);
                                // Items after the first are sent by their a() value; the first
                                // item is passed separately to the callable.
                                if (list.size() > 1) {
                                    ArrayList<String> additionalSkus = new ArrayList<>(list.size() - 1);
                                    for (int i = 1; i < list.size(); i++)
                                        additionalSkus.add(((c.a.a.a.j) list.get(i)).a());
                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                }
                                // The proxy package comes from the extra on the intent that
                                // started the given activity. If the package cannot be found, its
                                // version is recorded as "package not found" instead of failing.
                                if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        String proxyVersion = client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName;
                                        bundle.putString("proxyPackageVersion", proxyVersion);
                                    } catch (PackageManager.NameNotFoundException nameNotFoundException) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // The code depends on flags in this order: client.p with a package
                                // name gives 15, then client.m gives 9, then h gives 7 or 6. With
                                // h false here, the last branch gives 6.
                                int requestCode;
                                if (client.p && hasPackageName) {
                                    requestCode = 15;
                                } else if (supportsPendingPurchases) {
                                    requestCode = 9;
                                } else {
                                    boolean isVr = flowParams.h;
                                    requestCode = (isVr ? 7 : 6);

                                }
                                callable = new c.a.a.a.f0(client, requestCode, firstSku, skuType, flowParams, bundle);
                            } else if (skuToReplace != null) {
                                callable = new c.a.a.a.g0(client, flowParams, firstSku);
                            } else {
                                callable = new c.a.a.a.l(client, firstSku, skuType);
                            }
                            // The launch request waits at most 5000 ms for the response Bundle.
                            Future future = client.e(callable, 5000L, null);

                            try {
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // A non-zero code is logged and passed to client.d in a new
                                // result, and no activity is started. StringBuilder(52) is the
                                // 41-character message plus up to 11 characters for an int such as
                                // -2147483648.
                                int responseCode = c.b.b.b.g.h.a_2.d(response, "BillingClient");
                                c.b.b.b.g.h.a_2.e(response, "BillingClient");
                                if (responseCode != 0) {
                                    c.b.b.b.g.h.a_2.b("BillingClient", (new StringBuilder(52))
                                            .append("Unable to buy item, Error response code: ")
                                            .append(responseCode).toString());
                                    c.a.a.a.g_2 errorResult = new c.a.a.a.g_2();
                                    errorResult.a = responseCode;
                                    client.d(errorResult);

                                    return;
                                }

                                // On code 0 the response's BUY_INTENT PendingIntent is handed to
                                // ProxyBillingActivity, which is started from the given activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                            } catch (TimeoutException | CancellationException timeoutException) {
                                String skuText = String.valueOf(skuNames);
                                // A timeout or cancellation reports t.m. The capacity 68 is the
                                // three literals: 39 + 11 + 18 characters.
                                c.b.b.b.g.h.a_2.b("BillingClient", (new StringBuilder(68 + skuText.length()))
                                        .append("Time out while launching billing flow: ")
                                        .append("; for sku: ")
                                        .append(skuNames)
                                        .append("; try to reconnect").toString());
                                client.d.b.a.a(c.a.a.a.t.m, null);
                                return;

                            } catch (Exception exception) {
                                String skuText = String.valueOf(skuNames);
                                // Any other exception reports t.l. The capacity 69 follows because
                                // "Exception while launching billing flow: " is one character
                                // longer than the timeout text.
                                c.b.b.b.g.h.a_2.b("BillingClient", (new StringBuilder(69 + skuText.length()))
                                        .append("Exception while launching billing flow: ")
                                        .append("; for sku: ")
                                        .append(skuNames)
                                        .append("; try to reconnect").toString());
                                client.d.b.a.a(c.a.a.a.t.l, null);
                                return;

                            }

                            return;
                        }
                    }
                }
            }
            // Only the guard failures reach this point: t.l, t.n, t.o, t.g or t.p.
            client.d.b.a.a(result, null);
        }
    }
}
