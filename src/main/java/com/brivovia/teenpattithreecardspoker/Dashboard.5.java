package com.brivovia.teenpattithreecardspoker;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import utils.C;
import utils.CircularImageView;
import utils.PreferenceManager;

/**
 * Main lobby screen. It holds the top bar, the play tiles, the mode buttons under each tile, the
 * bottom bonus buttons and the sliding dashboard panels, and it handles their clicks itself
 * through View.OnClickListener.
 */
public class Dashboard extends Activity implements View.OnClickListener {

	/**
	 * Shared screen metrics and the typeface. Every size in this class is scaled through it, so it
	 * must already hold the real screen width before DrawScreen runs.
	 */
	C c = C.getInstance();

	// Textviews
	TextView OnlineFrdCnt, scratch_btn, hi_lo_btn, BonusPot, whatsap_chips_value, LuckyDrawBtn,
			whatsapp_txt1, whatsapp_txt2, tut_play_now_btn_txt1, tut_play_now_btn_txt2, play_now_txt1,
			play_now_txt2, play_no_limit_txt1, play_no_limit_txt2, play_hukum_txt1, cointext, freechips_btn, Chips_text,
			Req_cnt, create_private_table1, create_private_table2, WEEKLY_CONTEST, invite_btn, leaderboard_btn,
			fb_friends_btn, play_hukum_txt2, play_royal_txt1, play_royal_txt2, big_txt1, big_txt2,
			play_on_table1, play_on_table2, Username, play_now_normal1, play_now_normal2, play_hukam_normal1,
			play_hukam_normal2, play_royal_normal1, play_royal_normal2, tut_play_now_bottom_txt1, level_txt,
			tut_play_now_bottom_txt2, play_now_blind1, play_now_blind2, play_hukam_blind1, play_hukam_blind2,
			play_royal_blind1, play_royal_blind2, hi_low_bubble;

	ShimmerTextView magic_box_txt;

	// Shimmer
	Shimmer shimmer;

	// FRAMELAYOUT
	FrameLayout PLAY_NOW, PLAY_NORMALBLIND_LAYOUT, PLAY_HUKAMBLIND_LAYOUT, PLAY_ROYALBLIND_LAYOUT, PLAY_NOW_NORMAL_LAYOUT,
			tut_play_normal_layout, PLAY_HUKAM_NORMAL_LAYOUT, PLAY_ROYAL_NORMAL_LAYOUT, PLAY_HUKUM,
			PLAY_ON_TABLE_TXT_LAYOUT, PLAY_ROYAL, whatsapp_layout, NO_LIMIT_TABLE, lucky_draw_layout,
			magic_layout, Scratch_layout, Hi_Lo_Layout, Req_layout, tut_play_now,
			CREATE_PRIVATE_TABLE_BTN_LAYOUT;

	// LINEARLAYOUT
	LinearLayout //
			// DASHBOARD SLIDES
			DashboardSlide1, DashboardSlide2, DashboardSlide3,
			// REST LAYOUT
			big_billion_btn, freechips_layout;

	// BUTTONS
	Button Request_icon;

	// IMAGE VIEW
	ImageView REAL_LUCKY_LAYOUT, tagNewHiLow, //
			// SETTING BTN
			setting_btn;

	// CIRCULAR BUTTONS
	CircularImageView picture;

	// MEASURE VIEW TO SLIDE
	HorizontalScrollView horizontalScrollView;

	// LINEARLAYOUT
	LinearLayout tut_slider;

	/**
	 * Set in DrawScreen to the same pixel height given to the three dashboard slides. It stays 0
	 * until DrawScreen has run.
	 */
	int collepsHeight = 0;

	// sizes and styles the dashboard views for the current screen
	private void DrawScreen() {
		LinearLayout.LayoutParams layoutParams;
		LinearLayout top_bar = (LinearLayout) findViewById(R.id.top_bar);
		layoutParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
		// Every top-bar icon and its frame use this same c.getHeight(76), so the icons fill the
		// bar height exactly. Change them together.
		layoutParams.height = c.getHeight(76);

		// SETTING LAYOUT
		layoutParams = (LinearLayout.LayoutParams) setting_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		// The width also comes from the height scale, which keeps the icon square whatever the
		// screen's aspect ratio.
		layoutParams.width = c.getHeight(76);

		// REQUEST BTN
		FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) Request_icon.getLayoutParams();
		layoutParams1.height = c.getHeight(76);
		layoutParams1.width = c.getHeight(76);

		// FB FRIENDS
		layoutParams1 = (FrameLayout.LayoutParams) fb_friends_btn.getLayoutParams();
		layoutParams1.height = c.getHeight(76);
		layoutParams1.width = c.getHeight(76);

		// INVITE
		layoutParams = (LinearLayout.LayoutParams) invite_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// LEADERBOARD
		layoutParams = (LinearLayout.LayoutParams) leaderboard_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// WEEKLY CONTEST
		layoutParams = (LinearLayout.LayoutParams) WEEKLY_CONTEST.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// REQ LAYOUT
		layoutParams = (LinearLayout.LayoutParams) Req_layout.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// FB FRIENDS LAYOUT
		FrameLayout fb_friends_btn_layout;
		fb_friends_btn_layout = (FrameLayout) findViewById(R.id.fb_friends_btn_layout);
		layoutParams = (LinearLayout.LayoutParams) fb_friends_btn_layout.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		layoutParams = (LinearLayout.LayoutParams) cointext.getLayoutParams();
		layoutParams.rightMargin = c.getWidth(20);;
		layoutParams.height = c.getHeight(76);
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		cointext.setPadding(c.getWidth(30), 0, c.getWidth(30), 0);
		// A marquee only animates on a single scrolling line while the view is selected. All three
		// calls are needed, or a long coin count is cut off instead of scrolling.
		cointext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		cointext.setHorizontallyScrolling(true);
		cointext.setSelected(true);
		layoutParams = (LinearLayout.LayoutParams) Chips_text.getLayoutParams();
		layoutParams.rightMargin = c.getWidth(20);;
		layoutParams.leftMargin = c.getWidth(20);;
		layoutParams.height = c.getHeight(76);
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

		// This runs after the 20-unit left margin above, so the 15-unit value is the one
		// Chips_text is laid out with.
		layoutParams.leftMargin = c.getWidth(15);

		Chips_text.setPadding(c.getWidth(30), 0, c.getWidth(30), 0);
		Chips_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		Chips_text.setHorizontallyScrolling(true);
		Chips_text.setSelected(true);

		// PICTURE
		layoutParams = (LinearLayout.LayoutParams) picture.getLayoutParams();
		layoutParams.height = c.getHeight(60);
		// The avatar is square because both sides come from the height scale.
		layoutParams.width = c.getHeight(60);
		layoutParams.leftMargin = c.getWidth(15);

		layoutParams = (LinearLayout.LayoutParams) Username.getLayoutParams();
		layoutParams.leftMargin = c.getWidth(20);;

		layoutParams = (LinearLayout.LayoutParams) level_txt.getLayoutParams();
		layoutParams.leftMargin = c.getWidth(20);;
		layoutParams.rightMargin = c.getWidth(5);;

		// The badge is a fixed fraction of the raw screen width, not c.getWidth. For example, a
		// width of 1280 gives 25 px and a width of 1920 gives 1920*25/1280 = 37 px, because
		// integer division drops the .5. A new FrameLayout.LayoutParams replaces the one from the
		// layout, and the gravity pins the badge to the top-right corner of its frame.
		FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(c.width * 25 / 1280, c.width * 25 / 1280, Gravity.TOP | Gravity.RIGHT);
		layoutParams11.rightMargin = c.width * 13 / 1280;
		layoutParams11.topMargin = c.width * 13 / 1280;
		OnlineFrdCnt.setLayoutParams(layoutParams11);
		OnlineFrdCnt.setGravity(Gravity.CENTER);

		// A separate params object with the same numbers as the online-friends badge, so the two
		// counters line up. Sharing one instance would make a later change to one badge move the
		// other.
		FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(c.width * 25 / 1280, c.width * 25 / 1280, Gravity.TOP | Gravity.RIGHT);
		layoutParams12.rightMargin = c.width * 13 / 1280;
		layoutParams12.topMargin = c.width * 13 / 1280;
		Req_cnt.setLayoutParams(layoutParams12);
		Req_cnt.setGravity(Gravity.CENTER);

		// PLAY TILES
		layoutParams = (LinearLayout.LayoutParams) PLAY_NOW.getLayoutParams();
		// Each play tile is a square sized from the width scale with a 25-unit gap on its left.
		// Only the last tile, the private-table button, also gets a right margin, which closes off
		// the end of the scrolling row.
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) REAL_LUCKY_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams1 = (FrameLayout.LayoutParams) tut_play_now.getLayoutParams();
		layoutParams1.width = c.getWidth(250);
		layoutParams1.height = c.getWidth(250);
		layoutParams1.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) NO_LIMIT_TABLE.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKUM.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYAL.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) CREATE_PRIVATE_TABLE_BTN_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);
		layoutParams.rightMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ON_TABLE_TXT_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		// These are looked up here rather than earlier, so their styling must stay below this
		// lookup.
		tut_play_now_btn_txt1 = (TextView) findViewById(R.id.play_now_txt1_tut);
		tut_play_now_btn_txt2 = (TextView) findViewById(R.id.play_now_txt2_tut);

		FrameLayout.LayoutParams layoutParams111;
		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_btn_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		tut_play_now_btn_txt1.setTextColor(Color.parseColor("#FBDA0F"));

		// Text sizes in this method are in raw pixels from the scale helper, not sp, so the system
		// font-size setting does not change them.
		tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		// The "hi" and "mr" language settings get larger text and a higher bottom margin for the
		// first caption line. Every other language, including an empty setting, takes the else
		// branch. getLanguage() must not return null here, or equalsIgnoreCase throws. The
		// assignments just before this if are overwritten on both branches.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_btn_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);

		tut_play_now_btn_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		// For "hi" and "mr" the second line's shadow radius and offsets are 0, which draws no
		// visible shadow. The other languages get a 1-unit shadow offset up and to the left.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		layoutParams111 = (FrameLayout.LayoutParams) hi_low_bubble.getLayoutParams();
		// The negative top margin lifts the bubble partly above the top edge of its frame.
		layoutParams111.height = c.getWidth(52);
		layoutParams111.topMargin = -c.getHeight(23);

		layoutParams111 = (FrameLayout.LayoutParams) tagNewHiLow.getLayoutParams();
		layoutParams111.width = c.getWidth(60);
		layoutParams111.height = c.getWidth(70);
		// The "new" tag is also pulled up past the top edge of its frame, and is taller than it is
		// wide (60 by 70 width units).
		layoutParams111.topMargin = -c.getHeight(15);



		// Each play tile has a pair of caption lines. Line 1 sets the bright text colour and line
		// 2 sets the darker shade with a shadow. The same language rule is applied to every pair
		// below.
		play_now_txt1 = (TextView) findViewById(R.id.play_now_txt1);
		play_now_txt2 = (TextView) findViewById(R.id.play_now_txt2);
		play_no_limit_txt1 = (TextView) findViewById(R.id.play_no_limit_txt1);
		play_no_limit_txt2 = (TextView) findViewById(R.id.play_no_limit_txt2);
		play_hukum_txt1 = (TextView) findViewById(R.id.play_hukam_txt1);
		play_hukum_txt2 = (TextView) findViewById(R.id.play_hukam_txt2);
		play_royal_txt1 = (TextView) findViewById(R.id.play_royal_txt1);
		play_royal_txt2 = (TextView) findViewById(R.id.play_royal_txt2);
		play_on_table1 = (TextView) findViewById(R.id.play_on_table_main_btn1);
		play_on_table2 = (TextView) findViewById(R.id.play_on_table_main_btn2);
		create_private_table1 = (TextView) findViewById(R.id.create_private_table_btn1);
		create_private_table2 = (TextView) findViewById(R.id.create_private_table_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_now_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_now_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_now_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_now_txt2.setTextColor(Color.parseColor("#B28B05"));
		play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_now_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_now_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));

		}

		layoutParams111 = (FrameLayout.LayoutParams) play_no_limit_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(20);
		play_no_limit_txt1.setTextColor(Color.parseColor("#03A778"));
		play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		}


		layoutParams111 = (FrameLayout.LayoutParams) play_no_limit_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_no_limit_txt2.setTextColor(Color.parseColor("#01543B"));
		play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_no_limit_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_no_limit_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_hukum_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_hukum_txt1.setTextColor(Color.parseColor("#3788DE"));
		play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		}


		layoutParams111 = (FrameLayout.LayoutParams) play_hukum_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_hukum_txt2.setTextColor(Color.parseColor("#19448F"));
		play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_hukum_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#0C2762"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_hukum_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#0C2762"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_royal_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_royal_txt1.setTextColor(Color.parseColor("#DD7D01"));
		play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_royal_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_royal_txt2.setTextColor(Color.parseColor("#8E3E01"));
		play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_royal_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#482300"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_royal_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#482300"));
		}


		// This caption only gets the language-dependent text size. Its bottom margin is left as
		// the layout sets it.
		layoutParams111 = (FrameLayout.LayoutParams) play_on_table1.getLayoutParams();
		play_on_table1.setTextColor(Color.parseColor("#FBDA0F"));
		play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_on_table2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_on_table2.setTextColor(Color.parseColor("#B28B05"));
		play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_on_table2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_on_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) create_private_table1.getLayoutParams();
		create_private_table1.setTextColor(Color.parseColor("#03A778"));
		create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) create_private_table2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		create_private_table2.setTextColor(Color.parseColor("#01543B"));
		create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			create_private_table2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			create_private_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}


		// The mode buttons under the tiles use the shared typeface at a fixed 30-unit size. There
		// is no language branch, so Hindi and Marathi text is not enlarged here, unlike the tile
		// captions.
		play_now_normal1 = (TextView) findViewById(R.id.play_normal_btn1);
		play_now_normal2 = (TextView) findViewById(R.id.play_normal_btn2);
		play_now_blind1 = (TextView) findViewById(R.id.play_normalblind_btn1);
		play_now_blind2 = (TextView) findViewById(R.id.play_normalblind_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_now_normal1.getLayoutParams();
		play_now_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_normal1.setTypeface(c.tf);
		play_now_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_now_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_now_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_now_normal2.setTypeface(c.tf);
		play_now_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_blind1.getLayoutParams();
		play_now_blind1.setTextColor(Color.parseColor("#03A778"));
		play_now_blind1.setTypeface(c.tf);
		play_now_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_now_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_now_blind2.setTextColor(Color.parseColor("#01543B"));
		play_now_blind2.setTypeface(c.tf);
		play_now_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		play_hukam_normal1 = (TextView) findViewById(R.id.play_hukam_btn1);
		play_hukam_normal2 = (TextView) findViewById(R.id.play_hukam_btn2);
		play_hukam_blind1 = (TextView) findViewById(R.id.play_hukamblind_btn1);
		play_hukam_blind2 = (TextView) findViewById(R.id.play_hukamblind_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_normal1.getLayoutParams();
		play_hukam_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_hukam_normal1.setTypeface(c.tf);
		play_hukam_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_hukam_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_hukam_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_hukam_normal2.setTypeface(c.tf);
		play_hukam_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_blind1.getLayoutParams();
		play_hukam_blind1.setTextColor(Color.parseColor("#03A778"));
		play_hukam_blind1.setTypeface(c.tf);
		play_hukam_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_hukam_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_hukam_blind2.setTextColor(Color.parseColor("#01543B"));
		play_hukam_blind2.setTypeface(c.tf);
		play_hukam_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		play_royal_normal1 = (TextView) findViewById(R.id.play_royal_btn1);
		play_royal_normal2 = (TextView) findViewById(R.id.play_royal_btn2);
		play_royal_blind1 = (TextView) findViewById(R.id.play_royalblind_btn1);
		play_royal_blind2 = (TextView) findViewById(R.id.play_royalblind_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_normal1.getLayoutParams();
		play_royal_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_royal_normal1.setTypeface(c.tf);
		play_royal_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_royal_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_royal_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_royal_normal2.setTypeface(c.tf);
		play_royal_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_blind1.getLayoutParams();
		play_royal_blind1.setTextColor(Color.parseColor("#03A778"));
		play_royal_blind1.setTypeface(c.tf);
		play_royal_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_royal_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_royal_blind2.setTextColor(Color.parseColor("#01543B"));
		play_royal_blind2.setTypeface(c.tf);
		play_royal_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		// ------------------ TUT -------------------- //
		tut_play_now_bottom_txt1 = (TextView) findViewById(R.id.play_normal_btn1_tut);
		tut_play_now_bottom_txt2 = (TextView) findViewById(R.id.play_normal_btn2_tut);

		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_bottom_txt1.getLayoutParams();
		tut_play_now_bottom_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		tut_play_now_bottom_txt1.setTypeface(c.tf);
		tut_play_now_bottom_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_bottom_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		tut_play_now_bottom_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		tut_play_now_bottom_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_bottom_txt2.setTypeface(c.tf);
		tut_play_now_bottom_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		// ------------------ TUT -------------------- //

		// OFFER BANNER
		FrameLayout offer_layout;
		offer_layout = (FrameLayout) findViewById(R.id.offer_layout);
		layoutParams = (LinearLayout.LayoutParams) offer_layout.getLayoutParams();
		layoutParams.height = c.getHeight(170);

		LinearLayout bottom_btn = (LinearLayout) findViewById(R.id.bottom_btn);
		layoutParams = (LinearLayout.LayoutParams) bottom_btn.getLayoutParams();
		layoutParams.topMargin = c.getHeight(60);

		big_billion_btn = (LinearLayout) findViewById(R.id.big_billion_layout);
		layoutParams1 = (FrameLayout.LayoutParams) big_billion_btn.getLayoutParams();
		layoutParams1.width = c.getWidth(217);
		// The height keeps the banner's 217:124 width-to-height ratio. For example, if
		// c.getWidth(217) is 434, the height is 434*124/217 = 248.
		layoutParams1.height = c.getWidth(217) * 124 / 217;
		// The listener is attached even though the banner is hidden further down, so making it
		// visible again needs no extra wiring.
		big_billion_btn.setOnClickListener(this);

		big_txt1 = (TextView) findViewById(R.id.big_txt1);
		big_txt2 = (TextView) findViewById(R.id.big_txt2);

		big_txt1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		big_txt1.setHorizontallyScrolling(true);
		big_txt1.setSelected(true);
		big_txt2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		big_txt2.setHorizontallyScrolling(true);
		big_txt2.setSelected(true);

		big_txt1.setTypeface(c.tf);
		big_txt1.setTextColor(Color.WHITE);
		big_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(18));

		big_txt2.setTypeface(c.tf);
		big_txt2.setTextColor(getResources().getColor(R.color.text_yellow_color));
		big_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(15));

		// The banner is always hidden after it is sized and styled. It takes no space in the
		// layout until something sets it visible.
		big_billion_btn.setVisibility(View.GONE);

		layoutParams = (LinearLayout.LayoutParams) big_txt2.getLayoutParams();
		layoutParams.bottomMargin = c.getHeight(10);
		layoutParams.leftMargin = c.getWidth(8);
		layoutParams.rightMargin = c.getWidth(8);

		Scratch_layout = (FrameLayout) findViewById(R.id.scratch_layout);
		Hi_Lo_Layout = (FrameLayout) findViewById(R.id.hi_lo_layout);
		lucky_draw_layout = (FrameLayout) findViewById(R.id.luckydraw_layout);
		magic_layout = (FrameLayout) findViewById(R.id.magic_box_layout);
		whatsapp_layout = (FrameLayout) findViewById(R.id.whats_app_layout);

		// BOTTOM BUTTONS
		Scratch_layout.setOnClickListener(this);
		Hi_Lo_Layout.setOnClickListener(this);
		lucky_draw_layout.setOnClickListener(this);
		magic_layout.setOnClickListener(this);
		whatsapp_layout.setOnClickListener(this);

		// The five bottom buttons (scratch, hi-lo, lucky draw, magic box, WhatsApp) each take a
		// fifth of the raw screen width, minus a scaled 10 units for spacing. For example, at a
		// width of 1280 each one is 256 minus c.getWidth(10). Adding or removing a button here
		// means changing the divisor.
		int oneWidth = ((c.width / 5) - (c.getWidth(10)));

		layoutParams = (LinearLayout.LayoutParams) Scratch_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) Hi_Lo_Layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) lucky_draw_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) magic_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) whatsapp_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.whats_app_chips_icon).getLayoutParams();
		layoutParams.width = c.getWidth(26);
		layoutParams.height = c.getWidth(26);
		layoutParams.leftMargin = c.getWidth(5);
		layoutParams.rightMargin = c.getWidth(3);

		scratch_btn = (TextView) findViewById(R.id.scratch_txt);
		hi_lo_btn = (TextView) findViewById(R.id.hi_lo_btn);
		magic_box_txt = (ShimmerTextView) findViewById(R.id.magic_box_txt);
		// The text is set before the shimmer starts, so the animation runs over the real string.
		magic_box_txt.setText(getResources().getString(R.string.magic_box));

		whatsapp_txt1 = (TextView) findViewById(R.id.whats_app_txt1);
		whatsapp_txt2 = (TextView) findViewById(R.id.whats_app_txt2);
		whatsap_chips_value = (TextView) findViewById(R.id.whats_app_chips);

		whatsapp_txt1.setTypeface(c.tf);
		whatsapp_txt1.setTextColor(Color.WHITE);
		whatsapp_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		whatsapp_txt2.setTypeface(c.tf);
		whatsapp_txt2.setTextColor(Color.WHITE);
		whatsapp_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		whatsap_chips_value.setTypeface(c.tf);
		whatsap_chips_value.setTextColor(Color.WHITE);
		whatsap_chips_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		scratch_btn.setTypeface(c.tf);
		scratch_btn.setTextColor(Color.WHITE);
		scratch_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		scratch_btn.setCompoundDrawablePadding(c.getWidth(10));
		scratch_btn.setSingleLine(true);
		scratch_btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		scratch_btn.setHorizontallyScrolling(true);
		scratch_btn.setSelected(true);

		hi_lo_btn.setTypeface(c.tf);
		hi_lo_btn.setTextColor(Color.WHITE);
		hi_lo_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		hi_lo_btn.setCompoundDrawablePadding(c.getWidth(10));

		hi_low_bubble.setTypeface(c.tf);
		hi_low_bubble.setTextColor(Color.WHITE);
		hi_low_bubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		hi_low_bubble.setPadding(c.getWidth(10), c.getWidth(3), c.getWidth(10), 0);

		freechips_btn.setTypeface(c.tf);
		freechips_btn.setTextColor(Color.WHITE);
		freechips_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		LuckyDrawBtn.setTypeface(c.tf);
		LuckyDrawBtn.setTextColor(Color.WHITE);
		LuckyDrawBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		magic_box_txt.setTypeface(c.tf);
		magic_box_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		shimmer = new Shimmer();
		// The shimmer animation on the magic-box label starts every time this method runs.
		shimmer.start(magic_box_txt);

		BonusPot.setTypeface(c.tf);
		BonusPot.setTextColor(Color.WHITE);
		BonusPot.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tut_slider.getLayoutParams();
		// The slider container and all three dashboard slides share one height, also kept in
		// collepsHeight. Changing one of them without the others would leave the panels misaligned
		// with the slider.
		layoutParams2.height = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide1.getLayoutParams();
		layoutParams.height = c.getHeight(190);
		collepsHeight = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide2.getLayoutParams();
		layoutParams.height = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide3.getLayoutParams();
		layoutParams.height = c.getHeight(190);

		// MODE BUTTONS
		layoutParams = (LinearLayout.LayoutParams) tut_play_normal_layout.getLayoutParams();
		// The mode buttons take their width from the height scale, unlike the square tiles above
		// them, which take it from the width scale. The two only line up when both scales agree.
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_NOW_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKAM_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(10);

		layoutParams1 = (FrameLayout.LayoutParams) freechips_layout.getLayoutParams();
		layoutParams1.width = c.getWidth(137);
		// The free-chips frame height is derived from a width value scaled by the 76:137 ratio.
		// Its left padding is a fixed fraction of the raw screen width.
		layoutParams1.height = c.getWidth(117) * 76 / 137;
		freechips_layout.setPadding(c.width*12/1280, 0, 0, 0);

		layoutParams = (LinearLayout.LayoutParams) PLAY_NORMALBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKAMBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);
		// The right margin after the hukam blind button depends on c.isShowRealButton. It is 30
		// units when that flag is set and 200 units otherwise, which changes how much empty space
		// ends that part of the scroll row.
		if (c.isShowRealButton) {
			layoutParams.rightMargin = c.getWidth(30);
		} else {
			layoutParams.rightMargin = c.getWidth(200);
		}

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYAL_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.rightMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYALBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		// The royal blind button carries a large right margin, which leaves space after the last
		// mode button at the end of the row.
		layoutParams.rightMargin = c.getWidth(120);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// block scrolling while any dashboard slide is showing
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (DashboardSlide1.getVisibility() == View.VISIBLE || DashboardSlide2.getVisibility() == View.VISIBLE || DashboardSlide3.getVisibility() == View.VISIBLE) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

}
