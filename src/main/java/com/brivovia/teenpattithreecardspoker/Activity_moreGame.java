/*
 * Shows the end-of-round screen, which reports the chips won or lost in the shared session and
 * lists other games to try; tapping a game's image opens its store page. onCreate binds and styles
 * the views and picks the win or loss wording from the session's won value. It then scales the
 * layout through DrawScreen and parses the session's game JSON with GETDATA, which fills parallel
 * arrays and hands them to AddHSLView to build one tile per game. Leaving by the close button or
 * back may chain to the earn-chips screen, depending on the session's payer and ads flags.
 * onResume also opens the maintenance screen when no connection is reported.
 */
package com.brivovia.teenpattithreecardspoker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_moreGame extends Activity {

	TextView title, tv_you_won, tv_chips_won, FreeChips, More_Game_title;
	

	/**
	 * GameImage is reassigned for every tile in AddHSLView, so after the loop it refers to the
	 * last game's image, which is the one onDestroy clears.
	 */
	ImageView btn_close, GameImage, more_game_Chips_IMG;
	/**
	 * Parallel arrays filled by GETDATA: entry i of each describes the same game, and AddHSLView
	 * walks them up to the length of name.
	 */
	String[] name, image, packagename, desc;
	int[] id;
	DisplayImageOptions defaultOptions;
	TextView GameName;
	LinearLayout hslAddView;
	/**
	 * Shared session singleton that supplies the typeface, number formatter, scaling helpers, won
	 * value, game JSON and the flags read below.
	 */
	C appSession = C.getInstance();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language update comes before setContentView, so the inflated layout and the strings
		// read below are resolved after it.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.activity_moregame);
			title = (TextView) findViewById(R.id.textView1);
			title.setText(getResources().getString(R.string.try_another_game));
			btn_close = (ImageView) findViewById(R.id.close_btn_moregame);
			more_game_Chips_IMG = (ImageView) findViewById(R.id.more_game_Chips);
			hslAddView = (LinearLayout) findViewById(R.id.hslview);
			tv_you_won = (TextView) findViewById(R.id.tv_you_won);
			tv_chips_won = (TextView) findViewById(R.id.chips_won);
			FreeChips = (TextView) findViewById(R.id.freechips_btn);
			More_Game_title = (TextView) findViewById(R.id.activity_buddies_title);
			title.setTypeface(appSession.tf);
			tv_you_won.setTypeface(appSession.tf);
			tv_chips_won.setTypeface(appSession.tf);
			FreeChips.setTypeface(appSession.tf);
			More_Game_title.setTypeface(appSession.tf);

		FreeChips.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
			});
		FreeChips.setVisibility(View.GONE);
		tv_you_won.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		
		
		// The sign of wonValue picks the wording. A value of -1500 shows the loss text, switches
		// the title to the loss title and displays the absolute value 1500 through the formatter,
		// while zero falls into the won wording and shows 0.
		if (appSession.wonValue > 0) {
			tv_you_won.setText(getResources().getString(R.string.you_won));
			tv_chips_won.setText(""+appSession.formatter.format(Math.abs(appSession.wonValue)));
		} else if (appSession.wonValue < 0) {
			
			tv_you_won.setText(getResources().getString(R.string.you_loss));
			More_Game_title.setText(getResources().getString(R.string.lose_title));
			tv_chips_won.setText(""+ appSession.formatter.format(Math.abs(appSession.wonValue)));


		} else {
			tv_you_won.setText(getResources().getString(R.string.you_won));
			tv_chips_won.setText(""+appSession.formatter.format(appSession.wonValue));
		}

		// Game tiles show no placeholder while loading, for an empty URI or on failure, and
		// fetched images are cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(null).showImageForEmptyUri(null).showImageOnFail(null).cacheInMemory(true).cacheOnDisc(true).build();
		// DrawScreen runs after the views are bound because it resizes title, tv_you_won and
		// tv_chips_won through these fields.
		DrawScreen();

		// Without game data the heading is hidden and a toast is shown, and the game strip is left
		// with no tiles.
		if (appSession.MoreGameData != null) {

			GETDATA(appSession.MoreGameData);
		} else {
			title.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "No Data found..", Toast.LENGTH_SHORT).show();
		}

		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity finishes first, then OpenEarnCoinScreen may start the earn-chips
				// screen on top of whatever was below this one.
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
				OpenEarnCoinScreen();
			}
		});

	}

	@SuppressLint("NewApi")
	@Override
	protected void onStop() {
		super.onStop();
		// onTrimMemory is called on the activity itself with the UI-hidden level, only on API 14
		// and above where that constant exists.
		try {
			 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				 onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
				 }
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Drawable references are dropped before the collector hint; any exception is printed and
		// destruction carries on with the later blocks.
		try {
			btn_close.setBackgroundResource(0);
			hslAddView = null;
			GameImage.setBackgroundResource(0);
			more_game_Chips_IMG.setImageResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();

		try {
			defaultOptions = null;
		} catch (Exception e) {
		}

		try {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			 onTrimMemory(TRIM_MEMORY_COMPLETE);
			 }} catch (Exception e) {
					e.printStackTrace();
				}

	}

	@SuppressWarnings("deprecation")
	private void DrawScreen() {

		// Each view's existing layout params are changed in place using the session's getHeight
		// and getWidth, and the new values take effect when the first layout pass reads them,
		// since this runs from onCreate.
		FrameLayout.LayoutParams topbar_layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		topbar_layoutParams.height = appSession.getHeight(76);

		TextView activity_buddies_title = (TextView) findViewById(R.id.activity_buddies_title);
		activity_buddies_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		activity_buddies_title.setTypeface(appSession.tf);

		FrameLayout.LayoutParams moregame_layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.close_btn_moregame).getLayoutParams();
		moregame_layoutParams.width = appSession.getWidth(76);
		moregame_layoutParams.height = appSession.getHeight(76);

		FrameLayout.LayoutParams layout_chip_layoutParams = (FrameLayout.LayoutParams) findViewById(R.id.layout_chip).getLayoutParams();
		layout_chip_layoutParams.topMargin = appSession.getHeight(130);

		LinearLayout.LayoutParams more_game_Chips_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.more_game_Chips).getLayoutParams();
		// The chip image keeps a 252:141 shape. If getWidth(251) returns 502, the height is
		// 502*141/252 = 280 after integer division.
		int size = appSession.getWidth(251);
		more_game_Chips_layoutParams.height = size * 141 / 252;
		more_game_Chips_layoutParams.width = size;

		LinearLayout.LayoutParams youwon_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.layout_tv_you_won).getLayoutParams();
		youwon_layoutParams.leftMargin = appSession.getWidth(20);
		tv_you_won.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getWidth(40));
		
		LinearLayout.LayoutParams chip_won_image_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chip_won_image).getLayoutParams();
		chip_won_image_layoutParams.height = appSession.getWidth(35);
		chip_won_image_layoutParams.width = appSession.getWidth(35);
		
		LinearLayout.LayoutParams chips_won_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.chips_won).getLayoutParams();
		chips_won_layoutParams.leftMargin = appSession.getWidth(10);
		tv_chips_won.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		tv_chips_won.setTypeface(appSession.tf);

		LinearLayout.LayoutParams textView_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.textView1).getLayoutParams();
		textView_layoutParams.bottomMargin = appSession.getHeight(10);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(36));

		LinearLayout.LayoutParams view_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view).getLayoutParams();
		view_layoutParams.height = appSession.getHeight(2);
		view_layoutParams.leftMargin = appSession.getWidth(80);
		view_layoutParams.rightMargin = appSession.getWidth(80);
		view_layoutParams.topMargin = appSession.getHeight(40);
		view_layoutParams.bottomMargin = appSession.getHeight(40);

		LinearLayout.LayoutParams moregame_list_layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.layout_moregame_list).getLayoutParams();
		moregame_list_layoutParams.leftMargin = appSession.getWidth(40);
		moregame_list_layoutParams.rightMargin = appSession.getWidth(40);

	}

	void OpenEarnCoinScreen() {
		// Only users who are not payers and have ISADS equal to 1 are sent to the earn-chips
		// screen; for everyone else closing just returns.
		if (!appSession.isPayer && appSession.ISADS == 1) {
			Intent i = new Intent(this, Activity_EarnChips.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
	}
	
	 @Override
	    public void onBackPressed() {
	    	super.onBackPressed();
	    	OpenEarnCoinScreen();
	    }
	
	@Override
	protected void onResume() {
		super.onResume();
		try{
		// The timer cancel and the page recording are wrapped separately, so a failure in one
		// skips neither the other nor the connection check.
		appSession.CancelTimer();
		}catch (Exception e) {
		}
		try{
		
		appSession.lastOpenPage = getLocalClassName();
		appSession.lastOpenPageForStore = getLocalClassName();
		}catch (Exception e) {

		}
		
		 Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		 // When PreferenceManager reports no connection, the maintenance screen is started with
		 // value 1 and the new-task flag.
		 if (!PreferenceManager.isInternetConnected())
		 {
		 	 Maintainance_Mode(1);
		 }
	}

	private void Maintainance_Mode(int check) {

		Intent i = new Intent(Activity_moreGame.this, Maintenance.class);
		i.putExtra("value", check);

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	public void GETDATA(String WSresult) {

		try {
			// "games" is required. A missing key, or a game lacking n, i, pn or d, raises
			// JSONException, which is printed; AddHSLView is then skipped and the arrays stay
			// partly filled.
			JSONObject jsonOject = new JSONObject(WSresult.toString());
			JSONArray jsonArray = jsonOject.getJSONArray("games");

			name = new String[jsonArray.length()];
			image = new String[jsonArray.length()];
			packagename = new String[jsonArray.length()];
			desc = new String[jsonArray.length()];
			id = new int[jsonArray.length()];

			// For each game, n becomes the tile label, i the image URI given to the loader, and pn
			// the package name appended to the store link.
			for (int i = 0; i < jsonArray.length(); i++) {

				name[i] = jsonArray.getJSONObject(i).getString("n");
				image[i] = jsonArray.getJSONObject(i).getString("i");
				packagename[i] = jsonArray.getJSONObject(i).getString("pn");
				desc[i] = jsonArray.getJSONObject(i).getString("d");
				id[i] = i;

			}
			AddHSLView();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void AddHSLView() {
		// Any exception while building tiles is discarded silently, so the tiles added before it
		// remain on screen.
		try {
			LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LayoutInflater vi = LayoutInflater.from(this);
			 // Existing tiles are removed first, so calling this again rebuilds the strip instead
			 // of appending duplicates.
			 hslAddView.removeAllViews();
			for (int i = 0; i < name.length; i++) {

				// The tile is inflated without a parent; its margins and sizes are set on the
				// child params below, then it is added to hslAddView.
				View v = vi.inflate(R.layout.listofmoregame, null);

				GameImage = (ImageView) v.findViewById(R.id.more_gameimage);
				GameName = (TextView) v.findViewById(R.id.more_game_name);

				GameName.setText("" + name[i]);
				ImageLoader.getInstance().displayImage(image[i], GameImage, defaultOptions);

				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.findViewById(R.id.layout_main).getLayoutParams();
				layoutParams.topMargin = appSession.getHeight(10);
				layoutParams.bottomMargin = appSession.getHeight(10);
				layoutParams.leftMargin = appSession.getWidth(10);
				layoutParams.rightMargin = appSession.getWidth(10);

				LinearLayout.LayoutParams image_layoutParams = (LinearLayout.LayoutParams) GameImage.getLayoutParams();
				// The image is a square of getWidth(150), and the label gets the same width so it
				// is as wide as its icon.
				int size = appSession.getWidth(150);
				image_layoutParams.width = size;
				image_layoutParams.height = size;

				LinearLayout.LayoutParams text_layoutParams = (LinearLayout.LayoutParams) GameName.getLayoutParams();
				text_layoutParams.width = appSession.getWidth(150);

				GameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));
				GameName.setTypeface(appSession.tf);
				GameName.setGravity(Gravity.CENTER);

				hslAddView.addView(v);
				// The loop index is copied to a final local so each listener keeps its own game; a
				// click opens the store details page for packagename[index] through an ACTION_VIEW
				// intent.
				final int index = i;
				GameImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String str_url = packagename[index];
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + str_url));
						startActivity(i);
					}
				});

			}

		} catch (Exception e) {
		}
	}

}
