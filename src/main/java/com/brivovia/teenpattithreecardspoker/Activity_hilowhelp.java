/*
 * Runs a hi-lo card game in which the player bets chips between a server-given minimum and
 * maximum, then guesses whether a hidden card is higher or lower than an open one. onCreate builds
 * and scales the views and emits StartHiLowNew, and onResume attaches the handler from initHandler
 * to appState.conn. onClick sends bets and "H"/"L" actions, each tagged with the stored hilowkey,
 * and the handler's JSON replies update chips, coins, the win counter and the visible panels. A
 * reply carrying a card result starts a chain of card animations that onAnimationEnd steps
 * through, using card_animation, is_win and isBackOfCardShowing. Ten shared coin ImageViews are
 * moved between layouts by RemoveCoins and setCoins and flown across the screen by AnimateChips.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.TraslateAnimationManager_MagicBox;
import utils.Utils;

/**
 * Serves as its own click listener for every button, telling them apart by identity in onClick,
 * and as the listener for the four card animations loaded in onCreate, telling them apart by
 * identity in onAnimationEnd.
 */
public class Activity_hilowhelp extends Activity implements OnClickListener,
		AnimationListener {

	ImageView close, highbtn, lowbtn, hilowcoinicon;
	/**
	 * Starts true and is set true again before each new flip, so the end of animation1 swaps the
	 * card face in. onAnimationEnd toggles it at the end of every animation other than animation1.
	 */
	private boolean isBackOfCardShowing = true;
	LinearLayout right_layout, Win_Layout, fr_hilowmain;
	private Animation animation1, animation2, top_bottom, transnim;
	TextView hilowtextforplay, hilowdistext, hilowfreetxt, Chips,
			Coins, hilowWinCount, hilowfreecount, txtPlaceBet, txtSorry,
			txtYourBet, txtYourBetValue, txtYouCanWin, txtYouCanWinValue,
			txtCongratulations, txtYouWin, txtYouwinValue;
	C appState = C.getInstance();
	Handler handler;
	ProgressBar hilowprogress1;
	ImageView leftcard, rightcard, imgWinChips;
	/**
	 * is_win holds the result's "win" field as text and is compared with "true". card_animation
	 * holds the "nCard" name, which is lowercased and stripped of hyphens before the drawable
	 * lookup.
	 */
	String is_win, card_animation;
	Button btnOk, btnSubmit;
	EditText enterBetAmount;;

	TraslateAnimationManager_MagicBox traslateAnimationManager;
	Dialog dialog;
	/**
	 * isGameOn gates the high and low buttons. It becomes true when a bet is accepted or an
	 * unfinished round is restored, and false on a lost guess or a game win.
	 */
	boolean b_isWin = false, SHlcall = false, isGameOn = false;
	int winc = -1;
	Timer timestart;
	/**
	 * hilowkey is taken from each start or bet reply and sent back with every bet and every
	 * high/low action.
	 */
	String isfree = "", hilowkey;
	/**
	 * Coin_Old is a snapshot taken in onCreate; onDestroy compares it with the live coin count.
	 * MinBet and MaxBet are inclusive bounds checked in onClick, and winChips is the amount shown
	 * on the win panel.
	 */
	long Coin_Old = 0, Chips_total_earned = 0, MinBet = 0, MaxBet = 0,
			winChips = 0;
	GlobalLoader_new loader;
	TranslateAnimation animtrans;
	Animation enterTextsAnim;
	FrameLayout chips_layout, coins_layout, YouWinFrameCoins,
			userBalance_layout;
	/**
	 * Ten coin images reused by every coin flight. Each can sit in only one parent at a time, so
	 * they are moved between chips_layout and YouWinFrameCoins with RemoveCoins followed by
	 * setCoins.
	 */
	ImageView[] CoinAnimation = new ImageView[10];

	/**
	 * Screen position where coins land after a bet. The layout listeners on enterBetAmount and on
	 * txtYourBetValue both write it, and both stay registered, so every layout pass rewrites it.
	 */
	int[] betValuePos = new int[2];
	/**
	 * Screen position of the Chips text, where a bet's coin flight starts; filled by the listener
	 * set in InitPositions.
	 */
	int[] chipsLayoutCords = new int[2];
	TextView right_title;

	/**
	 * Order matters here. DrawScreen mutates layout params before the first layout pass,
	 * initHandler creates the handler that onResume later attaches, and InitPositions registers
	 * listeners that fill the coin coordinates once views are measured.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		setContentView(R.layout.activity_hilowhelp);
		loader = new GlobalLoader_new(Activity_hilowhelp.this);
		// Snapshot taken before any reply changes appState.Coins; onDestroy reports a spend only
		// when the two values differ.
		Coin_Old = appState.Coins;

		close = (ImageView) findViewById(R.id.hilow_help_close);
		fr_hilowmain = (LinearLayout) findViewById(R.id.play_layout);
		Win_Layout = (LinearLayout) findViewById(R.id.win_layout);
		right_layout = (LinearLayout) findViewById(R.id.right_layout);
		chips_layout = (FrameLayout) findViewById(R.id.chips_layout);
		coins_layout = (FrameLayout) findViewById(R.id.coins_layout);
		YouWinFrameCoins = (FrameLayout) findViewById(R.id.winValueFrame);

		txtPlaceBet = (TextView) findViewById(R.id.txtPlaceYourbet);
		txtSorry = (TextView) findViewById(R.id.txtSorry);

		txtYourBet = (TextView) findViewById(R.id.txtYourBet);
		txtYourBetValue = (TextView) findViewById(R.id.txtYourBetValue);
		txtYouCanWin = (TextView) findViewById(R.id.txtYoucanwin);
		txtYouCanWinValue = (TextView) findViewById(R.id.txtYouCanWinValue);

		txtCongratulations = (TextView) findViewById(R.id.txtCongratulations);
		txtYouWin = (TextView) findViewById(R.id.txtWinYouWin);
		txtYouwinValue = (TextView) findViewById(R.id.txtWinYouWinValue);

		// Text sizes are raw pixels scaled by appState.getHeight, so they follow screen height
		// rather than the system font scale.
		txtCongratulations.setTypeface(appState.tf);
		txtCongratulations
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(40));
		txtYouWin.setTypeface(appState.tf);
		txtYouWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));
		txtYouwinValue.setTypeface(appState.tf);
		txtYouwinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(35));
		txtYouwinValue.setCompoundDrawablePadding(appState.getHeight(10));

		Chips = (TextView) findViewById(R.id.chips);
		Chips.setTypeface(appState.tf);
		Chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));
		Chips.setCompoundDrawablePadding(appState.getHeight(10));

		Coins = (TextView) findViewById(R.id.coins);
		Coins.setTypeface(appState.tf);
		Coins.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));
		Coins.setCompoundDrawablePadding(appState.getHeight(10));

		enterBetAmount = (EditText) findViewById(R.id.enter_amount);

		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(this);

		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);

		btnSubmit.setTypeface(appState.tf);
		btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));
		btnOk.setTypeface(appState.tf);
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));

		leftcard = (ImageView) findViewById(R.id.highlow_opencard);
		rightcard = (ImageView) findViewById(R.id.highlow_closecard);
		imgWinChips = (ImageView) findViewById(R.id.imgChips);

		highbtn = (ImageView) findViewById(R.id.high_btn);
		highbtn.setOnClickListener(this);
		lowbtn = (ImageView) findViewById(R.id.low_btn);
		lowbtn.setOnClickListener(this);

		animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		animation2.setAnimationListener(this);
		animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation1.setAnimationListener(this);

		transnim = AnimationUtils.loadAnimation(this, R.anim.hilowcard_trans);
		transnim.setAnimationListener(this);

		top_bottom = AnimationUtils.loadAnimation(this, R.anim.top_bottom_card);
		top_bottom.setAnimationListener(this);

		hilowWinCount = (TextView) findViewById(R.id.winconttxt);
		hilowWinCount.setTypeface(appState.tf);
		hilowWinCount
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(30));
		hilowWinCount.setTextColor(Color.WHITE);
		hilowWinCount.setVisibility(View.VISIBLE);
		hilowWinCount.setText("0");

		hilowprogress1 = (ProgressBar) findViewById(R.id.hilowprogress1);

		hilowfreetxt = (TextView) findViewById(R.id.hilowfreetxt);
		hilowfreetxt.setTypeface(appState.tf);
		hilowfreetxt
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(33));
		hilowfreetxt.setTextColor(getResources().getColor(
				R.color.text_light_white_color));

		hilowfreecount = (TextView) findViewById(R.id.hilowfreecount);
		hilowfreecount.setTypeface(appState.tf);
		hilowfreecount.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(45));
		hilowfreecount.setTextColor(getResources().getColor(
				R.color.text_yellow_color));

		hilowcoinicon = (ImageView) findViewById(R.id.hilowcoinicon);

		hilowdistext = (TextView) findViewById(R.id.hilow_distext);
		hilowdistext.setTypeface(appState.tf);
		hilowdistext.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(25));
		hilowdistext.setTextColor(getResources().getColor(
				R.color.text_light_white_color));
		hilowdistext.setText("" + getResources().getString(R.string.guessHiLow));
		enterTextsAnim = (Animation) AnimationUtils.loadAnimation(this,
				R.anim.hilowentertexts_shake);

		hilowtextforplay = (TextView) findViewById(R.id.hilowtextplayfor);
		hilowtextforplay.setTypeface(appState.tf);
		hilowtextforplay.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(33));
		hilowtextforplay.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		hilowtextforplay.setCompoundDrawablePadding(appState.getWidth(10));

		// The loader stays up until a handler branch calls FinishMe. A failure to show it is
		// swallowed so the screen still opens.
		try {
			loader.ShowMe("" + getResources().getString((R.string.loading)));
		} catch (Exception e) {
		}

		Chips.setText("" + appState.formatter.format(appState.Chips));
		Coins.setText("" + appState.formatter.format(appState.Coins));

		// Both guess buttons start enabled, but isGameOn is false, so a tap only shakes the bet
		// field and plays a sound until a bet is accepted.
		lowbtn.setAlpha(1f);
		lowbtn.setClickable(true);
		highbtn.setAlpha(1f);
		highbtn.setClickable(true);
		isBackOfCardShowing = true;
		rightcard.setImageDrawable(getResources().getDrawable(
				R.drawable.back_side));

		// An empty payload is enough to ask for a new round; the reply fills the key, the bet
		// limits and any unfinished round.
		JSONObject jobj = new JSONObject();
		EmitManager.Process(jobj, appState.events.StartHiLowNew);
		close.setOnClickListener(this);
		DrawScreen();
		initHandler();
		// Opens in bet-entry mode, with no sorry line and no bet or win amounts.
		ShowBet(true, false);
		ShowInfo(false);
		// The first call finds all ten coin slots null and creates the image views inside
		// chips_layout.
		setCoins(chips_layout);
		InitPositions();

	}

	/**
	 * Increments the stored secondary purchase number, emits it with SetSpn, then fills an
	 * analytics map from app state and preferences. Each part has its own try block, so a failure
	 * in the emit does not stop the map from being built.
	 */
	public void setSecondaryStoreCompleteEvent() {
		PreferenceManager
				.SetSecondary_purchase_number(PreferenceManager
						.getSecondary_purchase_number() + 1);
		try {
			JSONObject jobj = new JSONObject();
			jobj.put("spn",
					PreferenceManager.getSecondary_purchase_number());
			EmitManager.Process(jobj, appState.events.SetSpn);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Map<String, Object> event = new HashMap<>();
			event.put(appState.events.Platform,
					"Android");
			event.put(appState.events.Date, "" + appState.Date);
			event.put(appState.events.Time, "" + appState.Time);
			event.put(appState.events.user_id,
					"" + PreferenceManager.get_id());
			event.put(appState.events.FB_id,
					"" + PreferenceManager.get_FbId());
			event.put(appState.events.SN_ID, "");
			event.put(appState.events.Lifetime_Session_Number,
					appState.Lifetime_Session_Number);
			event.put(appState.events.Current_Level, "" + appState.Level);
			// Adds the seconds of the current session to the lifetime total; for example, 125400
			// ms since TotalSessionTime adds 125, because the long division truncates.
			event.put(appState.events.Lifetime_Gametime_inSeconds,
					appState.Lifetime_Gametime_inSeconds
							+ (((SystemClock.elapsedRealtime() - appState.TotalSessionTime)) / 1000));
			event.put(appState.events.Wallet_Balance_Chips, ""
					+ appState.Chips);
			event.put(appState.events.Wallet_Balance_Coins, ""
					+ appState.Coins);
			event.put(appState.events.secondary_purchase_number, ""
					+ PreferenceManager.getSecondary_purchase_number());
			event.put(appState.events.UTM_Source, ""
					+ PreferenceManager.getUTM_Source());
			event.put(appState.events.UTM_Campaign, ""
					+ PreferenceManager.getUTM_Campaign());
			event.put(appState.events.Jailbreak, PreferenceManager
					.getUTM_Source().equals("") ? "Yes" : "No");
			event.put(appState.events.Spender_Status,
					appState.isPayer ? "Yes" : "No");
			event.put(appState.events.Currency_Type_Used, "Coins");
			event.put(appState.events.Type_of_Purchase, "Hi-Lo");
			event.put(appState.events.In_Table_Purchase, "Yes");
			// The coins spent on this screen, for example 50 at open minus 47 now gives 3.
			event.put(appState.events.Amount_of_Purchase, ""
					+ (Coin_Old - appState.Coins));
			event.put(appState.events.device_id, "" + appState.device_id);
			event.put(appState.events.connection_type,
					"" + appState.NetworkType);
			event.put(appState.events.Country,
					"" + PreferenceManager.getCountry());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GONE rather than INVISIBLE, so the hidden bet and win rows free their space in the layout.
	 */
	private void ShowInfo(boolean isShow) {
		if (isShow) {
			txtYouCanWin.setVisibility(View.VISIBLE);
			txtYouCanWinValue.setVisibility(View.VISIBLE);

			txtYourBet.setVisibility(View.VISIBLE);
			txtYourBetValue.setVisibility(View.VISIBLE);
		} else {
			txtYouCanWin.setVisibility(View.GONE);
			txtYouCanWinValue.setVisibility(View.GONE);

			txtYourBet.setVisibility(View.GONE);
			txtYourBetValue.setVisibility(View.GONE);
		}
	}

	/**
	 * The sorry line can appear only together with the bet entry; hiding the entry always hides it
	 * too.
	 */
	private void ShowBet(boolean isShow, boolean isShowSorry) {
		if (isShow == true) {
			if (isShowSorry) {
				txtSorry.setVisibility(View.VISIBLE);
			} else {
				txtSorry.setVisibility(View.GONE);
			}
			txtPlaceBet.setVisibility(View.VISIBLE);
			enterBetAmount.setVisibility(View.VISIBLE);
			btnSubmit.setVisibility(View.VISIBLE);
		} else {
			txtSorry.setVisibility(View.GONE);
			txtPlaceBet.setVisibility(View.GONE);
			enterBetAmount.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.GONE);
		}

	}

	/**
	 * Sizes every view from appState.getWidth/getHeight and keeps aspect ratios by deriving height
	 * from width. It edits the existing LayoutParams objects in place, which works because it runs
	 * before the first layout pass.
	 */
	private void DrawScreen() {

		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, appState.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources()
				.getColor(R.color.top_bar_color));

		TextView title = (TextView) findViewById(R.id.title);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		title.setLayoutParams(fl);
		title.setTypeface(appState.tf);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));

		LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(
				appState.getHeight(75), appState.getHeight(75), 53);
		close.setLayoutParams(ll1);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) txtSorry
				.getLayoutParams();
		ll2.topMargin = appState.getHeight(40);
		txtSorry.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(34));
		txtSorry.setText(getResources().getString(R.string.sorry));
		txtSorry.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtPlaceBet.getLayoutParams();
		ll2.topMargin = appState.getHeight(40);
		txtPlaceBet
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(30));
		txtPlaceBet.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtYourBet.getLayoutParams();
		ll2.topMargin = appState.getHeight(40);
		txtYourBet.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(25));
		txtYourBet.setText(getResources().getString(R.string.yourbet));
		txtYourBet.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtYourBetValue.getLayoutParams();
		ll2.topMargin = appState.getHeight(10);
		txtYourBetValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(35));
		txtYourBetValue.setTypeface(appState.tf);
		txtYourBetValue.setCompoundDrawablePadding(appState.getWidth(10));

		ll2 = (LinearLayout.LayoutParams) txtYouCanWin.getLayoutParams();
		ll2.topMargin = appState.getHeight(40);
		txtYouCanWin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(25));
		txtYouCanWin.setText(getResources().getString(R.string.youcanwin));
		txtYouCanWin.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtYouCanWinValue.getLayoutParams();
		ll2.topMargin = appState.getHeight(10);
		txtYouCanWinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(35));
		txtYouCanWinValue.setTypeface(appState.tf);
		txtYouCanWinValue.setCompoundDrawablePadding(appState.getWidth(10));

		ll2 = (LinearLayout.LayoutParams) enterBetAmount.getLayoutParams();
		ll2.width = appState.getWidth(485);
		// Keeps the 485:80 shape; for example, if getWidth(485) returns 970, the height becomes
		// 970 * 80 / 485 = 160.
		ll2.height = ll2.width * 80 / 485;
		ll2.topMargin = appState.getHeight(40);
		enterBetAmount.setPadding(appState.getWidth(20), 0, 0, 0);
		enterBetAmount
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(28));
		enterBetAmount.setTypeface(appState.tf);
		enterBetAmount.setHint(getResources().getString(R.string.enterbetamount));

		ll2 = (LinearLayout.LayoutParams) btnSubmit.getLayoutParams();
		ll2.width = appState.getWidth(160);
		ll2.height = ll2.width * 70 / 160;
		ll2.topMargin = appState.getHeight(40);
		btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(26));
		btnSubmit.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtYouWin.getLayoutParams();
		ll2.topMargin = appState.getHeight(40);
		txtYouWin.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));
		txtYouWin.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) txtYouCanWinValue.getLayoutParams();
		ll2.topMargin = appState.getHeight(10);
		txtYouwinValue.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(35));
		txtYouwinValue.setTypeface(appState.tf);

		ll2 = (LinearLayout.LayoutParams) imgWinChips.getLayoutParams();
		ll2.width = appState.getWidth(300);
		ll2.height = ll2.width * 200 / 300;
		ll2.topMargin = appState.getHeight(10);

		ll2 = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
		ll2.width = appState.getWidth(160);
		ll2.height = ll2.width * 70 / 160;
		ll2.topMargin = appState.getHeight(40);
		btnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(26));
		btnOk.setTypeface(appState.tf);

		LinearLayout free_cnt = (LinearLayout) findViewById(R.id.free_cnt_layout);
		ll2 = (LinearLayout.LayoutParams) free_cnt.getLayoutParams();
		ll2.topMargin = appState.getHeight(15);
		ll2.bottomMargin = appState.getHeight(15);

		fl = (FrameLayout.LayoutParams) chips_layout.getLayoutParams();
		fl.width = appState.getWidth(270);
		fl.height = appState.getHeight(75);

		ll2 = (LinearLayout.LayoutParams) coins_layout.getLayoutParams();
		ll2.width = appState.getWidth(270);
		ll2.height = appState.getHeight(75);
		ll2.rightMargin = appState.getWidth(10);

		ll2 = (LinearLayout.LayoutParams) hilowcoinicon.getLayoutParams();
		ll2.width = appState.getHeight(32);
		ll2.height = appState.getHeight(32);
		ll2.rightMargin = appState.getWidth(4);

		ll2 = (LinearLayout.LayoutParams) leftcard.getLayoutParams();
		ll2.width = appState.getWidth(130);
		// Cards keep a 130:160 ratio, so a scaled width of 260 gives a height of 320.
		ll2.height = (ll2.width) * (160) / (130);

		ImageView arrow;
		arrow = (ImageView) findViewById(R.id.arrow);
		ll2 = (LinearLayout.LayoutParams) arrow.getLayoutParams();
		ll2.width = appState.getHeight(70);
		ll2.height = appState.getHeight(70);
		ll2.leftMargin = appState.getWidth(25);
		ll2.rightMargin = appState.getWidth(25);

		ll2 = (LinearLayout.LayoutParams) rightcard.getLayoutParams();
		ll2.width = appState.getWidth(130);
		ll2.height = (ll2.width) * (160) / (130);

		ll2 = (LinearLayout.LayoutParams) highbtn.getLayoutParams();
		ll2.width = appState.getHeight(70);
		ll2.height = appState.getHeight(70);

		fl = (FrameLayout.LayoutParams) hilowWinCount.getLayoutParams();
		fl.width = appState.getHeight(70);
		fl.height = appState.getHeight(70);

		ll2 = (LinearLayout.LayoutParams) lowbtn.getLayoutParams();
		ll2.width = appState.getHeight(70);
		ll2.height = appState.getHeight(70);

		// This local shadows the chips_layout field, so the win counter frame sized here does not
		// replace the chips frame used for coin flights.
		FrameLayout chips_layout = (FrameLayout) findViewById(R.id.win_count_layout);
		ll2 = (LinearLayout.LayoutParams) chips_layout.getLayoutParams();
		ll2.width = appState.getWidth(155);
		ll2.leftMargin = appState.getWidth(10);
		ll2.rightMargin = appState.getWidth(10);

		LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		ll2 = (LinearLayout.LayoutParams) btn_layout.getLayoutParams();
		ll2.topMargin = appState.getHeight(36);
		ll2.bottomMargin = appState.getHeight(36);

		fl = (FrameLayout.LayoutParams) right_layout.getLayoutParams();
		fl.rightMargin = appState.getHeight(40);
		fl.leftMargin = appState.getHeight(40);

		right_title = (TextView) findViewById(R.id.hi_lo_rewards_tv);
		ll2 = (LinearLayout.LayoutParams) right_title.getLayoutParams();
		ll2.height = appState.getHeight(65);
		right_title.setTypeface(appState.tf);
		right_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appState.getHeight(32));
		right_title.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Advances the card chain. The end of animation1 shows the new face on the right card and
	 * starts animation2. The end of animation2 starts transnim only on a win. The end of transnim
	 * moves that face to the left card and drops a fresh back with top_bottom. The end of
	 * top_bottom re-enables the guess buttons. On a loss the chain stops after animation2 and the
	 * buttons stay dimmed.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		try {
			if (animation == animation1) {
				if (isBackOfCardShowing) {
					// Turns a card name such as "X-Y" into the drawable name "xy". getIdentifier
					// returns 0 for an unknown name, and getDrawable(0) then throws, which the
					// outer catch swallows, ending the chain.
					card_animation = card_animation.toLowerCase().replace("-",
							"");
					int id = getResources().getIdentifier(card_animation,
							"drawable", getPackageName());

					rightcard.setImageDrawable(getResources().getDrawable(id));
				}
				rightcard.clearAnimation();
				rightcard.startAnimation(animation2);
			} else {
				// Every animation end except animation1's flips the flag, including those of
				// transnim and top_bottom.
				isBackOfCardShowing = isBackOfCardShowing ? false : true;
			}
			if (animation == animation2) {
				if (is_win.equals("true")) {
					rightcard.startAnimation(transnim);
				}

			}
			if (animation == transnim) {
				card_animation = card_animation.toLowerCase().replace("-", "");
				int id = getResources().getIdentifier(card_animation,
						"drawable", getPackageName());
				leftcard.setImageDrawable(getResources().getDrawable(id));
				rightcard.setImageDrawable(getResources().getDrawable(
						R.drawable.back_side));
				// The right card returns to its back before top_bottom starts, so the next guess
				// starts from a hidden card.
				rightcard.startAnimation(top_bottom);
			}

			if (animation == top_bottom) {
				lowbtn.setAlpha(1f);
				highbtn.setAlpha(1f);
				lowbtn.setClickable(true);
				highbtn.setClickable(true);
				rightcard.setImageDrawable(getResources().getDrawable(
						R.drawable.back_side));
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Cancels the shared timer and records this page as the last one opened. It then points
	 * appState.conn's handler, context and activity at this screen, so incoming replies reach this
	 * handler rather than the previous screen's.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
			appState.CancelTimer();
		} catch (Exception e) {
		}

		try {
			appState.lastOpenPage = this.getLocalClassName();
			appState.lastOpenPageForStore = this.getLocalClassName();
		} catch (Exception e) {

		}
		Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		appState.conn.setHandler(handler);
		appState.conn.context = this;
		appState.conn.activity = this;

		// With no connection the Maintenance screen is opened with value 1; this activity itself
		// is not finished.
		if (!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the intent start a new task; the slide-in animation is applied
	 * to this transition only.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Activity_hilowhelp.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Spends one free play: decrements the shared dfhl counter and shows the new count.
	 */
	private void FreeCut() {
		appState.dfhl--;
		hilowfreetxt.setText(getResources()
				.getString(R.string.free_play_count));
		hilowfreetxt.setVisibility(View.VISIBLE);
		hilowfreecount.setText("" + appState.dfhl);
		hilowfreecount.setVisibility(View.VISIBLE);
	}

	/**
	 * Spends one coin locally and hides the free-play labels and the coin icon.
	 */
	private void CoinCut() {
		appState.Coins -= 1;
		hilowfreetxt.setVisibility(View.INVISIBLE);
		Coins.setText(" " + appState.formatter.format(appState.Coins));
		hilowfreecount.setVisibility(View.GONE);
		hilowcoinicon.setVisibility(View.GONE);
	}

	/**
	 * Sends the guess ("H" or "L") together with the round key from the latest start or bet reply.
	 */
	private void HighlowActions(String action) {
		JSONObject obj = new JSONObject();
		try {
			obj.put(appState.parameters_obj.Key1, hilowkey);
			obj.put(appState.parameters_obj.Action1, action);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(obj, appState.events.HighlowActionNew);

	}

	private void HighLowOpenCard(String strCard) {
		// Uses the same normalization as onAnimationEnd; an unknown name makes getDrawable throw,
		// and the calling handler branch catches it.
		strCard = strCard.toLowerCase().replace("-", "");
		System.out.println("PPPPPP:::::" + strCard);
		int id = getResources().getIdentifier(strCard, "drawable",
				getPackageName());
		leftcard.setImageDrawable(getResources().getDrawable(id));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Calls onTrimMemory on this activity directly, so any cache release in it runs every time the
	 * screen stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * First reports analytics, then cancels the timer, then clears backgrounds and card drawables,
	 * drops the animation references and destroys the loader. Each step has its own try, so one
	 * failure does not skip the rest.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// A coin count that moved since onCreate is treated as a purchase made on this screen.
			if (Coin_Old != appState.Coins) {
				setSecondaryStoreCompleteEvent();
			}
		} catch (Exception e) {
		}
		try {
			// Reports a free bonus only when Chips_total_earned is non-zero.
			if (Chips_total_earned != 0)
				appState.setFreeBonusEvent("Chips", "Hi-Lo", "Yes",
						appState.lastOpenPageForStore,
						(Chips_total_earned + ""));
		} catch (Exception e) {
		}
		if (timestart != null)
			timestart.cancel();

		try {
			close.setBackgroundResource(0);
			fr_hilowmain.setBackgroundResource(0);

			leftcard.setBackgroundResource(0);
			rightcard.setBackgroundResource(0);

			highbtn.setBackgroundResource(0);
			lowbtn.setBackgroundResource(0);
			hilowcoinicon.setBackgroundResource(0);
			hilowprogress1.setBackgroundResource(0);
			findViewById(R.id.arrow).setBackgroundResource(0);

			leftcard.setImageDrawable(null);
			rightcard.setImageDrawable(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			animation1 = null;
			transnim = null;
			animation2 = null;
			top_bottom = null;
			timestart = null;
			animtrans = null;
			loader.Destroy();
			loader = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The callback receives every message routed through appState.conn while this screen is
	 * active. It handles the what codes 15, 10012, 10015, 10016, 14 and 1065, and ignores the rest
	 * after forwarding them.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Every message is also passed on to the table screen
				if (Table_Screen.handler != null) {
					// A copy is sent because the original Message is still being dispatched here
					// and is recycled afterwards, so it cannot be queued again.
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					Table_Screen.handler.sendMessage(msg1);
				}

				// Hides the free-play label and shows the coin count unformatted, unlike the other
				// branches.
				if (msg.what == 15) {

					hilowfreetxt.setVisibility(View.INVISIBLE);
					Coins.setText("" + appState.Coins);
					hilowcoinicon.setVisibility(View.GONE);

				} else if (msg.what == 10012) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

				} else if (msg.what == 10015) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					try {
						// Reads the "data" object. A non-empty one resets the board and stores the
						// key, win count, coins and bet limits. An empty one shows the top-level
						// "msg" in a dialog offering Buy Now.
						JSONObject obj = new JSONObject(msg.obj.toString());
						JSONObject obj1 = obj
								.getJSONObject(appState.parameters_obj.data);
						if (obj1.length() > 0) {
							lowbtn.setAlpha(1f);
							highbtn.setAlpha(1f);
							lowbtn.setClickable(true);
							highbtn.setClickable(true);

							hilowkey = obj1.getString(appState.parameters_obj.Key1);
							winc = obj1.getInt("winc");

							fr_hilowmain.setVisibility(View.VISIBLE);
							right_layout.setVisibility(View.VISIBLE);

							YouWinFrameCoins.setVisibility(View.GONE);

							hilowWinCount.setText("0");

							// Both "card" and "betChips" present means a round is already under
							// way. The open card, the bet and the possible win are restored, and
							// isGameOn lets the guess buttons work without a new bet.
							if (obj1.has("card")&&obj1.has("betChips")) {
								HighLowOpenCard(obj1.getString("card"));
								txtYourBetValue.setText(obj1
										.getString("betChips") + " Chips");
								txtYouCanWinValue.setText(obj1
										.getString("winChips") + " Chips");

								SHlcall = true;
								isGameOn = true;
								winChips = obj1.getLong("winChips");

								fr_hilowmain.setVisibility(View.VISIBLE);
								hilowWinCount.setText(obj1.getString("winc"));
								hilowWinCount.setVisibility(View.VISIBLE);

								ShowBet(false, false);
								ShowInfo(true);
							}
							
							appState.Coins = obj1
									.getInt(appState.parameters_obj.Coins);
							MinBet = obj1.getLong("min_bet");
							MaxBet = obj1.getLong("max_bet");
							
							String place1 = getResources().getString(
									R.string.placeYourBet);
							String place2 = getResources().getString(
									R.string.min);
							String place3 = getResources().getString(
									R.string.max);
							// Builds the two-line prompt from string resources and formatted
							// limits; for example, min 100 and max 5000 give the placeplace line
							// followed by the min string, 100, the max string and 5000.
							txtPlaceBet.setText(place1 + "\n" + place2 + " "
									+ appState.formatter.format(MinBet) + " "
									+ place3 + " "
									+ appState.formatter.format(MaxBet));

							// Re-enables the submit button that a lost guess disabled.
							btnSubmit.setEnabled(true);
							hilowdistext.setText(""
									+ getResources().getString(
											R.string.guessHiLow));

							// With free plays left the remaining count is shown and the play-for
							// text is hidden; otherwise the coin balance is refreshed and the
							// play-for text is shown.
							if (appState.dfhl > 0) {
								hilowfreetxt.setVisibility(View.VISIBLE);
								hilowfreetxt.setText(getResources().getString(
										R.string.free_play_count));

								hilowfreecount.setText(""
										+ appState.dfhl);
								hilowfreecount.setVisibility(View.VISIBLE);
								hilowcoinicon.setVisibility(View.GONE);

								hilowtextforplay.setVisibility(View.GONE);
							} else {

								hilowfreetxt.setVisibility(View.INVISIBLE);
								hilowfreecount.setVisibility(View.GONE);
								Coins.setText(""
										+ appState.formatter
												.format(appState.Coins));
								hilowcoinicon.setVisibility(View.GONE);
								hilowtextforplay.setVisibility(View.VISIBLE);
							}
						} else {

							String errorMsg = obj.getString("msg");
							try {
								ShowDialogBox(errorMsg, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (msg.what == 10016) {

					try {
						loader.FinishMe();
					} catch (Exception e) {

					}

					try {
						// A non-empty "data" object means the bet was accepted. The round goes
						// live, chips are taken from "uc" and coins from "Coins", and the bet
						// panel is replaced by the bet and win amounts.
						JSONObject obj = new JSONObject(msg.obj.toString());
						JSONObject obj1 = obj
								.getJSONObject(appState.parameters_obj.data);
						// The guess buttons are re-enabled even when the data is empty, undoing
						// the dimming left by an earlier lost guess.
						lowbtn.setAlpha(1f);
						highbtn.setAlpha(1f);
						lowbtn.setClickable(true);
						highbtn.setClickable(true);
						if (obj1.length() > 0) {
							isGameOn = true;
							SHlcall = true;

							winc = obj1.getInt("winc");
							isfree = obj1
									.getString(appState.parameters_obj.ISfree);

							fr_hilowmain.setVisibility(View.VISIBLE);
							hilowprogress1.setVisibility(View.GONE);
							YouWinFrameCoins.setVisibility(View.GONE);
							hilowWinCount
									.setText(""
											+ obj1.getString(appState.parameters_obj.WinCount));

							HighLowOpenCard(obj1.getString("card"));

							// The free-play count is replaced only when this bet was a free one
							// ("1") and the field is present.
							if (obj1.has("dfhl") && isfree.equals("1")) {
								appState.dfhl = obj1
										.getInt("dfhl");
							}
							appState.Chips = obj1.getLong("uc");
							appState.Coins = obj1.getLong("Coins");
							Chips.setText(""
									+ appState.formatter
											.format(appState.Chips));

							txtYourBetValue.setText(obj1.getString("betChips")
									+ " Chips");
							txtYouCanWinValue.setText(obj1
									.getString("winChips") + " Chips");

							winChips = obj1.getLong("winChips");

							ShowBet(false, false);
							ShowInfo(true);

							// For a paid bet ("0"), the free flag is stored and the coin count is
							// read again from the Coins parameter name, which may differ from the
							// literal "Coins" read above.
							if (obj1.has(appState.parameters_obj.Coins)
									&& isfree.equals("0")) {
								PreferenceManager.Setisfree("0");

								appState.Coins = obj1
										.getInt(appState.parameters_obj.Coins);
								hilowcoinicon.setVisibility(View.VISIBLE);
								hilowdistext.setText(""
										+ getResources().getString(
												R.string.guessHiLow));
							}

							if (appState.dfhl > 0) {
								hilowfreetxt.setVisibility(View.VISIBLE);
								hilowfreetxt.setText(getResources().getString(
										R.string.free_play_count));
								hilowfreecount.setText(""
										+ appState.dfhl);
								hilowfreecount.setVisibility(View.VISIBLE);

								hilowcoinicon.setVisibility(View.GONE);
							} else {
								hilowfreetxt.setVisibility(View.INVISIBLE);
								hilowfreecount.setVisibility(View.GONE);

								Coins.setText(""
										+ appState.formatter
												.format(appState.Coins));
								hilowcoinicon.setVisibility(View.GONE);
							}

							hilowWinCount.setVisibility(View.VISIBLE);

							// Adds another layout listener on each accepted bet. Each one copies
							// the bet value label's screen position into betValuePos, which
							// becomes the landing point for the coin flight below.
							txtYourBetValue
									.getViewTreeObserver()
									.addOnGlobalLayoutListener(
											new OnGlobalLayoutListener() {

												@Override
												public void onGlobalLayout() {
													txtYourBetValue
															.getLocationOnScreen(betValuePos);

												}
											});

							isBackOfCardShowing = true;
							rightcard.setImageDrawable(getResources()
									.getDrawable(R.drawable.back_side));

							// The one-second delay lets the layout pass fill betValuePos and
							// chipsLayoutCords before the coins are placed and launched.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {

									RemoveCoins(YouWinFrameCoins);
									setCoins(chips_layout);

									for (int i = 0; i < CoinAnimation.length; i++) {
										// Coins shrink by two scaled units each, from 35 for the
										// first to 17 for the tenth, and all start at the Chips
										// label position.
										FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
												appState.getHeight(35 - i * 2),
												appState.getHeight(35 - i * 2));
										fl.leftMargin = chipsLayoutCords[0];
										fl.topMargin = chipsLayoutCords[1];

										CoinAnimation[i].setLayoutParams(fl);

									}
									AnimateChips(chipsLayoutCords[0],
											betValuePos[0], chipsLayoutCords[1],
											betValuePos[1]);
								}
							}, 1000);

						} else {

							String errorMsg = obj.getString("msg");
							try {
								ShowDialogBox(errorMsg, true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				else if (msg.what == 14) {

					// Handles a guess result; isGameOn stays true here, so a winning round can
					// continue.
					hilowprogress1.setVisibility(View.GONE);
					SHlcall = false;

					try {
						JSONObject obj = new JSONObject(msg.obj.toString());
						JSONObject obj1 = obj
								.getJSONObject(appState.parameters_obj.data);

						// getString throws if "nCard" is absent, and the outer catch then skips
						// the whole result. When the flip starts, it runs through onAnimationEnd.
						card_animation = obj1.getString("nCard");
						if (card_animation != null) {
							isBackOfCardShowing = true;
							rightcard.clearAnimation();
							rightcard.startAnimation(animation1);
						}
						is_win = obj1.getString("win");
						b_isWin = obj1.getBoolean("win");
						boolean isGameWin = false;
						// "gameWin" is optional and defaults to false; when true, the round ends
						// with the win panel.
						if (obj1.has("gameWin")) {
							isGameWin = obj1.getBoolean("gameWin");
						}
						
						winc = obj1.getInt("winc");
						isfree = obj1.getString(appState.parameters_obj.ISfree);
						if (obj1.has("uc")) {
							appState.Chips = obj1.getLong("uc");
							Chips.setText(""
									+ appState.formatter
											.format(appState.Chips));
						}

						if (is_win.equals("true")) {
							hilowdistext
									.setText(""
											+ getResources()
													.getString(
															R.string.keep_playing_and));
							// Only the second setText takes effect; the counter shows the numeric
							// winc read above.
							hilowWinCount
									.setText(obj1
											.getString(appState.parameters_obj.WinCount));
							hilowWinCount.setText(winc + "");
							hilowWinCount.setVisibility(View.VISIBLE);
						} else {

							// On a loss the round ends, submit stays disabled until a reply
							// re-enables it, and a new round is requested at once.
							isGameOn = false;
							btnSubmit.setEnabled(false);

							JSONObject jobj = new JSONObject();
							EmitManager.Process(jobj,
									appState.events.StartHiLowNew);

						}

						if (isGameWin) {

							isGameOn = false;
						}
						// Copied into a final local so the anonymous timer can read it after the
						// handler returns.
						final boolean z = isGameWin;

						// onFinish runs after 1.5 s, giving the card flip time to play before the
						// panels change; the ticks do nothing.
						new CountDownTimer(1500, 500) {

							@Override
							public void onTick(long arg0) {

							}

							@Override
							public void onFinish() {

								// Detaches the coin views from chips_layout and attaches them to
								// the win panel frame, in the order that addView requires.
								RemoveCoins(chips_layout);
								setCoins(YouWinFrameCoins);

								// A lost guess resets the counter and brings back bet entry with
								// the pulsing sorry line.
								if (!is_win.equals("true"))
								{
									hilowWinCount.setText("0");
									ShowBet(true, true);
									ShowInfo(false);
									AnimateSorry();
								}

								// A game win hides the board and shows the win panel with
								// winChips. Coins are centered in the frame and flown from the
								// screen center toward (getWidth(150), getHeight(100)).
								if (z) {
									hilowWinCount.setText("0");

									fr_hilowmain.setVisibility(View.GONE);
									right_layout.setVisibility(View.GONE);

									YouWinFrameCoins
											.setVisibility(View.VISIBLE);
									txtYouwinValue.setText(winChips + " Chips");

									for (int i = 0; i < CoinAnimation.length; i++) {
										FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
												appState.getHeight(35 - i * 2),
												appState.getHeight(35 - i * 2));
										fl.rightMargin = appState.getWidth(100);
										fl.bottomMargin = appState
												.getHeight(100);
										fl.gravity = Gravity.CENTER;

										CoinAnimation[i].setLayoutParams(fl);

									}
									AnimateChips(appState.width / 2,
											appState.getWidth(150),
											appState.height / 2,
											appState.getHeight(100));
								}
							}

						}.start();

					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				else if (msg.what == 1065) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					try {
						// Stores the received store data, so the dialog's Buy Now can reuse it
						// without asking again, then opens Store. isChips is true when the player
						// has coins.
						JSONObject jObj = new JSONObject(msg.obj.toString());
						appState.jsonData.setChipStore(jObj);
						Intent storeIntent = new Intent(
								Activity_hilowhelp.this, Store.class);

						if (appState.Coins > 0) {
							storeIntent.putExtra("isChips", true);
						} else {
							storeIntent.putExtra("isChips", false);
						}

						storeIntent.putExtra("DATA", jObj.toString());
						storeIntent.putExtra("isTableScreen", false);
						startActivity(storeIntent);
						overridePendingTransition(android.R.anim.slide_in_left,
								0);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only this branch reports the message as handled; every other path returns
					// false.
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The first three checks are separate ifs, while btnOk and close share an if/else. Any
	 * exception, including a non-numeric bet, is caught at the bottom and only printed.
	 */
	@Override
	public void onClick(View v) {
		try {

			if (v == highbtn) {
				// With a live round the guess is sent, and both buttons are dimmed to 0.4 and made
				// unclickable until the animation chain or a start or bet reply restores them.
				// Without one, the bet field shakes to point the player there.
				if (isGameOn) {
					hilowprogress1.setVisibility(View.VISIBLE);
					HighlowActions("H");

					lowbtn.setAlpha(0.4f);
					lowbtn.setClickable(false);
					highbtn.setAlpha(0.4f);
					highbtn.setClickable(false);
				} else {
					enterBetAmount.startAnimation(enterTextsAnim);
					Music_Manager musicmanager = Music_Manager.getInstance();
					musicmanager.play_MagicBoxCollectCoin();

				}

			}

			if (v == btnSubmit) {

				String enteredTexts = enterBetAmount.getText().toString()
						.trim();

				// The text is trimmed first, so input made only of spaces counts as empty.
				if (enteredTexts.length() <= 0) {
					ShowDialogBox("Please Enter Bet Amount", false);
					enterBetAmount.startAnimation(enterTextsAnim);
					Music_Manager musicmanager = Music_Manager.getInstance();
					musicmanager.play_MagicBoxCollectCoin();
				} else {

					// Bounds are inclusive: with MinBet 100 and MaxBet 5000, both 100 and 5000
					// pass and 99 fails. Text that is not a whole number makes parseLong throw,
					// and the outer catch swallows it without a dialog.
					if (Long.parseLong(enteredTexts) >= MinBet
							&& Long.parseLong(enteredTexts) <= MaxBet) {

						try {
							loader.ShowMe(""
									+ getResources().getString(
											(R.string.loading)));
						} catch (Exception e) {
						}

						JSONObject jobj = new JSONObject();
						// Sends the field's untrimmed text, not the parsed number, together with
						// the round key.
						jobj.put(appState.parameters_obj.BetChips,
								enterBetAmount.getText().toString());
						jobj.put(appState.parameters_obj.Key1, hilowkey);
						EmitManager.Process(jobj, appState.events.BetHiLowNew);
					} else {
						ShowDialogBox(
								"Please enter bet amount between Min and Max values.",
								false);

					}

				}
			}

			if (v == lowbtn) {
				if (isGameOn) {
					hilowprogress1.setVisibility(View.VISIBLE);
					HighlowActions("L");
					highbtn.setAlpha(0.4f);
					highbtn.setClickable(false);
					lowbtn.setAlpha(0.4f);
					lowbtn.setClickable(false);
				} else {
					enterBetAmount.startAnimation(enterTextsAnim);
					Music_Manager musicmanager = Music_Manager.getInstance();
					musicmanager.play_MagicBoxCollectCoin();
				}

			}

			// Leaves the win panel. The guess buttons stay dimmed until the next reply enables
			// them, the board is reset to two card backs, and a new round is requested.
			if (v == btnOk) {
				hilowWinCount.setText("0");
				lowbtn.setAlpha(0.4f);
				lowbtn.setClickable(false);
				highbtn.setAlpha(0.4f);
				highbtn.setClickable(false);
				YouWinFrameCoins.setVisibility(View.GONE);
				fr_hilowmain.setVisibility(View.VISIBLE);
				right_layout.setVisibility(View.VISIBLE);
				hilowprogress1.setVisibility(View.GONE);
				isBackOfCardShowing = true;

				try {
					loader.ShowMe(""
							+ getResources().getString((R.string.loading)));
				} catch (Exception e) {
				}

				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, appState.events.StartHiLowNew);

				rightcard.setImageDrawable(getResources().getDrawable(
						R.drawable.back_side));
				leftcard.setImageDrawable(getResources().getDrawable(
						R.drawable.back_side));
				ShowBet(true, false);
				ShowInfo(false);
			}

			else if (v == close) {

				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates missing coin views on first use, then attaches all ten hidden to the given layout.
	 * addView throws if a view already has a parent, so callers run RemoveCoins first when moving
	 * them.
	 */
	private void setCoins(FrameLayout view) {
		for (int i = 0; i < CoinAnimation.length; i++) {
			if (CoinAnimation[i] == null) {
				CoinAnimation[i] = new ImageView(getApplicationContext());
				CoinAnimation[i].setImageResource(R.drawable.coin_white);

			}
			view.addView(CoinAnimation[i]);
			CoinAnimation[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces every slot with a new, unattached coin image before calling removeView, so each
	 * following setCoins gets views that have no parent.
	 */
	private void RemoveCoins(FrameLayout view) {
		for (int i = 0; i < CoinAnimation.length; i++) {

			CoinAnimation[i] = new ImageView(getApplicationContext());
			CoinAnimation[i].setImageResource(R.drawable.coin_white);
			view.removeView(CoinAnimation[i]);

			CoinAnimation[i].setVisibility(View.GONE);
		}
	}

	/**
	 * The listeners run on every global layout, so the stored coordinates follow any layout change
	 * rather than being read once.
	 */
	private void InitPositions() {
		enterBetAmount.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						enterBetAmount.getLocationOnScreen(betValuePos);
						// Aims at a quarter of the way across the bet field: with getWidth(485)
						// equal to 970, the x offset is 242.
						betValuePos[0] = betValuePos[0] + appState.getWidth(485)
								/ 4;

					}
				});
		Chips.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Chips.getLocationOnScreen(chipsLayoutCords);
					}
				});

	}

	/**
	 * Builds a new animation manager for each flight, giving it the coin count and the start and
	 * end points. Each coin becomes visible when its animation starts and is hidden when it ends.
	 */
	private void AnimateChips(int sx, int ex, int sy, int ey) {
		traslateAnimationManager = new TraslateAnimationManager_MagicBox();
		traslateAnimationManager.setObjects(CoinAnimation.length);
		traslateAnimationManager.setPositions(sx, ex, sy, ey);

		for (int i = 0; i < CoinAnimation.length; i++) {
			CoinAnimation[i].startAnimation(traslateAnimationManager.TAnimation[i]);
			// Copied into a final local so each listener refers to its own coin.
			final int k = i;
			traslateAnimationManager.TAnimation[k]
					.setAnimationListener(new AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							CoinAnimation[k].setVisibility(View.VISIBLE);

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							CoinAnimation[k].setVisibility(View.GONE);

						}
					});
		}
	}

	/**
	 * Scales the sorry text from 1x to 1.5x around its center. One second per pass, reversed
	 * twice, makes three passes and about three seconds in all. Afterwards the text is hidden and,
	 * if no round is live, both cards return to their backs.
	 */
	private void AnimateSorry() {
		ScaleAnimation fade_in = new ScaleAnimation(1f, 1.5f, 1.0f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		fade_in.setDuration(1000);
		fade_in.setRepeatCount(2);
		fade_in.setRepeatMode(Animation.REVERSE);
		txtSorry.startAnimation(fade_in);

		fade_in.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				txtSorry.setVisibility(View.GONE);
				if (!isGameOn) {
					isBackOfCardShowing = true;
					rightcard.setImageDrawable(getResources().getDrawable(
							R.drawable.back_side));
					leftcard.setImageDrawable(getResources().getDrawable(
							R.drawable.back_side));

				}
			}
		});
	}

	/**
	 * Shows a non-cancelable message popup. With isbuy only Buy Now is visible; otherwise only OK
	 * is visible. The third button is hidden in both cases.
	 */
	protected void ShowDialogBox(String errorMsg, boolean isbuy)
			throws Exception {

		try {
			if (android.os.Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any open popup is dismissed first, so the dialog field always refers to the one
			// being built.
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} catch (Exception e) {
		}

		dialog = new Dialog(Activity_hilowhelp.this,
				R.style.Theme_TransparentBuddies);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.message_popup);
		dialog.setCancelable(false);

		final Button okButton1 = (Button) dialog.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog.findViewById(R.id.btn_alert3);

		TextView text = (TextView) dialog.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog.findViewById(R.id.title_alert);
		okButton2.setVisibility(View.VISIBLE);

		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog.findViewById(R.id.popup).setBackgroundResource(0);
					dialog.dismiss();
				} catch (Exception e) {

				}

			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Store data already saved is used directly: this screen closes and Store
					// opens with isTableScreen true. Otherwise the popup closes and ChipStore is
					// emitted with the loader showing.
					if (appState.jsonData.getChipStore().length() > 0) {
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}

						Activity_hilowhelp.this.finish();
						Activity_hilowhelp.this.overridePendingTransition(0,
								android.R.anim.slide_out_right);
						Intent storeIntent = new Intent(
								getApplicationContext(), Store.class);

						storeIntent.putExtra("DATA", appState.jsonData
								.getChipStore().toString());
						if (appState.Coins > 0) {
							storeIntent.putExtra("isChips", true);
						} else {
							storeIntent.putExtra("isChips", false);
						}

						storeIntent.putExtra("isTableScreen", true);
						startActivity(storeIntent);
						Activity_hilowhelp.this.overridePendingTransition(
								android.R.anim.slide_in_left, 0);
					} else {

						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog.findViewById(R.id.popup).setBackgroundResource(0);
						dialog.dismiss();

						try {
							loader.ShowMe(""
									+ getResources().getString(
											(R.string.loading)));
						} catch (Exception e) {
						}

						JSONObject obj11 = new JSONObject();
						EmitManager.Process(obj11, appState.events.ChipStore);
					}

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
					dialog.findViewById(R.id.popup).setBackgroundResource(0);
					dialog.dismiss();

				} catch (Exception e) {

				}

			}
		});

		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog
				.findViewById(R.id.popup).getLayoutParams();
		// The popup box is scaled like the main screen, 600 by 400 units.
		fl.width = appState.getWidth(600);
		fl.height = appState.getHeight(400);

		title.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));

		title.setText("" + getResources().getString(R.string.Message));
		text.setText("" + errorMsg);

		okButton1.setText("OK");
		okButton2.setText("Buy Now");

		if (isbuy) {
			okButton1.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
		} else {
			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
		}

		title.setTypeface(appState.tf);
		text.setTypeface(appState.tf);
		okButton1.setTypeface(appState.tf);
		okButton2.setTypeface(appState.tf);
		okButton3.setTypeface(appState.tf);

		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title
				.getLayoutParams();
		fl1.topMargin = appState.getHeight(22);

		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog
				.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = appState.getHeight(30);

		FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text
				.getLayoutParams();
		fl3.topMargin = appState.getHeight(150);
		fl3.leftMargin = appState.getWidth(20);
		fl3.rightMargin = appState.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1
				.getLayoutParams();
		ll.width = appState.getWidth(180);
		// Buttons keep a 180:55 ratio; a scaled width of 360 gives a height of 110.
		ll.height = ll.width * 55 / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2
				.getLayoutParams();
		ll1.width = appState.getWidth(180);
		ll1.height = ll1.width * 55 / 180;
		ll1.leftMargin = appState.getHeight(10);
		ll1.rightMargin = appState.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3
				.getLayoutParams();
		ll2.width = appState.getWidth(180);
		ll2.height = ll2.width * 55 / 180;

		okButton1.setPadding(appState.getWidth(5), 0, appState.getWidth(5), 0);
		// Marquee with selection makes a label too long for the button scroll instead of being cut
		// off.
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appState.getWidth(5), 0, appState.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appState.getWidth(5), 0, appState.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		try {
			// Showing a dialog for an activity that is finishing would fail because its window is
			// going away, so the popup is skipped in that case.
			if (!isFinishing())
				dialog.show();

		} catch (Exception e) {

		}
	}
}
