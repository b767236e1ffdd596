/*
 * Activity that lists game tables from the server and lets the user filter them before joining
 * one. Changing the game type (three buttons), the user level (four radio buttons) or the
 * normal/blind mode sends a GetAllTables request through EmitManager.Process. The reply comes back
 * on `handler` as message 1005 and is kept as raw JSON in `data`. LoadTableList then filters that
 * cached reply by seat count and by the hide-empty and hide-full boxes, and rebinds the list, with
 * no new request. A row tap sends GetTableInfo; reply 1006 either shows a message dialog or stores
 * the table info and opens Table_Screen. The handler is attached to c.conn in onResume, so replies
 * reach whichever screen resumed last.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Item_Table;
import DataStore.Table_Info;

import adapters.Adapter_TablesListView;

import android.annotation.SuppressLint;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Implements the three listener interfaces itself, so onClick, onCheckedChanged and onItemClick
 * each receive events from several widgets and tell them apart by view identity or radio id.
 */
public class Activity_Tables extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	ImageButton BackButton;

	RadioGroup Players;
	RadioGroup Tables_Type;
	RadioGroup TableSpeed;
	/**
	 * Shared instance used throughout for layout sizing, typeface, connection and cross-screen
	 * flags.
	 */
	public C c = C.getInstance();
	Handler handler;
	TextView nullData;
	Adapter_TablesListView tableAdapter;
	/**
	 * The filtered rows currently shown. It is replaced with a new list on every LoadTableList
	 * call, so list positions in onItemClick always index this list and not the raw reply.
	 */
	ArrayList<Item_Table> TableData = new ArrayList<Item_Table>();
	ListView TableList;
	Dialog dialog2;
	String TableId;
	GlobalLoader_new loader;
	Dialog dialog1;
	/**
	 * Raw JSON text of the last table-list reply. Seat and hide filters re-run LoadTableList on
	 * this text instead of asking the server again.
	 */
	String data;
	CheckBox chk_emptyRoom, chk_fullRoom;
	RadioButton activity_table_newbie, activity_table_junior,
			activity_table_amateur, activity_table_senior;
	RadioButton rdb_player3, rdb_player5, rdb_player7, rdb_player9,
			rdb_normal, rdb_blind;
	Button btnNormal, btnHukam, btnRoyal, reload_btn;
	/**
	 * Index into c.parameters_obj.GameTypeValue: 0, 1 or 2 from the three game-type buttons, or
	 * the intent extra at start.
	 */
	int gametype = 0;
	/**
	 * Index into c.parameters_obj.GameUserTypeValue, 0 to 3, set by the four level radio buttons.
	 */
	int gameusertype = 0;
	/**
	 * Kept equal to FlagIsBlind by onCheckedChanged: 0 for normal mode, 1 for blind.
	 */
	int tablespeed = 0;
	int FlagIsBlind = 0;
	/**
	 * Scratch layout-params field reused by every sizing method; each use either creates a new
	 * instance or takes the view's own params, so no value carries over between uses.
	 */
	LinearLayout.LayoutParams ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The language is applied before setContentView so that strings inflated from the layout
		// resolve in the user's chosen language.
		super.onCreate(savedInstanceState);
		utils.Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		setContentView(R.layout.activity_tables);
		loader = new GlobalLoader_new(Activity_Tables.this);
		initHandler();
		// Both extras default to 0 when absent, which means the first game type and normal mode.
		gametype = getIntent().getIntExtra(
				c.parameters_obj.Game_Type, 0);

		FlagIsBlind = getIntent().getIntExtra(
				c.parameters_obj.FlagIsBlind, 0);
		TableList = (ListView) findViewById(R.id.activity_table_list);
		TableList.setOnItemClickListener(this);
		Tables_Type = (RadioGroup) findViewById(R.id.activity_table_type);

		// Setting Room Type
		TableSpeed = (RadioGroup) findViewById(R.id.rg_tablespeed);
		TableSpeed.setOnCheckedChangeListener(this);
		// Setting Players Number
		Players = (RadioGroup) findViewById(R.id.rg_playertype);
		Players.setOnCheckedChangeListener(this);

		rdb_blind = (RadioButton) findViewById(R.id.rdb_blind);
		rdb_normal = (RadioButton) findViewById(R.id.rdb_normal);

		activity_table_newbie = (RadioButton) findViewById(R.id.activity_table_newbie);
		activity_table_junior = (RadioButton) findViewById(R.id.activity_table_junior);
		activity_table_amateur = (RadioButton) findViewById(R.id.activity_table_amateur);
		activity_table_senior = (RadioButton) findViewById(R.id.activity_table_senior);
		// The four level buttons are not kept exclusive by a group, so each listener unchecks the
		// other three itself. Unchecking fires their listeners with isChecked false, and those
		// return without sending anything, so each selection sends only one request.
		activity_table_newbie
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							activity_table_junior.setChecked(false);
							activity_table_amateur.setChecked(false);
							activity_table_senior.setChecked(false);
							gameusertype = 0;
							// Sends a fresh request because the user level is part of the server
							// query, unlike the seat filter, which is applied locally.
							getAllTables(gametype, gameusertype, tablespeed,
									FlagIsBlind);

						}

					}

				});

		activity_table_junior
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							activity_table_newbie.setChecked(false);
							activity_table_amateur.setChecked(false);
							activity_table_senior.setChecked(false);
							gameusertype = 1;
							getAllTables(gametype, gameusertype, tablespeed,
									FlagIsBlind);

						}

					}

				});
		activity_table_amateur
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							activity_table_newbie.setChecked(false);
							activity_table_junior.setChecked(false);
							activity_table_senior.setChecked(false);
							gameusertype = 2;
							getAllTables(gametype, gameusertype, tablespeed,
									FlagIsBlind);

						}

					}

				});
		activity_table_senior
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							activity_table_newbie.setChecked(false);
							activity_table_junior.setChecked(false);
							activity_table_amateur.setChecked(false);
							gameusertype = 3;
							getAllTables(gametype, gameusertype, tablespeed,
									FlagIsBlind);

						}

					}

				});

		// These labels are overwritten by findViewByIds further down with a leading space instead.
		rdb_blind.setText("" + getResources().getString(R.string.blind));
		rdb_normal.setText("" + getResources().getString(R.string.normal));

		// The mode radio buttons follow the FlagIsBlind extra, so the screen opens in the mode the
		// caller asked for.
		if (FlagIsBlind == 1) {
			rdb_blind.setChecked(true);
			rdb_normal.setChecked(false);
		} else {
			rdb_blind.setChecked(false);
			rdb_normal.setChecked(true);
		}

		// Button Back
		BackButton = (ImageButton) findViewById(R.id.activity_table_backbtn);
		reload_btn = (Button) findViewById(R.id.activity_table_reload_btn);
		reload_btn.setOnClickListener(this);

		BackButton.setOnClickListener(this);
		// findViewByIds must run before setBig, because setBig styles btnNormal, btnHukam and
		// btnRoyal, which are only assigned there. setBig(1) also sends the first table-list
		// request.
		findViewByIds();
		setBig(1);
		// All seat buttons start unchecked, so LoadTableList applies no seat-count filter until
		// the user picks one.
		rdb_player3.setChecked(false);
		rdb_player5.setChecked(false);
		rdb_player7.setChecked(false);
		rdb_player9.setChecked(false);

		// c.MTSA limits which seat counts are offered: 7 hides 9, 5 hides 7 and 9, and 3 hides 5,
		// 7 and 9. Any other value leaves 5, 7 and 9 visible.
		if (c.MTSA == 7) {
			rdb_player9.setVisibility(View.GONE);
		}
		if (c.MTSA == 5) {
			rdb_player9.setVisibility(View.GONE);
			rdb_player7.setVisibility(View.GONE);
		}

		if (c.MTSA == 3) {
			rdb_player9.setVisibility(View.GONE);
			rdb_player7.setVisibility(View.GONE);
			rdb_player5.setVisibility(View.GONE);

		}

		// The 3-seat option is hidden in every case, whatever c.MTSA is.
		rdb_player3.setVisibility(View.GONE);

	}

	@SuppressLint("NewApi")
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// onTrimMemory is only called on API 14 and above, so older devices skip it. The try
			// keeps a failure here from interrupting onStop.
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();

	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Dialogs still showing are dismissed before the window goes away. Failures are
			// swallowed so the cleanup below still runs.
			if (dialog1 != null && dialog1.isShowing()) {
				dialog1.dismiss();
			}
			if (dialog2 != null && dialog2.isShowing()) {
				dialog2.dismiss();
			}

		} catch (Exception e) {
		}
		try {

			// Setting resource 0 drops each view's background drawable. If any view is null, the
			// rest of this block is skipped, but the following blocks still run.
			reload_btn.setBackgroundResource(0);
			rdb_normal.setBackgroundResource(0);
			rdb_blind.setBackgroundResource(0);
			chk_emptyRoom.setBackgroundResource(0);
			chk_fullRoom.setBackgroundResource(0);
			rdb_player3.setBackgroundResource(0);
			rdb_player5.setBackgroundResource(0);
			rdb_player7.setBackgroundResource(0);
			rdb_player9.setBackgroundResource(0);
			BackButton.setBackgroundResource(0);
			activity_table_newbie.setBackgroundResource(0);
			activity_table_junior.setBackgroundResource(0);
			activity_table_amateur.setBackgroundResource(0);
			activity_table_senior.setBackgroundResource(0);
			btnNormal.setBackgroundResource(0);
			btnHukam.setBackgroundResource(0);
			btnRoyal.setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Drops the list, rows and adapter and destroys the loader so no handler reply can
			// reuse them through this activity.
			TableList = null;

			TableData = null;
			tableAdapter = null;
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Highlights the selected game-type button and refetches the list. num 1 selects btnNormal, 2
	 * selects btnHukam, and any other value selects btnRoyal. The selected button gets height 64,
	 * white text of size 24 and big_red_box, and stops being clickable so it cannot be pressed
	 * again. The other two get height 55, yellow size-20 text, small_red_box and a -4 bottom
	 * margin. Callers set gametype first: for example, tapping btnHukam sets gametype 1 and calls
	 * setBig(2), which requests GameTypeValue[1].
	 */
	void setBig(int num) {
		if (num == 1) {
			btnNormal.setClickable(false);
			btnHukam.setClickable(true);
			btnRoyal.setClickable(true);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(64));
			btnNormal.setLayoutParams(ll);
			btnNormal.setGravity(Gravity.CENTER);
			btnNormal.setTextColor(Color.WHITE);
			btnNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(24));
			btnNormal.setBackgroundResource(R.drawable.big_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			// A 10-unit left margin separates each button from the one before it. The first button
			// has none.
			ll.leftMargin = c.getWidth(10);
			ll.bottomMargin = c.getHeight(-4);
			btnHukam.setLayoutParams(ll);
			btnHukam.setGravity(Gravity.CENTER);
			btnHukam.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnHukam.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnHukam.setBackgroundResource(R.drawable.small_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			ll.leftMargin = c.getWidth(10);
			ll.bottomMargin = c.getHeight(-4);
			btnRoyal.setLayoutParams(ll);
			btnRoyal.setGravity(Gravity.CENTER);
			btnRoyal.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnRoyal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnRoyal.setBackgroundResource(R.drawable.small_red_box);
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);

		} else if (num == 2) {
			btnNormal.setClickable(true);
			btnHukam.setClickable(false);
			btnRoyal.setClickable(true);
			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			ll.bottomMargin = c.getHeight(-4);
			btnNormal.setLayoutParams(ll);
			btnNormal.setGravity(Gravity.CENTER);
			btnNormal.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnNormal.setBackgroundResource(R.drawable.small_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(64));
			ll.leftMargin = c.getWidth(10);
			btnHukam.setLayoutParams(ll);
			btnHukam.setGravity(Gravity.CENTER);
			btnHukam.setTextColor(Color.WHITE);
			btnHukam.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(24));
			btnHukam.setBackgroundResource(R.drawable.big_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			ll.leftMargin = c.getWidth(10);
			ll.bottomMargin = c.getHeight(-4);
			btnRoyal.setLayoutParams(ll);
			btnRoyal.setGravity(Gravity.CENTER);
			btnRoyal.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnRoyal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnRoyal.setBackgroundResource(R.drawable.small_red_box);
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);

		} else {
			btnNormal.setClickable(true);
			btnHukam.setClickable(true);
			btnRoyal.setClickable(false);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			ll.bottomMargin = c.getHeight(-4);
			btnNormal.setLayoutParams(ll);
			btnNormal.setGravity(Gravity.CENTER);
			btnNormal.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnNormal.setBackgroundResource(R.drawable.small_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(55));
			ll.bottomMargin = c.getHeight(-4);
			ll.leftMargin = c.getWidth(10);
			btnHukam.setLayoutParams(ll);
			btnHukam.setGravity(Gravity.CENTER);
			btnHukam.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			btnHukam.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(20));
			btnHukam.setBackgroundResource(R.drawable.small_red_box);

			ll = new LinearLayout.LayoutParams(c.getWidth(200),
					c.getHeight(64));
			ll.leftMargin = c.getWidth(10);
			btnRoyal.setLayoutParams(ll);
			btnRoyal.setGravity(Gravity.CENTER);
			btnRoyal.setTextColor(Color.WHITE);
			btnRoyal.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(24));
			btnRoyal.setBackgroundResource(R.drawable.big_red_box);
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);

		}
	}

	/**
	 * Binds the filter widgets and applies the shared typeface, colour and sizes, then calls
	 * DrawScreen. The hide-empty and hide-full boxes only re-run LoadTableList on the cached
	 * reply, so toggling them never contacts the server.
	 */
	private void findViewByIds() {

		nullData = (TextView) findViewById(R.id.nullData);
		nullData.setTypeface(c.tf);
		nullData.setTextColor(Color.WHITE);
		nullData.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				c.getHeight(28));

		chk_emptyRoom = (CheckBox) findViewById(R.id.chk_emptyroom);
		chk_emptyRoom
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// If no reply has arrived yet, `data` is still null and LoadTableList ends
						// in its catch, which shows the empty-list text.
						LoadTableList(data);
					}
				});
		chk_fullRoom = (CheckBox) findViewById(R.id.chk_fullroom);
		chk_fullRoom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				LoadTableList(data);
			}
		});
		rdb_player3 = (RadioButton) findViewById(R.id.rdb_3player);
		rdb_player5 = (RadioButton) findViewById(R.id.rdb_5player);
		rdb_player7 = (RadioButton) findViewById(R.id.rdb_7player);
		rdb_player9 = (RadioButton) findViewById(R.id.rdb_9player);
		rdb_blind = (RadioButton) findViewById(R.id.rdb_blind);
		rdb_normal = (RadioButton) findViewById(R.id.rdb_normal);

		activity_table_newbie = (RadioButton) findViewById(R.id.activity_table_newbie);
		activity_table_junior = (RadioButton) findViewById(R.id.activity_table_junior);
		activity_table_amateur = (RadioButton) findViewById(R.id.activity_table_amateur);
		activity_table_senior = (RadioButton) findViewById(R.id.activity_table_senior);
		rdb_player3 = (RadioButton) findViewById(R.id.rdb_3player);
		rdb_player5 = (RadioButton) findViewById(R.id.rdb_5player);
		rdb_player7 = (RadioButton) findViewById(R.id.rdb_7player);
		rdb_player9 = (RadioButton) findViewById(R.id.rdb_9player);
		chk_emptyRoom = (CheckBox) findViewById(R.id.chk_emptyroom);
		chk_fullRoom = (CheckBox) findViewById(R.id.chk_fullroom);
		btnNormal = (Button) findViewById(R.id.btn_normal);
		btnHukam = (Button) findViewById(R.id.btn_hukam);
		btnRoyal = (Button) findViewById(R.id.btn_royal);
		btnNormal.setOnClickListener(this);
		btnHukam.setOnClickListener(this);
		btnRoyal.setOnClickListener(this);
		
		btnNormal.setTypeface(c.tf);
		btnHukam.setTypeface(c.tf);
		btnRoyal.setTypeface(c.tf);
		rdb_blind.setText(" " + getResources().getString(R.string.blind));
		rdb_normal.setText(" " + getResources().getString(R.string.normal));
		activity_table_newbie.setText(" "
				+ getResources().getString(R.string.newbie));
		activity_table_junior.setText(" "
				+ getResources().getString(R.string.junior));
		activity_table_amateur.setText(" "
				+ getResources().getString(R.string.amateur));
		activity_table_senior.setText(" "
				+ getResources().getString(R.string.senior));
		// The seat labels are literal digits rather than resources, so they do not change with the
		// language setting.
		rdb_player3.setText(" 3");
		rdb_player5.setText(" 5");
		rdb_player7.setText(" 7");
		rdb_player9.setText(" 9");
		chk_emptyRoom.setText(" " + getResources().getString(R.string.hide_empty));
		chk_fullRoom.setText(" " + getResources().getString(R.string.hide_full));
		
		rdb_blind.setTypeface(c.tf);
		rdb_blind.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_blind.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		rdb_normal.setTypeface(c.tf);
		rdb_normal.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_normal.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		activity_table_newbie.setTypeface(c.tf);
		activity_table_newbie.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		activity_table_newbie.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		activity_table_junior.setTypeface(c.tf);
		activity_table_junior.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		activity_table_junior.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		activity_table_amateur.setTypeface(c.tf);
		activity_table_amateur.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		activity_table_amateur.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		activity_table_senior.setTypeface(c.tf);
		activity_table_senior.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		activity_table_senior.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		rdb_player3.setTypeface(c.tf);
		rdb_player3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_player3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		rdb_player5.setTypeface(c.tf);
		rdb_player5.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_player5.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		rdb_player7.setTypeface(c.tf);
		rdb_player7.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_player7.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		rdb_player9.setTypeface(c.tf);
		rdb_player9.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		rdb_player9.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		
		chk_emptyRoom.setTypeface(c.tf);
		chk_emptyRoom.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		chk_emptyRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		chk_fullRoom.setTypeface(c.tf);
		chk_fullRoom.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		chk_fullRoom.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		reload_btn.setTypeface(c.tf);
		reload_btn.setTextColor(Color.WHITE);
		reload_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));

		DrawScreen();
	}

	/**
	 * Sizes and margins every static part of the screen: top bar, side panel, section titles,
	 * column headers, the reload button, the game-type button row and the divider lines. All sizes
	 * are written in fixed design units and passed through c.getWidth or c.getHeight. It runs once
	 * from findViewByIds, after BackButton and the filter widgets exist, because it changes their
	 * layout params.
	 */
	void DrawScreen() {

		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				c.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources().getColor(
				R.color.top_bar_color));

		// Top-bar related layouts
		TextView title = (TextView) findViewById(R.id.textView1);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(fl);
		title.setTypeface(c.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));

		FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(
				c.getHeight(75), c.getHeight(75),
				Gravity.RIGHT | Gravity.TOP);
		// The back button is a square 75 high and 75 wide, placed in the top-right corner of the
		// bar.
		BackButton.setLayoutParams(fl1);
		LinearLayout left = (LinearLayout) findViewById(R.id.left_table);
		ll = new LinearLayout.LayoutParams(c.getWidth(430),
				LinearLayout.LayoutParams.MATCH_PARENT);
		left.setLayoutParams(ll);
		left.setGravity(Gravity.CENTER);

		TextView tv_usertype = (TextView) findViewById(R.id.user_type_tv);
		TextView tv_usermode = (TextView) findViewById(R.id.user_mode);
		TextView tv_players = (TextView) findViewById(R.id.players);
		
		tv_usertype.setText(getResources().getString(R.string.user_type));
		tv_usertype.setTypeface(c.tf);
		tv_usertype.setTextColor(getResources().getColor(R.color.text_yellow_color));
		tv_usertype.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		tv_usermode.setText(getResources().getString(R.string.mode));
		tv_usermode.setTypeface(c.tf);
		tv_usermode.setTextColor(getResources().getColor(R.color.text_yellow_color));
		tv_usermode.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		tv_players.setText(getResources().getString(R.string.players_select_table));
		tv_players.setTypeface(c.tf);
		tv_players.setTextColor(getResources().getColor(R.color.text_yellow_color));
		tv_players.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		TextView name = (TextView) findViewById(R.id.activity_table_nametitle);
		TextView initial_boot = (TextView) findViewById(R.id.activity_table_bootpricetitle);
		TextView max_bet = (TextView) findViewById(R.id.activity_table_maxbettitle);
		TextView player = (TextView) findViewById(R.id.activity_table_players);

		name.setText(getResources().getString(R.string.name));
		name.setTypeface(c.tf);
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		initial_boot.setText(getResources().getString(R.string.init_boot));
		initial_boot.setTypeface(c.tf);
		initial_boot.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		max_bet.setText(getResources().getString(R.string.max_bet));
		max_bet.setTypeface(c.tf);
		max_bet.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		player.setText(getResources().getString(R.string.players_name));
		player.setTypeface(c.tf);
		player.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		LinearLayout first_type = (LinearLayout) findViewById(R.id.first_type);
		LinearLayout second_type = (LinearLayout) findViewById(R.id.second_type);

		// The two type rows are children of a RadioGroup, so their params are cast to
		// RadioGroup.LayoutParams. The margins are edited in place and not re-assigned.
		RadioGroup.LayoutParams rl = (android.widget.RadioGroup.LayoutParams) first_type
				.getLayoutParams();
		rl.topMargin = c.getHeight(10);
		rl.leftMargin = c.getWidth(72);
		rl.rightMargin = c.getWidth(60);

		RadioGroup.LayoutParams rl1 = (android.widget.RadioGroup.LayoutParams) second_type
				.getLayoutParams();
		rl1.topMargin = c.getHeight(10);
		rl1.leftMargin = c.getWidth(72);
		rl1.rightMargin = c.getWidth(60);
		RadioGroup.LayoutParams rl2 = (android.widget.RadioGroup.LayoutParams) rdb_player3
				.getLayoutParams();
		rl2.rightMargin = c.getWidth(20);
		RadioGroup.LayoutParams rl3 = (android.widget.RadioGroup.LayoutParams) rdb_player5
				.getLayoutParams();
		rl3.rightMargin = c.getWidth(20);

		ll = (LinearLayout.LayoutParams) tv_usermode.getLayoutParams();
		ll.topMargin = c.getHeight(20);
		ll = (LinearLayout.LayoutParams) TableSpeed.getLayoutParams();
		ll.leftMargin = c.getWidth(70);
		ll.rightMargin = c.getWidth(60);
		ll.topMargin = c.getHeight(10);
		ll = (LinearLayout.LayoutParams) tv_players.getLayoutParams();
		ll.topMargin = c.getHeight(20);
		ll = (LinearLayout.LayoutParams) Players.getLayoutParams();
		ll.topMargin = c.getHeight(10);
		ll = (LinearLayout.LayoutParams) chk_fullRoom.getLayoutParams();
		ll.topMargin = c.getHeight(30);
		ll = (LinearLayout.LayoutParams) chk_emptyRoom.getLayoutParams();
		ll.topMargin = c.getHeight(20);
		ll = new LinearLayout.LayoutParams(c.getWidth(170),
				c.getHeight(60));
		ll.topMargin = c.getHeight(40);
		reload_btn.setLayoutParams(ll);

		LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		ll = new LinearLayout.LayoutParams(c.getWidth(850),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.topMargin = c.getHeight(30);
		btn_layout.setLayoutParams(ll);
		btn_layout.setGravity(Gravity.CENTER);

		// These sizes match setBig(1), which runs right after and restyles the buttons anyway.
		ll = new LinearLayout.LayoutParams(c.getWidth(200),
				c.getHeight(64));
		btnNormal.setLayoutParams(ll);
		btnNormal.setGravity(Gravity.CENTER);

		ll = new LinearLayout.LayoutParams(c.getWidth(200),
				c.getHeight(55));
		ll.leftMargin = c.getWidth(10);
		btnHukam.setLayoutParams(ll);
		btnHukam.setGravity(Gravity.CENTER);

		ll = new LinearLayout.LayoutParams(c.getWidth(200),
				c.getHeight(55));
		ll.leftMargin = c.getWidth(10);
		btnRoyal.setLayoutParams(ll);
		btnRoyal.setGravity(Gravity.CENTER);

		ImageView hLine = (ImageView) findViewById(R.id.h_line);
		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				c.getHeight(2));
		hLine.setLayoutParams(ll);

		ImageView hLine2 = (ImageView) findViewById(R.id.h_line2);
		ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				c.getHeight(2));
		hLine2.setLayoutParams(ll);

		LinearLayout name_layout = (LinearLayout) findViewById(R.id.name_layout);
		ll = (LinearLayout.LayoutParams) name_layout.getLayoutParams();
		ll.height = c.getHeight(45);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Any timer still running in the shared state is cancelled when this screen comes to
			// the front. Failures are ignored.
			c.CancelTimer();
		} catch (Exception e) {
		}
		try {
			// Records this screen as the last one opened; both fields get the same name.
			c.lastOpenPage = getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		utils.Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// Re-attaching the handler, context and activity to the shared connection makes server
		// replies for 1005, 1006, 1065 and 10012 arrive here again after another screen has taken
		// them over.
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
		// The flag is cleared before the alert is shown, so the alert appears once per server
		// removal.
		if (c.isThrownOutByServer) {
			c.isThrownOutByServer = false;
			AlertForAutoLeaveTable();
		}
		// With no connection, the Maintenance screen opens with value 1 on top of this one.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
		// Runs only once after returning from a game, since the flag is reset at once. A zero
		// c.wonValue opens Activity_EarnChips, but only for non-payers when c.ISADS is 1. Any
		// non-zero value opens Activity_moreGame.
		if (Dashboard.isFromPlaying) {
			Dashboard.isFromPlaying = false;
			if (c.wonValue == 0) {
				if (!c.isPayer && c.ISADS == 1) {
					Intent intent = new Intent(Activity_Tables.this,
							Activity_EarnChips.class);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			} else {
				Intent intent = new Intent(this, Activity_moreGame.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
		}
	}

	/**
	 * Shows a non-cancellable alert using the Timeout title and the R.string.You_didn message,
	 * with a single OK button that only dismisses it.
	 */
	@SuppressLint("NewApi")
	private void AlertForAutoLeaveTable() {

		try {

			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any earlier instance is dismissed first, so two alerts never stack when this runs
			// again.
			try {
				if (dialog1 != null && dialog1.isShowing()) {
					dialog1.dismiss();
				}
			} catch (Exception e) {
			}
			dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);

			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.alert_popup);
			dialog1.setCancelable(false);

			final Button okButton = (Button) dialog1
					.findViewById(R.id.btn_ok_alert);
			TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
			TextView title = (TextView) dialog1.findViewById(R.id.title_alert);
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						dialog1.dismiss();
						System.gc();
					} catch (Exception e) {
					}
				}
			});

			FrameLayout top_bar = (FrameLayout) dialog1
					.findViewById(R.id.top_bar_alert);
			FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) top_bar
					.getLayoutParams();
			fl.height = c.getHeight(76);

			title.setTextColor(getResources().getColor(
					R.color.text_yellow_color));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(28));

			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(30));

			okButton.setTextColor(Color.WHITE);
			okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					c.getHeight(26));

			title.setText("" + getResources().getString(R.string.Timeout));
			text.setText("" + getResources().getString(R.string.You_didn));
			okButton.setText("" + getResources().getString(R.string.ok));

			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton.setTypeface(c.tf);

			FrameLayout.LayoutParams fl1 = (android.widget.FrameLayout.LayoutParams) text
					.getLayoutParams();
			fl1.leftMargin = c.getWidth(220);
			fl1.rightMargin = c.getWidth(220);

			FrameLayout.LayoutParams fl2 = (android.widget.FrameLayout.LayoutParams) okButton
					.getLayoutParams();
			fl2.width = c.getWidth(200);
			// The height keeps the button's 200:60 shape. For example, if c.getWidth(200) gives
			// 300, the height is 300 * 60 / 200 = 90.
			fl2.height = c.getWidth(200) * 60 / 200;
			fl2.bottomMargin = c.getHeight(100);
			// Showing a dialog on a finishing activity's window can fail, so it is shown only
			// while the activity is alive.
			if (!isFinishing()) {
				dialog1.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows a non-cancellable message popup with the given text and one button labelled
	 * buttonValue. The layout has three buttons, but the second and third are hidden here. Each
	 * button clears the backgrounds and dismisses the popup. Exceptions after the first two try
	 * blocks reach the caller, which catches them in the handler.
	 */
	@SuppressLint("NewApi")
	protected void ShowDialogBox(String message, String buttonValue,
			String errorCode) throws Exception {
		try {
			System.gc();
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Dismisses the previous popup before dialog2 is replaced, so the old one is not left
			// on screen with no reference to it.
			if (dialog2 != null && dialog2.isShowing()) {
				dialog2.dismiss();
			}
		} catch (Exception e) {
		}

		dialog2 = new Dialog(Activity_Tables.this,
				R.style.Theme_TransparentBuddies);

		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);

		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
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

		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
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

		okButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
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

		FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) dialog2
				.findViewById(R.id.popup).getLayoutParams();
		fl.width = c.getWidth(600);
		fl.height = c.getHeight(400);

		title.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		title.setText("" + getResources().getString(R.string.Message));
		text.setText(message);

		okButton1.setText(buttonValue);
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams fl1 = (android.widget.FrameLayout.LayoutParams) title
				.getLayoutParams();
		fl1.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams fl2 = (android.widget.FrameLayout.LayoutParams) dialog2
				.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams fl3 = (android.widget.FrameLayout.LayoutParams) text
				.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1
				.getLayoutParams();
		ll.width = c.getWidth(180);
		// Integer division keeps the 180:55 shape. For example, c.getWidth(180) of 270 gives 270 *
		// 55 / 180 = 82.
		ll.height = c.getWidth(180) * 55 / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2
				.getLayoutParams();
		ll1.width = c.getWidth(180);
		ll1.height = c.getWidth(180) * 55 / 180;
		ll1.leftMargin = c.getHeight(10);
		ll1.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3
				.getLayoutParams();
		ll2.width = c.getWidth(180);
		ll2.height = c.getWidth(180) * 55 / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		// Long labels scroll as a marquee. setSelected(true) is needed because a marquee only
		// moves while its view is selected.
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

		try {
			if (!isFinishing()) {
				dialog2.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the Maintenance screen, passing `value` as the "value" extra, with
	 * FLAG_ACTIVITY_NEW_TASK set.
	 */
	private void Maintainance_Mode(int value) {
		Intent intent = new Intent(Activity_Tables.this, Maintenance.class);
		intent.putExtra("value", value);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	@Override
	public void onClick(View v) {
		// Back finishes the screen but does not return. The later checks fail for BackButton, so
		// nothing else runs.
		if (v == BackButton) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		if (v == reload_btn) {
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);
		} else if (v == btnNormal) {
			// gametype is set before setBig, because setBig sends the request using the field.
			gametype = 0;
			setBig(1);
		} else if (v == btnHukam) {
			gametype = 1;
			setBig(2);
		} else if (v == btnRoyal) {
			gametype = 2;
			setBig(3);
		}
	}

	/**
	 * Builds the table-list query from the game type, user level, blind flag and user id, and
	 * emits it as GetAllTables. gametype must be a valid index into GameTypeValue and gameusertype
	 * into GameUserTypeValue. The loader shown here is hidden when the handler receives a reply.
	 * The result comes back asynchronously as message 1005, not as a return value.
	 */
	private void getAllTables(int gametype, int gameusertype, int tablespeed,
			int FlagIsBlind) {
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception e) {
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(c.parameters_obj.Game_Type,
					c.parameters_obj.GameTypeValue[gametype]
							.toString());
			jobj.put(c.parameters_obj.GameUserType,
					c.parameters_obj.GameUserTypeValue[gameusertype]
							.toString());
			jobj.put(c.parameters_obj.FlagIsBlind, FlagIsBlind);
			jobj.put(c.parameters_obj.User_Id,
					PreferenceManager.get_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.GetAllTables);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Reads the checked id from the group instead of using checkedId. Both give the same
		// button in a normal selection change.
		int SelectedId = group.getCheckedRadioButtonId();
		switch (SelectedId) {
		case R.id.rdb_normal:
			// A mode change alters the server query, so it refetches. A seat-count change below
			// only refilters the cached `data`.
			tablespeed = 0;
			FlagIsBlind = 0;
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);
			break;
		case R.id.rdb_blind:
			tablespeed = 1;
			FlagIsBlind = 1;
			getAllTables(gametype, gameusertype, tablespeed, FlagIsBlind);
			break;
		case R.id.rdb_3player:
			LoadTableList(data);
			break;
		case R.id.rdb_5player:
			LoadTableList(data);
			break;
		case R.id.rdb_7player:
			LoadTableList(data);
			break;
		case R.id.rdb_9player:
			LoadTableList(data);
			break;
		default:
			break;
		}
	}

	/**
	 * Emits GetTableInfo for the tapped table with the user's name and id. The reply arrives as
	 * message 1006.
	 */
	private void getTableInfo(String tableId) {
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception e) {
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(c.parameters_obj.User_Name,
					PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id,
					PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, tableId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.GetTableInfo);
	}

	private void initHandler() {
		// Receives the connection's replies once onResume has attached it. Every reply first hides
		// the loader. Returning false leaves the message unmarked as handled, which has no further
		// effect because Handler's own handleMessage is not overridden.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// table list response
				if (msg.what == 1005) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					// The raw text is cached before filtering, so the seat and hide filters can
					// later re-run on it without a new request.
					data = msg.obj.toString();
					LoadTableList(data);

				// table info response
				} else if (msg.what == 1006) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					JSONObject jObject;
					try {
						jObject = new JSONObject(msg.obj.toString());
						Boolean flag = jObject
								.getBoolean(c.parameters_obj.Flag);
						// A false Flag shows the server's msg in the popup with an OK button.
						if (!flag) {
							try {
								ShowDialogBox(
										jObject.getString(c.parameters_obj.msg),
										""
												+ getResources().getString(
														R.string.ok), jObject
														.getString("errorCode"));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// On success the parsed table info is stored in c.jsonData before
							// Table_Screen starts, along with the start mode "PlayOnTable" and the
							// wait flag.
							Table_Info tableinfo = new Table_Info(
									jObject.getJSONObject(c.parameters_obj.data));
							c.jsonData.setTableInfo(tableinfo);
							c.Selected_Table_Start = "PlayOnTable";
							c.isWaitShow = true;
							startActivity(new Intent(Activity_Tables.this,
									Table_Screen.class));
							Activity_Tables.this
									.overridePendingTransition(
											android.R.anim.slide_in_left,
											0);
							c.SaveTutStep("26");
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				// chip store response
				} else if (msg.what == 1065) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					JSONObject jObj;
					try {
						jObj = new JSONObject(msg.obj.toString());
						// The chip-store reply is stored in c.jsonData and also passed as the
						// "DATA" extra to Store, with isChips true and isTableScreen false.
						c.jsonData.setChipStore(jObj);
						Intent storeIntent = new Intent(Activity_Tables.this,
								Store.class);
						storeIntent.putExtra("isChips", true);
						storeIntent.putExtra("DATA", jObj.toString());
						storeIntent.putExtra("isTableScreen", false);
						startActivity(storeIntent);
						overridePendingTransition(android.R.anim.slide_in_left,
								0);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (msg.what == 10012) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
				return false;
			}
		});
	}

	/**
	 * Parses the reply's data array into rows and keeps those that pass the local filters, then
	 * swaps in a new adapter. A row is skipped when a checked seat button's count differs from its
	 * getMaxSeat(). With hide-full checked, it is also skipped when getActivePlayers() equals
	 * getMaxSeat(). With hide-empty checked, it is skipped when getActivePlayers() is 0. For
	 * example, with 5 seats and hide-full checked, a table at 5/5 is dropped and one at 2/5 is
	 * kept. Any parse failure shows the empty-list text.
	 */
	protected void LoadTableList(String string) {
		// Replies can arrive after the screen has started finishing; the views are left untouched
		// then.
		if (!isFinishing()) {
			TableData = new ArrayList<Item_Table>();
			try {
				JSONObject jObject = new JSONObject(string);

				JSONArray jArray = jObject
						.getJSONArray(c.parameters_obj.data);

				for (int i = 0; i < jArray.length(); i++) {

					Item_Table item = new Item_Table(jArray.getJSONObject(i));

					if (rdb_player3.isChecked()) {
						if (!(item.getMaxSeat() == 3)) {
							continue;
						}
					}

					if (rdb_player5.isChecked()) {
						if (!(item.getMaxSeat() == 5)) {
							continue;
						}
					}

					if (rdb_player7.isChecked()) {
						if (!(item.getMaxSeat() == 7)) {
							continue;
						}
					}

					if (rdb_player9.isChecked()) {
						if (!(item.getMaxSeat() == 9)) {
							continue;
						}
					}
					if (chk_fullRoom.isChecked() && chk_emptyRoom.isChecked()
							&& item.getActivePlayers() == 0
							&& item.getActivePlayers() == item.getMaxSeat()) {
						continue;
					}
					if (chk_fullRoom.isChecked()
							&& item.getActivePlayers() == item.getMaxSeat()) {
						continue;
					}
					if (chk_emptyRoom.isChecked()
							&& item.getActivePlayers() == 0) {
						continue;
					}
					TableData.add(item);
				}

				// The empty-list text shows whenever every row was filtered out, not only when the
				// server sent none.
				if (TableData.size() <= 0) {
					nullData.setVisibility(View.VISIBLE);
				} else {
					nullData.setVisibility(View.GONE);
				}
				tableAdapter = new Adapter_TablesListView(Activity_Tables.this,
						R.layout.adapter_table_listrow, TableData);

				TableList.setAdapter(tableAdapter);
			} catch (Exception e) {
				e.printStackTrace();
				nullData.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Time of the last accepted row tap, measured on the elapsedRealtime clock.
	 */
	long mLastProfileClickTime = 0;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			if (!isFinishing()) {
				// Taps less than 2000 ms apart are ignored, so one row cannot send several
				// GetTableInfo requests. For example, with an accepted tap at 10000 ms, a tap at
				// 11500 is dropped (1500 ms later) and a tap at 12100 is sent (2100 ms later).
				if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000) {
					// else process the click.
					mLastProfileClickTime = SystemClock.elapsedRealtime();
					// position indexes TableData, the same filtered list given to the adapter, so
					// the row tapped is the row sent.
					getTableInfo(TableData.get(position).getTableId());
				}
			}
		} catch (Exception e) {
		}
	}

}
