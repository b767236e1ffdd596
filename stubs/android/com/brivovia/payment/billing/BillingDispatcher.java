/*
 * Stand-in for the billing dispatcher that DexLoader loads by the name in assets/jars/entry.xml
 * (the real one comes in a jar that can't be had here). It answers InitSdk as ready, lists the
 * products configured for the app (PRODUCTS: the store's packs, the offer and the lucky card),
 * and answers every payment as unpaid; only a test's own call to setPaid(true) makes a payment
 * succeed.
 */
package com.brivovia.payment.billing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.Dispatcher;
import com.brivovia.payment.sdk.PayResponse;
import com.brivovia.payment.sdk.Product;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKError;
import com.brivovia.payment.sdk.SDKStatus;

import org.json.JSONObject;

import java.util.ArrayList;

public class BillingDispatcher extends Dispatcher {

	private static final String TAG = "BillingDispatcher";
	private static BillingDispatcher instance;
	private static boolean paid = false;

	/** The products configured for the app: id, name, price in USD. */
	private static final String[][] PRODUCTS = {
			{ "chips_50k", "50,000 Chips", "1" }, { "chips_300k", "300,000 Chips", "5" },
			{ "chips_700k", "700,000 Chips", "10" }, { "chips_2m", "2,000,000 Chips", "25" },
			{ "coins_10", "10 Coins", "1" }, { "coins_60", "60 Coins", "5" }, { "coins_150", "150 Coins", "10" },
			{ "chips_offer_first", "Special Offer", "2" }, { "lucky_card_1", "Lucky Card", "0.99" } };

	public static synchronized BillingDispatcher getInstance() {
		if (instance == null) {
			instance = new BillingDispatcher();
		}
		return instance;
	}

	/** For tests only: whether the next payments succeed. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	public Bundle invoke(Commands cmd, Bundle params, Activity activity, SDKCallbackListener sdkCallback) {
		Log.d(TAG, "invoke " + cmd);
		Bundle result = new Bundle();
		switch (cmd) {
			case InitSdk:
				sdkCallback.onSuccessful(cmd.ordinal(), new Response(Response.TYPE_INIT, null));
				break;
			case GetProductList:
				ArrayList list = new ArrayList();
				ArrayList<Product> products = new ArrayList<Product>();
				for (String[] p : PRODUCTS) {
					products.add(new Product(p[0], p[1], p[2], "USD"));
				}
				list.add(products);
				result.putParcelableArrayList("productlist", list);
				break;
			case Pay:
				if (!paid) {
					sdkCallback.onErrorResponse(new SDKError("Payment not completed", SDKStatus.ERROR_CODE_PAY_FAIL));
					break;
				}
				try {
					JSONObject data = new JSONObject();
					data.put(PayResponse.TRADE_ID, "T" + System.currentTimeMillis());
					data.put(PayResponse.PRO_ID, params.getString("product_id"));
					data.put(PayResponse.ATTACH_INFO, params.getString("attach_info"));
					data.put(PayResponse.ORDER_STATUS, PayResponse.PAY_STATUS_SUCCESS);
					sdkCallback.onSuccessful(cmd.ordinal(), new Response(Response.TYPE_PAY, data));
				} catch (Exception e) {
					sdkCallback.onErrorResponse(new SDKError(e));
				}
				break;
			default:
				break;
		}
		return result;
	}
}
