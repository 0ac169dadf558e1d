package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the device's app store billing service, as the local binder that binding it
 * returns. It keeps a product catalogue and the owned purchases, both empty until a caller puts
 * something in, and answers with bundles holding RESPONSE_CODE and the data.
 */
public class StoreBinder extends Binder {
    private final Context context;
    /** Product id to SKU details JSON. */
    private final Map<String, String> catalogue = new LinkedHashMap<>();
    /** Purchase token to purchase JSON. */
    private final Map<String, String> purchases = new LinkedHashMap<>();

    public StoreBinder(Context context) {
        this.context = context;
    }

    /**
     * Puts an in-app product into the catalogue.
     */
    public synchronized void addProduct(String sku, String title, String price) {
        catalogue.put(sku, json("productId", sku, "type", "inapp", "title", title, "price", price));
    }

    /**
     * Records a purchase as owned and reports it to the app with the PURCHASES_UPDATED broadcast.
     */
    public void reportPurchase(String sku, String token) {
        String purchase = json("productId", sku, "purchaseToken", token);
        synchronized (this) {
            purchases.put(token, purchase);
        }
        ArrayList<String> data = new ArrayList<>();
        data.add(purchase);
        Intent intent = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("RESPONSE_CODE", 0);
        intent.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data);
        context.sendBroadcast(intent);
    }

    /**
     * DETAILS_LIST: the catalogue entries among skus; none for a type other than "inapp".
     */
    public synchronized Bundle getSkuDetails(String type, List<String> skus) {
        ArrayList<String> details = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (String sku : skus) {
                if (catalogue.containsKey(sku))
                    details.add(catalogue.get(sku));
            }
        }
        Bundle response = response(0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    /**
     * INAPP_PURCHASE_DATA_LIST: the owned purchases; none for a type other than "inapp".
     */
    public synchronized Bundle getPurchases(String type) {
        ArrayList<String> data = new ArrayList<>();
        if ("inapp".equals(type))
            data.addAll(purchases.values());
        Bundle response = response(0);
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return response;
    }

    /**
     * BUY_INTENT: a PendingIntent for the store's purchase screen, if the catalogue has the
     * product; response code 4 (item unavailable) otherwise.
     */
    public synchronized Bundle getBuyIntent(String sku, String type) {
        if (!"inapp".equals(type) || !catalogue.containsKey(sku))
            return response(4);
        Intent purchaseScreen = new Intent("com.android.vending.billing.PURCHASE");
        purchaseScreen.setPackage("com.android.vending");
        purchaseScreen.putExtra("productId", sku);
        Bundle response = response(0);
        response.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, 0, purchaseScreen, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    /**
     * Removes the purchase with this token: 0, or 8 (item not owned) for an unknown token.
     */
    public synchronized int consumePurchase(String token) {
        return purchases.remove(token) != null ? 0 : 8;
    }

    private static Bundle response(int code) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", code);
        return response;
    }

    private static String json(String... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2)
                object.put(keysAndValues[i], keysAndValues[i + 1]);
        } catch (JSONException exception) {
            throw new IllegalArgumentException(exception);
        }
        return object.toString();
    }
}
