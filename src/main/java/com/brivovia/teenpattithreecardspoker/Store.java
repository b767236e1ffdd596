/*
 * Runs the in-app store screen. It reads a JSON catalogue from the launching intent and fills 21
 * chip rows, 5 coin rows and a promotional offer panel, then starts an SDKCore payment when a
 * priced row is tapped. Rows priced from SDKCore.getProductList() stay hidden until
 * appSession.is9gameDone is true; the init callback onSuccessful sets that flag and runs DATA and
 * setOffer again. A tap stores the purchase details in fields, and DonePayment reads them back
 * when the payment result arrives. Entries from the "insta" array skip the SDK and open a browser
 * link instead.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Registered as click listener on the close button, tab buttons, offer button and price labels,
 * and passed as SDKCallbackListener to SDKCore.initSDK and SDKCore.pay, so both SDK results come
 * back through onSuccessful and onErrorResponse.
 */
public class Store extends Activity implements OnClickListener,
		SDKCallbackListener {
	/**
	 * Set together with isSpecialOffer on each tap that starts a payment. DonePayment treats
	 * either flag being true as a chip purchase and both false as a coin purchase, for the tracked
	 * content type and for the success message.
	 */
	protected boolean isChipsPurchase;
	protected boolean isSpecialOffer;
	final String TAG = "SERVICES";
	Dialog dialog;
	Button offer_purchase, btn_chips, btn_coin;
	ImageView close_btn, offer_img, offer_chips_bg1, offer_chips_bg2;
	Handler handler;
	GlobalLoader_new loader;
	JSONArray CN, Insta;
	String objrec;
	TextView you_get, plus_tv, offer_chips_txt1, offer_chips_txt2,
			earnFreeChips;
	/**
	 * Parallel view arrays indexed by chip row: slot i of each array belongs to the same row, so
	 * 21 is the most catalogue entries the chip list can show.
	 */
	TextView[] Chips_txt = new TextView[21], Price_txt = new TextView[21],
			offer_price = new TextView[21], off_txt = new TextView[21],
			offer_percentage = new TextView[21];
	/**
	 * Coin amount of each entry of the "cns" array, in array order; DATA fills it and a tap on
	 * per[i] reads it.
	 */
	int[] coins;
	String InAppId_offer, _Id_offer;
	int percent;
	LinearLayout.LayoutParams ll;
	LinearLayout left, chips_layout, coin_layout;
	boolean isTableScreen = false;
	boolean flag = false;
	/**
	 * Catalogue arrays filled by DATA. The chip arrays follow the merged row order, so index i
	 * matches Price_txt[i]; the coin arrays follow the order of the "cns" array.
	 */
	String[] _id_coins, Price_coins, _id_chips, Price_chips, InAppSku_chips,
			InAppSku_coins;
	Long[] Chips;
	Dialog dialog1, dialog2;
	C appSession = C.getInstance();
	/**
	 * Price label (per) and amount label (co) of the five coin rows; a tap on per[i] buys coin
	 * entry i.
	 */
	TextView[] per = new TextView[5], co = new TextView[5];
    
	/**
	 * Chooses the tab opened first; it is read from the launching intent and defaults to the chip
	 * tab.
	 */
	boolean isChips = true;
	/**
	 * Amount text that DonePayment puts into the success message, copied from the tapped row
	 * label, the coin amount or the offer total.
	 */
	String final_Chips = "";
	FrameLayout[] chips_frame = new FrameLayout[21], coin_frame = new FrameLayout[5];
	ImageView[] chips_Line = new ImageView[21], coin_Line = new ImageView[5];
	
	
	String PlanId;
	String OrderId;
	/**
	 * Price and total chips of the promotional offer, saved by setOffer for the moment the offer
	 * button is tapped.
	 */
	String Offer_price_Value = "";
	String Offer_Chips_Value = "";
	/**
	 * Position in Insta of the tapped link-paid row, or -1 when none has been chosen; onClick sets
	 * it before ShowBuyNowDialog reads it.
	 */
	int selectedInstaIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		try {
			// Calls this activity's own onTrimMemory with the running-low level; the call is
			// wrapped so any exception is only printed.
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.store);
		loader = new GlobalLoader_new(Store.this);
		// Decides whether the handler also forwards each message to Table_Screen.handler.
		isTableScreen = getIntent().getBooleanExtra("isTableScreen", false);
		// Reads the extras bundle directly; true is used when the key is absent.
		isChips = getIntent().getExtras().getBoolean("isChips", true);
		
		// The init result arrives through onSuccessful or onErrorResponse on this activity;
		// onSuccessful fills the rows again with the SDK's products.
		if(!appSession.is9gameDone){
		// Skipped while appSession.is9gameDone is true, so a later store screen reuses the product
		// list already loaded. onErrorResponse clears the flag, so the next store screen runs init
		// again.
		Intent initIntent = new Intent();
		initIntent.putExtra("app_id",
				getResources().getString(R.string.brivovia_appid));
	    initIntent.putExtra("private_key", getResources().getString(
	    		R.string.brivovia_Pri_key));
		initIntent.putExtra("public_key", getResources().getString(
				R.string.brivovia_Pub_key));
		// An exception thrown by initSDK is dropped and is9gameDone stays false, so rows priced
		// through the SDK stay hidden.
		try {
			SDKCore.initSDK(Store.this, initIntent, this);
		} catch (Exception ex) {
		}
		}
		// Order matters: FindViewByIds, through drawScreen and setOffer, finds every view that
		// DATA writes into, and setBig needs chips_layout and coin_layout found there.
		FindViewByIds();
		// The catalogue arrives as a JSON string extra. If it is missing or malformed, DATA throws
		// inside its own try and returns before any row is touched.
		DATA(getIntent().getStringExtra("DATA"));
		// Must run before onResume passes the handler to appSession.conn.
		initHandler();
		if (isChips) {
			// 1 opens the chip list and 2 the coin list; setBig treats any value other than 1 as
			// the coin list.
			setBig(1);
		} else {
			setBig(2);
		}
		setStoreVisitEvent();
	}

	/**
	 * Collects store-visit attributes from appSession and PreferenceManager into a map, keyed by
	 * the names held in appSession.events. Any exception while reading a value is printed and the
	 * rest of the map is not built.
	 */
	public void setStoreVisitEvent(){
		try {
				Map<String, Object> storeVisit = new HashMap<String, Object>();
				storeVisit.put(appSession.events.Platform, "Android");
				storeVisit.put(appSession.events.Date, appSession.Date + "");
				storeVisit.put(appSession.events.Time, appSession.Time + "");
				storeVisit.put(appSession.events.user_id, PreferenceManager.get_id() + "");
				storeVisit.put(appSession.events.FB_id, PreferenceManager.get_FbId() + "");
				storeVisit.put(appSession.events.SN_ID, "");
				storeVisit.put(appSession.events.Lifetime_Session_Number, appSession.Lifetime_Session_Number);
				storeVisit.put(appSession.events.Current_Level, appSession.Level + "");
				// Adds the time since appSession.TotalSessionTime to the stored lifetime total,
				// using integer division. For example, a stored 3600 seconds plus 90000 ms elapsed
				// gives 3600 + 90 = 3690.
				storeVisit.put(appSession.events.Lifetime_Gametime_inSeconds, appSession.Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime() - appSession.TotalSessionTime) / 1000));
				storeVisit.put(appSession.events.lifetime_spends, appSession.lifetime_spends + "");
				storeVisit.put(appSession.events.Wallet_Balance_Chips, appSession.Chips + "");
				storeVisit.put(appSession.events.Wallet_Balance_Coins, appSession.Coins + "");
				storeVisit.put(appSession.events.UTM_Source, PreferenceManager.getUTM_Source() + "");
				storeVisit.put(appSession.events.UTM_Campaign, PreferenceManager.getUTM_Campaign() + "");
				storeVisit.put(appSession.events.Jailbreak, PreferenceManager.getUTM_Source().equals("") ?"Yes":"No");
				// Spender status follows appSession.isPayer, which DonePayment sets after a
				// completed purchase.
				storeVisit.put(appSession.events.Spender_Status, appSession.isPayer?"Yes":"No");
				storeVisit.put(appSession.events.Previous_Page, appSession.lastOpenPageForStore+"");
				storeVisit.put(appSession.events.device_id, appSession.device_id+"");
				storeVisit.put(appSession.events.connection_type, appSession.NetworkType+"");
				storeVisit.put(appSession.events.Country, PreferenceManager.getCountry()+"");
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				// Calls this activity's own onTrimMemory with the UI-hidden level when the screen
				// stops, then requests a garbage collection.
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Switches tabs: 1 shows the chip list and any other value shows the coin list. The active
	 * tab's button gets height 65, white size-24 text and the big background, and stops taking
	 * clicks, so tapping it again does nothing. The other button gets height 55, yellow size-20
	 * text and the small background.
	 */
	void setBig(int value) {
		if (value == 1) {
			chips_layout.setVisibility(View.VISIBLE);
			coin_layout.setVisibility(View.GONE);
			btn_chips.setClickable(false);
			btn_coin.setClickable(true);

			// Fresh params replace those that drawScreen set, so the heights here override its 55
			// and 64.
			ll = new LinearLayout.LayoutParams(appSession.getWidth(270),
					appSession.getHeight(65));
			btn_chips.setLayoutParams(ll);
			btn_chips.setGravity(Gravity.CENTER);
			btn_chips.setTextColor(Color.WHITE);
			btn_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(24));
			btn_chips.setBackgroundResource(R.drawable.big_red_box);

			ll = new LinearLayout.LayoutParams(appSession.getWidth(270),
					appSession.getHeight(55));
			ll.leftMargin = appSession.getWidth(10);
			ll.bottomMargin = appSession.getHeight(-4);
			btn_coin.setLayoutParams(ll);
			btn_coin.setGravity(Gravity.CENTER);
			btn_coin.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btn_coin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(20));
			btn_coin.setBackgroundResource(R.drawable.small_red_box);
		} else {
			chips_layout.setVisibility(View.GONE);
			coin_layout.setVisibility(View.VISIBLE);
			btn_chips.setClickable(true);
			btn_coin.setClickable(false);
			// In this branch the bottom margin is set after the params are attached; because it is
			// the same object, the margin still applies at the next layout pass.
			ll = new LinearLayout.LayoutParams(appSession.getWidth(270),
					appSession.getHeight(55));
			btn_chips.setLayoutParams(ll);
			ll.bottomMargin = appSession.getHeight(-4);
			btn_chips.setGravity(Gravity.CENTER);
			btn_chips.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btn_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(20));
			btn_chips.setBackgroundResource(R.drawable.small_red_box);

			ll = new LinearLayout.LayoutParams(appSession.getWidth(270),
					appSession.getHeight(65));
			ll.leftMargin = appSession.getWidth(10);
			btn_coin.setLayoutParams(ll);
			btn_coin.setGravity(Gravity.CENTER);
			btn_coin.setTextColor(Color.WHITE);
			btn_coin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(24));
			btn_coin.setBackgroundResource(R.drawable.big_red_box);
		}
	}

	/**
	 * Parses the catalogue and fills the rows. The outer object's parameters_obj.data field holds
	 * another JSON string, which is parsed a second time. Its "cs" and "insta" arrays are merged
	 * into the chip list, and its "cns" array fills the coin list. Every row is hidden first and
	 * only filled rows reappear, so a second call from onSuccessful redraws the lists from
	 * scratch.
	 */
	private void DATA(String string) {

		try {
			JSONObject jObj = new JSONObject(string);
			JSONObject data = new JSONObject(jObj
					.getString(appSession.parameters_obj.data));
			System.out.println("DDDDDDDDDD::" + data.toString());
			// Both arrays are required; if either is missing, the exception ends the fill before
			// any row changes.
			CN = data.getJSONArray("cs");
			Insta = data.getJSONArray("insta");
			System.out.println("DDDDDDD::::::::::" + Insta.length());

			JSONArray total;
			// c counts the leading entries of total that came from the first array merged. The
			// branches below use it to tell insta rows from cs rows.
			int c = 0;
			// Payers see link-paid entries first, in reverse order. With insta entries A and B and
			// cs entries 0 to 2, total is B, A, cs0, cs1, cs2 and c is 2. Others see cs0, cs1,
			// cs2, A, B, with c = 3.
			if (appSession.isPayer) {
				total = new JSONArray();
				for (int i = Insta.length() - 1; i >= 0; i--) {
					total.put(Insta.get(i));
				}
				c = total.length();

				for (int i = 0; i < CN.length(); i++) {
					total.put(CN.get(i));
				}
			} else {
				// Parsing the string form creates a new array, so the puts below leave CN itself
				// unchanged; onClick relies on CN.length() staying the count of cs entries.
				total = new JSONArray(CN.toString());
				c = CN.length();
				for (int i = 0; i < Insta.length(); i++) {
					total.put(Insta.get(i));
				}
			}
			// constructing array
			Chips = new Long[total.length()];
			// These arrays are sized to total, while the view arrays hold 21. An entry at index 21
			// or later reaches the view array bound, and that exception ends DATA there, so the
			// coin section below is also left unfilled.
			_id_chips = new String[total.length()];
			Price_chips = new String[total.length()];
			InAppSku_chips = new String[total.length()];

			// Hides every chip row and, for the first five indexes, every coin row, so only rows
			// filled below become visible again.
			for (int i = 0; i < chips_frame.length; i++) {
				chips_frame[i].setVisibility(View.GONE);
				chips_Line[i].setVisibility(View.GONE);
				if (i < coin_frame.length) {
					coin_frame[i].setVisibility(View.GONE);
					coin_Line[i].setVisibility(View.GONE);
				}
			}
			// filling array with info
			for (int i = 0; i < total.length(); i++) {
				// Each entry needs the InAppId, Chips, _id and Price fields. A missing field
				// throws and stops the fill at that row.
				InAppSku_chips[i] = total.getJSONObject(i).getString(
						appSession.parameters_obj.InAppId);
				Chips[i] = total.getJSONObject(i).getLong(
						appSession.parameters_obj.Chips);
				_id_chips[i] = total.getJSONObject(i).getString(
						appSession.parameters_obj._id);
				// Price is read as a number and formatted through appSession.formatter; the result
				// is kept as a string for PriceValue.
				Price_chips[i] = appSession.formatter.format(total
						.getJSONObject(i).getLong("Price"));

				Chips_txt[i].setText(appSession.formatter.format(Chips[i]));
				// Placeholder price text, which each branch below replaces.
				Price_txt[i].setText("$" + Price_chips[i].toString());

				System.out.println("__PRICE:::" + Price_chips[i]);
				off_txt[i].setText("" + getResources().getString(R.string.off));
				offer_percentage[i].setText("%");

				// A non-zero poff shows the discount number, the "%" and "off" labels, and a green
				// price background. A zero or absent poff leaves them hidden, as FindViewByIds set
				// them.
				if (total.getJSONObject(i).has(appSession.parameters_obj.poff)) {
					if (0 != total.getJSONObject(i).getInt(
							appSession.parameters_obj.poff)) {
						offer_price[i].setVisibility(View.VISIBLE);
						offer_percentage[i].setVisibility(View.VISIBLE);
						off_txt[i].setVisibility(View.VISIBLE);
						offer_price[i].setText(""
								+ total.getJSONObject(i).getInt(
										appSession.parameters_obj.poff));
						Price_txt[i].setBackgroundResource(R.drawable.green_btn);
					}
				}
				// Rows from the insta array (the first c rows for payers, the rest for others)
				// always show, with the server price. Rows from cs show only when
				// set9GamePurchases finds their SKU among the SDK products.
				if (appSession.isPayer) {
					if (i < c) {
						// In the payer branch the Price field is shown as its raw string; the
						// non-payer branch below formats it as a number first.
						Price_txt[i].setText(""
								+ total.getJSONObject(i).getString("Price"));
						chips_frame[i].setVisibility(View.VISIBLE);
						chips_Line[i].setVisibility(View.VISIBLE);
					} else {
						// Sends the cs row to the SDK lookup, which can show or hide it.
						set9GamePurchases(i);
					}
				} else {
					if (i < c) {
						set9GamePurchases(i);
					} else {
						chips_frame[i].setVisibility(View.VISIBLE);
						chips_Line[i].setVisibility(View.VISIBLE);
						Price_txt[i].setText(""
								+ appSession.formatter.format(total
										.getJSONObject(i).getLong("Price")));
					}
				}
			}

			// Coin entries use per[i] and co[i], so at most five of them have views.
			JSONArray CNS = data.getJSONArray("cns");
			_id_coins = new String[CNS.length()];
			Price_coins = new String[CNS.length()];
			InAppSku_coins = new String[CNS.length()];
			coins = new int[CNS.length()];
			// filling info
			for (int i = 0; i < CNS.length(); i++) {

				InAppSku_coins[i] = CNS.getJSONObject(i).getString(
						appSession.parameters_obj.InAppId);
				_id_coins[i] = CNS.getJSONObject(i).getString(
						appSession.parameters_obj._id);
				coins[i] = CNS.getJSONObject(i).getInt(
						appSession.parameters_obj.Coins);
				// Coin prices are kept as the raw string and later reported as PriceValue.
				Price_coins[i] = CNS.getJSONObject(i).getString("Price");
				// Coin rows appear only once SDK init is done and only for SKUs in the product
				// list. Their label shows the SDK price and currency id, not the catalogue price.
				try {
					if (appSession.is9gameDone) {
						System.out.println("_COINS.....:::::"
								+ SDKCore.getProductList().size());
						for (int j = 0; j < SDKCore.getProductList().size(); j++) {
							if (SDKCore.getProductList().get(j).getId()
									.equalsIgnoreCase(InAppSku_coins[i])) {
								per[i].setText(SDKCore.getProductList().get(j)
										.getPrice()
										+ " "
										+ SDKCore.getProductList().get(j)
												.getCurrencyId());
								co[i].setText(coins[i] + " "
										+ getResources().getString(R.string.coins));
								System.out.println("_COINS.....:::::" + i);
								coin_frame[i].setVisibility(View.VISIBLE);
								coin_Line[i].setVisibility(View.VISIBLE);
								break;
							} else {
								// This runs only when the last product did not match, because a
								// match breaks out earlier; it hides the row. An empty product
								// list skips the loop, and the row stays hidden from the reset
								// above.
								if (j == SDKCore.getProductList().size() - 1) {
									coin_frame[i].setVisibility(View.GONE);
									coin_Line[i].setVisibility(View.GONE);
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows chip row i when the SDK product list holds an id equal to InAppSku_chips[i], ignoring
	 * case, and puts that product's price and currency id on the row's price label. With
	 * is9gameDone false or no match, the row stays hidden until onSuccessful runs DATA again.
	 */
	private void set9GamePurchases(int i) {
		
		try {
			if (appSession.is9gameDone) {
				for (int j = 0; j < SDKCore.getProductList().size(); j++) {
		
					System.out.println("SSSKKKUUUU::::"
							+ SDKCore.getProductList().get(j).getPrice());
					if (SDKCore.getProductList().get(j).getId()
							.equalsIgnoreCase(InAppSku_chips[i])) {
						System.out.println("GONE:::::::"
								+ SDKCore.getProductList().get(j).getPrice());
						chips_frame[i].setVisibility(View.VISIBLE);
						chips_Line[i].setVisibility(View.VISIBLE);
						// The SDK price text replaces the dollar price that DATA set for this row.
						Price_txt[i].setText(SDKCore.getProductList().get(j)
								.getPrice()
								+ " "
								+ SDKCore.getProductList().get(j)
										.getCurrencyId());
						break;
					} else {
						// Only the final product without a match gets here, because an earlier
						// match breaks out of the loop.
						if (j == SDKCore.getProductList().size() - 1) {
							
							chips_frame[i].setVisibility(View.GONE);
							chips_Line[i].setVisibility(View.GONE);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the messages given to this screen through appSession.conn. For code 10012 it calls
	 * loader.FinishMe and ignores any failure. When the store was opened with isTableScreen and
	 * Table_Screen.handler exists, every message is also passed on to that handler.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 10012) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
				}
				if (isTableScreen && Table_Screen.handler != null) {
					// A copy is sent because msg is still being dispatched here; sending the same
					// Message object again would fail because it is already in use.
					Message m = new Message();
					m.copyFrom(msg);
					Table_Screen.handler.sendMessage(m);
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}

	/**
	 * Finds the chip and coin row views, styles them, and registers this activity as click
	 * listener on the price labels, tab buttons and close button. It ends with drawScreen, which
	 * finds the remaining views. The discount views start hidden here, and DATA reveals them only
	 * for entries with a non-zero poff.
	 */
	private void FindViewByIds() {
		close_btn = (ImageView) findViewById(R.id.close_btn);
		close_btn.setOnClickListener(this);
		// Indexes 0 to 20 follow the layout ids in order, and DATA's row i writes into slot i.
		Chips_txt[0] = (TextView) findViewById(R.id.first_chips_txt);
		Chips_txt[1] = (TextView) findViewById(R.id.second_chips_txt);
		Chips_txt[2] = (TextView) findViewById(R.id.third_chips_txt);
		Chips_txt[3] = (TextView) findViewById(R.id.fourth_chips_txt);
		Chips_txt[4] = (TextView) findViewById(R.id.fifth_chips_txt);
		Chips_txt[5] = (TextView) findViewById(R.id.sixth_chips_txt);
		Chips_txt[6] = (TextView) findViewById(R.id.seventh_chips_txt);
		Chips_txt[7] = (TextView) findViewById(R.id.eighth_chips_txt);
		Chips_txt[8] = (TextView) findViewById(R.id.nineth_chips_txt);
		Chips_txt[9] = (TextView) findViewById(R.id.tenth_chips_txt);
		Chips_txt[10] = (TextView) findViewById(R.id.eleventh_chips_txt);
		Chips_txt[11] = (TextView) findViewById(R.id.twelth_chips_txt);
		Chips_txt[12] = (TextView) findViewById(R.id.thirteenth_chips_txt);
		Chips_txt[13] = (TextView) findViewById(R.id.forteenth_chips_txt);
		Chips_txt[14] = (TextView) findViewById(R.id.fifteenth_chips_txt);
		Chips_txt[15] = (TextView) findViewById(R.id.sixteenth_chips_txt);
		Chips_txt[16] = (TextView) findViewById(R.id.seventeenth_chips_txt);
		Chips_txt[17] = (TextView) findViewById(R.id.eighteenth_chips_txt);
		Chips_txt[18] = (TextView) findViewById(R.id.nineteenth_chips_txt);
		Chips_txt[19] = (TextView) findViewById(R.id.twenteeth_chips_txt);
		Chips_txt[20] = (TextView) findViewById(R.id.twentyfirst_chips_txt);

		offer_price[0] = (TextView) findViewById(R.id.first_offer_price);
		offer_price[1] = (TextView) findViewById(R.id.second_offer_price);
		offer_price[2] = (TextView) findViewById(R.id.third_offer_price);
		offer_price[3] = (TextView) findViewById(R.id.fourth_offer_price);
		offer_price[4] = (TextView) findViewById(R.id.fifth_offer_price);
		offer_price[5] = (TextView) findViewById(R.id.sixth_offer_price);
		offer_price[6] = (TextView) findViewById(R.id.seventh_offer_price);
		offer_price[7] = (TextView) findViewById(R.id.eighth_offer_price);
		offer_price[8] = (TextView) findViewById(R.id.nineth_offer_price);
		offer_price[9] = (TextView) findViewById(R.id.tenth_offer_price);
		offer_price[10] = (TextView) findViewById(R.id.eleventh_offer_price);
		offer_price[11] = (TextView) findViewById(R.id.twelth_offer_price);
		offer_price[12] = (TextView) findViewById(R.id.thirteenth_offer_price);
		offer_price[13] = (TextView) findViewById(R.id.forteenth_offer_price);
		offer_price[14] = (TextView) findViewById(R.id.fifteenth_offer_price);
		offer_price[15] = (TextView) findViewById(R.id.sixteenth_offer_price);
		offer_price[16] = (TextView) findViewById(R.id.seventeenth_offer_price);
		offer_price[17] = (TextView) findViewById(R.id.eighteenth_offer_price);
		offer_price[18] = (TextView) findViewById(R.id.nineteenth_offer_price);
		offer_price[19] = (TextView) findViewById(R.id.twenteeth_offer_price);
		offer_price[20] = (TextView) findViewById(R.id.twentyfirst_offer_price);

		off_txt[0] = (TextView) findViewById(R.id.first_off);
		off_txt[1] = (TextView) findViewById(R.id.second_off);
		off_txt[2] = (TextView) findViewById(R.id.third_off);
		off_txt[3] = (TextView) findViewById(R.id.fourth_off);
		off_txt[4] = (TextView) findViewById(R.id.fifth_off);
		off_txt[5] = (TextView) findViewById(R.id.sixth_off);
		off_txt[6] = (TextView) findViewById(R.id.seventh_off);
		off_txt[7] = (TextView) findViewById(R.id.eighth_off);
		off_txt[8] = (TextView) findViewById(R.id.nineth_off);
		off_txt[9] = (TextView) findViewById(R.id.tenth_off);
		off_txt[10] = (TextView) findViewById(R.id.eleventh_off);
		off_txt[11] = (TextView) findViewById(R.id.twelth_off);
		off_txt[12] = (TextView) findViewById(R.id.thirteenth_off);
		off_txt[13] = (TextView) findViewById(R.id.forteenth_off);
		off_txt[14] = (TextView) findViewById(R.id.fifteenth_off);
		off_txt[15] = (TextView) findViewById(R.id.sixteenth_off);
		off_txt[16] = (TextView) findViewById(R.id.seventeenth_off);
		off_txt[17] = (TextView) findViewById(R.id.eighteenth_off);
		off_txt[18] = (TextView) findViewById(R.id.nineteenth_off);
		off_txt[19] = (TextView) findViewById(R.id.twenteeth_off);
		off_txt[20] = (TextView) findViewById(R.id.twentyfirst_off);

		offer_percentage[0] = (TextView) findViewById(R.id.first_offer_per);
		offer_percentage[1] = (TextView) findViewById(R.id.second_offer_per);
		offer_percentage[2] = (TextView) findViewById(R.id.third_offer_per);
		offer_percentage[3] = (TextView) findViewById(R.id.fourth_offer_per);
		offer_percentage[4] = (TextView) findViewById(R.id.fifth_offer_per);
		offer_percentage[5] = (TextView) findViewById(R.id.sixth_offer_per);
		offer_percentage[6] = (TextView) findViewById(R.id.seventh_offer_per);
		offer_percentage[7] = (TextView) findViewById(R.id.eighth_offer_per);
		offer_percentage[8] = (TextView) findViewById(R.id.nineth_offer_per);
		offer_percentage[9] = (TextView) findViewById(R.id.tenth_offer_per);
		offer_percentage[10] = (TextView) findViewById(R.id.eleventh_offer_per);
		offer_percentage[11] = (TextView) findViewById(R.id.twelth_offer_per);
		offer_percentage[12] = (TextView) findViewById(R.id.thirteenth_offer_per);
		offer_percentage[13] = (TextView) findViewById(R.id.forteenth_offer_per);
		offer_percentage[14] = (TextView) findViewById(R.id.fifteenth_offer_per);
		offer_percentage[15] = (TextView) findViewById(R.id.sixteenth_offer_per);
		offer_percentage[16] = (TextView) findViewById(R.id.seventeenth_offer_per);
		offer_percentage[17] = (TextView) findViewById(R.id.eighteenth_offer_per);
		offer_percentage[18] = (TextView) findViewById(R.id.nineteenth_offer_per);
		offer_percentage[19] = (TextView) findViewById(R.id.twenteeth_offer_per);
		offer_percentage[20] = (TextView) findViewById(R.id.twentyfirst_offer_per);

		Price_txt[0] = (TextView) findViewById(R.id.first_price);
		Price_txt[1] = (TextView) findViewById(R.id.second_price);
		Price_txt[2] = (TextView) findViewById(R.id.third_price);
		Price_txt[3] = (TextView) findViewById(R.id.fourth_price);
		Price_txt[4] = (TextView) findViewById(R.id.fifth_price);
		Price_txt[5] = (TextView) findViewById(R.id.sixth_price);
		Price_txt[6] = (TextView) findViewById(R.id.seventh_price);
		Price_txt[7] = (TextView) findViewById(R.id.eighth_price);
		Price_txt[8] = (TextView) findViewById(R.id.nineth_price);
		Price_txt[9] = (TextView) findViewById(R.id.tenth_price);
		Price_txt[10] = (TextView) findViewById(R.id.eleventh_price);
		Price_txt[11] = (TextView) findViewById(R.id.twelth_price);
		Price_txt[12] = (TextView) findViewById(R.id.thirteenth_price);
		Price_txt[13] = (TextView) findViewById(R.id.forteenth_price);
		Price_txt[14] = (TextView) findViewById(R.id.fifteenth_price);
		Price_txt[15] = (TextView) findViewById(R.id.sixteenth_price);
		Price_txt[16] = (TextView) findViewById(R.id.seventeenth_price);
		Price_txt[17] = (TextView) findViewById(R.id.eighteenth_price);
		Price_txt[18] = (TextView) findViewById(R.id.nineteenth_price);
		Price_txt[19] = (TextView) findViewById(R.id.twenteeth_price);
		Price_txt[20] = (TextView) findViewById(R.id.twentyfirst_price);

		// The five coin rows follow the same index order as the "cns" array.
		per[0] = (TextView) findViewById(R.id.first_price_coin);
		per[1] = (TextView) findViewById(R.id.second_price_coin);
		per[2] = (TextView) findViewById(R.id.third_price_coin);
		per[3] = (TextView) findViewById(R.id.fourth_price_coin);
		per[4] = (TextView) findViewById(R.id.fifth_price_coin);

		co[0] = (TextView) findViewById(R.id.first_chips_txt_coin);
		co[1] = (TextView) findViewById(R.id.second_chips_txt_coin);
		co[2] = (TextView) findViewById(R.id.third_chips_txt_coin);
		co[3] = (TextView) findViewById(R.id.fourth_chips_txt_coin);
		co[4] = (TextView) findViewById(R.id.fifth_chips_txt_coin);
		// Only the coin price labels take clicks; the amount labels just get their font, colour
		// and size.
		for (int i = 0; i < per.length; i++) {
			per[i].setOnClickListener(this);
			per[i].setTypeface(appSession.tf);
			per[i].setTextColor(Color.WHITE);
			per[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(25));

			co[i].setTypeface(appSession.tf);
			co[i].setTextColor(getResources().getColor(
					R.color.text_yellow_color_light));
			co[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(24));
		}

		// The tab buttons must be found here, before drawScreen sizes them and setBig restyles
		// them.
		btn_chips = (Button) findViewById(R.id.btn_chips);
		btn_coin = (Button) findViewById(R.id.btn_coin);
		btn_chips.setOnClickListener(this);
		btn_coin.setOnClickListener(this);

		// Runs over all 21 chip rows, hiding the discount parts until DATA finds a non-zero poff.
		for (int i = 0; i < Price_txt.length; i++) {
			offer_percentage[i].setVisibility(View.GONE);
			off_txt[i].setVisibility(View.GONE);
			offer_price[i].setVisibility(View.GONE);
			offer_percentage[i].setTypeface(appSession.tf);
			offer_percentage[i].setTextColor(Color.WHITE);
			offer_percentage[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(22));
			off_txt[i].setTypeface(appSession.tf);
			off_txt[i].setTextColor(Color.WHITE);
			off_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(20));
			offer_price[i].setTypeface(appSession.tf);
			offer_price[i].setTextColor(Color.WHITE);
			offer_price[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(62));
			Price_txt[i].setOnClickListener(this);
			Price_txt[i].setTypeface(appSession.tf);
			Price_txt[i].setTextColor(Color.WHITE);
			Price_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(25));
			Chips_txt[i].setTypeface(appSession.tf);
			Chips_txt[i].setTextColor(getResources().getColor(
					R.color.text_yellow_color_light));
			Chips_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(24));

			// Edits the params already attached by the layout, giving the "%" label a negative
			// bottom margin.
			ll = (LinearLayout.LayoutParams) offer_percentage[i]
					.getLayoutParams();
			ll.bottomMargin = -appSession.getHeight(10);
		}
		earnFreeChips = (TextView) findViewById(R.id.earn_free_btn);
		earnFreeChips.setText(getResources().getString(
				R.string.Ask_For_Chips));
		// The free-chips button stays hidden, and its branch in onClick does nothing.
		earnFreeChips.setVisibility(View.GONE);

		// Must follow the lookups above, because drawScreen sizes btn_chips, btn_coin and
		// close_btn, which are found here.
		drawScreen();
	}

	/**
	 * Lays out the top bar, offer panel, tab buttons and row parts with sizes from
	 * appSession.getWidth and getHeight. It also finds the row frames and divider lines that DATA
	 * shows and hides. Fixed ratios keep image proportions: the offer image height is width * 272
	 * / 355, and each row image height is width * 68 / 107.
	 */
	private void drawScreen() {

		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources()
				.getColor(R.color.top_bar_color));

		TextView title = (TextView) findViewById(R.id.title);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		title.setLayoutParams(fl);
		title.setTypeface(appSession.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		
		
		// With a non-zero appSession.POFF the title reads as up_to, the number, "% " and
		// off_on_package; for example, POFF 30 puts 30% into it. With zero, the plain store title
		// is used.
		if (appSession.POFF != 0) {
			title.setText(getResources().getString(R.string.up_to)
					+ " "
					+ appSession.POFF
					+ "% "
					+ getResources().getString(R.string.off_on_package));
		} else {
			title.setText(getResources().getString(R.string.store));
		}

		// The close button is square, using the top bar's height on both sides, and pinned to the
		// top-right corner.
		fl = new FrameLayout.LayoutParams(appSession.getHeight(75),
				appSession.getHeight(75), Gravity.RIGHT | Gravity.TOP);
		close_btn.setLayoutParams(fl);

		// The offer panel; setOffer decides whether it is shown.
		left = (LinearLayout) findViewById(R.id.left_table);
		ll = new LinearLayout.LayoutParams(appSession.getWidth(430),
				LayoutParams.MATCH_PARENT);
		left.setLayoutParams(ll);
		left.setGravity(Gravity.CENTER);

		offer_img = (ImageView) findViewById(R.id.offer_bg);
		// Height keeps the 355:272 image ratio: if getWidth(355) returns 710, the height is 710 *
		// 272 / 355 = 544.
		ll = new LinearLayout.LayoutParams(appSession.getWidth(355),
				appSession.getWidth(355) * 272 / 355);
		offer_img.setLayoutParams(ll);

		LinearLayout left1 = (LinearLayout) findViewById(R.id.layout_plus);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ll.topMargin = appSession.getHeight(15);
		left1.setLayoutParams(ll);

		offer_chips_bg1 = (ImageView) findViewById(R.id.offer_chips_bg1);
		offer_chips_bg2 = (ImageView) findViewById(R.id.offer_chips_bg2);
		// Both chip images share one params object and the 121:69 ratio.
		ll = new LinearLayout.LayoutParams(appSession.getWidth(121),
				appSession.getWidth(121) * 69 / 121);
		offer_chips_bg1.setLayoutParams(ll);
		offer_chips_bg2.setLayoutParams(ll);

		offer_chips_txt1 = (TextView) findViewById(R.id.offer_chips_txt1);
		offer_chips_txt2 = (TextView) findViewById(R.id.offer_chips_txt2);
		ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		ll.topMargin = appSession.getHeight(10);
		offer_chips_txt1.setLayoutParams(ll);
		offer_chips_txt2.setLayoutParams(ll);
		offer_chips_txt1.setTypeface(appSession.tf);
		offer_chips_txt1.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		offer_chips_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		offer_chips_txt2.setTypeface(appSession.tf);
		offer_chips_txt2.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		offer_chips_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));

		plus_tv = (TextView) findViewById(R.id.plus);
		// Changes the params already attached by the layout instead of replacing them, so any
		// other attributes set there are kept.
		ll = (LinearLayout.LayoutParams) plus_tv.getLayoutParams();
		ll.leftMargin = appSession.getWidth(20);
		ll.rightMargin = appSession.getWidth(20);
		ll.bottomMargin = appSession.getHeight(18);

		plus_tv.setTypeface(appSession.tf);
		plus_tv.setTextColor(getResources().getColor(R.color.text_yellow_color));
		plus_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(36));

		you_get = (TextView) findViewById(R.id.tv_you_get);
		ll = (LinearLayout.LayoutParams) you_get.getLayoutParams();
		ll.topMargin = appSession.getWidth(25);
		you_get.setTypeface(appSession.tf);
		you_get.setTextColor(Color.WHITE);
		you_get.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		offer_purchase = (Button) findViewById(R.id.btn_offer_purchase);
		offer_purchase.setOnClickListener(this);
		// The offer button keeps a 160:60 ratio with a top margin.
		ll = new LinearLayout.LayoutParams(appSession.getWidth(160),
				appSession.getWidth(160) * 60 / 160);
		ll.topMargin = appSession.getWidth(25);
		offer_purchase.setLayoutParams(ll);
		offer_purchase.setTypeface(appSession.tf);
		offer_purchase.setTextColor(Color.WHITE);
		offer_purchase.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(25));

		// Containers swapped by setBig; each one holds the rows of its list.
		chips_layout = (LinearLayout) findViewById(R.id.chips_layout);
		coin_layout = (LinearLayout) findViewById(R.id.coins_layout);

		LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ll.topMargin = appSession.getHeight(20);
		btn_layout.setLayoutParams(ll);
		btn_layout.setGravity(Gravity.CENTER);

		// Initial tab sizes; setBig replaces them straight after DATA in onCreate.
		ll = new LinearLayout.LayoutParams(appSession.getWidth(245),
				appSession.getHeight(55));
		btn_chips.setLayoutParams(ll);
		btn_chips.setGravity(Gravity.CENTER);

		ll = new LinearLayout.LayoutParams(appSession.getWidth(265),
				appSession.getHeight(64));
		ll.leftMargin = appSession.getWidth(10);
		btn_coin.setLayoutParams(ll);
		btn_coin.setGravity(Gravity.CENTER);

		btn_chips.setTypeface(appSession.tf);
		btn_coin.setTypeface(appSession.tf);

		ImageView v = (ImageView) findViewById(R.id.h_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		v.setLayoutParams(ll);

		// setOffer runs here because it needs left, the offer texts and offer_purchase, all found
		// above; the row frames found after it are not used by it.
		setOffer();
		// Each row frame gets height getHeight(90) through its existing params. The cast requires
		// these frames to sit in a LinearLayout, otherwise a ClassCastException ends onCreate.
		chips_frame[0] = (FrameLayout) findViewById(R.id.first_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[0].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[1] = (FrameLayout) findViewById(R.id.second_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[1].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[2] = (FrameLayout) findViewById(R.id.third_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[2].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[3] = (FrameLayout) findViewById(R.id.fourth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[3].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[4] = (FrameLayout) findViewById(R.id.fifth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[4].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[5] = (FrameLayout) findViewById(R.id.sixth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[5].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[6] = (FrameLayout) findViewById(R.id.seventh_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[6].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[7] = (FrameLayout) findViewById(R.id.eighth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[7].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[8] = (FrameLayout) findViewById(R.id.nineth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[8].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[9] = (FrameLayout) findViewById(R.id.tenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[9].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[10] = (FrameLayout) findViewById(R.id.eleventh_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[10].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[11] = (FrameLayout) findViewById(R.id.twelth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[11].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[12] = (FrameLayout) findViewById(R.id.thirteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[12].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[13] = (FrameLayout) findViewById(R.id.forteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[13].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[14] = (FrameLayout) findViewById(R.id.fifteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[14].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[15] = (FrameLayout) findViewById(R.id.sixteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[15].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[16] = (FrameLayout) findViewById(R.id.seventeenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[16].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[17] = (FrameLayout) findViewById(R.id.eighteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[17].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[18] = (FrameLayout) findViewById(R.id.nineteenth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[18].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[19] = (FrameLayout) findViewById(R.id.twenteeth_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[19].getLayoutParams();
		ll.height = appSession.getHeight(90);

		chips_frame[20] = (FrameLayout) findViewById(R.id.twentyfirst_layout);
		ll = (LinearLayout.LayoutParams) chips_frame[20].getLayoutParams();
		ll.height = appSession.getHeight(90);

		coin_frame[0] = (FrameLayout) findViewById(R.id.first_layout_coin);
		ll = (LinearLayout.LayoutParams) coin_frame[0].getLayoutParams();
		ll.height = appSession.getHeight(90);

		coin_frame[1] = (FrameLayout) findViewById(R.id.second_layout_coin);
		ll = (LinearLayout.LayoutParams) coin_frame[1].getLayoutParams();
		ll.height = appSession.getHeight(90);

		coin_frame[2] = (FrameLayout) findViewById(R.id.third_layout_coin);
		ll = (LinearLayout.LayoutParams) coin_frame[2].getLayoutParams();
		ll.height = appSession.getHeight(90);

		coin_frame[3] = (FrameLayout) findViewById(R.id.fourth_layout_coin);
		ll = (LinearLayout.LayoutParams) coin_frame[3].getLayoutParams();
		ll.height = appSession.getHeight(90);

		coin_frame[4] = (FrameLayout) findViewById(R.id.fifth_layout_coin);
		ll = (LinearLayout.LayoutParams) coin_frame[4].getLayoutParams();
		ll.height = appSession.getHeight(90);

		// All 26 row images share the 107:68 ratio and the same left margin: if getWidth(107)
		// returns 214, the height is 214 * 68 / 107 = 136.
		ImageView chips_image = (ImageView) findViewById(R.id.first_img);
		fl = (FrameLayout.LayoutParams) chips_image.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image1 = (ImageView) findViewById(R.id.second_img);
		fl = (FrameLayout.LayoutParams) chips_image1.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image2 = (ImageView) findViewById(R.id.third_img);
		fl = (FrameLayout.LayoutParams) chips_image2.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image3 = (ImageView) findViewById(R.id.fourth_img);
		fl = (FrameLayout.LayoutParams) chips_image3.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image4 = (ImageView) findViewById(R.id.fifth_img);
		fl = (FrameLayout.LayoutParams) chips_image4.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image5 = (ImageView) findViewById(R.id.sixth_img);
		fl = (FrameLayout.LayoutParams) chips_image5.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image6 = (ImageView) findViewById(R.id.seventh_img);
		fl = (FrameLayout.LayoutParams) chips_image6.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image7 = (ImageView) findViewById(R.id.eighth_img);
		fl = (FrameLayout.LayoutParams) chips_image7.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image8 = (ImageView) findViewById(R.id.nineth_img);
		fl = (FrameLayout.LayoutParams) chips_image8.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image9 = (ImageView) findViewById(R.id.tenth_img);
		fl = (FrameLayout.LayoutParams) chips_image9.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image10 = (ImageView) findViewById(R.id.eleventh_img);
		fl = (FrameLayout.LayoutParams) chips_image10.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image11 = (ImageView) findViewById(R.id.twelth_img);
		fl = (FrameLayout.LayoutParams) chips_image11.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image12 = (ImageView) findViewById(R.id.thirteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image12.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image13 = (ImageView) findViewById(R.id.forteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image13.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image14 = (ImageView) findViewById(R.id.fifteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image14.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image15 = (ImageView) findViewById(R.id.sixteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image15.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image16 = (ImageView) findViewById(R.id.seventeenth_img);
		fl = (FrameLayout.LayoutParams) chips_image16.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image17 = (ImageView) findViewById(R.id.eighteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image17.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image18 = (ImageView) findViewById(R.id.nineteenth_img);
		fl = (FrameLayout.LayoutParams) chips_image18.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image19 = (ImageView) findViewById(R.id.twenteeth_img);
		fl = (FrameLayout.LayoutParams) chips_image19.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image20 = (ImageView) findViewById(R.id.twentyfirst_img);
		fl = (FrameLayout.LayoutParams) chips_image20.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image21 = (ImageView) findViewById(R.id.first_img_coin);
		fl = (FrameLayout.LayoutParams) chips_image21.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image22 = (ImageView) findViewById(R.id.second_img_coin);
		fl = (FrameLayout.LayoutParams) chips_image22.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image23 = (ImageView) findViewById(R.id.third_img_coin);
		fl = (FrameLayout.LayoutParams) chips_image23.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image24 = (ImageView) findViewById(R.id.fourth_img_coin);
		fl = (FrameLayout.LayoutParams) chips_image24.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		ImageView chips_image25 = (ImageView) findViewById(R.id.fifth_img_coin);
		fl = (FrameLayout.LayoutParams) chips_image25.getLayoutParams();
		fl.width = appSession.getWidth(107);
		fl.height = appSession.getWidth(107) * 68 / 107;
		fl.leftMargin = appSession.getWidth(22);

		// Chip amount texts sit in FrameLayouts and chip price labels in LinearLayouts, which is
		// why the casts differ.
		for (int i = 0; i < Chips_txt.length; i++) {

			fl = (FrameLayout.LayoutParams) Chips_txt[i].getLayoutParams();
			fl.leftMargin = appSession.getWidth(160);

			ll = (LinearLayout.LayoutParams) Price_txt[i].getLayoutParams();
			ll.width = appSession.getWidth(165);
			ll.height = appSession.getHeight(62);
			ll.rightMargin = appSession.getWidth(16);
		}

		// Both coin labels sit in FrameLayouts, unlike the chip price labels.
		for (int i = 0; i < per.length; i++) {

			fl = (FrameLayout.LayoutParams) co[i].getLayoutParams();
			fl.leftMargin = appSession.getWidth(160);

			fl = (FrameLayout.LayoutParams) per[i].getLayoutParams();
			fl.width = appSession.getWidth(165);
			fl.height = appSession.getHeight(62);
			fl.rightMargin = appSession.getWidth(16);
		}

		// Divider lines get fresh params with height getHeight(2); DATA shows and hides each one
		// together with its row frame.
		chips_Line[0] = (ImageView) findViewById(R.id.first_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[0].setLayoutParams(ll);

		chips_Line[1] = (ImageView) findViewById(R.id.second_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[1].setLayoutParams(ll);

		chips_Line[2] = (ImageView) findViewById(R.id.third_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[2].setLayoutParams(ll);

		chips_Line[3] = (ImageView) findViewById(R.id.fourth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[3].setLayoutParams(ll);

		chips_Line[4] = (ImageView) findViewById(R.id.fifth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[4].setLayoutParams(ll);

		chips_Line[5] = (ImageView) findViewById(R.id.sixth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[5].setLayoutParams(ll);

		chips_Line[6] = (ImageView) findViewById(R.id.seventh_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[6].setLayoutParams(ll);

		chips_Line[7] = (ImageView) findViewById(R.id.eighth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[7].setLayoutParams(ll);

		chips_Line[8] = (ImageView) findViewById(R.id.nineth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[8].setLayoutParams(ll);

		chips_Line[9] = (ImageView) findViewById(R.id.tenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[9].setLayoutParams(ll);

		chips_Line[10] = (ImageView) findViewById(R.id.eleventh_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[10].setLayoutParams(ll);

		chips_Line[11] = (ImageView) findViewById(R.id.twelth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[11].setLayoutParams(ll);

		chips_Line[12] = (ImageView) findViewById(R.id.thirteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[12].setLayoutParams(ll);

		chips_Line[13] = (ImageView) findViewById(R.id.forteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[13].setLayoutParams(ll);

		chips_Line[14] = (ImageView) findViewById(R.id.fifteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[14].setLayoutParams(ll);

		chips_Line[15] = (ImageView) findViewById(R.id.sixteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[15].setLayoutParams(ll);

		chips_Line[16] = (ImageView) findViewById(R.id.seventeenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[16].setLayoutParams(ll);

		chips_Line[17] = (ImageView) findViewById(R.id.eighteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[17].setLayoutParams(ll);

		chips_Line[18] = (ImageView) findViewById(R.id.nineteenth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[18].setLayoutParams(ll);

		chips_Line[19] = (ImageView) findViewById(R.id.twenteeth_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[19].setLayoutParams(ll);

		chips_Line[20] = (ImageView) findViewById(R.id.twentyfirst_line);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		chips_Line[20].setLayoutParams(ll);

		coin_Line[0] = (ImageView) findViewById(R.id.first_line_coin);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		coin_Line[0].setLayoutParams(ll);

		coin_Line[1] = (ImageView) findViewById(R.id.second_line_coin);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		coin_Line[1].setLayoutParams(ll);

		coin_Line[2] = (ImageView) findViewById(R.id.third_line_coin);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		coin_Line[2].setLayoutParams(ll);

		coin_Line[3] = (ImageView) findViewById(R.id.fourth_line_coin);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		coin_Line[3].setLayoutParams(ll);

		coin_Line[4] = (ImageView) findViewById(R.id.fifth_line_coin);
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				appSession.getHeight(2));
		coin_Line[4].setLayoutParams(ll);

	}

	/**
	 * Fills the promotional panel from appSession.jsonData.PromotionalOffer. With no object, or no
	 * Chips field, the panel is hidden and its button disabled. Otherwise the texts are set, the
	 * panel is hidden again, and it is shown only when SDK init is done and the offer's InAppId is
	 * in the product list. In that case the SDK price and currency replace the dollar price.
	 */
	private void setOffer() {
		JSONObject jObject = appSession.jsonData.PromotionalOffer;
		try {
			
			if (jObject != null
					&& jObject.has(appSession.parameters_obj.Chips)) {
				
				// InAppId, _id, FreeChips and Price1 are also required; a missing one throws, and
				// the outer catch hides the panel.
				InAppId_offer = jObject
						.getString(appSession.parameters_obj.InAppId);
				_Id_offer = jObject.getString((appSession.parameters_obj._id));
				left.setVisibility(View.VISIBLE);
				offer_purchase.setEnabled(true);
				offer_chips_txt1.setText(""
						+ appSession.formatter.format(jObject
								.getLong(appSession.parameters_obj.Chips)));
				offer_chips_txt2.setText(""
						+ appSession.formatter.format(jObject
								.getLong(appSession.parameters_obj.FreeChips)));

				// Free chips as a truncated whole percentage of the paid chips: Chips 100000 and
				// FreeChips 25000 give 2500000 / 100000 = 25. A Chips value of 0 throws
				// ArithmeticException, and the outer catch hides the panel and disables the
				// button.
				percent = (int) ((jObject
						.getLong(appSession.parameters_obj.FreeChips) * 100) / (jObject
						.getLong(appSession.parameters_obj.Chips)));
				long total = 0;
				
				// Paid plus free chips, e.g. 100000 + 25000 = 125000. It is shown in you_get and
				// kept as Offer_Chips_Value.
				total = (jObject.getLong(appSession.parameters_obj.Chips) + jObject
						.getLong(appSession.parameters_obj.FreeChips));

				you_get.setText(getResources().getString(R.string.you_get)
						+ " "
						+ appSession.formatter.format(total) + " " 
						+ getResources().getString(R.string.in));
				Offer_Chips_Value = total+"";
				offer_purchase.setText("$"
						+ jObject.getString(appSession.parameters_obj.Price1));
				 Offer_price_Value = jObject.getString(appSession.parameters_obj.Price1);
				try {
					
					// Hidden until the lookup below finds the offer product, so before SDK init
					// completes the panel stays hidden until onSuccessful calls setOffer again.
					left.setVisibility(View.INVISIBLE);
					if(appSession.is9gameDone){
					for (int j = 0; j < SDKCore.getProductList().size(); j++) {
						if (SDKCore.getProductList().get(j).getId()
								.equalsIgnoreCase(InAppId_offer)) {
							offer_purchase.setText(SDKCore.getProductList()
									.get(j).getPrice()
									+ " "
									+ SDKCore.getProductList().get(j)
											.getCurrencyId());
							left.setVisibility(View.VISIBLE);
							break;
						} else {
							if (j == SDKCore.getProductList().size() - 1) {

								left.setVisibility(View.INVISIBLE);
								// appSession.ofrm is set to "0" when the offer product is not
								// among the SDK products.
								appSession.ofrm = "0";
							}
						}
					}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// The button is disabled as well as hidden, so no offer purchase can start without
				// offer data.
				left.setVisibility(View.INVISIBLE);
				offer_purchase.setEnabled(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
			left.setVisibility(View.INVISIBLE);
			offer_purchase.setEnabled(false);
		}
	}

	private void ShowInstaPopup() throws JSONException{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Purchase Now");
		alertDialogBuilder
				.setMessage("This will redirect you to the payment gateway site. \n click on Ok to redirect");
		alertDialogBuilder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String inAppId = null;
						String plan_id = null;
						String payment_req = null;
						if(selectedInstaIndex != -1){
							try {
								inAppId = Insta.getJSONObject(selectedInstaIndex).getString("InAppId");
								plan_id = Insta.getJSONObject(selectedInstaIndex).getString("_id");
								payment_req = Insta.getJSONObject(selectedInstaIndex).getString("Price");
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);    
						intent.addCategory(Intent.CATEGORY_BROWSABLE);  
						intent.setData(buildRedirectUri(inAppId, plan_id, payment_req));
						startActivity(intent);
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Dispatches on the identity of the tapped view. Close finishes with a slide-out, and the tab
	 * buttons switch lists. The offer button and the chip or coin price labels store the purchase
	 * details in fields and start SDKCore.pay. Chip rows that came from the insta array open
	 * ShowBuyNowDialog instead.
	 */
	@Override
	public void onClick(View v) {

		if (v == close_btn) {
			finish();
			// Zero means no enter animation; the store slides out to the right.
			overridePendingTransition(0,
					android.R.anim.slide_out_right);
		}
		// =========== NAVIGATION BAR ====================================
		else if (v == btn_chips) {
			setBig(1);
		} else if (v == btn_coin) {
			setBig(2);
		}else if (v == earnFreeChips) {
		}
		// =========== COIN LAYOUT ++++++++++++++++ BIG BUTTON
		// ==================================
		else if (v == offer_purchase) {
			try {
				// The offer counts as a chip purchase in DonePayment because isSpecialOffer is
				// set.
				isChipsPurchase = false;
				isSpecialOffer = true;
				final_Chips = Offer_Chips_Value;
				// Built from percent as computed in setOffer, e.g. 25 gives "25% off".
				sale_text = percent+"% off";
				PriceValue = Offer_price_Value;
				// Looks up the SDK product's name to use as the tracked id; without a match,
				// skuFinal keeps the value it already had.
				for(int index = 0; index < SDKCore.getProductList().size(); index++){
					if(InAppId_offer.equalsIgnoreCase(SDKCore.getProductList().get(index).getId())){
						skuFinal = SDKCore.getProductList().get(index).getName();
						break;
					}
				}				
				// The payment request carries the product id, the notify value from
				// appSession.Ninegamecallback, and attach info of store kind, 0 and the user id.
				Intent payIntent = new Intent();
				payIntent.putExtra("app_name", "Teen Patti");
				payIntent.putExtra("product_id", InAppId_offer );
				payIntent.putExtra("notify_url", ""+appSession.Ninegamecallback );
				payIntent.putExtra("attach_info", "chip_store,0,"+PreferenceManager.get_id());
				try {
					// The result arrives later through onSuccessful with type 101, which reads the
					// stored fields above.
					SDKCore.pay(Store.this, payIntent, Store.this);
				} catch (Exception ex) {ex.printStackTrace();}
				
		
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			// Finds which chip price label was tapped; the loop breaks at the match.
			for (int i = 0; i < Price_txt.length; i++) {
				if (v == Price_txt[i]) {
					// find sku and pass
					try {

						// Maps the row back to Insta, undoing the order DATA built. For payers,
						// row i is Insta[length-1-i], so with two insta entries row 0 gives 1. For
						// others the insta rows follow CN, so with three cs entries row 3 gives 0.
						if(appSession.isPayer && i<Insta.length()){
							selectedInstaIndex = Insta.length()-1-i;
							ShowBuyNowDialog();
						}
						 else if(!appSession.isPayer && i>CN.length()-1){
							 selectedInstaIndex = i-CN.length();
							 ShowBuyNowDialog();
						 } else{
							 
						// Every other row is an SDK-sold chip pack; its amount comes from the
						// label text as DATA formatted it.
						final_Chips = Chips_txt[i].getText().toString();
						isChipsPurchase = true;
						isSpecialOffer = false;
						// Formatted price string from DATA; DonePayment reports it as revenue.
						PriceValue = Price_chips[i];
						for(int index = 0; index < SDKCore.getProductList().size(); index++){
							if(InAppSku_chips[i].equalsIgnoreCase(SDKCore.getProductList().get(index).getId())){
								skuFinal = SDKCore.getProductList().get(index).getName();
								break;
							}
						}
						try{
							// The sale text is taken from the visible discount number, e.g. a 20
							// becomes "20% off".
							if(offer_price[i].getVisibility() == View.VISIBLE){
								sale_text = offer_price[i].getText().toString()+"% off";
							}
						}catch(Exception ex){
							ex.printStackTrace();
						}
						Intent payIntent = new Intent();
						payIntent.putExtra("app_name", "Teen Patti");
						payIntent.putExtra("product_id", InAppSku_chips[i] );
						payIntent.putExtra("notify_url", ""+appSession.Ninegamecallback );
						payIntent.putExtra("attach_info", "chip_store,0,"+PreferenceManager.get_id());
						try {
							SDKCore.pay(Store.this, payIntent, Store.this);
						} catch (Exception ex) {ex.printStackTrace();}
						
						 }
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
			// Coin labels are checked after the chip loop; each view matches at most one entry, so
			// one tap starts at most one purchase.
			try {

				for (int i = 0; i < per.length; i++) {
					if (v == per[i]) {
						// An empty SKU makes the tap do nothing.
						if (InAppSku_coins[i].length() > 0) {
							final_Chips = coins[i]+"";
							// Both flags false marks this as a coin purchase for DonePayment.
							isChipsPurchase = false;
							isSpecialOffer = false;
							sale_text = "";
							PriceValue = Price_coins[i];
							for(int index = 0; index < SDKCore.getProductList().size(); index++){
								if(InAppSku_coins[i].equalsIgnoreCase(SDKCore.getProductList().get(index).getId())){
									skuFinal = SDKCore.getProductList().get(index).getName();
									break;
								}
							}
							Intent payIntent = new Intent();
							payIntent.putExtra("app_name", "Teen Patti");
							payIntent.putExtra("product_id", InAppSku_coins[i] );
							payIntent.putExtra("notify_url", ""+appSession.Ninegamecallback );
							// Coin purchases tag their attach info coin_store instead of
							// chip_store.
							payIntent.putExtra("attach_info", "coin_store,0,"+PreferenceManager.get_id());
							try {
								SDKCore.pay(Store.this, payIntent, Store.this);
							} catch (Exception ex) {ex.printStackTrace();}
							
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * Left empty, so activity results are not handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
	
	
	/**
	 * Dismisses both popups, then clears the backgrounds of the main views, destroys the loader
	 * and calls onTrimMemory with the complete level. Each block has its own try, so a failure in
	 * one does not skip the rest.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		try {
			// Checking isShowing first avoids dismissing a dialog that is not attached.
			if(dialog1 != null && dialog1.isShowing()){
				dialog1.dismiss();
			}
			if(dialog2 != null && dialog2.isShowing()){
				dialog2.dismiss();
			}
		} catch (Exception e) { }
		
		try {
			close_btn.setBackgroundResource(0);
			offer_img.setImageResource(0);
			offer_chips_bg1.setImageResource(0);
			offer_chips_bg2.setImageResource(0);
			offer_purchase.setBackgroundResource(0);
			chips_layout.setBackgroundResource(0);
			coin_layout.setBackgroundResource(0);
			btn_chips.setBackgroundResource(0);
			btn_coin.setBackgroundResource(0);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			loader.Destroy();
			// Clearing the reference after Destroy leaves no loader for later handler messages; a
			// 10012 message then throws inside the caught FinishMe call.
			loader = null;
		} catch (Exception e) {
		}
		
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Prefixes "Error: " and shows the result through alert.
	 */
	void complain(String message) {
		alert("Error: " + message);
	}

	/**
	 * Ignores message and always shows the your_purchase string.
	 */
	void Cancelled(String message) {
		alert("" + getResources().getString(R.string.your_purchase));
	}

	/**
	 * Shows message in a non-cancelable popup held in dialog1, first dismissing any one already
	 * showing, so only one exists at a time. Only its OK button closes it. It is not shown while
	 * the activity is finishing, because a dialog cannot be added to a window that is going away.
	 */
	void alert(String message) {
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(dialog1 != null && dialog1.isShowing()){
				dialog1.dismiss();
			}
		} catch (Exception e) { }
		
		dialog1 = new Dialog(Store.this, R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.alert_popup);
		// Back press does not close it; the OK handler below is the only way out.
		dialog1.setCancelable(false);

		Button okButton = (Button) dialog1.findViewById(R.id.btn_ok_alert);
		TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog1.findViewById(R.id.title_alert);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});

		FrameLayout top_bar = (FrameLayout) dialog1.findViewById(R.id.top_bar_alert);
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) top_bar.getLayoutParams();
		fl.height = appSession.getHeight(76);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(30));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		title.setText(getResources().getString(R.string.Oops));
		text.setText("" + message);
		okButton.setText(getResources().getString(R.string.ok));
		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton.setTypeface(appSession.tf);

		fl = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl.leftMargin = appSession.getWidth(220);
		fl.rightMargin = appSession.getWidth(220);

		fl = (FrameLayout.LayoutParams) okButton.getLayoutParams();
		fl.width = appSession.getWidth(200);
		// The OK button keeps a 200:60 ratio: a width of 400 gives a height of 120.
		fl.height = appSession.getWidth(200) * 60 / 200;
		fl.bottomMargin = appSession.getHeight(100);
	
		try {
			if (!Store.this.isFinishing()) {
				dialog1.show();
			}
		} catch (Exception e) { }
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Shows title s1 and text s2 in dialog2, replacing any one already showing. The layout has
	 * three buttons but only the first is visible. Each button's handler refreshes the tab labels
	 * with appSession.Chips and Coins, clears the backgrounds and dismisses, so the balances on
	 * the tabs update when the user closes the popup.
	 */
	void showMessagePopup(String s1, String s2) {
        try{
        	if (Build.VERSION.SDK_INT >= 14) {
        		onTrimMemory(TRIM_MEMORY_RUNNING_LOW); 
        	}
        }catch (Exception e) {
        	e.printStackTrace();
        }
        try{
        	if(dialog2 != null && dialog2.isShowing()){
        		dialog2.dismiss();
        	}
        }catch (Exception e) {
        }
        dialog2 = new Dialog(Store.this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);
		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);
		okButton1.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				try {
						// Tab labels show the balances through appSession.numDifferentiation,
						// followed by the chips or coins word.
						btn_chips.setText(appSession.numDifferentiation(appSession.Chips) + " "
								+ getResources().getString(R.string.chips));
						btn_coin.setText(appSession.numDifferentiation(appSession.Coins) + " "
								+ getResources().getString(R.string.coins));
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});

		okButton2.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				try {
						btn_chips.setText(appSession.numDifferentiation(appSession.Chips) + " "
								+ getResources().getString(R.string.chips));
						btn_coin.setText(appSession.numDifferentiation(appSession.Coins) + " "
								+ getResources().getString(R.string.coins));
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});

		okButton3.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {

				try {
						btn_chips.setText(appSession.numDifferentiation(appSession.Chips) + " "
								+ getResources().getString(R.string.chips));
						btn_coin.setText(appSession.numDifferentiation(appSession.Coins) + " "
								+ getResources().getString(R.string.coins));
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});

		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		fl.width = appSession.getWidth(600);
		fl.height = appSession.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		title.setText(s1);
		text.setText(s2);
		okButton1.setText("" + getResources().getString(R.string.ok));

		// Only the first button is ever visible; the other two keep their handlers but stay
		// hidden.
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton1.setTypeface(appSession.tf);
		okButton2.setTypeface(appSession.tf);
		okButton3.setTypeface(appSession.tf);

		fl = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl.topMargin = appSession.getHeight(22);

		fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		fl.bottomMargin = appSession.getHeight(30);

		fl = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl.topMargin = appSession.getHeight(150);
		fl.leftMargin = appSession.getWidth(20);
		fl.rightMargin = appSession.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = appSession.getWidth(180) * 55 / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = appSession.getWidth(180);
		ll1.height = appSession.getWidth(180) * 55 / 180;
		ll1.leftMargin = appSession.getHeight(10);
		ll1.rightMargin = appSession.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = appSession.getWidth(180);
		ll2.height = appSession.getWidth(180) * 55 / 180;

		// A marquee needs horizontal scrolling and the selected state before it scrolls a label
		// too long for the button.
		okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		try {
			if (!Store.this.isFinishing()) {
				dialog2.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Purchase details kept between the tap in onClick and the payment callback: the SDK product
	 * name, the price, the trade id from the result and the discount text.
	 */
	String skuFinal = "", PriceValue = "", VarificationID = "", sale_text = "";
	/**
	 * Each time the screen returns, it refreshes the tab labels with the current balances and
	 * hands this activity and its handler to appSession.conn. Without a connection it opens the
	 * Maintenance screen with value 1.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Calls appSession.CancelTimer and ignores any exception it throws.
			appSession.CancelTimer();
		} catch (Exception e1) {
		}
		try {
			// Records this class name in appSession.lastOpenPage.
			appSession.lastOpenPage = this.getLocalClassName();
		} catch (Exception e) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		btn_chips.setText(appSession.numDifferentiation(appSession.Chips) + " "
				+ getResources().getString(R.string.chips));
		btn_coin.setText(appSession.numDifferentiation(appSession.Coins) + " "
				+ getResources().getString(R.string.coins));

		// Both fields and the handler are set every time, so appSession.conn refers to this store
		// while it is in front.
		appSession.conn.activity = Store.this;
		appSession.conn.context = Store.this;
		appSession.conn.setHandler(handler);
		
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
	}

	/**
	 * Opens Maintenance in a new task with value passed as the "value" extra, sliding in from the
	 * left.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Store.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Any SDK error clears is9gameDone, so DATA, setOffer and set9GamePurchases skip their product
	 * lookups and the next store screen runs initSDK again. The message, replaced by a default
	 * when empty, is only printed.
	 */
	@Override
	public void onErrorResponse(SDKError msg) {
		String msg_ = msg.getMessage();
		if (TextUtils.isEmpty(msg_))
			msg_ = "SDK occur error!";
		appSession.is9gameDone = false;
		System.out.println("9 games:::::::::"+" onErrorResponse:" + msg_);
	}

	/**
	 * Response type 100 marks SDK init as done, which unlocks SDK product lookups in this and
	 * later store screens, and fills this screen's rows again. Type 101 carries the payment result.
	 */
	@Override
	public void onSuccessful(int paramInt, Response response) {
		if (response.getType() == 100) {
			appSession.is9gameDone = true;
			// Rebuilding the rows touches views, so it is posted to the main thread; runOnUiThread
			// runs it at once when already on that thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DATA(getIntent().getStringExtra("DATA"));
					setOffer();
				}
			});
		} else if (response.getType() == 101) {
			try{
				// The result data is parsed as JSON and must contain TRADE_ID; otherwise the
				// exception is printed and no success popup appears.
				response.setMessage("00");
				JSONObject jsonObject = new JSONObject(response.getData().toString());
				VarificationID = jsonObject.getString("TRADE_ID");
				// The popup is skipped when the activity is already finishing.
				if(!Store.this.isFinishing()){
				DonePayment();
				}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * On the main thread, marks the user as a payer, so the next DATA fill lists insta entries
	 * first. It refreshes the tab labels and tracks an af_purchase event with the stored price and
	 * SKU name. It then reports completion through appSession.setStoreCompleteEvent and shows the
	 * success popup, with final_Chips replacing the placeholder token in the message resource.
	 */
	void DonePayment() {

		try {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					appSession.isPayer = true;
						btn_chips.setText(appSession.numDifferentiation(appSession.Chips) + " "
								+ getResources().getString(R.string.chips));
						btn_coin.setText(appSession.numDifferentiation(appSession.Coins) + " "
								+ getResources().getString(R.string.coins));
						try {
							Map<String, Object> eventValue = new HashMap<String, Object>();
							eventValue.put("af_revenue", PriceValue);
							// Offer and chip purchases are both reported with content type Chips;
							// coin purchases are reported as Coins.
							if(isChipsPurchase || isSpecialOffer){
								eventValue.put("af_content_type", "Chips");
							}else{
								eventValue.put("af_content_type", "Coins");
							}
							eventValue.put("af_content_id", ""+skuFinal);
							eventValue.put("af_currency", "USD");
							AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_purchase", eventValue);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Uses the trade id from onSuccessful together with the SKU name, sale
						// text and price stored in onClick.
						appSession.setStoreCompleteEvent(VarificationID, skuFinal, sale_text, PriceValue);
						if (isChipsPurchase || isSpecialOffer) {
							showMessagePopup("" + getResources().getString(R.string.Purchase_Successfully),
									getResources().getString(R.string.Congratulation_Purchase).replace("123789", "" + final_Chips));
						} else {
							showMessagePopup("" + getResources().getString(R.string.Purchase_Successfully),
									getResources().getString(R.string.Congratulation_Purchase_coin).replace("123789", "" + final_Chips));
						}
				}

			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the purchase popup for the Insta entry at selectedInstaIndex, sized from
	 * appSession.width relative to 1280. Buy Now opens the browser link from buildRedirectUri.
	 * Call Us, shown only for prices of 5000 or more, opens an email draft with the amount and
	 * chips. Tapping the outer frame dismisses the popup.
	 */
	private void ShowBuyNowDialog() {
		dialog = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.insta_purchase_popup);

		FrameLayout clicktocancel = (FrameLayout) dialog.findViewById(R.id.clicktocancel);
		LinearLayout callPopup = (LinearLayout) dialog.findViewById(R.id.callPopup);
		LinearLayout innerPopup = (LinearLayout) dialog.findViewById(R.id.innerPopup);
		TextView txtPayNow = (TextView) dialog.findViewById(R.id.txtPayNow);
		TextView txtNeedHelp = (TextView) dialog.findViewById(R.id.txtNeedHelp);
		TextView txtChipsandInr = (TextView) dialog.findViewById(R.id.txtChipsandInr);
		Button btnCallUs = (Button) dialog.findViewById(R.id.btnCallUs);
		Button btnBuyNow = (Button) dialog.findViewById(R.id.btnBuyNow);

		ImageView icnCalling = (ImageView) dialog.findViewById(R.id.imgcalling);
		ImageView coinsImg = (ImageView) dialog.findViewById(R.id.coinsImg);

		// The calling icon is always hidden, but its params are still sized below.
		icnCalling.setVisibility(View.GONE);
		FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) innerPopup
				.getLayoutParams();
		// With appSession.width 1920: the width is 494 * 1920 / 1280 = 741 and the height is 741 *
		// 448 / 494 = 672. Each product is computed before it is divided, so integer division
		// happens last.
		fp.width = 494 * appSession.width / 1280;
		fp.height = 494 * appSession.width / 1280 * 448 / 494;
		fp.setMargins(18 * appSession.width / 1280,
				18 * appSession.width / 1280, 18 * appSession.width / 1280,
				18 * appSession.width / 1280);

		LinearLayout.LayoutParams lp = (LayoutParams) callPopup
				.getLayoutParams();
		lp.width = 330 * appSession.width / 1280;
		lp.height = 330 * appSession.width / 1280 * 273 / 330;

		lp = (LayoutParams) txtPayNow.getLayoutParams();
		lp.width = 408 * appSession.width / 1280;

		lp = (LayoutParams) icnCalling.getLayoutParams();
		lp.width = 196 * appSession.width / 1280;
		lp.height = 196 * appSession.width / 1280 * 63 / 196;
		lp.topMargin = 5 * appSession.width / 1280;
		lp.bottomMargin = 18 * appSession.width / 1280;

		lp = (LayoutParams) btnCallUs.getLayoutParams();
		lp.width = 241 * appSession.width / 1280;
		lp.height = 241 * appSession.width / 1280 * 71 / 211;
		lp.topMargin = 18 * appSession.width / 1280;

		lp = (LayoutParams) coinsImg.getLayoutParams();
		lp.width = 231 * appSession.width / 1280;
		lp.height = 231 * appSession.width / 1280 * 122 / 231;
		// Top and bottom margins are equal, both derived from the image width with the 33:464
		// factor.
		lp.topMargin = 231 * appSession.width / 1280 * 33 / 464;
		lp.bottomMargin = 231 * appSession.width / 1280 * 33 / 464;

		lp = (LayoutParams) btnBuyNow.getLayoutParams();
		lp.width = 271 * appSession.width / 1280;
		lp.height = 271 * appSession.width / 1280 * 91 / 271;
		lp.topMargin = 16 * appSession.width / 1280;

		txtPayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(30));
		txtNeedHelp.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(35));
		btnBuyNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(40));
		btnCallUs.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(35));
		txtChipsandInr.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(27));

		txtPayNow.setTypeface(appSession.tf);
		txtNeedHelp.setTypeface(appSession.tf);
		btnBuyNow.setTypeface(appSession.tf);
		btnCallUs.setTypeface(appSession.tf);
		txtChipsandInr.setTypeface(appSession.tf);

		// Spacing between the label and its compound drawable is scaled the same way: width 1920
		// gives 6 * 1920 / 1280 = 9.
		txtChipsandInr.setCompoundDrawablePadding(6 * appSession.width / 1280);

		try {
			long price = Insta.getJSONObject(selectedInstaIndex).getLong("Price");
			// Prices below 5000 hide the call panel; 5000 and above show it.
			if(price < 5000)
			{
				callPopup.setVisibility(View.GONE);
			}
			else
				callPopup.setVisibility(View.VISIBLE);
			// The label reads as the chips from numDifferentiation, then "for INR" and the raw
			// price.
			txtChipsandInr.setText(appSession.numDifferentiation(Insta.getJSONObject(selectedInstaIndex).getLong("Chips")) + " for INR " + price);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		btnBuyNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String inAppId = null;
				String plan_id = null;
				String payment_req = null;
				// If the index is -1 or a field is missing, the values stay null, and
				// String.valueOf in buildRedirectUri turns them into the text "null".
				if(selectedInstaIndex !=  -1){
					try {
						inAppId = Insta.getJSONObject(selectedInstaIndex).getString("InAppId");
						plan_id = Insta.getJSONObject(selectedInstaIndex).getString("_id");
						payment_req = Insta.getJSONObject(selectedInstaIndex).getString("Price");
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);    
				intent.addCategory(Intent.CATEGORY_BROWSABLE);  
				intent.setData(buildRedirectUri(inAppId, plan_id, payment_req));
				// The dialog stays open after the browser starts, so the user comes back to it.
				startActivity(intent);
			}
		});

		btnCallUs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(selectedInstaIndex != -1){
					try {
						long price = Insta.getJSONObject(selectedInstaIndex).getLong("Price");
						// Price and chips are formatted through appSession.formatter before going
						// into the email subject.
						long chips = Insta.getJSONObject(selectedInstaIndex).getLong(appSession.parameters_obj.Chips);
						sendEmail(appSession.formatter.format(price), appSession.formatter.format(chips));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		clicktocancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The outer frame is the cancel area; the dialog keeps its default cancel
				// behaviour as well.
				if (dialog != null)
					dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * Builds an https link carrying the SKU, plan id, price and user id as query parameters;
	 * Uri.Builder percent-encodes each value.
	 */
	private Uri buildRedirectUri(String inAppId, String plan_id, String payment_req) {
		return new Uri.Builder()
				.scheme("https")
				.authority("www.cardgame.example")
				.path("/redirect")
				.appendQueryParameter("link", String.valueOf(inAppId))
				.appendQueryParameter("plan_id", String.valueOf(plan_id))
				.appendQueryParameter("payment_req", String.valueOf(payment_req))
				.appendQueryParameter("uid", "" + PreferenceManager.get_id())
				.build();
	}

	/**
	 * ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the subject carries the
	 * formatted price and chips.
	 */
	private void sendEmail(String amount, String chips) {

		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "info@cardgame.example", null));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Teen Patti want to buy chips with INR "+amount+ " for " + chips);
		startActivity(Intent.createChooser(emailIntent, "Send email..."));
	}
}
