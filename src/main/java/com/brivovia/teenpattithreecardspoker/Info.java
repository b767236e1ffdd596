/*
 * Shows the current table's settings (boot and maximum boot, pot limit, speed, seat count, game
 * type, blind flag) read from common.jsonData, and scales every view through common.getWidth and
 * common.getHeight. onCreate reads two intent flags, binds the views in FindViewByIds, may start a
 * three-second auto-close timer, and then calls drawScreen. drawScreen depends on the fields
 * FindViewByIds assigns, so that order must stay. onResume cancels a timer held by the shared C
 * instance, records this page's name there, and opens Maintenance when there is no connection.
 * onStop and onDestroy clear backgrounds, cancel the local timer and trigger memory trimming.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Screen that can be closed by the close icon, by the Back_To_Table button, or by the timer when
 * opened with the "auto" extra.
 */
public class Info extends Activity {
	/**
	 * Assigned in FindViewByIds. Of the Text fields, drawScreen fills Text1 with the boot range
	 * and Text3 with the blind flag; Text2 and Text4 only get a typeface and size here.
	 */
	TextView Title, Text1, Text2, Text3, Text4, Initial_boot, Table_Speed,
			Speed_Value, No_Player, Player_Value, Table_type,
			Table_Type_Value, Pot_Limit_Value, Is_Pot_Limit, Is_pot_limot_Value, Winning_Charge;
	ImageView close;
	FrameLayout top_bar;
	
	Button Back_To_Table;
	/**
	 * Shared C instance that supplies scaling (getWidth/getHeight), the typeface tf, the number
	 * formatter and the table data in jsonData.
	 */
	C common = C.getInstance();
	/**
	 * Non-null only when isAutomatic is true; onDestroy checks it for null before cancelling.
	 */
	CountDownTimer mCDT;
	TextView no_limit_hint;
	/**
	 * Read from the intent extra keyed by common.parameters_obj.data, and false when that extra is
	 * absent.
	 */
	boolean isWaitingScreen = false;
	/**
	 * From the "auto" extra. When true, the close icon is hidden and the screen finishes itself
	 * after about 3000 ms.
	 */
	boolean isAutomatic = false;
	TextView card_seen, delar, chaal, timeout, blind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.info);

		isWaitingScreen = getIntent().getBooleanExtra(common.parameters_obj.data, false);
		isAutomatic = getIntent().getBooleanExtra("auto", false);

		// Any exception while binding is only printed, so the code below runs with whatever fields
		// were assigned before the failure.
		try {
			FindViewByIds();
		} catch (Exception e) {
			e.printStackTrace();
		}

		close.setVisibility(View.VISIBLE);
		if (isAutomatic) {
			close.setVisibility(View.GONE);
			// The timer finishes after 3000 ms and ticks every 1000 ms. The ticks are ignored, so
			// only onFinish has an effect.
			mCDT = new CountDownTimer(3000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {

				}

				@Override
				public void onFinish() {
					// Back_To_Table still works in auto mode, so the user may already have
					// finished the screen. This check keeps finish and the exit animation from
					// running a second time.
					if (!isFinishing()) {
						finish();
						// A 0 enter animation with slide_out_right means this screen slides off to
						// the right and the revealed screen does not animate.
						overridePendingTransition(0, android.R.anim.slide_out_right);
					}
				}
			}.start();

			// start() on a running CountDownTimer recomputes its end time from now, so this second
			// call leaves a single countdown of about 3000 ms.
			mCDT.start();
		}

		drawScreen();
	}

	/**
	 * Sizes are given in design units and converted by common.getWidth/getHeight. The LayoutParams
	 * objects are changed in place without setLayoutParams. This takes effect because drawScreen
	 * runs from onCreate, before the first layout pass. Afterwards the method fills the value
	 * labels from common.jsonData.getTableInfo().
	 */
	private void drawScreen() {
		// The cast requires the view's parent to be a FrameLayout. Moving the view into another
		// container type in the layout would throw ClassCastException here.
		FrameLayout.LayoutParams topBarParams = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		topBarParams.height = common.getHeight(76);

		TextView titleText = (TextView) findViewById(R.id.title);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(28));

		FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) findViewById(R.id.close_btn).getLayoutParams();
		// Width and height both come from getWidth(76), so the close button stays square whatever
		// the screen's aspect ratio.
		closeParams.width = closeParams.height = common.getWidth(76);

		FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) findViewById(R.id.layout_main).getLayoutParams();
		mainParams.topMargin = common.getHeight(40);

		LinearLayout.LayoutParams tableParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_table).getLayoutParams();
		tableParams.leftMargin = common.getWidth(80);

		// Initial Bet Label
		LinearLayout.LayoutParams initialBootParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_initial_boot).getLayoutParams();
		initialBootParams.topMargin = common.getHeight(20);
		Initial_boot.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams text1Params = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.text1).getLayoutParams();
		text1Params.topMargin = common.getHeight(10);
		Text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(40));

		LinearLayout.LayoutParams tableSpeedParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_table_speed).getLayoutParams();
		tableSpeedParams.width = common.getWidth(200);
		tableSpeedParams.topMargin = common.getHeight(20);
		Table_Speed.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams speedValueParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.speed_value).getLayoutParams();
		speedValueParams.leftMargin = common.getWidth(20);
		speedValueParams.topMargin = common.getHeight(20);
		Speed_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams noPlayerParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_no_player).getLayoutParams();
		noPlayerParams.topMargin = common.getHeight(20);
		noPlayerParams.width = common.getWidth(200);
		No_Player.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams playerValueParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.no_player_Value).getLayoutParams();
		playerValueParams.leftMargin = common.getWidth(20);
		playerValueParams.topMargin = common.getHeight(20);
		Player_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams tableTypeParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_table_type).getLayoutParams();
		tableTypeParams.topMargin = common.getHeight(20);
		tableTypeParams.width = common.getWidth(200);
		Table_type.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams tableTypeValueParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.table_type_value).getLayoutParams();
		tableTypeValueParams.leftMargin = common.getWidth(20);
		tableTypeValueParams.topMargin = common.getHeight(20);
		Table_Type_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams text4Params = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.text4).getLayoutParams();
		text4Params.topMargin = common.getHeight(20);
		text4Params.width = common.getWidth(200);
		Text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams potLimitValueParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.pot_limit_value).getLayoutParams();
		potLimitValueParams.topMargin = common.getHeight(10);
		Pot_Limit_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(40));

		LinearLayout.LayoutParams text2Params = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.text2).getLayoutParams();
		text2Params.leftMargin = common.getWidth(20);
		text2Params.topMargin = common.getHeight(20);
		text2Params.width = common.getWidth(200);
		Text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams text3Params = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.text3).getLayoutParams();
		text3Params.topMargin = common.getHeight(20);
		text3Params.leftMargin = common.getWidth(20);
		Text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams isPotLimitParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_is_pot_limit).getLayoutParams();
		isPotLimitParams.leftMargin = common.getWidth(20);
		isPotLimitParams.topMargin = common.getHeight(20);
		isPotLimitParams.width = common.getWidth(200);
		Is_Pot_Limit.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams isPotLimitValueParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.is_pot_limit_value).getLayoutParams();
		isPotLimitValueParams.topMargin = common.getHeight(20);
		isPotLimitValueParams.leftMargin = common.getWidth(20);
		Is_pot_limot_Value.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));
		
		LinearLayout.LayoutParams winningChargeParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.txt_winning_charge).getLayoutParams();
		winningChargeParams.leftMargin = common.getWidth(20);
		winningChargeParams.topMargin = common.getHeight(20);
		Winning_Charge.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(24));

		LinearLayout.LayoutParams noLimitHintParams = (android.widget.LinearLayout.LayoutParams) no_limit_hint.getLayoutParams();
		noLimitHintParams.topMargin = common.getHeight(30);
		no_limit_hint.setTypeface(common.tf);
		no_limit_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(26));
		
		LinearLayout.LayoutParams playingInfoParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_playing_info).getLayoutParams();
		playingInfoParams.topMargin = common.getHeight(40);		

		LinearLayout.LayoutParams delarLayoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_delar).getLayoutParams();
		delarLayoutParams.width = common.getWidth(160);

		LinearLayout.LayoutParams delarImgParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_delar).getLayoutParams();
		// Each icon in the playing-info row is a square of getWidth(52), and each column in that
		// row is getWidth(160) wide.
		delarImgParams.width = delarImgParams.height = common.getWidth(52);

		delar.setTypeface(common.tf);
		delar.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(20));

		LinearLayout.LayoutParams cardSeenLayoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_cardseen).getLayoutParams();
		cardSeenLayoutParams.width = common.getWidth(160);

		LinearLayout.LayoutParams cardSeenImgParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_card_seen).getLayoutParams();
		cardSeenImgParams.width = cardSeenImgParams.height = common.getWidth(52);

		card_seen.setTypeface(common.tf);
		card_seen.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(20));

		LinearLayout.LayoutParams blindLayoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_Blind).getLayoutParams();
		blindLayoutParams.width = common.getWidth(160);

		LinearLayout.LayoutParams blindImgParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_Blind).getLayoutParams();
		blindImgParams.width = blindImgParams.height = common.getWidth(52);

		blind.setTypeface(common.tf);
		blind.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(20));

		LinearLayout.LayoutParams timeoutLayoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_timeout).getLayoutParams();
		timeoutLayoutParams.width = common.getWidth(160);

		LinearLayout.LayoutParams timeoutImgParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_timeout).getLayoutParams();
		timeoutImgParams.width = timeoutImgParams.height = common.getWidth(52);

		timeout.setTypeface(common.tf);
		timeout.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(20));

		LinearLayout.LayoutParams chaalLayoutParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.layout_chaal).getLayoutParams();
		chaalLayoutParams.width = common.getWidth(160);

		LinearLayout.LayoutParams chaalImgParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.img_chaal).getLayoutParams();
		chaalImgParams.width = chaalImgParams.height = common.getWidth(52);

		chaal.setTypeface(common.tf);
		chaal.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(20));

		// The button's height is derived from its width to keep a 230:65 ratio. For example, if
		// getWidth(230) returns 460, then height = 460 * 65 / 230 = 130. The multiplication
		// happens before the integer division, so less precision is lost.
		int width = common.getWidth(230);
		int height = width * 65 / 230;

		LinearLayout.LayoutParams backParams = (android.widget.LinearLayout.LayoutParams) findViewById(R.id.back_to_table).getLayoutParams();
		backParams.topMargin = common.getHeight(40);
		backParams.width = width;
		backParams.height = height;
		Back_To_Table.setTextSize(TypedValue.COMPLEX_UNIT_PX, common.getHeight(28));

		ScrollView scrollView = (ScrollView) findViewById(R.id.sc1);
		LinearLayout.LayoutParams scrollParams = (android.widget.LinearLayout.LayoutParams) scrollView.getLayoutParams();
		scrollParams.leftMargin = common.getWidth(40);

		no_limit_hint.setTextColor(getResources().getColor(R.color.text_yellow_color_light));

		// A flag of 0 means a limited table: the pot shows the formatted max pot, and Text1 shows
		// boot, "/", and max boot. Any other flag value takes the else branch, which shows the
		// no-limit strings and reveals no_limit_hint, the only place it becomes visible.
		if (common.jsonData.getTableInfo().getFlagIsNoLimit() == 0) {
			Pot_Limit_Value.setText("" + common.formatter.format(common.jsonData.getTableInfo().getMaxPotValue()));
			Text1.setText(common.formatter.format(common.jsonData.getTableInfo().getBootValue()) + "/" + common.formatter.format(common.jsonData.getTableInfo().getMaxBootValue()));
		} else {
			Pot_Limit_Value.setText(getResources().getString(R.string.No_Pot_Limit));
			Text1.setText(common.formatter.format(common.jsonData.getTableInfo().getBootValue()) + "/" + getResources().getString(R.string.act_info_No_Limit));
			no_limit_hint.setVisibility(View.VISIBLE);
		}

		// Only a flag value of exactly 1 shows "yes"; every other value shows "no".
		Text3.setText(common.jsonData.getTableInfo().getFlagIsBlind() == 1 ? getResources().getString(R.string.yes) : getResources().getString(R.string.no));
		Player_Value.setText("" + common.jsonData.getTableInfo().getMaxSeat());
		// The mapping is inverted relative to the flag: a flag of 1 shows "no" (no pot limit), and
		// any other value shows "yes".
		Is_pot_limot_Value.setText(common.jsonData.getTableInfo().getFlagIsNoLimit() == 1 ? getResources().getString(R.string.no) : getResources().getString(R.string.yes));

		// Capitalises the first letter, then replaces "fast" or "slow" (matched
		// case-insensitively) with localized strings. Any other value is shown capitalised as it
		// arrived, e.g. "medium" becomes "Medium". An empty speed string makes substring(0, 1)
		// throw StringIndexOutOfBoundsException.
		String strTotalTime = common.jsonData.getTableInfo().getTableSpeed().substring(0, 1).toUpperCase() + common.jsonData.getTableInfo().getTableSpeed().substring(1);
		if (strTotalTime.equalsIgnoreCase("fast")) {
			strTotalTime = getResources().getString(R.string.fast);
		} else if (strTotalTime.equalsIgnoreCase("slow")) {
			strTotalTime = getResources().getString(R.string.slow);
		}

		Speed_Value.setText("" + strTotalTime);

		// Same capitalise-then-match scheme as the speed. "hukum" maps to the R.string.hukam
		// resource, and unmatched types such as "joker" are shown as "Joker". An empty string
		// throws here as well.
		String gameType = common.jsonData.getTableInfo().getGameType().substring(0, 1).toUpperCase() + common.jsonData.getTableInfo().getGameType().substring(1);

		if (gameType.equalsIgnoreCase("normal")) {
			gameType = getResources().getString(R.string.normal);
		} else if (gameType.equalsIgnoreCase("hukum")) {
			gameType = getResources().getString(R.string.hukam);
		} else if (gameType.equalsIgnoreCase("royal")) {
			gameType = getResources().getString(R.string.royal);
		}
		Table_Type_Value.setText("" + gameType);
	}

	/**
	 * On API 14 and above, calls this activity's own onTrimMemory with the UI-hidden level, then
	 * requests a garbage collection. Exceptions from the trim call are only printed.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling prevents onFinish from calling finish on an activity that is already
		// destroyed.
		if (mCDT != null) {
			mCDT.cancel();
		}
		try {
			// Setting background resource 0 removes each view's background drawable. The whole
			// block is wrapped so that a null field left by a failed FindViewByIds only prints a
			// stack trace.
			close.setBackgroundResource(0);
			top_bar.setBackgroundResource(0);
			Back_To_Table.setBackgroundResource(0);

			findViewById(R.id.img_delar).setBackgroundResource(0);
			findViewById(R.id.img_card_seen).setBackgroundResource(0);
			findViewById(R.id.img_Blind).setBackgroundResource(0);
			findViewById(R.id.img_timeout).setBackgroundResource(0);
			findViewById(R.id.img_chaal).setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		try {
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Reports the strongest trim level after clearing backgrounds and requesting GC.
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds every view field and applies common.tf to the labels. It must run before drawScreen,
	 * which dereferences these fields and also sets typefaces on the playing-info labels bound
	 * here. It attaches the same finish-and-slide-right handler to both the Back_To_Table button
	 * and the close icon.
	 */
	private void FindViewByIds() throws Exception {
		close = (ImageView) findViewById(R.id.close_btn);
		Text1 = (TextView) findViewById(R.id.text1);
		Text2 = (TextView) findViewById(R.id.text2);
		Text3 = (TextView) findViewById(R.id.text3);
		Text4 = (TextView) findViewById(R.id.text4);

		top_bar = (FrameLayout) findViewById(R.id.top_bar);
		Title = (TextView) findViewById(R.id.title);
		Initial_boot = (TextView) findViewById(R.id.txt_initial_boot);
		Table_Speed = (TextView) findViewById(R.id.txt_table_speed);
		Speed_Value = (TextView) findViewById(R.id.speed_value);
		No_Player = (TextView) findViewById(R.id.txt_no_player);
		Player_Value = (TextView) findViewById(R.id.no_player_Value);
		Table_type = (TextView) findViewById(R.id.txt_table_type);
		Table_Type_Value = (TextView) findViewById(R.id.table_type_value);
		Pot_Limit_Value = (TextView) findViewById(R.id.pot_limit_value);
		Is_Pot_Limit = (TextView) findViewById(R.id.txt_is_pot_limit);
		Is_pot_limot_Value = (TextView) findViewById(R.id.is_pot_limit_value);
		
		no_limit_hint = (TextView) findViewById(R.id.no_limit_hint_text);
		// Hidden by default. drawScreen shows it only for no-limit tables.
		no_limit_hint.setVisibility(View.GONE);
		Winning_Charge = (TextView) findViewById(R.id.txt_winning_charge);
		
		Back_To_Table = (Button) findViewById(R.id.back_to_table);

		delar = (TextView) findViewById(R.id.txt_delar);
		chaal = (TextView) findViewById(R.id.txt_chaal);
		timeout = (TextView) findViewById(R.id.txt_timeout);
		card_seen = (TextView) findViewById(R.id.text_card_seen);
		blind = (TextView) findViewById(R.id.txt_Blind);

		Title.setTypeface(common.tf);
		Initial_boot.setTypeface(common.tf);
		Table_Speed.setTypeface(common.tf);
		Speed_Value.setTypeface(common.tf);
		No_Player.setTypeface(common.tf);
		Player_Value.setTypeface(common.tf);
		Table_type.setTypeface(common.tf);
		Table_Type_Value.setTypeface(common.tf);
		Pot_Limit_Value.setTypeface(common.tf);
		Is_Pot_Limit.setTypeface(common.tf);
		Is_pot_limot_Value.setTypeface(common.tf);
		Winning_Charge.setTypeface(common.tf);
		
		Back_To_Table.setTypeface(common.tf);

		Text1.setTypeface(common.tf);
		Text2.setTypeface(common.tf);
		Text3.setTypeface(common.tf);
		Text4.setTypeface(common.tf);

		// This listener stays active in auto mode, so the user can leave before the countdown
		// ends.
		Back_To_Table.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Each step runs on every resume, not only the first. Failures from the shared timer cancel
	 * and from the page-name update are silently ignored.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			common.CancelTimer();
		} catch (Exception e) {
		}

		try {
			// getLocalClassName returns the class name relative to the app package, so both fields
			// become "Info" here.
			common.lastOpenPage = getLocalClassName();
			common.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}

		// The language is re-applied on each resume in addition to the call in onCreate.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		// When offline, Maintenance opens with value 1 on top of this screen. This activity is not
		// finished, so it stays underneath.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
	}

	/**
	 * Starts Maintenance with the given int under the "value" extra and the NEW_TASK flag.
	 * Maintenance slides in from the left, and this screen has no exit animation.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Info.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
}
