/*
 * Shows a one-off chip bundle offer and sells it through the payment SDK. onCreate reads the offer
 * JSON from the launching Intent into fields, binds and styles the views, and fills them with the
 * offer's chip counts and price. It also starts the SDK when appSession.is9gameDone is false. The
 * SDK reports back through onSuccessful: an init result reruns setData to swap in the store's own
 * price, and a payment result stores the trade id and moves on to DonePayment, which logs the
 * purchase and shows the success popup. While resumed, the activity is the target of
 * appSession.conn, whose messages reach the handler built in initHandler.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.brivovia.payment.sdk.Product;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Serves as its own click listener for the buy and cancel buttons, and as the SDK listener for
 * both the init call and the pay call, so one onSuccessful handles both result types.
 */
public class Activity_SpecialOffer extends Activity implements View.OnClickListener, SDKCallbackListener{

	ImageView img, offer_chips_bg1, offer_chips_bg2;
	TextView price, you_save, chips, free_text, offer_chips, total_chips, buy_btn, for_limited, cancel_btn;
	Handler handler;
	/**
	 * InAppId is the store product id, matched case-insensitively against SDKCore.getProductList()
	 * both in setData and when buying.
	 */
	String InAppId, basePrice, planId;
	Dialog dialog1, dialog2;
	GlobalLoader_new loader;
	String priceValue;
	
	/**
	 * Chip and freeChips are the base and bonus chip counts of the offer; percent is the bonus as
	 * a whole percentage of the base, set in FetchData.
	 */
	long Chip;
	long freeChips;
	int percent;
	/**
	 * Stays false unless the offer JSON carries the first-time flag with the value 1.
	 */
	boolean isFirstTimeOffer = false;
	C appSession = C.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.activity_specialoffer);
		try {
			// Calls the activity's own onTrimMemory with level 10
			// (ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW); the guard matches API 14, where that
			// callback was added.
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loader = new GlobalLoader_new(this);
		// The SDK is initialised only while the flag is false; onSuccessful sets it to true on an
		// init result and onErrorResponse clears it again, so a failed init is retried the next
		// time this screen opens.
		if(!appSession.is9gameDone) {
			Intent initIntent = new Intent();
			initIntent.putExtra("app_id", getResources().getString(R.string.brivovia_appid));
			initIntent.putExtra("private_key", getResources().getString(R.string.brivovia_Pri_key));
			initIntent.putExtra("public_key", getResources().getString(R.string.brivovia_Pub_key));

			try{
				// An exception thrown here is swallowed, which leaves is9gameDone false so setData
				// keeps the plain dollar price.
				SDKCore.initSDK(Activity_SpecialOffer.this, initIntent , Activity_SpecialOffer.this);
			}
			catch (Exception ex) {
			}
		}
		
		try {
			// The offer arrives as a JSON string extra. If the extra is missing or a key is
			// absent, the exception is only logged, and any field not yet read keeps its default
			// (0, null or false).
			FetchData(new JSONObject(getIntent().getStringExtra(appSession.parameters_obj.promp)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The order matters: FetchData must fill the fields before setData uses them, and
		// FindViewById must bind the views before setData and DrawScreen touch them.
		FindViewById();
		setData();
		initHandler();
		DrawScreen();
		
		setStoreVisitEvent();
	}
	
	/**
	 * Builds a map of session and wallet values keyed by appSession.events names; every step runs
	 * inside the try, so a failing getter stops the build without affecting the screen.
	 */
	public void setStoreVisitEvent() {
		try {
			Map<String, Object> event = new HashMap<String, Object>();
			event.put(appSession.events.Platform, "Android");
			event.put(appSession.events.Date, appSession.Date + "");
			event.put(appSession.events.Time, appSession.Time + "");
			event.put(appSession.events.user_id, PreferenceManager.get_id() + "");
			event.put(appSession.events.FB_id, PreferenceManager.get_FbId() + "");
			event.put(appSession.events.SN_ID, "");
			event.put(appSession.events.Lifetime_Session_Number, appSession.Lifetime_Session_Number);
			event.put(appSession.events.Current_Level, appSession.Level + "");
			// Adds the time since appSession.TotalSessionTime to the stored total, in whole
			// seconds. For example, a stored 3600 plus an elapsed gap of 90500 ms gives 3600 + 90
			// = 3690.
			event.put(appSession.events.Lifetime_Gametime_inSeconds, appSession.Lifetime_Gametime_inSeconds + (SystemClock.elapsedRealtime() - appSession.TotalSessionTime) / 1000L);
			event.put(appSession.events.lifetime_spends, appSession.lifetime_spends + "");
			event.put(appSession.events.Wallet_Balance_Chips, appSession.Chips + "");
			event.put(appSession.events.Wallet_Balance_Coins, appSession.Coins + "");
			event.put(appSession.events.UTM_Source, PreferenceManager.getUTM_Source()+ "");
			event.put(appSession.events.UTM_Campaign, PreferenceManager.getUTM_Campaign()+ "");
			event.put(appSession.events.Jailbreak, PreferenceManager.getUTM_Source().equals("")?"Yes":"No");
			event.put(appSession.events.Spender_Status, appSession.isPayer?"Yes":"No");
			event.put(appSession.events.Previous_Page, appSession.lastOpenPageForStore+ "");
			event.put(appSession.events.device_id, appSession.device_id + "");
			event.put(appSession.events.connection_type, appSession.NetworkType + "");
			event.put(appSession.events.Country, PreferenceManager.getCountry() + "");
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initHandler() {
		// onResume passes this handler to appSession.conn, so server messages reach it only once
		// the activity has resumed. Returning false lets the Handler's own handleMessage run as
		// well.
		handler = new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				// response codes delivered by the server connection
				switch (msg.what) {
				
				// Hides the loader, then applies a chips update. Only when data holds Chips does
				// it replace the wallet balance and open Activity_Winner with type 6 and the bonus
				// value. A missing bonus key throws a JSONException, which is caught after Chips
				// has already been updated.
				case 1096: {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						if(jObj.getJSONObject("data").has("Chips")) {
							appSession.Chips=jObj.getJSONObject("data").getLong("Chips");
							Intent i_=new Intent(Activity_SpecialOffer.this, Activity_Winner.class);
							i_.putExtra(appSession.parameters_obj.TYPE, 6);
							i_.putExtra(appSession.parameters_obj.Bonus, jObj.getJSONObject("data").getLong("bonus"));
							startActivity(i_);
							overridePendingTransition(android.R.anim.slide_in_left,0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				// Only hides the loader; it then falls into default, which just breaks.
				case 10012: {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
				}
				
				default:
					break;
				}
				return false;
			}
		});
	}
	

	/**
	 * Binds the offer views, gives each one the shared typeface, colour and a pixel text size
	 * scaled by appSession.getHeight, and routes both buttons to onClick.
	 */
	private void FindViewById() {
		price = (TextView) findViewById(R.id.price);
		you_save = (TextView) findViewById(R.id.you_save);
		chips = (TextView) findViewById(R.id.chips);
		free_text = (TextView) findViewById(R.id.free_text);
		offer_chips = (TextView) findViewById(R.id.offer_chips);
		total_chips = (TextView) findViewById(R.id.total_chips);
		buy_btn = (TextView) findViewById(R.id.btn_buy);
		for_limited = (TextView) findViewById(R.id.for_limited);
		cancel_btn = (TextView) findViewById(R.id.cancel_btn);
		
		for_limited.setTypeface(appSession.tf);
		for_limited.setTextColor(Color.WHITE);
		for_limited.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		
		you_save.setTypeface(appSession.tf);
		you_save.setTextColor(Color.WHITE);
		you_save.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
		
		price.setTypeface(appSession.tf);
		price.setTextColor(Color.WHITE);
		price.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		free_text.setTypeface(appSession.tf);
		free_text.setTextColor(Color.WHITE);
		free_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
		
		chips.setTypeface(appSession.tf);
		chips.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(33));

		offer_chips.setTypeface(appSession.tf);
		offer_chips.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		offer_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(30));

		total_chips.setTypeface(appSession.tf);
		total_chips.setTextColor(getResources().getColor(R.color.text_yellow_color));
		total_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(58));

		buy_btn.setTypeface(appSession.tf);
		buy_btn.setTextColor(Color.WHITE);
		buy_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));

		cancel_btn.setOnClickListener(this);
		buy_btn.setOnClickListener(this);
	}

	/**
	 * Sizes the layout from design units through appSession.getWidth and getHeight. Where both
	 * width and height come from getWidth, the design aspect ratio is kept.
	 */
	private void DrawScreen() {
		FrameLayout top_bar=(FrameLayout)findViewById(R.id.top_bar);
		// Reuses the shared ll field; every later block reassigns it to the params of the view it
		// edits.
		ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appSession.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		
		TextView title = (TextView) findViewById(R.id.title);	
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(fl);
		title.setTypeface(appSession.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		
		FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(appSession.getHeight(75), appSession.getHeight(75), Gravity.RIGHT | Gravity.TOP);
		cancel_btn.setLayoutParams(fl1);
		
		img = (ImageView) findViewById(R.id.special_offer_img);
		ll = (LinearLayout.LayoutParams) img.getLayoutParams();
		ll.width = appSession.getWidth(555);
		// Keeps the image at 555:425. For example, if getWidth(555) returns 740, then 740 * 425 /
		// 555 = 566 after integer division.
		ll.height = (appSession.getWidth(555) * 425) / 555;
		ll.leftMargin = appSession.getWidth(130);
		ll.rightMargin = appSession.getWidth(35);
		
		TextView plus = (TextView) findViewById(R.id.plus);
		ll = (LinearLayout.LayoutParams) plus.getLayoutParams();
		ll.rightMargin = appSession.getWidth(30);
		ll.leftMargin = appSession.getWidth(30);
		plus.setTypeface(appSession.tf);
		plus.setTextColor(getResources().getColor(R.color.text_yellow_color));
		plus.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(36));
		
		offer_chips_bg1 = (ImageView) findViewById(R.id.offer_chips_bg1);
		offer_chips_bg2 = (ImageView) findViewById(R.id.offer_chips_bg2);
		ll = (LinearLayout.LayoutParams) offer_chips_bg1.getLayoutParams();
		ll.width = appSession.getWidth(162);
		// Keeps the chip backgrounds at 162:92, using the same integer division as the image
		// above.
		ll.height = (appSession.getWidth(162) * 92) / 162;
		
		ll = (LinearLayout.LayoutParams) offer_chips_bg2.getLayoutParams();
		ll.width = appSession.getWidth(162);
		ll.height = (appSession.getWidth(162) * 92) / 162;
		
		ll = (LinearLayout.LayoutParams) chips.getLayoutParams();
		ll.topMargin = appSession.getHeight(20);
		
		ll = (LinearLayout.LayoutParams) offer_chips.getLayoutParams();
		ll.topMargin = appSession.getHeight(20);
		
		ll = (LinearLayout.LayoutParams) price.getLayoutParams();
		ll.topMargin = appSession.getHeight(10);
		
		ll = (LinearLayout.LayoutParams) free_text.getLayoutParams();
		ll.topMargin = appSession.getHeight(10);
		
		TextView you_get = (TextView) findViewById(R.id.you_get);
		ll = (LinearLayout.LayoutParams) you_get.getLayoutParams();
		ll.topMargin = appSession.getHeight(30);
		you_get.setTypeface(appSession.tf);
		you_get.setTextColor(getResources().getColor(R.color.text_yellow_color));
		you_get.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(32));
		
		ll = (LinearLayout.LayoutParams) total_chips.getLayoutParams();
		ll.topMargin = appSession.getHeight(5);
		
		ll = (LinearLayout.LayoutParams) you_save.getLayoutParams();
		ll.topMargin = appSession.getHeight(5);
		
		ll = (LinearLayout.LayoutParams) buy_btn.getLayoutParams();
		ll.width = appSession.getWidth(200);
		ll.height = (appSession.getWidth(200) * 65) / 200;
		ll.topMargin = appSession.getHeight(20);
	}
	
	/**
	 * Each getLong, getString or getInt throws on a missing or ill-typed key, aborting the rest of
	 * the read; onCreate catches this.
	 */
	private void FetchData(JSONObject jsonObject) throws Exception {
			
		Chip = jsonObject.getLong(appSession.parameters_obj.Chips);
		freeChips = jsonObject.getLong(appSession.parameters_obj.FreeChips);
		priceValue = jsonObject.getString(appSession.parameters_obj.Price1);
		basePrice = jsonObject.getString(appSession.parameters_obj.BasePrice);
		InAppId = jsonObject.getString(appSession.parameters_obj.InAppId);
		planId = jsonObject.getString(appSession.parameters_obj._id);
		// The multiply comes before the divide so long arithmetic keeps precision: 10000 free on
		// 50000 base gives 1000000 / 50000 = 20. A Chip of 0 throws ArithmeticException after
		// InAppId and planId are already set.
		percent = (int) ((100*freeChips)/Chip);

		if(jsonObject.has(appSession.parameters_obj.FlagIsFirstTimeOffer)){
				isFirstTimeOffer = jsonObject.getInt(appSession.parameters_obj.FlagIsFirstTimeOffer)==1;
		}
	}

	/**
	 * Runs first from onCreate and again from onSuccessful once the SDK has initialised, so the
	 * buy button can switch from the dollar price to the store price.
	 */
	private void setData() {
		chips.setText(appSession.formatter.format(Chip)+"");
		price.setText("$"+priceValue);
		you_save.setText(getResources().getString(R.string.you_save)+" "+"$"+priceValue);
		offer_chips.setText(appSession.formatter.format(freeChips)+"");
		
		// The total is the base plus the bonus, for example 50000 + 10000 = 60000, shown through
		// appSession.formatter.
		long total = Chip + freeChips;
		
		total_chips.setText(appSession.formatter.format(total)+"");
		buy_btn.setText("$"+priceValue);
		try{
			if(appSession.is9gameDone) {
				// The offer is dropped when no product id matches. The else branch only fires on
				// the last index after a miss there: with three products and the match at index 2,
				// the if is checked first and breaks. An empty list skips the loop and leaves the
				// dollar text.
				for(int j=0;j<SDKCore.getProductList().size();j++) {
					if(((Product) SDKCore.getProductList().get(j)).getId().equalsIgnoreCase(InAppId)) {
						buy_btn.setText(((Product) SDKCore.getProductList().get(j)).getPrice()+" "+((Product) SDKCore.getProductList().get(j)).getCurrencyId());
						break;
					}
					else if(j==SDKCore.getProductList().size()-1) {
						// offered product is not in the store list
						appSession.ofrm="0";
						finish();
					}
				}
				
			}
		}catch(Exception e){
			// Any exception during the lookup also sets ofrm to "0" and closes the screen.
			appSession.ofrm="0";
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Two separate ifs, not else-if; a view can equal at most one of the buttons, so only one
		// branch runs.
		if (v == cancel_btn) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		if (v == buy_btn) {
			try {
				// Finds the product name for InAppId for later event logging; if there is no
				// match, skuFinal stays "".
				for(int j=0;j<SDKCore.getProductList().size();j++) {
					if(InAppId.equalsIgnoreCase(((Product) SDKCore.getProductList().get(j)).getId())) {
						skuFinal=((Product) SDKCore.getProductList().get(j)).getName();
						break;
					}
				}
				Intent payIntent = new Intent();

				payIntent.putExtra("app_name", "Teen Patti");
				payIntent.putExtra("product_id", InAppId);
				payIntent.putExtra("notify_url", appSession.Ninegamecallback+"");
				// The attach info joins a fixed tag, 0 and the user id with commas.
				payIntent.putExtra("attach_info", "chip_store,0,"+PreferenceManager.get_id());
				try{
					// The result comes back through onSuccessful with type 101, or through
					// onErrorResponse.
					SDKCore.pay(Activity_SpecialOffer.this, payIntent, Activity_SpecialOffer.this);
				}
				catch (Exception ex) {
		    		ex.printStackTrace();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	/**
	 * Each time the screen returns to the front it stops appSession's timer, records this page
	 * name, re-applies the language and redirects appSession.conn to this activity and handler.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			appSession.CancelTimer();
		} catch (Exception e) {
		}
		try {
			appSession.lastOpenPage = getLocalClassName();
		} catch (Exception e) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		appSession.conn.activity=Activity_SpecialOffer.this;
		appSession.conn.context=Activity_SpecialOffer.this;
		appSession.conn.setHandler(handler);
		// With no connection, Maintenance opens with value 1 in a new task; this activity stays
		// underneath.
		if(!PreferenceManager.isInternetConnected()){
			Maintainance_Mode(1);
		}
	}
	
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition( android.R.anim.slide_in_left ,0);
	}
	
	/**
	 * Prefixes "Error: " and shows the message in the alert dialog.
	 */
	void complain(String message) {
		alert("Error: " + message);
    }
	void Cancelled(String message) {
		alert(""+getResources().getString(R.string.your_purchase));
    }

    /**
     * Replaces any showing alert with a new non-cancelable one, so only its OK button closes it.
     */
    void alert(String message) {
    	try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	try{
			if(dialog2!=null && dialog2.isShowing()){
				dialog2.dismiss();
			}
		}catch (Exception e) {
		}
		// A fresh Dialog is built on every call; the old one was dismissed above so that two
		// alerts never stack.
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.alert_popup);
		dialog2.setCancelable(false);
		
		Button okButton = (Button) dialog2.findViewById(R.id.btn_ok_alert);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		FrameLayout top_bar=(FrameLayout)dialog2.findViewById(R.id.top_bar_alert);
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) top_bar.getLayoutParams();
		fl.height = appSession.getHeight(76);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(30));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
		
		title.setText(""+getResources().getString(R.string.Oops));
		text.setText(""+message);
		okButton.setText(""+getResources().getString(R.string.ok));
		
		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton.setTypeface(appSession.tf);
		
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl1.leftMargin = appSession.getWidth(220);
		fl1.rightMargin = appSession.getWidth(220);
		
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) okButton.getLayoutParams();
		fl2.width =  (appSession.getWidth(200));
		// Keeps the OK button at 200:60.
		fl2.height = (appSession.getWidth(200) * 60) / 200;
		fl2.bottomMargin = appSession.getHeight(100);
		try {
			// Showing a dialog on a finishing activity can fail with a bad window token, so it is
			// skipped in that case and any remaining exception is swallowed.
			if (!isFinishing()) {
				dialog2.show();
			}
		} catch (Exception e) {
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
				// Level 20 is TRIM_MEMORY_UI_HIDDEN, matching the screen leaving view.
				onTrimMemory(20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	
	/**
	 * Shared scratch field for layout params, written in DrawScreen; successPopup declares its own
	 * local ll instead.
	 */
	LinearLayout.LayoutParams ll;

	/**
	 * Shows the purchase success dialog from message_popup; only the first of its three buttons
	 * stays visible, and the other two are set to GONE.
	 */
	void successPopup() {
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(10);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (dialog1 != null && dialog1.isShowing()) {
				dialog1.dismiss();
			}
		} catch (Exception e) {
		}
		dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.message_popup);
		dialog1.setCancelable(false);

		final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog1.findViewById(R.id.title_alert);
		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override			
			public void onClick(View v) {
				try {
					// Each button clears all three backgrounds and the popup background before
					// dismissing, which drops their drawable references; the three listeners are
					// identical.
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		okButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
		fl.width = appSession.getWidth(600);
		fl.height = appSession.getHeight(400);
		
		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		title.setText("" +getResources().getString(R.string.Purchase_Successfully));
			// The token 123789 in the string resource is replaced by the total chips text already
			// formatted on screen.
			text.setText(getResources().getString(R.string.Congratulation_Purchase)
					.replace("123789", ""+total_chips.getText().toString()));
		okButton1.setText(""+getResources().getString(R.string.ok));
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		
		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton1.setTypeface(appSession.tf);
		okButton2.setTypeface(appSession.tf);
		okButton3.setTypeface(appSession.tf);
		
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl1.topMargin = appSession.getHeight(22);
		
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = appSession.getHeight(30);
		
		FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl3.topMargin = appSession.getHeight(150);
		fl3.leftMargin = appSession.getWidth(20);
		fl3.rightMargin = appSession.getWidth(20);
		
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appSession.getWidth(180);
		// Keeps each button at 180:55.
		ll.height = (appSession.getWidth(180) * 55) / 180;
		
		ll = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = (appSession.getWidth(180) * 55) / 180;
		ll.leftMargin = appSession.getHeight(10);
		ll.rightMargin = appSession.getHeight(10);
		
		ll = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = (appSession.getWidth(180) * 55) / 180;

		// A marquee only scrolls while the view is selected, so setSelected(true) is what starts
		// long labels moving.
		okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing()) {
				dialog1.show();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Dismissing dialogs here avoids a leaked window after the activity is gone. Clearing the
	 * images drops their bitmaps, and the loader is destroyed and nulled; each step has its own
	 * try so that one failure does not skip the rest.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		
		try{
			if(dialog1!=null && dialog1.isShowing()){
				dialog1.dismiss();
			}
			if(dialog2!=null && dialog2.isShowing()){
				dialog2.dismiss();
			}
		}catch (Exception e) {
		}
		
		try {

			img.setImageResource(0);
			offer_chips_bg1.setImageResource(0);
			offer_chips_bg2.setImageResource(0);

		} catch (Exception e) {

			e.printStackTrace();
		}
		try {
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
		}
		
		System.gc();
		
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				// Level 80 is TRIM_MEMORY_COMPLETE.
				onTrimMemory(80);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	String skuFinal = "";
	/**
	 * Holds the TRADE_ID of the last completed payment, passed on to setStoreCompleteEvent.
	 */
	String VarificationID = "";
	@Override
	public void onErrorResponse(SDKError Msg) {
		String errorMsg = Msg.getMessage();
    	if (TextUtils.isEmpty(errorMsg)) {
    		errorMsg = "SDK occur error!";
    	}
    	appSession.is9gameDone=false;
        System.out.println("9 games::::::::: onErrorResponse:"+errorMsg);
		
	}
	@Override
	public void onSuccessful(int arg0, Response response) {
		// 100: SDK initialised, 101: payment completed
		if (response.getType() == 100) {
			// The SDK callback may arrive off the UI thread, so setData, which edits views, is
			// posted with runOnUiThread.
			appSession.is9gameDone = true;
			System.out.println("9 games::::::::: LISTENER_TYPE_INIT:");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					setData();
				}
			});
		} else if (response.getType() == 101) {
			try {
				response.setMessage("00");
				// The payment data is parsed as JSON; a missing TRADE_ID throws before
				// DonePayment, so the purchase is neither logged nor shown.
				JSONObject jobj = new JSONObject(response.getData().toString());
				VarificationID = jobj.getString("TRADE_ID");
				// Skips the follow-up if the screen is closing, since the popup would have no
				// window to show in.
				if (!isFinishing()) {
					DonePayment();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the UI thread. It marks the user as a payer, logs a purchase with priceValue as
	 * revenue in USD and skuFinal as content id, shows the popup, and then records the
	 * store-complete event with the trade id and, for example, "20% off".
	 */
	void DonePayment() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					appSession.isPayer = true;
					// called when purchase succeeded
					try {
						Map<String, Object> eventValue = new HashMap<>();
						eventValue.put(AFInAppEventParameterName.REVENUE, priceValue);
						eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, "Chips");
						eventValue.put(AFInAppEventParameterName.CONTENT_ID, skuFinal+"");
						eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
						AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), AFInAppEventType.PURCHASE, eventValue);
					}catch (Exception e) {
						e.printStackTrace();
					}
					successPopup();
					appSession.setStoreCompleteEvent(VarificationID,skuFinal,percent+"% off",priceValue);

				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
