package com.brivovia.teenpattithreecardspoker;

import DataStore.Chat_Data;
import DataStore.Table_Info;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.nineoldandroids.view.ViewHelper;
import java.util.ArrayList;

import org.json.JSONArray;

import utils.C;
import utils.CircularProgress;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static ArrayList<Chat_Data> Chat_ArrayList;
	FrameLayout Action_buttons, BackMenuFrame, CheckBtns, Req_layout, RightCheck,
			Stand_title_layout, level_up_layout, mainLayout, sideshow_layout, table;
	Button BlindandChalButton, Buychips, Info_btn, PackButton, Request_icon,
			ShowOrSideShow, User_see, buddies_btn, camera_btn, go_lobby,
			sideshow_accept_btn, sideshow_deny_btn;
	TextView Boot_value_txt, Chat_cnt, ExitText, HelpText,
			MaintainanceNotificationTxtView, Req_cnt, SettingText, StandText,
			Stand_NextText, Stand_title, SwitchText, Tap_here, Totle_Chips_tv,
			User_chal_chips, buddies_cnt, dealer_dealer, dealer_name, frcnt,
			gift_time, hold_txt, minus_btn, off_image, plus_btn, pot_value_txt,
			showNotification, sideShowTitle, sideshow_timer_txt, sideshow_txt,
			wait_txt, welcome_level_txt, you_got_value, you_have_to_txt;
	CheckBox Chaal_Chk, Pack_Chk, Show_Chk;
	ImageView Chat_image, CloseMenu, Dealer_border, Dealer_girl, ExitIcon,
			HelpIcon, SettingIcon, StandIcon, Stand_NextIcon, SwitchIcon,
			Tournament_label, anim_img, hilowopen, hukam_patti, table_img,
			trans_img_level, trans_img_sideshow;
	LinearLayout Hukam_bg, LeftCheck, LeftRadio, RightRadio, layout_stend_up;
	ProgressBar Progress_Patti;
	Table_Info table_Info;
	ImageView[] winner_image = new ImageView[9];
	String[] UserName = new String[9];
	TextView[] UserChips = new TextView[9];
	ImageView[] UserImage = new ImageView[9];
	ImageView[] Turn_ring = new ImageView[9];
	ImageView[] UserGift = new ImageView[9];
	ImageView[] User_D = new ImageView[9];
	FrameLayout[] userFrame = new FrameLayout[9];
	ImageView[][] User_patti;
	ImageView[] invite_bg;
	ImageView[] Site_here_bg;
	TextView[] winner_txt;
	TextView[] User_Chaal_txt;
	ImageView[] User_Chaal_img;
	LinearLayout[] User_Chaal_layout;
	JSONArray Seats;
	boolean HukamType;
	CircularProgress[] progressBar;
	C c;
	ImageView[] user_Turn_img;
	ImageView[] user_star;
	String[] user_img_name;
	String[] user_gift_name;
	ImageView[] star_level;

	// Looks up all table widgets, applies fonts, sizes and default visibility, and wires click listeners.
	private void FindViewByIds() {
		// The name arrays are cleared to "" rather than left null, so later comparisons and string
		// use on a seat name need no null check. The bound comes from UserName (nine), so
		// user_img_name and user_gift_name must hold at least nine entries.
		for (int i = 0; i < UserName.length; i++) {
			UserName[i] = "";
			user_img_name[i] = "";
			user_gift_name[i] = "";
		}
		camera_btn = (Button) findViewById(R.id.camera_btn);
		layout_stend_up = (LinearLayout) findViewById(R.id.layout_stend_up);
		layout_stend_up.setOnClickListener(this);

		buddies_btn = (Button) findViewById(R.id.buddies_btn);
		buddies_btn.setOnClickListener(this);
		buddies_cnt = (TextView) findViewById(R.id.buddies_cnt);
		buddies_cnt.setTypeface(c.tf);
		buddies_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));
		buddies_cnt.setTextColor(Color.parseColor("#3B0201"));

		off_image = (TextView) findViewById(R.id.off_play);
		off_image.setTypeface(c.tf);
		off_image.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(22));
		off_image.setOnClickListener(this);

		hold_txt = (TextView) findViewById(R.id.hold_txt);
		hold_txt.setTypeface(c.tf);
		hold_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(12));
		hold_txt.setOnClickListener(this);
		// Padding is scaled from a 1280x720 reference using integer division. For example, a width
		// of 1920 gives 1920*8/1280 = 12 px, and a height of 1080 gives 1080*5/720 = 7 px (7.5
		// truncated).
		hold_txt.setPadding(0, 0, c.width * 8 / 1280,
				c.height * 5 / 720);
		hold_txt.setText(getResources().getString(R.string.hold_save));

		dealer_name = (TextView) findViewById(R.id.dealler_name);
		dealer_name.setTypeface(c.tf);
		dealer_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));
		dealer_name.setVisibility(View.GONE);

		dealer_dealer = (TextView) findViewById(R.id.dealler_dealer);
		dealer_dealer.setTypeface(c.tf);
		dealer_dealer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(18));
		dealer_dealer.setText(" " + getResources().getString(R.string.dealer_side));
		dealer_dealer.setVisibility(View.GONE);

		wait_txt = (TextView) findViewById(R.id.wait_txt);
		wait_txt.setTypeface(c.tf);
		wait_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		// All four sides use the height ratio so the padding stays square. For example, a height
		// of 1080 gives 1080*15/720 = 22 px (22.5 truncated).
		wait_txt.setPadding(c.height * 15 / 720,
				c.height * 15 / 720, c.height * 15 / 720,
				c.height * 15 / 720);
		wait_txt.setVisibility(View.GONE);

		Stand_title_layout = (FrameLayout) findViewById(R.id.stand_next_title_layout);
		Stand_title = (TextView) findViewById(R.id.stand_next_title);
		Stand_title.setTypeface(c.tf);
		Stand_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		// For example, a height of 720 gives 8 px of padding on every side, and a height of 1080
		// gives 12 px.
		Stand_title.setPadding(c.height * 8 / 720,
				c.height * 8 / 720, c.height * 8 / 720,
				c.height * 8 / 720);
		Stand_title_layout.setVisibility(View.GONE);

		sideshow_layout = (FrameLayout) findViewById(R.id.sideshow_Layout);
		sideshow_txt = (TextView) findViewById(R.id.sideshow_text);
		sideshow_txt.setTypeface(c.tf);
		sideshow_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(32));
		sideshow_accept_btn = (Button) findViewById(R.id.sideshow_accept_btn);
		sideshow_deny_btn = (Button) findViewById(R.id.sideshow_deny_btn);
		sideShowTitle = (TextView) findViewById(R.id.sideshow_title);
		sideShowTitle.setTypeface(c.tf);
		sideShowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(40));
		sideshow_timer_txt = (TextView) findViewById(R.id.sideshow_timer);
		sideshow_timer_txt.setTypeface(c.tf);
		sideshow_timer_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(50));
		sideshow_layout.setVisibility(View.GONE);
		sideshow_timer_txt.setVisibility(View.GONE);

		trans_img_sideshow = (ImageView) findViewById(R.id.trans_image);
		trans_img_sideshow.setVisibility(View.GONE);

		trans_img_level = (ImageView) findViewById(R.id.trans_image_level);
		trans_img_level.setVisibility(View.GONE);

		// The chat list is shared statically and is replaced with a new empty list each time this
		// setup runs.
		Chat_ArrayList = new ArrayList<Chat_Data>();

		FrameLayout frTableLyt = (FrameLayout) findViewById(R.id.frame_table);
		frTableLyt.setVisibility(View.VISIBLE);

		Hukam_bg = (LinearLayout) findViewById(R.id.hukam_back);
		hukam_patti = (ImageView) findViewById(R.id.hukam_patti);
		anim_img = (ImageView) findViewById(R.id.anim_img);
		anim_img.setVisibility(View.GONE);

		// Game type "hukum" is matched case-insensitively. When the type is null, neither branch
		// runs, and the hukum views keep their layout visibility.
		if (c.jsonData.getTableInfo() != null) {
			if (c.jsonData.getTableInfo().getGameType() != null) {
				if (c.jsonData.getTableInfo().getGameType()
						.equalsIgnoreCase("hukum")) {
					HukamType = true;

					if (Hukam_bg == null)
						Hukam_bg = (LinearLayout) findViewById(R.id.hukam_back);

					Hukam_bg.setVisibility(View.VISIBLE);

					if (hukam_patti == null)
						hukam_patti = (ImageView) findViewById(R.id.hukam_patti);

					hukam_patti.setVisibility(View.VISIBLE);

					try {
						if (Hukam_bg.getVisibility() == View.VISIBLE) {
							// The hukum card is drawn only when its value is non-empty and seats
							// have already been received. Any exception here is caught and
							// printed, so a bad hukum value leaves the view visible but empty
							// while the rest of the setup carries on.
							if (!c.jsonData.getTableInfo().getHukamPatti().equals(""))
								{
								if(Seats != null &&  Seats.length()>0){
									HukamPatti(c.jsonData.getTableInfo().getHukamPatti());
								}
									
								}					
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					hukam_patti.setOnClickListener(this);
				} else {
					Hukam_bg.setVisibility(View.INVISIBLE);
					hukam_patti.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// With no table info, a message is shown and the activity is closed with a slide-out
			// animation. finish() does not return from this method, so the setup below still runs.
			Toast.makeText(
					getApplicationContext(),
					"Sorry for inconvenience, There was problem in Table Data received",
					Toast.LENGTH_LONG).show();
			table_Info = c.jsonData.getTableInfo();
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}

		Request_icon = (Button) findViewById(R.id.request_icon);
		Req_layout = (FrameLayout) findViewById(R.id.req_layout);
		Req_layout.setOnClickListener(this);
		Request_icon.setOnClickListener(this);
		Req_cnt = (TextView) findViewById(R.id.request_cnt);
		Req_cnt.setTypeface(c.tf);
		Req_cnt.setTextColor(Color.parseColor("#3B0201"));
		Req_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));

		Chat_cnt = (TextView) findViewById(R.id.chat_cnt);
		Chat_cnt.setTypeface(c.tf);
		Chat_cnt.setTextColor(Color.parseColor("#3B0201"));
		Chat_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));

		table_img = (ImageView) findViewById(R.id.table_img);
		table = (FrameLayout) findViewById(R.id.table);
		mainLayout = (FrameLayout) findViewById(R.id.mainLayout);

		// This notification view is built in code rather than found by id. It is added to
		// mainLayout at top-centre and starts hidden until a message needs it.
		MaintainanceNotificationTxtView = new TextView(this);
		MaintainanceNotificationTxtView.setTypeface(c.tf);
		MaintainanceNotificationTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(30));
		FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		MaintainanceNotificationTxtView.setTextColor(Color.WHITE);
		MaintainanceNotificationTxtView.setBackgroundResource(R.drawable.toast_bg);
		MaintainanceNotificationTxtView.setVisibility(View.GONE);
		// This padding is in dips, converted to pixels, unlike the other paddings here, which
		// scale with the screen ratio.
		MaintainanceNotificationTxtView.setPadding(dipsToPixels(8),
				dipsToPixels(4), dipsToPixels(8), dipsToPixels(4));
		mainLayout.addView(MaintainanceNotificationTxtView, lparams);

		Dealer_girl = (ImageView) findViewById(R.id.dealler_girl);
		Dealer_border = (ImageView) findViewById(R.id.dealler_border);
		Dealer_border.setVisibility(View.GONE);

		Tournament_label = (ImageView) findViewById(R.id.tournament_label);
		Tournament_label.setVisibility(View.GONE);

		Action_buttons = (FrameLayout) findViewById(R.id.radioGroup_btn);
		gift_time = (TextView) findViewById(R.id.gift_time);
		gift_time.setTypeface(c.tf);
		gift_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));

		User_chal_chips = (TextView) findViewById(R.id.user_chal_chips);
		User_chal_chips.setTypeface(c.tf);
		User_chal_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		minus_btn = (TextView) findViewById(R.id.minus_btn);
		minus_btn.setTypeface(c.tf);
		minus_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));

		plus_btn = (TextView) findViewById(R.id.plus_btn);
		plus_btn.setTypeface(c.tf);
		plus_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));

		Chat_image = (ImageView) findViewById(R.id.chat_image);
		Info_btn = (Button) findViewById(R.id.back_btn);
		Totle_Chips_tv = (TextView) findViewById(R.id.totle_chips);
		Totle_Chips_tv.setTypeface(c.tf);
		Totle_Chips_tv.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		Totle_Chips_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));
		Boot_value_txt = (TextView) findViewById(R.id.boot_value);
		Boot_value_txt.setTypeface(c.tf);
		Boot_value_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));
		pot_value_txt = (TextView) findViewById(R.id.pot_value);
		pot_value_txt.setTypeface(c.tf);
		pot_value_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));

		CheckBtns = (FrameLayout) findViewById(R.id.checkbtns);
		CheckBtns.setVisibility(View.GONE);
		Pack_Chk = (CheckBox) findViewById(R.id.pack_chk);
		Pack_Chk.setTypeface(c.tf);
		Pack_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		Chaal_Chk = (CheckBox) findViewById(R.id.chaal_chk);
		Chaal_Chk.setTypeface(c.tf);
		Chaal_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		Chaal_Chk.setText("" + getResources().getString(R.string.blind));
		Show_Chk = (CheckBox) findViewById(R.id.show_chk);
		Show_Chk.setTypeface(c.tf);
		Show_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		// setTheme and BindEvents run before the seat arrays and the action buttons below are
		// filled in. Only the views assigned above this point exist when they run.
		setTheme();

		BindEvents();

		UpdatePotValues();
		Progress_Patti = (ProgressBar) findViewById(R.id.progressBar1);
		Progress_Patti.setVisibility(View.INVISIBLE);

		Buychips = (Button) findViewById(R.id.get_chips);
		Buychips.setTypeface(c.tf);

		Dealer_girl.setOnClickListener(this);
		gift_time.setOnClickListener(this);
		// The gift timer gets a click listener but starts disabled, so taps on it are ignored
		// until it is enabled elsewhere.
		gift_time.setEnabled(false);
		Buychips.setOnClickListener(this);
		camera_btn.setOnClickListener(this);
		Chat_image.setOnClickListener(this);

		BlindandChalButton = (Button) findViewById(R.id.radio_blindORchal_btn);
		PackButton = (Button) findViewById(R.id.radio_pack_btn);
		ShowOrSideShow = (Button) findViewById(R.id.radio_slideShow_btn);

		PackButton.setText(getResources().getString(R.string.pack));

		BlindandChalButton.setTypeface(c.tf);
		PackButton.setTypeface(c.tf);
		ShowOrSideShow.setTypeface(c.tf);

		BlindandChalButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		PackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		ShowOrSideShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		Tap_here = (TextView) findViewById(R.id.Tap_icon);
		Tap_here.setTypeface(c.tf);
		Tap_here.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(14));
		Tap_here.setVisibility(View.GONE);

		go_lobby = ((Button) findViewById(R.id.go_lobby_btn));
		go_lobby.setTypeface(c.tf);

		go_lobby.setOnClickListener(this);

		LeftRadio = (LinearLayout) findViewById(R.id.left_radio);
		RightRadio = (LinearLayout) findViewById(R.id.right_radio);
		LeftCheck = (LinearLayout) findViewById(R.id.left_check);
		RightCheck = (FrameLayout) findViewById(R.id.right_check);

		// The action buttons start disabled so no move can be sent before a turn is given. They
		// are disabled again further down along with the action bar.
		BlindandChalButton.setEnabled(false);
		PackButton.setEnabled(false);
		ShowOrSideShow.setEnabled(false);

		UserChips[0] = (TextView) findViewById(R.id.zero_coin_txt);
		UserChips[1] = (TextView) findViewById(R.id.first_coin_txt);
		UserChips[2] = (TextView) findViewById(R.id.second_coin_txt);
		UserChips[3] = (TextView) findViewById(R.id.third_coin_txt);
		UserChips[4] = (TextView) findViewById(R.id.fourth_coin_txt);
		UserChips[5] = (TextView) findViewById(R.id.fifth_coin_txt);
		UserChips[6] = (TextView) findViewById(R.id.sixth_coin_txt);
		UserChips[7] = (TextView) findViewById(R.id.seventh_coin_txt);
		UserChips[8] = (TextView) findViewById(R.id.eight_coin_txt);

		User_Chaal_txt[0] = (TextView) findViewById(R.id.zero_chaal);
		User_Chaal_txt[1] = (TextView) findViewById(R.id.first_chaal);
		User_Chaal_txt[2] = (TextView) findViewById(R.id.second_chaal);
		User_Chaal_txt[3] = (TextView) findViewById(R.id.third_chaal);
		User_Chaal_txt[4] = (TextView) findViewById(R.id.forth_chaal);
		User_Chaal_txt[5] = (TextView) findViewById(R.id.fifth_chaal);
		User_Chaal_txt[6] = (TextView) findViewById(R.id.sixth_chaal);
		User_Chaal_txt[7] = (TextView) findViewById(R.id.seventh_chaal);
		User_Chaal_txt[8] = (TextView) findViewById(R.id.eight_chaal);

		winner_txt[0] = (TextView) findViewById(R.id.zero_winner_txt);
		winner_txt[1] = (TextView) findViewById(R.id.first_winner_txt);
		winner_txt[2] = (TextView) findViewById(R.id.second_winner_txt);
		winner_txt[3] = (TextView) findViewById(R.id.third_winner_txt);
		winner_txt[4] = (TextView) findViewById(R.id.fourth_winner_txt);
		winner_txt[5] = (TextView) findViewById(R.id.fifth_winner_txt);
		winner_txt[6] = (TextView) findViewById(R.id.sixth_winner_txt);
		winner_txt[7] = (TextView) findViewById(R.id.seventh_winner_txt);
		winner_txt[8] = (TextView) findViewById(R.id.eight_winner_txt);

		User_Chaal_img[0] = (ImageView) findViewById(R.id.zero_chaal_img);
		User_Chaal_img[1] = (ImageView) findViewById(R.id.first_chaal_img);
		User_Chaal_img[2] = (ImageView) findViewById(R.id.second_chaal_img);
		User_Chaal_img[3] = (ImageView) findViewById(R.id.third_chaal_img);
		User_Chaal_img[4] = (ImageView) findViewById(R.id.forth_chaal_img);
		User_Chaal_img[5] = (ImageView) findViewById(R.id.fifth_chaal_img);
		User_Chaal_img[6] = (ImageView) findViewById(R.id.sixth_chaal_img);
		User_Chaal_img[7] = (ImageView) findViewById(R.id.seventh_chaal_img);
		User_Chaal_img[8] = (ImageView) findViewById(R.id.eight_chaal_img);

		User_Chaal_layout[0] = (LinearLayout) findViewById(R.id.zero_chaal_layout);
		User_Chaal_layout[1] = (LinearLayout) findViewById(R.id.first_chaal_layout);
		User_Chaal_layout[2] = (LinearLayout) findViewById(R.id.second_chaal_layout);
		User_Chaal_layout[3] = (LinearLayout) findViewById(R.id.third_chaal_layout);
		User_Chaal_layout[4] = (LinearLayout) findViewById(R.id.forth_chaal_layout);
		User_Chaal_layout[5] = (LinearLayout) findViewById(R.id.fifth_chaal_layout);
		User_Chaal_layout[6] = (LinearLayout) findViewById(R.id.sixth_chaal_layout);
		User_Chaal_layout[7] = (LinearLayout) findViewById(R.id.seventh_chaal_layout);
		User_Chaal_layout[8] = (LinearLayout) findViewById(R.id.eight_chaal_layout);

		UserImage[0] = (ImageView) findViewById(R.id.zero_image);
		UserImage[1] = (ImageView) findViewById(R.id.first_image);
		UserImage[2] = (ImageView) findViewById(R.id.second_image);
		UserImage[3] = (ImageView) findViewById(R.id.third_image);
		UserImage[4] = (ImageView) findViewById(R.id.fourth_image);
		UserImage[5] = (ImageView) findViewById(R.id.fifth_image);
		UserImage[6] = (ImageView) findViewById(R.id.sixth_image);
		UserImage[7] = (ImageView) findViewById(R.id.seventh_image);
		UserImage[8] = (ImageView) findViewById(R.id.eight_image);

		Turn_ring[0] = (ImageView) findViewById(R.id.zero_image_border);
		Turn_ring[1] = (ImageView) findViewById(R.id.first_image_border);
		Turn_ring[2] = (ImageView) findViewById(R.id.second_image_border);
		Turn_ring[3] = (ImageView) findViewById(R.id.third_image_border);
		Turn_ring[4] = (ImageView) findViewById(R.id.fourth_image_border);
		Turn_ring[5] = (ImageView) findViewById(R.id.fifth_image_border);
		Turn_ring[6] = (ImageView) findViewById(R.id.sixth_image_border);
		Turn_ring[7] = (ImageView) findViewById(R.id.seventh_image_border);
		Turn_ring[8] = (ImageView) findViewById(R.id.eight_image_border);

		winner_image[0] = (ImageView) findViewById(R.id.zero_winner);
		winner_image[1] = (ImageView) findViewById(R.id.first_winner);
		winner_image[2] = (ImageView) findViewById(R.id.second_winner);
		winner_image[3] = (ImageView) findViewById(R.id.third_winner);
		winner_image[4] = (ImageView) findViewById(R.id.fourth_winner);
		winner_image[5] = (ImageView) findViewById(R.id.fifth_winner);
		winner_image[6] = (ImageView) findViewById(R.id.sixth_winner);
		winner_image[7] = (ImageView) findViewById(R.id.seventh_winner);
		winner_image[8] = (ImageView) findViewById(R.id.eight_winner);

		UserGift[0] = (ImageView) findViewById(R.id.zero_gift);
		UserGift[1] = (ImageView) findViewById(R.id.first_gift);
		UserGift[2] = (ImageView) findViewById(R.id.second_gift);
		UserGift[3] = (ImageView) findViewById(R.id.third_gift);
		UserGift[4] = (ImageView) findViewById(R.id.fourth_gift);
		UserGift[5] = (ImageView) findViewById(R.id.fifth_gift);
		UserGift[6] = (ImageView) findViewById(R.id.sixth_gift);
		UserGift[7] = (ImageView) findViewById(R.id.seventh_gift);
		UserGift[8] = (ImageView) findViewById(R.id.eight_gift);

		User_D[0] = (ImageView) findViewById(R.id.zero_d);
		User_D[1] = (ImageView) findViewById(R.id.first_d);
		User_D[2] = (ImageView) findViewById(R.id.second_d);
		User_D[3] = (ImageView) findViewById(R.id.third_d);
		User_D[4] = (ImageView) findViewById(R.id.fourth_d);
		User_D[5] = (ImageView) findViewById(R.id.fifth_d);
		User_D[6] = (ImageView) findViewById(R.id.sixth_d);
		User_D[7] = (ImageView) findViewById(R.id.seventh_d);
		User_D[8] = (ImageView) findViewById(R.id.eight_d);

		user_Turn_img[0] = (ImageView) findViewById(R.id.zero_turn);
		user_Turn_img[1] = (ImageView) findViewById(R.id.first_turn);
		user_Turn_img[2] = (ImageView) findViewById(R.id.second_turn);
		user_Turn_img[3] = (ImageView) findViewById(R.id.third_turn);
		user_Turn_img[4] = (ImageView) findViewById(R.id.fourth_turn);
		user_Turn_img[5] = (ImageView) findViewById(R.id.fifth_turn);
		user_Turn_img[6] = (ImageView) findViewById(R.id.sixth_turn);
		user_Turn_img[7] = (ImageView) findViewById(R.id.seventh_turn);
		user_Turn_img[8] = (ImageView) findViewById(R.id.eight_turn);

		user_star[0] = (ImageView) findViewById(R.id.zero_star);
		user_star[1] = (ImageView) findViewById(R.id.first_star);
		user_star[2] = (ImageView) findViewById(R.id.second_star);
		user_star[3] = (ImageView) findViewById(R.id.third_star);
		user_star[4] = (ImageView) findViewById(R.id.fourth_star);
		user_star[5] = (ImageView) findViewById(R.id.fifth_star);
		user_star[6] = (ImageView) findViewById(R.id.sixth_star);
		user_star[7] = (ImageView) findViewById(R.id.seventh_star);
		user_star[8] = (ImageView) findViewById(R.id.eight_star);

		User_patti[0][0] = (ImageView) findViewById(R.id.zero_first_patti);
		User_patti[0][1] = (ImageView) findViewById(R.id.zero_second_patti);
		User_patti[0][2] = (ImageView) findViewById(R.id.zero_third_patti);

		User_patti[1][0] = (ImageView) findViewById(R.id.first_first_patti);
		User_patti[1][1] = (ImageView) findViewById(R.id.first_second_patti);
		User_patti[1][2] = (ImageView) findViewById(R.id.first_third_patti);

		User_patti[2][0] = (ImageView) findViewById(R.id.second_first_patti);
		User_patti[2][1] = (ImageView) findViewById(R.id.second_second_patti);
		User_patti[2][2] = (ImageView) findViewById(R.id.second_third_patti);

		User_patti[3][0] = (ImageView) findViewById(R.id.third_first_patti);
		User_patti[3][1] = (ImageView) findViewById(R.id.third_second_patti);
		User_patti[3][2] = (ImageView) findViewById(R.id.third_third_patti);

		User_patti[4][0] = (ImageView) findViewById(R.id.fourth_first_patti);
		User_patti[4][1] = (ImageView) findViewById(R.id.fourth_second_patti);
		User_patti[4][2] = (ImageView) findViewById(R.id.fourth_third_patti);

		User_patti[5][0] = (ImageView) findViewById(R.id.fifth_first_patti);
		User_patti[5][1] = (ImageView) findViewById(R.id.fifth_second_patti);
		User_patti[5][2] = (ImageView) findViewById(R.id.fifth_third_patti);

		User_patti[6][0] = (ImageView) findViewById(R.id.sixth_first_patti);
		User_patti[6][1] = (ImageView) findViewById(R.id.sixth_second_patti);
		User_patti[6][2] = (ImageView) findViewById(R.id.sixth_third_patti);

		User_patti[7][0] = (ImageView) findViewById(R.id.seventh_first_patti);
		User_patti[7][1] = (ImageView) findViewById(R.id.seventh_second_patti);
		User_patti[7][2] = (ImageView) findViewById(R.id.seventh_third_patti);

		User_patti[8][0] = (ImageView) findViewById(R.id.eight_first_patti);
		User_patti[8][1] = (ImageView) findViewById(R.id.eight_second_patti);
		User_patti[8][2] = (ImageView) findViewById(R.id.eight_third_patti);

		userFrame[0] = (FrameLayout) findViewById(R.id.zero_layout);
		userFrame[1] = (FrameLayout) findViewById(R.id.first_layout);
		userFrame[2] = (FrameLayout) findViewById(R.id.second_layout);
		userFrame[3] = (FrameLayout) findViewById(R.id.third_layout);
		userFrame[4] = (FrameLayout) findViewById(R.id.fourth_layout);
		userFrame[5] = (FrameLayout) findViewById(R.id.fifth_layout);
		userFrame[6] = (FrameLayout) findViewById(R.id.sixth_layout);
		userFrame[7] = (FrameLayout) findViewById(R.id.seventh_layout);
		userFrame[8] = (FrameLayout) findViewById(R.id.eight_layout);

		invite_bg[0] = (ImageView) findViewById(R.id.zero_invite_frd_bg);
		invite_bg[1] = (ImageView) findViewById(R.id.first_invite_frd_bg);
		invite_bg[2] = (ImageView) findViewById(R.id.second_invite_frd_bg);
		invite_bg[3] = (ImageView) findViewById(R.id.third_invite_frd_bg);
		invite_bg[4] = (ImageView) findViewById(R.id.fourth_invite_frd_bg);
		invite_bg[5] = (ImageView) findViewById(R.id.fifth_invite_frd_bg);
		invite_bg[6] = (ImageView) findViewById(R.id.sixth_invite_frd_bg);
		invite_bg[7] = (ImageView) findViewById(R.id.seventh_invite_frd_bg);
		invite_bg[8] = (ImageView) findViewById(R.id.eight_invite_frd_bg);

		Site_here_bg[0] = (ImageView) findViewById(R.id.zero_sit_here);
		Site_here_bg[1] = (ImageView) findViewById(R.id.first_sit_here);
		Site_here_bg[2] = (ImageView) findViewById(R.id.second_sit_here);
		Site_here_bg[3] = (ImageView) findViewById(R.id.third_sit_here);
		Site_here_bg[4] = (ImageView) findViewById(R.id.fourth_sit_here);
		Site_here_bg[5] = (ImageView) findViewById(R.id.fifth_sit_here);
		Site_here_bg[6] = (ImageView) findViewById(R.id.sixth_sit_here);
		Site_here_bg[7] = (ImageView) findViewById(R.id.seventh_sit_here);
		Site_here_bg[8] = (ImageView) findViewById(R.id.eight_sit_here);

		User_see = (Button) findViewById(R.id.fourth_see);
		User_see.setTypeface(c.tf);
		User_see.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(26));
		User_see.setText("" + getResources().getString(R.string.See));
		showNotification = (TextView) findViewById(R.id.show_notification);
		showNotification.setTypeface(c.tf);
		showNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(22));
		// The notification tag starts as an empty string rather than null.
		showNotification.setTag("");
		showNotification.setTextColor(Color.WHITE);
		showNotification.setVisibility(View.GONE);

		// Each lookup is cast to CircularProgress inside the try. A failed lookup stops the
		// remaining assignments, and the exception is swallowed.
		try {
			progressBar[0] = (CircularProgress) findViewById(R.id.squareProgressBar0);
			progressBar[1] = (CircularProgress) findViewById(R.id.squareProgressBar1);
			progressBar[2] = (CircularProgress) findViewById(R.id.squareProgressBar2);
			progressBar[3] = (CircularProgress) findViewById(R.id.squareProgressBar3);
			progressBar[4] = (CircularProgress) findViewById(R.id.squareProgressBar4);
			// Every per-seat array must hold at least nine entries, because the loop bound comes
			// from userFrame (nine) and indexes all the others with it.
			progressBar[5] = (CircularProgress) findViewById(R.id.squareProgressBar5);
			progressBar[6] = (CircularProgress) findViewById(R.id.squareProgressBar6);
			progressBar[7] = (CircularProgress) findViewById(R.id.squareProgressBar7);
			progressBar[8] = (CircularProgress) findViewById(R.id.squareProgressBar8);
		} catch (Exception e) {

		}
		// Seat index 4 gets white chip text, set before the loop below, which changes font,
		// padding and size but not colour.
		UserChips[4].setTextColor(Color.WHITE);

		// Each seat holds exactly three card views. All of them start invisible so that no card
		// shows before dealing.
		for (int i = 0; i < User_patti.length; i++) {
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		}

		for (int i = 0; i < userFrame.length; i++) {
			UserChips[i].setTypeface(c.tf);
			// Only horizontal padding is applied, scaled from a 1280 reference. For example, a
			// width of 1280 gives 5 px, and a width of 800 gives 3 px (3.125 truncated).
			UserChips[i].setPadding(c.width * 5 / 1280, 0,
					c.width * 5 / 1280, 0);
			UserChips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(22));
			// A marquee only scrolls while the view is selected, so the ellipsize, horizontal
			// scrolling and setSelected calls must stay together.
			UserChips[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			UserChips[i].setHorizontallyScrolling(true);
			UserChips[i].setSelected(true);

			User_Chaal_txt[i].setTypeface(c.tf);
			User_Chaal_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(18));

			winner_txt[i].setTypeface(c.tf);
			winner_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(28));
			winner_txt[i].setTextColor(Color.WHITE);
			winner_txt[i].setVisibility(View.GONE);
			// The same three-part marquee setup as for the chip text. Without setSelected(true),
			// long winner text is cut off instead of scrolling.
			winner_txt[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			winner_txt[i].setHorizontallyScrolling(true);
			winner_txt[i].setSelected(true);

			userFrame[i].setVisibility(View.GONE);
			invite_bg[i].setVisibility(View.GONE);
			Site_here_bg[i].setVisibility(View.GONE);
			User_Chaal_layout[i].setVisibility(View.GONE);
			User_D[i].setVisibility(View.INVISIBLE);
			user_Turn_img[i].setBackgroundResource(R.drawable.user_turn_img);
			user_Turn_img[i].setVisibility(View.GONE);
			user_star[i].setBackgroundResource(R.drawable.user_star);
			user_star[i].setVisibility(View.GONE);
			// The foreground is a partly transparent green (alpha cc), and the background is fully
			// transparent. Each ring starts at value 0 and hidden.
			progressBar[i].setForegroundColor(Color.parseColor("#cc44e34c"));
			progressBar[i].setBackgroundColor(Color.parseColor("#00000000"));
			progressBar[i].setPieStyle(true);
			progressBar[i].setValue(0);
			progressBar[i].setVisibility(View.GONE);
			winner_image[i].setVisibility(View.GONE);
			Turn_ring[i].setVisibility(View.GONE);

			UserImage[i].setOnClickListener(this);
			UserGift[i].setOnClickListener(this);
			// The gift icon is raised above its siblings in the table layout so that it can
			// receive taps over the seat image.
			table.bringChildToFront(UserGift[i]);
			Site_here_bg[i].setOnClickListener(this);
			invite_bg[i].setOnClickListener(this);
		}

		// The action bar starts at half opacity, disabled and invisible. The three action buttons
		// are disabled a second time here as well.
		ViewHelper.setAlpha(Action_buttons, 0.5f);
		minus_btn.setEnabled(false);
		plus_btn.setEnabled(false);
		Action_buttons.setEnabled(false);
		ShowOrSideShow.setEnabled(false);
		BlindandChalButton.setEnabled(false);
		PackButton.setEnabled(false);
		Action_buttons.setVisibility(View.INVISIBLE);

		Info_btn.setOnClickListener(this);
		BlindandChalButton.setOnClickListener(this);
		PackButton.setOnClickListener(this);
		ShowOrSideShow.setOnClickListener(this);
		minus_btn.setOnClickListener(this);
		plus_btn.setOnClickListener(this);

		User_see.setVisibility(View.GONE);
		User_see.setOnClickListener(this);

		// The bet label starts at the table's boot value, formatted with the shared formatter.
		User_chal_chips.setText(""
				+ c.formatter.format(c.jsonData
						.getTableInfo().getBootValue()));
		User_chal_chips.setOnClickListener(this);

		hilowopen = (ImageView) findViewById(R.id.tabscreen_hilowBtn);
		hilowopen.setOnClickListener(this);
		hilowopen.setClickable(true);

		frcnt = (TextView) findViewById(R.id.frcnt2);
		frcnt.setTypeface(c.tf);
		frcnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));
		frcnt.setTextColor(Color.parseColor("#3B0201"));
		// The counter is shown only when c.dfhl is positive. At zero or below, the badge is
		// removed from the layout.
		if (c.dfhl > 0)
			frcnt.setText("" + c.dfhl);
		else {
			frcnt.setVisibility(View.GONE);
		}
		hilowopen.setClickable(true);
		Button log = (Button) findViewById(R.id.log);
		log.setVisibility(View.GONE);
		
		BackMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);
		BackMenuFrame.setVisibility(View.GONE);
		CloseMenu = (ImageView) findViewById(R.id.close_menu);
		ExitIcon = (ImageView) findViewById(R.id.exit_icon);
		ExitText = (TextView) findViewById(R.id.exit_text);
		StandIcon = (ImageView) findViewById(R.id.stand_icon);
		StandText = (TextView) findViewById(R.id.stand_text);
		SwitchIcon = (ImageView) findViewById(R.id.switch_table);
		SwitchText = (TextView) findViewById(R.id.switch_text);
		HelpIcon = (ImageView) findViewById(R.id.help_icon);
		HelpText = (TextView) findViewById(R.id.help_text);
		SettingIcon = (ImageView) findViewById(R.id.setting_icon);
		SettingText = (TextView) findViewById(R.id.setting_text);
		Stand_NextIcon = (ImageView) findViewById(R.id.stand_next_icon);
		Stand_NextText = (TextView) findViewById(R.id.stand_next_text);

		// Star views are looked up by resource name, star_1 to star_N, where N is
		// star_level.length. A missing name gives id 0, so that entry stays null.
		for (int i = 0; i < star_level.length; i++) {
			star_level[i] = (ImageView) findViewById(getResources()
					.getIdentifier("star_" + (i + 1), "id", getPackageName()));
		}
		level_up_layout = (FrameLayout) findViewById(R.id.level_up_layout);
		level_up_layout.setVisibility(View.GONE);
		welcome_level_txt = (TextView) findViewById(R.id.welcome_level);
		you_got_value = (TextView) findViewById(R.id.you_got_value);
		you_have_to_txt = (TextView) findViewById(R.id.you_have_to_txt);

		welcome_level_txt.setTypeface(c.tf);
		welcome_level_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));
		welcome_level_txt.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		you_got_value.setTypeface(c.tf);
		you_got_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));
		you_got_value.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		you_have_to_txt.setTypeface(c.tf);
		you_have_to_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));
		you_have_to_txt.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		ExitText.setTypeface(c.tf);
		StandText.setTypeface(c.tf);
		SwitchText.setTypeface(c.tf);
		HelpText.setTypeface(c.tf);
		SettingText.setTypeface(c.tf);
		Stand_NextText.setTypeface(c.tf);
		
		CloseMenu.setOnClickListener(this);
		ExitIcon.setOnClickListener(this);
		ExitText.setOnClickListener(this);
		StandIcon.setOnClickListener(this);
		StandText.setOnClickListener(this);
		SwitchIcon.setOnClickListener(this);
		SwitchText.setOnClickListener(this);
		HelpIcon.setOnClickListener(this);
		HelpText.setOnClickListener(this);
		SettingIcon.setOnClickListener(this);
		SettingText.setOnClickListener(this);
		Stand_NextIcon.setOnClickListener(this);
		Stand_NextText.setOnClickListener(this);

		// drawScreen runs last, after every view above has been found and configured.
		drawScreen();
	}

}
