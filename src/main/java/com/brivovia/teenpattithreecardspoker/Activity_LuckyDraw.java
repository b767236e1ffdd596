/*
 * Runs the lucky-draw screen of the card game, which has three tabs: cards the player can buy,
 * cards the player owns, and the last winners. Server replies arrive through the shared connection
 * object as handler messages. Each reply refills fields such as the owned-card list or the plan
 * price, then redraws the panel it belongs to. A card is picked by tapping a generated image,
 * whose view id encodes suit and rank. That pick then feeds one of three actions: a paid purchase
 * through the payment SDK, a free card for games played, or a free card for friends invited. The
 * handler must be created in onCreate because onResume hands it to the connection, and the plan
 * data has to exist before the buy button can be priced.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_LuckyCard_Winner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.brivovia.payment.sdk.Product;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Activity that listens for its own radio-group changes, button clicks and payment-SDK callbacks,
 * so those events all go through the methods of this class.
 */
public class Activity_LuckyDraw extends Activity   implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener, SDKCallbackListener{
	C c = C.getInstance();
	LinearLayout	screen_menu, BuyCard_List, MyCard_List;
	ListView Winner_List;
	GlobalLoader_new loader;
	Dialog dialog1,dialog2;
	RadioGroup RDG_Btn,RDG_Suit;
	RadioButton rdb_buycard,rdb_mycard,rdb_winner;
	ImageView BuyCard_ArrowPrev,BuyCard_ArrowNext,MyCard_ArrowPrev,MyCard_ArrowNext;
	ImageView Winner_Card,close_btn;
	LinearLayout BuyCard_Layout,MyCard_Container,Winner_Layout;
	RelativeLayout MyCard_Layout;
	android.os.Handler handler;
	Button BuyCard_BuyBtn,Luckydraw_PlayNow,Luckydraw_InviteFriend;
	TextView BuyCard_Desc,MyCard_Desc,MyCard_NoData,Luckydraw_BuyNow_Text,Luckydraw_PlayNow_Text,Luckydraw_InviteFriend_Text;
	/**
	 * Progress counters and claim flags from the latest lucky-card reply; SetLuckyCardData sets
	 * them and uses them only there to choose the play and invite button states.
	 */
	int GamesPlayed =0,GetFreeCardFlag=0,FriendsInvited=0,GetFreeInviteCardFlag =0;
	/**
	 * Card codes the player already owns, as sent by the server (for example "F-3"); starts empty
	 * so SuitCheckChanged can run before any reply arrives.
	 */
	JSONArray mCards = new JSONArray();
	/**
	 * Card code chosen for a paid purchase; CollectLuckyCard sets it just before
	 * LaunchPurchaseFlow, which puts it into the payment attach info.
	 */
	String mCard ="";
	/**
	 * Image views of the buyable cards for the suit now shown, rebuilt on each suit change; its
	 * tags mark which one is selected.
	 */
	ArrayList <ImageView> mImageViewArray ;
	HorizontalScrollView MyCard_Scroller;
	CallbackManager callbackManager;
	AccessToken accessToken;
	AccessTokenTracker accessTokenTracker;
	
	String InAppSku;
	String Price;
	/**
	 * Plan id, and the payment-SDK product name found for InAppSku in LaunchPurchaseFlow;
	 * DonePayment reports skuFinal as the purchased content.
	 */
	String _id,skuFinal="";
	/**
	 * Trade id from a completed payment, stored by onSuccessful and passed on by DonePayment.
	 */
	String VarificationID = "";
	
	/**
	 * Sets up the screen in a fixed order: language and layout, loader, payment SDK, view lookup,
	 * sizing, listeners, handler, then the first data request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
		setContentView(R.layout.activity_luckydraw);
	
		loader = new GlobalLoader_new(this);
		try{
		 if (android.os.Build.VERSION.SDK_INT >= 14)
			 onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        	  }catch (Exception e) {
	    e.printStackTrace();
	    }
		try{ loader.ShowMe(""+getResources().getString(R.string.loading)); }catch (Exception e) {}
		// The payment SDK is only initialised while the shared flag says it isn't ready; its
		// result comes back through onSuccessful type 100 or onErrorResponse.
		if(!c.is9gameDone){
			Intent initIntent = new Intent();
			initIntent.putExtra("app_id", getResources().getString(R.string.brivovia_appid));
			initIntent.putExtra("private_key", getResources().getString(R.string.brivovia_Pri_key));
			initIntent.putExtra("public_key", getResources().getString(R.string.brivovia_Pub_key));
			try{
			SDKCore.initSDK(this, initIntent, this);
			}catch(Exception e){}	
		}
		BuyCard_Layout = (LinearLayout) findViewById(R.id.buycard_layout);
		BuyCard_Desc =  (TextView) findViewById(R.id.buycard_desc);
		BuyCard_ArrowPrev = (ImageView) findViewById(R.id.arrow_pre);
		BuyCard_ArrowNext = (ImageView) findViewById(R.id.arrow_next);
		RDG_Suit = (RadioGroup) findViewById(R.id.rdg_suit);
		BuyCard_List = (LinearLayout) findViewById(R.id.card_list);
		BuyCard_BuyBtn = (Button) findViewById(R.id.buybtn);
		Luckydraw_BuyNow_Text = (TextView) findViewById(R.id.luckydraw_buynow_txt);
		Luckydraw_PlayNow_Text = (TextView) findViewById(R.id.luckydraw_playnow_txt);
		Luckydraw_PlayNow =  (Button) findViewById(R.id.luckydraw_playnow);
		Luckydraw_InviteFriend_Text = (TextView) findViewById(R.id.luckydraw_inviteFrd_txt);
		Luckydraw_InviteFriend =  (Button) findViewById(R.id.luckydraw_inviteFrd);
		
		MyCard_Layout = (RelativeLayout) findViewById(R.id.mycard_layout);
		MyCard_Container =  (LinearLayout) findViewById(R.id.mycard_container);
		MyCard_NoData = (TextView) findViewById(R.id.mycard_nodata);
		MyCard_ArrowPrev = (ImageView) findViewById(R.id.mycard_prev);
		MyCard_ArrowNext = (ImageView) findViewById(R.id.mycard_next);
		MyCard_List = (LinearLayout) findViewById(R.id.mycard_list);
		MyCard_Scroller = (HorizontalScrollView) findViewById(R.id.mycard_scroller);
		MyCard_Desc = (TextView) findViewById(R.id.mycard_desc);
		
		Winner_Layout = (LinearLayout) findViewById(R.id.winner_layout);
		Winner_Card = (ImageView)  findViewById(R.id.winner_card);
		Winner_List = (ListView)  findViewById(R.id.winner_listview);

		
		RDG_Btn = (RadioGroup) findViewById(R.id.rdg_btn);
		close_btn = (ImageView) findViewById(R.id.close_btn);
		screen_menu = (LinearLayout) findViewById(R.id.screen_menu);
		// Every panel and the tab menu start hidden; setLayoutVisibility shows the menu together
		// with one panel once data has arrived or a tab is chosen.
		screen_menu.setVisibility(View.GONE);
		BuyCard_Layout.setVisibility(View.GONE);
		MyCard_Layout.setVisibility(View.GONE);
		Winner_Layout.setVisibility(View.GONE);
		rdb_mycard = (RadioButton) findViewById(R.id.rdb_mycard);
		rdb_buycard = (RadioButton) findViewById(R.id.rdb_buycard);
		rdb_winner =  (RadioButton) findViewById(R.id.rdb_winner);
		// Must run after all findViewById calls above, because it resizes several of those fields
		// directly.
		Draw_Screen();
	
		MyCard_ArrowNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				// Scrolls by one full visible width, so each arrow tap pages the owned cards;
				// smoothScrollTo clamps the result to the scrollable range.
				MyCard_Scroller.smoothScrollTo( MyCard_Scroller.getScrollX() + MyCard_Scroller.getWidth(), MyCard_Scroller.getScrollY() );
				}catch(Exception e){}
			}
		});
		
		MyCard_ArrowPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				MyCard_Scroller.smoothScrollTo( MyCard_Scroller.getScrollX() - MyCard_Scroller.getWidth(), MyCard_Scroller.getScrollY() );
				}catch(Exception e){}
			}
		});

		// Listeners are bound before the first request is sent, and initHandler runs here so the
		// handler exists before onResume registers it with the connection.
		BindListeners();
		initHandler();
		// Without cached plans, only the plans are requested, and handler code 1091 later runs
		// data() and the lucky-card request; with cached plans, both run at once.
		if(c.jsonData.OtherPlans.length()<=0)EmitManager.Process(new JSONObject(), c.events.OtherPlans);
		else{ data(); GetGetMyLuckyCardData(); }
		setStoreVisitEvent();
		 
	}
  
	/**
	 * Collects store-visit analytics fields into a map; each value is read from shared state or
	 * preferences, and any exception is printed and ignored.
	 */
	public void setStoreVisitEvent(){
		try{
			Map<String, Object> event = new HashMap<String, Object>();
			event.put(c.events.Platform, "Android");
			event.put(c.events.Date, ""+ c.Date);
			event.put(c.events.Time, ""+ c.Time);
			event.put(c.events.user_id, ""+ PreferenceManager.get_id());
			event.put(c.events.FB_id, ""+ PreferenceManager.get_FbId());
			event.put(c.events.SN_ID, "");
			event.put(c.events.Lifetime_Session_Number, c.Lifetime_Session_Number);
			event.put(c.events.Current_Level, ""+ c.Level);
			// Lifetime game time in seconds adds the current session to the stored total, e.g.
			// stored 3600 with elapsedRealtime 125000 ms and session start 5000 ms gives 3600 +
			// 120 = 3720.
			event.put(c.events.Lifetime_Gametime_inSeconds, c.Lifetime_Gametime_inSeconds+(SystemClock.elapsedRealtime()-c.TotalSessionTime)/1000);
			event.put(c.events.lifetime_spends, ""+c.lifetime_spends);
			event.put(c.events.Wallet_Balance_Chips, ""+c.Chips);
			event.put(c.events.Wallet_Balance_Coins, ""+c.Coins);
			event.put(c.events.UTM_Source, ""+ PreferenceManager.getUTM_Source());
			event.put(c.events.UTM_Campaign, ""+ PreferenceManager.getUTM_Campaign());
			event.put(c.events.Jailbreak, (PreferenceManager.getUTM_Source().equals(""))?"Yes":"No");
			event.put(c.events.Spender_Status,(c.isPayer)? "Yes":"No");
			event.put(c.events.Previous_Page, ""+c.lastOpenPageForStore);
			event.put(c.events.device_id, ""+c.device_id);
			event.put(c.events.connection_type, ""+c.NetworkType);
			event.put(c.events.Country, ""+PreferenceManager.getCountry());
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//ReSizeing for all view
	private void Draw_Screen(){
		// Each size and margin below comes from the shared c.getHeight/c.getWidth helpers; derived
		// sizes keep a fixed aspect ratio from the computed width.
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		int th = c.getHeight(76);
		frm.height = th;
		
		TextView activity_freechip_title = (TextView) findViewById(R.id.activity_buddies_title);
		activity_freechip_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		activity_freechip_title.setTypeface(c.tf);
		
		FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) findViewById(R.id.close_btn).getLayoutParams();
		th = c.getWidth(76); int tw = th;
		frm1.width = tw; frm1.height = th;
		
		FrameLayout.LayoutParams frm2 = (FrameLayout.LayoutParams) findViewById(R.id.screen_menu).getLayoutParams();
		frm2.topMargin = c.getHeight(140);
		
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.lline1).getLayoutParams();
		tw = c.getWidth(650);
		// Divider height follows its 650:2 ratio, e.g. a width of 975 gives 975*2/650 = 3 px, with
		// integer division rounding down.
		th = (tw * 2) / 650;
		lin.width = tw; lin.height = th;
		
		FrameLayout.LayoutParams frm3 = (FrameLayout.LayoutParams) findViewById(R.id.layout_card).getLayoutParams();
		frm3.topMargin = c.getHeight(100);
		
		FrameLayout.LayoutParams frm4 = (FrameLayout.LayoutParams) findViewById(R.id.layout_child_card).getLayoutParams();
		frm4.leftMargin = frm4.rightMargin = c.getWidth(10);
		frm4.topMargin = frm4.bottomMargin = c.getHeight(10);
		
		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.card_child_layout).getLayoutParams();
		lin1.topMargin = c.getHeight(30);
		
		BuyCard_Desc.setTypeface(c.tf);
		BuyCard_Desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		RadioGroup.LayoutParams rad = (RadioGroup.LayoutParams) findViewById(R.id.rdb_diamond).getLayoutParams();
		tw = c.getWidth(84);
		// Suit buttons keep an 82:84 width-to-height shape, e.g. a width of 164 gives a height of
		// 164*84/82 = 168.
		th = (tw * 84) / 82;
		rad.leftMargin = c.getWidth(8);
		rad.width = tw; rad.height = th;
		
		RadioGroup.LayoutParams rad1 = (RadioGroup.LayoutParams) findViewById(R.id.rdb_club).getLayoutParams();
		tw = c.getWidth(84);
		th = (tw * 84) / 82;
		rad1.leftMargin = c.getWidth(8);
		rad1.width = tw; rad1.height = th;
		
		RadioGroup.LayoutParams rad2 = (RadioGroup.LayoutParams) findViewById(R.id.rdb_heart).getLayoutParams();
		tw = c.getWidth(84);
		th = (tw * 84) / 82;
		rad2.leftMargin = c.getWidth(8);
		rad2.width = tw; rad2.height = th;
		
		RadioGroup.LayoutParams rad3 = (RadioGroup.LayoutParams) findViewById(R.id.rdb_spade).getLayoutParams();
		tw = c.getWidth(84);
		th = (tw * 84) / 82;
		rad3.leftMargin = c.getWidth(8);
		rad3.width = tw; rad3.height = th;
		
		RelativeLayout.LayoutParams rel = (RelativeLayout.LayoutParams) findViewById(R.id.line).getLayoutParams();
		tw = c.getWidth(400);
		th = (tw * 2) / 400;
		rel.bottomMargin = c.getHeight(20);
		rel.width = tw; rel.height = th;
		

		RelativeLayout.LayoutParams rel1 = (RelativeLayout.LayoutParams) BuyCard_List.getLayoutParams();
		th = c.getHeight(130);
		rel1.topMargin = c.getHeight(20);
		rel1.height = th;
		
		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.layout_free_card).getLayoutParams();
		lin2.topMargin = lin2.bottomMargin = c.getHeight(20);
		
		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) BuyCard_BuyBtn.getLayoutParams();
		tw = c.getWidth(160);
		// Buttons use a 160:60 ratio, e.g. a width of 240 gives a height of 240*60/160 = 90.
		th = (tw * 60) / 160 ;
		lin3.width = tw; lin3.height = th;
		
		BuyCard_BuyBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		BuyCard_BuyBtn.setTypeface(c.tf);
		
		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) Luckydraw_BuyNow_Text.getLayoutParams();
		lin4.topMargin = c.getHeight(10);
		Luckydraw_BuyNow_Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(17));
		Luckydraw_BuyNow_Text.setTypeface(c.tf);
		
		
		TextView textor = (TextView) findViewById(R.id.textor);
		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) textor.getLayoutParams();
		lin5.rightMargin = lin5.leftMargin = c.getWidth(18);
		lin5.bottomMargin = c.getHeight(10);
		
		textor.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		textor.setTypeface(c.tf);
		
		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) Luckydraw_PlayNow.getLayoutParams();
		tw = c.getWidth(160);
		th = (tw * 60) / 160 ;
		lin6.width = tw; lin6.height = th;
		
		Luckydraw_PlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		Luckydraw_PlayNow.setTypeface(c.tf);
		
		LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) Luckydraw_PlayNow_Text.getLayoutParams();
		lin7.topMargin = c.getHeight(10);
		Luckydraw_PlayNow_Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(17));
		Luckydraw_PlayNow_Text.setTypeface(c.tf);
		
		
		TextView textor1 = (TextView) findViewById(R.id.textor1);
		LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams) textor1.getLayoutParams();
		lin8.rightMargin = lin8.leftMargin = c.getWidth(18);
		lin8.bottomMargin = c.getHeight(10);
		
		textor1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		textor1.setTypeface(c.tf);
		
		FrameLayout.LayoutParams frm5 = (FrameLayout.LayoutParams) MyCard_Layout.getLayoutParams();
		frm5.bottomMargin = c.getHeight(98);
		

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MyCard_NoData.getLayoutParams();
		MyCard_NoData.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(36));
		MyCard_NoData.setTypeface(c.tf);
		
		MyCard_Desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		MyCard_Desc.setTypeface(c.tf);
		
		FrameLayout.LayoutParams frm6 = (FrameLayout.LayoutParams) Winner_Layout.getLayoutParams();
		th = c.getHeight(522);
		frm6.topMargin = c.getHeight(20);
		frm6.height = th;
		
		LinearLayout.LayoutParams lin9 = (LinearLayout.LayoutParams) Winner_Card.getLayoutParams();
		tw = c.getWidth(100);
		// The winner card image is 100:140, e.g. a width of 150 gives a height of 210.
		th = (tw * 140) / 100 ;
		lin9.leftMargin= lin9.rightMargin=c.getWidth(20);
		lin9.topMargin= lin9.bottomMargin=c.getHeight(15);
		lin9.width = tw; lin9.height = th;
		
		LinearLayout.LayoutParams lin10 = (LinearLayout.LayoutParams) Winner_List.getLayoutParams();
		tw = c.getWidth(800);
		th = (tw * 340) / 800 ;
		lin10.width = tw; lin10.height = th;
		
	}
	
	/**
	 * Reads the first plan from the cached plans and labels the buy button with its price; if the
	 * payment SDK is ready, it replaces the label with the store's local price.
	 */
	public void data(){
		try{
			JSONObject jObj = c.jsonData.OtherPlans;
			// Only index 0 of the plans array is used; a missing array or key throws and ends in
			// the outer catch, which closes the screen.
			JSONObject data = jObj.getJSONArray(c.parameters_obj.data).getJSONObject(0);
			_id = data.getString(c.parameters_obj._id);
			Price  = data.getString("Price");
			InAppSku = data.getString("InAppId").toLowerCase();
			// Fallback label using the plan's own price with a dollar sign, kept if the SDK isn't
			// ready or the product list is empty (the loop below then never runs).
			BuyCard_BuyBtn.setText(getResources().getString(R.string.buy)+" $" +Price.toString());	
			try{
			if(c.is9gameDone){
					// Scans the SDK product list for the plan's SKU, ignoring case; the first
					// match enables the button and shows price and currency, then stops.
					for(int j=0; j< SDKCore.getProductList().size(); j++){
						if(((Product) SDKCore.getProductList().get(j)).getId().equalsIgnoreCase(InAppSku) ){
							BuyCard_BuyBtn.setEnabled(true);
							ViewHelper.setAlpha(BuyCard_BuyBtn, 1f);
							 BuyCard_BuyBtn.setText(getResources().getString(R.string.buy)+" " +((Product) SDKCore.getProductList().get(j)).getPrice()+" " +((Product) SDKCore.getProductList().get(j)).getCurrencyId());
							break;
						}
						else if(j== SDKCore.getProductList().size()-1){
							BuyCard_BuyBtn.setEnabled(false);
							ViewHelper.setAlpha(BuyCard_BuyBtn, 0.5f);
						}
					}
			  }
			}catch(Exception e){
				e.printStackTrace();
				BuyCard_BuyBtn.setEnabled(false);
				ViewHelper.setAlpha(BuyCard_BuyBtn, 0.5f);
			}
		}catch(Exception e){
			e.printStackTrace();
			// Plan data that can't be parsed ends the screen with the same slide-out used by the
			// close button.
			finish(); 
			overridePendingTransition(0,android.R.anim.slide_out_right);
		}
	}
	
	// Handles server response codes delivered through the connection
	private void initHandler(){
		// Message codes are dispatched here on the main thread; each branch hides the loader
		// before reading msg.obj, except 1091, which only triggers more work.
		handler = new android.os.Handler(new android.os.Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// 1090 carries the winner-list reply that the winner tab requested; the JSON is
				// parsed and shown by SetWinnerList.
				if (msg.what == 1090) {
					try{
						try{ loader.FinishMe(); }catch(Exception e){}
						SetWinnerList(msg.obj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if (msg.what == 10012) {
					try{ loader.FinishMe(); }catch(Exception e){}
				}
				else if (msg.what == 1089 || msg.what == 1088) {
					try {
						try{ loader.FinishMe(); }catch(Exception e){}
						SetLuckyCardData(msg.obj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				else if (msg.what == 1091) {
					data();
					GetGetMyLuckyCardData();
				}
				// Returning false lets the Handler's own handleMessage run as well; this class
				// adds nothing there.
				return false;
			}
		});
		
	}
	
	/**
	 * Parses the player's lucky-draw state from data.luckyD, updates the progress text and the
	 * play and invite buttons, and rebuilds the owned-card strip. It then returns to the buy tab
	 * with the current suit redrawn, so cards just owned drop out of the buy list.
	 */
	protected void SetLuckyCardData(String json) throws JSONException{
		
			JSONObject mLuckyDrawData =  new JSONObject(json).getJSONObject(c.parameters_obj.data).getJSONObject("luckyD");
			GamesPlayed = mLuckyDrawData.getInt("gp");
			GetFreeCardFlag = mLuckyDrawData.getInt("gfc");
			FriendsInvited =  mLuckyDrawData.getInt(c.parameters_obj.invc);
			// The invite claim flag is read from "gfic" when present, otherwise from "gifc"; if
			// neither exists, getInt throws and the caller prints the error.
			if(mLuckyDrawData.has("gfic"))
				GetFreeInviteCardFlag =  mLuckyDrawData.getInt("gfic");
			else
				GetFreeInviteCardFlag =  mLuckyDrawData.getInt("gifc");
			
			mCards  =  mLuckyDrawData.getJSONArray(c.parameters_obj.Cards);
			Luckydraw_PlayNow_Text.setText(getResources().getString(R.string.games)  +" : "+ GamesPlayed +"/"+ c.CountOfPlayed);
			Luckydraw_InviteFriend_Text.setText(getResources().getString(R.string.friends)  +" : "+ FriendsInvited +"/"+ c.CountOfInvite);
			
				// Three states: under the games target the button plays; at the target with flag 1
				// it shows the free-card label but is disabled at 0.7 alpha; otherwise the same
				// label is enabled, and onClick treats that label as a claim.
				if(GamesPlayed < c.CountOfPlayed){
						Luckydraw_PlayNow.setEnabled(true);
						ViewHelper.setAlpha(Luckydraw_PlayNow, 1f);
						Luckydraw_PlayNow.setText(""+getResources().getString(R.string.play_now_btn)	);
				}
				else if(GetFreeCardFlag ==1){
					
					Luckydraw_PlayNow.setText(""+getResources().getString(R.string.Get_Free_Card)	);
					Luckydraw_PlayNow.setEnabled(false);
					ViewHelper.setAlpha(Luckydraw_PlayNow, 0.7f);
				}
				else{
					
					Luckydraw_PlayNow.setText(""+getResources().getString(R.string.Get_Free_Card)	);
					Luckydraw_PlayNow.setEnabled(true);
					ViewHelper.setAlpha(Luckydraw_PlayNow, 1f);
				}
				
				// Same three-state rule as the play button, driven by friends invited against the
				// invite target and the invite claim flag.
				if(FriendsInvited< c.CountOfInvite){
						Luckydraw_InviteFriend.setEnabled(true);
						ViewHelper.setAlpha(Luckydraw_InviteFriend, 1f);
						Luckydraw_InviteFriend.setText(""+getResources().getString(R.string.Invite_friend)	);
						
					}
					else if(GetFreeInviteCardFlag ==1){
						
						Luckydraw_InviteFriend.setText(""+getResources().getString(R.string.Get_Free_Card)	);
						Luckydraw_InviteFriend.setEnabled(false);
						ViewHelper.setAlpha(Luckydraw_InviteFriend, 0.7f);
					}
					else{
						
						Luckydraw_InviteFriend.setText(""+getResources().getString(R.string.Get_Free_Card)	);
						Luckydraw_InviteFriend.setEnabled(true);
						ViewHelper.setAlpha(Luckydraw_InviteFriend, 1f);
					}
			
			
				// The owned strip is cleared first so repeated replies don't add duplicate images.
				MyCard_List.removeAllViews();
				if(mCards.length() > 0){
					for(int i =0 ; i< mCards.length(); i++){
						// Server codes are turned into drawable names, e.g. "K-13" becomes "k13";
						// getIdentifier returns 0 for an unknown name, and the image is then left
						// empty.
						String cardName = mCards.getString(i).replace("-", "").toLowerCase();
						ImageView mImageView = new ImageView(this);
						LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(dpToPx(50), LinearLayout.LayoutParams.MATCH_PARENT);
						lParams.setMargins(0, 0, dpToPx(5), 0); 
						mImageView.setLayoutParams(lParams);
						int id = getResources().getIdentifier(cardName, "drawable", getPackageName());
						mImageView.setImageResource(id);
						MyCard_List.addView(mImageView);
					}
					MyCard_NoData.setVisibility(View.GONE);
					MyCard_Container.setVisibility(View.VISIBLE);
				}
				else{
					MyCard_Container.setVisibility(View.INVISIBLE);
					MyCard_NoData.setVisibility(View.VISIBLE);
				}
				
				// check() fires the listener only when the selection changes, so
				// ButtonCheckChanged is also called directly to make the buy panel visible every
				// time.
				RDG_Btn.check(R.id.rdb_buycard);
				ButtonCheckChanged(R.id.rdb_buycard);
				SuitCheckChanged(RDG_Suit.getCheckedRadioButtonId());	
				
		}
		
	
	/**
	 * Shows the winners reply: the lucky card image and an adapter over the users array when data
	 * isn't empty, otherwise a cleared card image. The winner panel is shown in both cases.
	 */
	protected void SetWinnerList(String json) throws JSONException{
		
		JSONObject jObject = new JSONObject(json);
		JSONObject mData =  jObject.getJSONObject(c.parameters_obj.data);
		if(mData.length() > 0){
			JSONArray mUserList = mData.getJSONArray(c.parameters_obj.users);
			String Card = mData.getString("lCard").toLowerCase().replace("-", "");
			
			// The winner card uses the "_1" drawable variant, e.g. "K-13" becomes "k13_1", the
			// same variant CardImageClicked uses for a selected card.
			int id = getResources().getIdentifier(Card+"_1", "drawable", getPackageName());
			Winner_Card.setImageResource(id);
			Adapter_LuckyCard_Winner mAdapter= new Adapter_LuckyCard_Winner(mUserList, this);
			Winner_List.setAdapter(mAdapter);
			
			}else{
			
				Winner_Card.setImageDrawable(null);
				Winner_Card.setBackgroundResource(0);
			}
			
			// Runs after either branch, so the winner tab opens even when the reply has no data.
			SetUpWinner();
	}
		
		
	
	/**
	 * Fills the reward texts, selects the buy tab and attaches this activity as the listener for
	 * both radio groups and the action buttons.
	 */
	private void BindListeners(){
		
		// The localized texts contain the placeholders "12345" and "6789", which are replaced with
		// the formatted lucky reward and the buy-card multiplier.
		BuyCard_Desc.setText(getResources().getString(R.string.Select_your_card_and).replace("12345", "" + c.formatter.format(c.LuckyWinnerReward)).replace("6789", ""+c.BuyCardWinnerReward));
		MyCard_Desc.setText(getResources().getString(R.string.if_your_card).replace("12345", "" + c.formatter.format(c.LuckyWinnerReward)).replace("6789", ""+c.BuyCardWinnerReward));
		Luckydraw_BuyNow_Text.setText(getResources().getString(R.string.extra)+" "+c.BuyCardWinnerReward+"x "+getResources().getString(R.string.chips)+"..");
		// Checked before the listener is attached, so this initial selection doesn't show any
		// panel before data arrives.
		RDG_Btn.check(R.id.rdb_buycard);
		RDG_Btn.setOnCheckedChangeListener(this);
		RDG_Suit.setOnCheckedChangeListener(this);
		close_btn.setOnClickListener(this);
		BuyCard_BuyBtn.setOnClickListener(this);
		Luckydraw_PlayNow.setOnClickListener(this);
		Luckydraw_InviteFriend.setOnClickListener(this);
		try{
			// Builds the buy list for the suit checked in the layout, using whatever owned cards
			// are known so far (none on first start).
			SuitCheckChanged(RDG_Suit.getCheckedRadioButtonId());
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Sends a tab change to ButtonCheckChanged and a suit change to SuitCheckChanged; exceptions
	 * are printed so a bad redraw doesn't crash the screen.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		try{
			if (group == RDG_Btn)
				ButtonCheckChanged(checkedId);
			if(group == RDG_Suit){
				try {
					SuitCheckChanged(checkedId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
		}
		catch (Exception e) {e.printStackTrace();}
	
	}
	
	/**
	 * Rebuilds the buy list for one suit: each of the 13 ranks the player doesn't own gets an
	 * image, a false selection tag and a numeric id that encodes suit and rank.
	 */
	private void SuitCheckChanged(int checkedId) throws JSONException{
		try{
		String Suit ="";
		int SuitId =0;
		if(checkedId == R.id.rdb_club){
			Suit = "f";
			SuitId =1;
		}
		if(checkedId == R.id.rdb_heart){
			Suit = "l";
			SuitId =2;
		}
		if(checkedId == R.id.rdb_diamond){
			Suit = "c";
			SuitId =3;
		}
		if(checkedId == R.id.rdb_spade){
			Suit = "k";
			SuitId =4;
		}
		
		BuyCard_List.removeAllViews();
		// Ranks run from 1 to 13, matching drawable names such as "k1" to "k13".
		int arraySize = 13;
		mImageViewArray = new ArrayList<ImageView>();
		
		for(int i =0; i< arraySize; i++){
			
			// Cards the user already owns are not offered for sale
			boolean owned = false;
			for(int j =0; j< mCards.length(); j++){
				String m = mCards.getString(j).toLowerCase().replace("-", "");
				
				// Owned codes are normalized the same way as drawable names, so "C-7" matches suit
				// "c" with rank 7.
				if(m.equals(Suit+(i+1))){
					owned = true;
					break;
				}
			}
			if(!owned){
				int tw = c.getWidth(75);
				int th = (tw * 96) / 75 ;
				ImageView mImageView = new ImageView(this);
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(tw, th);
				lParams.setMargins(0, 0, dpToPx(4), 0); 
				mImageView.setLayoutParams(lParams);
				// A false tag means not selected; CardImageClicked sets exactly one tag to true,
				// and CollectLuckyCard looks for it.
				mImageView.setTag(false);
				int id = getResources().getIdentifier(Suit+(i+1), "drawable", getPackageName());
				mImageView.setImageResource(id);
				// View id is the suit digit followed by the rank, e.g. suit 4 and rank 13 give
				// 413; onClick and the parsers rely on these ids having at most three digits.
				mImageView.setId(Integer.parseInt(SuitId+""+(i+1)));
				mImageViewArray.add(mImageView);
				BuyCard_List.addView(mImageView);
			}
		}
		
		for(int i =0; i< mImageViewArray.size(); i++){
			mImageViewArray.get(i).setOnClickListener(this);
		}
		
		}catch(Exception e){}	
	}
	
	/**
	 * Scales dp for screen size before applying density: xlarge doubles it and large multiplies it
	 * by 1.5, e.g. 50 dp on a large screen with density 2 gives 75 * 2 = 150 px.
	 */
	private int dpToPx(int dp) {
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		switch(screenSize) {
		    case Configuration.SCREENLAYOUT_SIZE_XLARGE:
		        dp = dp * 2;
		        break;
		    case Configuration.SCREENLAYOUT_SIZE_LARGE:
		        dp = (int)(dp*1.5);
		        break;
		}
		float density = getApplicationContext().getResources().getDisplayMetrics().density;
	    return Math.round((float)dp * density);
	}
	
	
	
	/**
	 * Styles the three tabs so the chosen one is taller (64 units, big box, white text) and the
	 * others are shorter (55 units, small box, yellow text), then shows its panel.
	 */
	private void ButtonCheckChanged(int checkedId) {
		
		if (checkedId == R.id.rdb_mycard) {
		
			int tw = c.getWidth(200);
			int th = c.getHeight(64);
			LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(tw, th);
			rdb_mycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
			rdb_mycard.setBackgroundResource(R.drawable.big_red_box);
			rdb_mycard.setLayoutParams(lin1);
			
			tw = c.getWidth(200);
			th = c.getHeight(55);
			LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(tw, th);
			// The negative bottom margin lowers the inactive tabs, so they line up at the bottom
			// with the taller active tab.
			lin2.bottomMargin=c.getHeight(-4);
			lin2.leftMargin=c.getWidth(10);
			rdb_buycard.setBackgroundResource(R.drawable.small_red_box);
			rdb_buycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
			rdb_buycard.setLayoutParams(lin2);
			
			tw = c.getWidth(200);
			th = c.getHeight(55);
			LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(tw, th);
			lin3.bottomMargin=c.getHeight(-4);
			lin3.leftMargin=c.getWidth(10);
			rdb_winner.setBackgroundResource(R.drawable.small_red_box);
			rdb_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
			rdb_winner.setLayoutParams(lin3);
			
			rdb_mycard.setTextColor(getResources().getColor(R.color.white));
			rdb_buycard.setTextColor(getResources().getColor(R.color.text_yellow_color));
			rdb_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
			screen_menu.invalidate();
			SetUpMyCard();
		}
		
		 if (checkedId == R.id.rdb_buycard) {
			 
				int tw = c.getWidth(200);
				int th = c.getHeight(55);
				rdb_mycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
				LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(tw, th);
				lin1.bottomMargin=c.getHeight(-4);
				rdb_mycard.setLayoutParams(lin1);
				rdb_mycard.setBackgroundResource(R.drawable.small_red_box);
				
				tw = c.getWidth(200);
				th = c.getHeight(64);
				LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(tw, th);
				lin2.leftMargin=c.getWidth(10);
				rdb_buycard.setLayoutParams(lin2);
				rdb_buycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
				rdb_buycard.setBackgroundResource(R.drawable.big_red_box);
				
				tw = c.getWidth(200);
				th = c.getHeight(55);
				LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(tw, th);
				lin3.leftMargin=c.getWidth(10);
				lin3.bottomMargin=c.getHeight(-4);
				rdb_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
				rdb_winner.setBackgroundResource(R.drawable.small_red_box);
				rdb_winner.setLayoutParams(lin3);
				
				rdb_mycard.setTextColor(getResources().getColor(R.color.text_yellow_color));
				rdb_buycard.setTextColor(getResources().getColor(R.color.white));
				rdb_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
				screen_menu.invalidate();
				SetUpBuyCard();
			}
		
		 if (checkedId == R.id.rdb_winner) {
				
				int tw = c.getWidth(200);
				int th = c.getHeight(55);
				LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(tw, th);
				lin1.bottomMargin=c.getHeight(-4);
				rdb_mycard.setBackgroundResource(R.drawable.small_red_box);
				rdb_mycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
				rdb_mycard.setLayoutParams(lin1);

				tw = c.getWidth(200);
				th = c.getHeight(55);
				LinearLayout.LayoutParams lin2 = new LinearLayout.LayoutParams(tw, th);
				lin2.leftMargin=c.getWidth(10);
				lin2.bottomMargin=c.getHeight(-4);
				rdb_buycard.setBackgroundResource(R.drawable.small_red_box);
				rdb_buycard.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
				rdb_buycard.setLayoutParams(lin2);
				
				tw = c.getWidth(200);
				th = c.getHeight(64);
				LinearLayout.LayoutParams lin3 = new LinearLayout.LayoutParams(tw, th);
				lin3.leftMargin=c.getWidth(10);
				rdb_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
				rdb_winner.setBackgroundResource(R.drawable.big_red_box);
				rdb_winner.setLayoutParams(lin3);
				
				rdb_mycard.setTextColor(getResources().getColor(R.color.text_yellow_color));
				rdb_buycard.setTextColor(getResources().getColor(R.color.text_yellow_color));
				rdb_winner.setTextColor(getResources().getColor(R.color.white));
				screen_menu.invalidate();
				// The winner panel isn't shown here; it appears when the 1090 reply reaches
				// SetWinnerList.
				GetWinnerData();
				
			}
	
	}
	
	/**
	 * Requests the player's lucky-card state; the reply comes back as code 1089 or 1088 through
	 * the handler.
	 */
	private void GetGetMyLuckyCardData() {
		EmitManager.Process(new JSONObject(), c.events.GetMyLuckyCard);
	}
	
	/**
	 * Shows the loader and requests the winners list; the 1090 branch of the handler hides the
	 * loader again.
	 */
	private void GetWinnerData(){
		try{ loader.ShowMe(""+getResources().getString(R.string.loading)); }catch (Exception e) {}
		EmitManager.Process(new JSONObject(), c.events.LuckyWinnerList);
	}
	
	/**
	 * Shows the owned-card panel and sets the arrow alpha from the scroller's current scroll
	 * range; errors are ignored.
	 */
	private void SetUpMyCard(){
		try{
		setLayoutVisibility(MyCard_Layout);
		// Arrows are shown at full alpha only when the strip can scroll both ways; at the starting
		// position it can't scroll left, so they are dimmed.
		if (MyCard_Scroller.canScrollHorizontally(1) && MyCard_Scroller.canScrollHorizontally(-1)) {
			ViewHelper.setAlpha(MyCard_ArrowPrev, 1);
			ViewHelper.setAlpha(MyCard_ArrowNext, 1);
			
		} else {
			ViewHelper.setAlpha(MyCard_ArrowPrev, 0.6f);
			ViewHelper.setAlpha(MyCard_ArrowNext, 0.6f);
			
		}
		}catch(Exception e){}
	
	}
	
		private void SetUpBuyCard(){
			setLayoutVisibility(BuyCard_Layout);
		}
		
		private void SetUpWinner(){
			setLayoutVisibility(Winner_Layout);
		}
		
	/**
	 * Hides all three panels and then shows the requested one, so at most one panel is visible;
	 * the tab menu is made visible at the same time.
	 */
	private void setLayoutVisibility(View mView){
		
		MyCard_Layout.setVisibility(View.GONE);
		BuyCard_Layout.setVisibility(View.GONE);
		Winner_Layout.setVisibility(View.GONE);
		screen_menu.setVisibility(View.VISIBLE);
		mView.setVisibility(View.VISIBLE);
	}
	

	/**
	 * Card taps are told apart from the action buttons by view id length, then each action button
	 * is checked in turn.
	 */
	@Override
	public void onClick(View v) {
		
		// Card images have ids of at most three digits (e.g. 413), while ids generated for layout
		// views are much longer numbers, so only card images go to CardImageClicked.
		if (String.valueOf(v.getId()).length() <= 3)
			CardImageClicked((ImageView)v);
		
		
		 if(v == Luckydraw_PlayNow){
			 
			 // This compares the button text to the localized R.string.Get_Free_Card label, the
			 // same string SetLuckyCardData puts on the button.
			 if(Luckydraw_PlayNow.getText().toString().equals(getResources().getString(R.string.Get_Free_Card))){
				 
				  CollectLuckyCard(1);
			 }
			 else{
			 // Before joining a table, code 506 is sent to the dashboard's handler when that
			 // handler exists; then the table request is sent and this screen closes.
			 if(Dashboard.handler != null){
				 Message msg = new Message();
				 msg.what = 506;
				 Dashboard.handler.sendMessage(msg);
			 }
			 PlayNow();	 
			 finish(); overridePendingTransition(0, android.R.anim.slide_out_right);
			 }
			 
		 }
		
		 if(v == Luckydraw_InviteFriend){
			 if(Luckydraw_InviteFriend.getText().toString().equals(getResources().getString(R.string.Get_Free_Card))){
				
				 CollectLuckyCard(2);
				 
			 }
			 else{
				 InviteFriend();	
			 	// Without a Facebook id, InviteFriend has opened another screen, so this one
			 	// closes.
			 	if(PreferenceManager.get_FbId().length() <= 0){ finish(); overridePendingTransition(0, android.R.anim.slide_out_right); }
			 }	
		 }
		
		if(v == BuyCard_BuyBtn){
			 CollectLuckyCard(0);
		 }
		
		if(v == close_btn){
			finish(); overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		
	}
	/**
	 * With a stored Facebook id, opens the invite flow, logging in first if there is no current
	 * token; without an id, opens the UnlockNewModes screen.
	 */
	private void InviteFriend(){
		
		if(PreferenceManager.get_FbId().length() >0){
			if(AccessToken.getCurrentAccessToken() != null){
				getFriends();
			}
			else{
			    LoginToFacebook();	
			}
		}
		else{
			startActivity(new Intent(Activity_LuckyDraw.this, UnlockNewModes.class));
			overridePendingTransition(android.R.anim.slide_in_left,0);
		}
	
	}
	
	/**
	 * Registers a login callback on a new callback manager and starts a read-permission login;
	 * onActivityResult feeds the login result back through that manager.
	 */
	public void LoginToFacebook(){
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
		    @Override
		    public void onSuccess(LoginResult result) {
		
		    	// If the user denied any permission, the same permissions are requested again;
		    	// otherwise a profile request is made and its completion opens the invite flow.
		    	if(result.getRecentlyDeniedPermissions().size() > 0){
		    		 LoginManager.getInstance().logInWithReadPermissions(Activity_LuckyDraw.this, Arrays.asList("public_profile", "user_friends"));
		    		
		    	}else{
		    		GraphRequest request = GraphRequest.newMeRequest(
		    				AccessToken.getCurrentAccessToken(),
		    				new GraphRequest.GraphJSONObjectCallback() {	
		    					@Override
		    					public void onCompleted(
		    							JSONObject object,
		    							GraphResponse response) {
		    						try{
		    							 getFriends();
		    							} catch (Exception e) {
		    								e.printStackTrace();
		    							}
		    					}
		    				});
		    		Bundle parameters = new Bundle();
		    		parameters.putString("fields","id,name,email,gender, birthday");
		    		request.setParameters(parameters);
		    		request.executeAsync();
		    	}
		    }
		    @Override
		    public void onError(FacebookException error) {
		    	 try{ loader.FinishMe(); }catch(Exception e){}
		    	 System.out.println("Error::::::::");
		    }
		    @Override
		    public void onCancel() {
		    	 try{ loader.FinishMe(); }catch(Exception e){}
		    	 System.out.println("Cancel::::::::::");
		    }
		});
        
		 // Starts the login after the callback is registered, so the result reaches the callback
		 // above.
		 LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
		
	}
	

	 /**
	  * Asks the Graph API for invitable friends and, when its reply arrives, shows the app invite
	  * dialog if the platform can show it.
	  */
	 private void getFriends() {
    	// Replaces the stored callback manager, so activity results from now on go to the invite
    	// dialog callback registered below.
    	callbackManager = CallbackManager.Factory.create();
         new GraphRequest(
         AccessToken.getCurrentAccessToken(),
         "/me/invitable_friends",
         null,
         HttpMethod.GET,
         new GraphRequest.Callback() {
             public void onCompleted(GraphResponse response) {
            	 	try{
            	 		String appLinkUrl = c.AppLink;
            	 		String previewImageUrl = "https://www.mydomain.com/my_invite_image.jpg";

            	        // If the invite dialog can't be shown, nothing happens and no error is
            	        // reported.
            	        if (AppInviteDialog.canShow()) {
            	          AppInviteContent content = new AppInviteContent.Builder()
            	              .setApplinkUrl(appLinkUrl)
            	              .setPreviewImageUrl(previewImageUrl)
            	              .build();
            	          
            	          AppInviteDialog appInviteDialog = new AppInviteDialog(Activity_LuckyDraw.this);
            	          appInviteDialog.registerCallback(callbackManager,
            	              new FacebookCallback<AppInviteDialog.Result>() {
            	                @Override
            	                public void onSuccess(AppInviteDialog.Result result) {
            	                	Log.d("Invitation", "Invitation Sent Successfully");
            	                	try{
            	                		c.setFbEvent("Invite", "Lucky Draw", "Facebook");
            	                	}catch(Exception e){
            	                		e.printStackTrace();
            	                	}
            	                	
            	                }

            	                @Override
            	                public void onCancel() {
            	                }

            	                @Override
            	                public void onError(FacebookException e) {
            	                  Log.d("Invitation", "Error Occured");
            	                }
            	              });
            	  
            	          // The static show call is given the same content; a successful invite
            	          // records a Facebook event through the callback above.
            	          AppInviteDialog.show(Activity_LuckyDraw.this, content);
            	        }
            	 	}
                catch(Exception e){
                		 System.out.println("exception raised!");
                     e.printStackTrace();                  
                 }
         }
         }).executeAsync();
     }
	 
	 
	 /**
	  * Sends a request to find and join a table using the first game type and first user type from
	  * the shared parameters, with the blind flag set to 0.
	  */
	 private void PlayNow(){
			JSONObject jObject = new JSONObject();
			try {
				jObject.put(c.parameters_obj.Game_Type, c.parameters_obj.GameTypeValue[0].toString());
				jObject.put(c.parameters_obj.GameUserType, c.parameters_obj.GameUserTypeValue[0].toString());
				jObject.put(c.parameters_obj.FlagIsBlind, 0);
			} catch (Exception e) {}
			EmitManager.Process(jObject, c.events.FindTableAndJoin);
			
		}
	 
	 
		/**
		 * Turns the selected card image into a server card code and runs the action for Type: 0
		 * buys the card, 1 claims the games-played free card, 2 claims the invite free card.
		 */
		private void CollectLuckyCard(int Type){
			try{
			String card ="";
			mCard ="";
				for(int i=0; i< mImageViewArray.size(); i++){
					// Takes the first image whose tag is true; CardImageClicked keeps exactly one
					// selected, and a suit change resets all tags to false.
					if((Boolean)mImageViewArray.get(i).getTag()){
						String Id = mImageViewArray.get(i).getId() + "";
						// Decodes the view id, e.g. 312 gives suit digit 3 and rank 12, so card
						// becomes "c-12".
						int SuitId = Integer.parseInt(String.valueOf(Id.charAt(0)));
						int CardValue = Integer.parseInt(Id.substring(1, Id.length()));
						if(SuitId == 1) card = "f-"+CardValue;
						if(SuitId == 2) card = "l-"+CardValue;
						if(SuitId == 3) card = "c-"+CardValue;
						if(SuitId == 4) card = "k-"+CardValue;
						break;
					}
				}
				
				if(card.length() > 0){
					
					if(Type == 1){
						try{ loader.ShowMe(""+getResources().getString(R.string.loading)); }catch (Exception e) {}
						JSONObject JObject = new JSONObject();
						// The server receives the upper-case code, e.g. "C-12"; the reply arrives
						// as lucky-card data, which hides the loader shown above.
						JObject.put("card", card.toUpperCase());
						EmitManager.Process(JObject, c.events.CollectLuckyCard);
					}
					
					if(Type == 2){
						try{ loader.ShowMe(""+getResources().getString(R.string.loading)); }catch (Exception e) {}
						JSONObject JObject = new JSONObject();
						JObject.put("card", card.toUpperCase());
						EmitManager.Process(JObject, c.events.CollectLuckyInviteCard);
					}
					
					if(Type == 0){
						mCard = card;
						// mCard must be set before LaunchPurchaseFlow because the purchase attach
						// info is built from it.
						LaunchPurchaseFlow();
					}
				}
				else{
					// No card selected (or no buy list yet) shows the please-select dialog instead
					// of sending anything.
					showMessageDialog();
				}
			
			}catch(Exception e){}
		}
		
		
		
		/**
		 * Finds the store product name for the plan SKU, then starts a payment. The product,
		 * callback URL and attach info go in the intent, and the result comes back to onSuccessful
		 * or onErrorResponse.
		 */
		private void LaunchPurchaseFlow(){
			try {
				
				for(int j=0; j< SDKCore.getProductList().size(); j++){
					if(InAppSku.equalsIgnoreCase(((Product) SDKCore.getProductList().get(j)).getId())){
						// If no product matches, skuFinal keeps its previous value (initially
						// empty), and DonePayment reports that value.
						skuFinal = ((Product) SDKCore.getProductList().get(j)).getName();
						break;
					}
				}
				
				Intent payIntent = new Intent();
		      	payIntent.putExtra("app_name", "Teen Patti");
		      	payIntent.putExtra("product_id",InAppSku);
				payIntent.putExtra("notify_url", c.Ninegamecallback+"");
		      	// Attach info is comma-separated: a fixed plan tag, the card code and the user id,
		      	// e.g. "other_plans,C-12,<user id>".
		      	String attach_info = "other_plans,"+mCard.toUpperCase()+","+PreferenceManager.get_id();
		      	payIntent.putExtra("attach_info", attach_info);
		      	try{
		      	SDKCore.pay(Activity_LuckyDraw.this, payIntent, this);
		      	}catch(Exception ex){
		      		ex.printStackTrace();
		      	}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		
		
		
		/**
		 * Shows a one-button message asking the player to select a card; the layout has three
		 * buttons, but only the first is made visible.
		 */
		private void showMessageDialog(){
			try{
	       		if (android.os.Build.VERSION.SDK_INT >= 14)
		    	onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
	       	  }catch (Exception e) {
		    e.printStackTrace();
		    }
			// An earlier message dialog is dismissed before dialog1 is replaced, so it isn't left
			// showing without a reference.
			try{ if( dialog1!= null && dialog1.isShowing() ) dialog1.dismiss(); }catch( Exception e ){}
			dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.message_popup);
			dialog1.setCancelable(false);

			final Button okButton1 = (Button)dialog1.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button)dialog1.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button)dialog1.findViewById(R.id.btn_alert3);
			TextView text = (TextView)dialog1.findViewById(R.id.text_alert);
			TextView title = (TextView)dialog1.findViewById(R.id.title_alert);
			
			okButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{					
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);
						dialog1.dismiss();
						System.gc();
					}catch(Exception e){}
				}
			});
			
			 okButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{					
							okButton1.setBackgroundResource(0);
							okButton2.setBackgroundResource(0);
							okButton3.setBackgroundResource(0);
							dialog1.findViewById(R.id.popup).setBackgroundResource(0);
							dialog1.dismiss();
							System.gc();
						}catch(Exception e){}
					}
			 });
			
			 okButton3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{					
							okButton1.setBackgroundResource(0);
							okButton2.setBackgroundResource(0);
							okButton3.setBackgroundResource(0);
							dialog1.findViewById(R.id.popup).setBackgroundResource(0);
							dialog1.dismiss();
							System.gc();
						}catch(Exception e){}
					}
			 });
			 
			 FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			 fl.width = c.getWidth(600); fl.height = c.getHeight(400); 
		     
		     title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			 title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			 text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			 text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));
			 okButton1.setTextColor(Color.WHITE);
			 okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			 okButton2.setTextColor(Color.WHITE);
			 okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			 okButton3.setTextColor(Color.WHITE);
			 okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			 
			 title.setText(""+getResources().getString(R.string.Message));
			 text.setText(""+getResources().getString(R.string.Please_select_Card));
			 okButton1.setText(""+getResources().getString(R.string.ok));
			 // The second and third buttons are hidden but still get listeners and styling, so the
			 // same layout works with any button count.
			 okButton2.setVisibility(View.GONE);
			 okButton3.setVisibility(View.GONE);
			
			 title.setTypeface(c.tf);
			 text.setTypeface(c.tf);
			 okButton1.setTypeface(c.tf);
			 okButton2.setTypeface(c.tf);
			 okButton3.setTypeface(c.tf);
			 
			  FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
			  fl1.topMargin = c.getHeight(22);
				FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			  fl2.bottomMargin = c.getHeight(30);
				FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
				fl3.topMargin = c.getHeight(150);
				fl3.leftMargin = c.getWidth(20);
				fl3.rightMargin= c.getWidth(20);
				
		 
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
				// Dialog buttons keep a 180:55 ratio based on width, e.g. a width of 360 gives a
				// height of 110.
				ll.width = c.getWidth(180); ll.height = c.getWidth(180) * 55 /180;
				LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
				ll1.width = c.getWidth(180); ll1.height = c.getWidth(180) * 55 /180;
				ll1.leftMargin= c.getHeight(10); ll1.rightMargin= c.getHeight(10);
				LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
				ll2.width = c.getWidth(180); ll2.height = c.getWidth(180) * 55 /180;
				
				
				okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
				okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        	okButton1.setHorizontallyScrolling(true);
	        	okButton1.setSelected(true);
	        	
	        	okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
				okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        	okButton2.setHorizontallyScrolling(true);
	        	okButton2.setSelected(true);
	        	
	        	okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
				okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	        	okButton3.setHorizontallyScrolling(true);
	        	okButton3.setSelected(true);
	        	
	        	try{
	        		// Showing a dialog while the activity is finishing can fail, so the dialog is
	        		// only shown while the activity is still running.
	        		if(!isFinishing())
					dialog1.show();
	        	}catch(Exception e){}
		}
		
		/**
		 * Marks the tapped card as the only selection, switching it to its "_1" drawable and
		 * resetting every other buy-list card to its normal drawable.
		 */
		private void CardImageClicked(ImageView v){
			try{
			String Id = v.getId() + "";
			String CardSuit="";
			// Same id decoding as CollectLuckyCard: 312 gives suit "c" and rank 12, so the normal
			// name is "c12" and the selected one "c12_1".
			int SuitId = Integer.parseInt(String.valueOf(Id.charAt(0)));
			int CardValue = Integer.parseInt(Id.substring(1, Id.length()));
			String Card ="";
			if(SuitId == 1){
				Card  = "f"+CardValue;
				CardSuit="f";
			}
			if(SuitId == 2){
				Card  = "l"+CardValue;
				CardSuit="l";
			}
			if(SuitId == 3){
				Card  = "c"+CardValue;
				CardSuit="c";
			}
			if(SuitId == 4){
				Card  = "k"+CardValue;
				CardSuit="k";
			}
			
			for(int i =0; i< mImageViewArray.size(); i++){
				   if(v.getId() == mImageViewArray.get(i).getId()){
					   // The true tag is what CollectLuckyCard later finds; v is the same view as
					   // this list entry, so setting both images sets the same drawable twice.
					   mImageViewArray.get(i).setTag(true);
					   int id = getResources().getIdentifier(Card+"_1", "drawable", getPackageName());
					   mImageViewArray.get(i).setImageResource(id);
					   v.setImageResource(id);
				   }
				   else { 
					   // Other cards reuse the tapped card's suit letter, which holds because the
					   // list only holds cards of one suit at a time.
					   String currentCard =mImageViewArray.get(i).getId() + "";
					   int CurrentCardValue = Integer.parseInt(currentCard.substring(1, currentCard.length()));
					   mImageViewArray.get(i).setTag(false);
					   int id = getResources().getIdentifier(CardSuit+CurrentCardValue, "drawable", getPackageName());
					   mImageViewArray.get(i).setImageResource(id);
				   }
			}
			
			}catch(Exception e){}
		}
		
	 
	 
	/**
	 * Passes activity results to whichever Facebook callback manager was created last, for login
	 * or invite; before either exists, the result is not forwarded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(callbackManager != null) callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Makes this activity the current target of the shared connection, so server replies reach
		// this screen's handler; it also cancels the shared timer and reapplies the language.
		super.onResume();
		
		try{c.CancelTimer();}catch(Exception e){}
		try{c.lastOpenPage = getLocalClassName(); }catch(Exception e){}
        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
        c.conn.context=this;
        c.conn.activity = Activity_LuckyDraw.this;
        c.conn.setHandler(handler);
        // With no connection, the maintenance screen is opened with value 1.
        if(!PreferenceManager.isInternetConnected()){
        	 Maintainance_Mode(1);
        }
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Asks for memory trimming as the UI is hidden and requests garbage collection.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try{
       		if (android.os.Build.VERSION.SDK_INT >= 14)
	    	onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
       	  }catch (Exception e) {
	    e.printStackTrace();
	    }

		System.gc();
	}

	/**
	 * Releases what the screen holds: it dismisses both dialogs, clears backgrounds and card
	 * images, drops a few view references and destroys the loader, each step in its own try.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		try{
			// Dismissing showing dialogs here stops them outliving the activity's window.
			if( dialog1!= null && dialog1.isShowing() ) dialog1.dismiss();
			if( dialog2!= null && dialog2.isShowing() ) dialog2.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		try{
				rdb_mycard.setBackgroundResource(0);
				rdb_buycard.setBackgroundResource(0);
				rdb_winner.setBackgroundResource(0);
				BuyCard_Layout.setBackgroundResource(0);
				BuyCard_List.setBackgroundResource(0);
				MyCard_Container.setBackgroundResource(0);
				Winner_Layout.setBackgroundResource(0);
				MyCard_List.setBackgroundResource(0);
				screen_menu.setBackgroundResource(0);
				BuyCard_ArrowPrev.setBackgroundResource(0);
				BuyCard_ArrowNext.setBackgroundResource(0);
				MyCard_ArrowPrev.setBackgroundResource(0);
				MyCard_ArrowNext.setBackgroundResource(0);
				Winner_Card.setBackgroundResource(0);
				close_btn.setBackgroundResource(0);
				BuyCard_BuyBtn.setBackgroundResource(0);
				Luckydraw_PlayNow.setBackgroundResource(0);
				Luckydraw_InviteFriend.setBackgroundResource(0);
				MyCard_Layout.setBackgroundResource(0);
				
				// These fields are nulled after their backgrounds are cleared; the later steps
				// don't use them.
				MyCard_Scroller = null;
				Winner_List = null;
				BuyCard_List = null;
			
		 }catch (Exception e) {
			 e.printStackTrace();
		 }

		
		try{
			// Card images are cleared before the list is emptied, so the views no longer hold
			// their drawables.
			for(int i =0; i< mImageViewArray.size(); i++){
		     mImageViewArray.get(i).setImageResource(0);
			}
			 mImageViewArray.clear();
	   }catch(Exception e){e.printStackTrace();}
		
		try{ loader.Destroy(); loader = null; }catch(Exception e){}
		System.gc();
		try{
       		if (android.os.Build.VERSION.SDK_INT >= 14)
	    	onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
       	  }catch (Exception e) {
	    e.printStackTrace();
	    }
	}
	
	
	/**
	 * Shows an error alert, adding the "Error: " prefix to the message.
	 */
	void complain(String message) {
		alert("Error: " + message);
	}
	
	/**
	 * Shows the localized purchase message; the message argument is not used.
	 */
	void Cancelled(String message) {
		alert(""+getResources().getString(R.string.your_purchase));
	}

	/**
	 * Shows a one-button alert with the given text under the localized title, replacing any alert
	 * that is already showing.
	 */
	void alert(String message) {
		try{
			if (android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Dismisses a previous alert before dialog2 is replaced, the same way showMessageDialog
		// handles dialog1.
		try{ if( dialog2!= null && dialog2.isShowing() ) dialog2.dismiss(); }catch( Exception e ){}
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.alert_popup);
		dialog2.setCancelable(false);

		Button okButton = (Button)dialog2.findViewById(R.id.btn_ok_alert);
		TextView text = (TextView)dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView)dialog2.findViewById(R.id.title_alert);
		
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{					
					dialog2.dismiss();
					System.gc();
				}catch(Exception e){}
			}
		});
		
		 FrameLayout top_bar = (FrameLayout)dialog2.findViewById(R.id.top_bar_alert);
		 FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) top_bar.getLayoutParams();
		 fl.height = c.getHeight(76); 
		

		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
		
		title.setText(""+getResources().getString(R.string.Oops));
		text.setText(""+message);
		okButton.setText(""+getResources().getString(R.string.ok));
	
		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton.setTypeface(c.tf);
		
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl1.leftMargin = c.getWidth(220); 
		fl1.rightMargin = c.getWidth(220);
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) okButton.getLayoutParams();
		fl2.width = c.getWidth(200); fl2.height = c.getWidth(200)*60/200;
		fl2.bottomMargin= c.getHeight(100);
		
        try{
        	if(!isFinishing())
        	dialog2.show();
        	}catch(Exception e){}
	}
 
	/**
	 * Opens the maintenance screen with the given value as the extra "value"; the new-task flag
	 * starts it in a new task.
	 */
	private void Maintainance_Mode(int value){
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        overridePendingTransition(android.R.anim.slide_in_left,0);
	}

	/**
	 * Any payment-SDK error marks the SDK as not ready, so data() no longer looks up local prices
	 * and onCreate initialises it again next time; the message is only printed.
	 */
	@Override
	public void onErrorResponse(SDKError Msg) {

		String errorMsg = Msg.getMessage();
		if (TextUtils.isEmpty(errorMsg)) {
			errorMsg = "SDK occur error!";
		}
			c.is9gameDone = false;
			System.out.println("9 games::::::::: onErrorResponse:"+errorMsg);
	}

	/**
	 * Type 100 marks the SDK ready and reprices the buy button on the UI thread if plans are
	 * already cached. Type 101 reads the trade id from the payment data and reports the purchase.
	 */
	@Override
	public void onSuccessful(int requestCode, Response response) {

		// 100: SDK initialised, 101: payment completed
		if (response.getType() == 100) {
			c.is9gameDone = true;
			System.out.println("9 games::::::::: LISTENER_TYPE_INIT:");
			// The plans loaded before init are priced again; later ones go through 1091.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(c.jsonData.OtherPlans.length()>0) data();
				}
			});
		} else if (response.getType() == 101) {
			try {
				response.setMessage("00");
				JSONObject jobj = new JSONObject(response.getData().toString());
				// A reply without TRADE_ID throws and is only printed, so DonePayment doesn't run.
				VarificationID = jobj.getString("TRADE_ID");
				if(!isFinishing())
				DonePayment();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reports a finished purchase on the UI thread: it sends an analytics purchase event with the
	 * plan price and product name, shows a toast, and records the store-complete event with the
	 * trade id.
	 */
	void DonePayment(){
		try{
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					Map<String, Object> eventValue = new HashMap<String, Object>();
					// Revenue is the plan's own Price string from the plans data, labelled USD,
					// not the local price shown by the SDK.
					eventValue.put("af_revenue", Price);
					eventValue.put("af_content_type", "Card");
					eventValue.put("af_content_id", ""+skuFinal);
					eventValue.put("af_currency", "USD");
					AppsFlyerLib.getInstance().trackEvent(getApplicationContext(), "af_purchase", eventValue);
					}catch(Exception e){e.printStackTrace();}
				
				Toast.makeText(Activity_LuckyDraw.this, "Puchase Successfully!!", Toast.LENGTH_SHORT).show();
				c.setStoreCompleteEvent(VarificationID, skuFinal,"",Price);
			}
		});
		}catch(Exception e){e.printStackTrace();}
	}
}
