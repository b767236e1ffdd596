package com.brivovia.teenpattithreecardspoker;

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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * The game table screen. It owns up to nine seat views, the dealer, the pot, action buttons and
 * the side menu, and it handles their clicks and check changes.
 */
public class Table_Screen extends Activity implements 
	View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	TextView Totle_Chips_tv;
	TextView tip;

	ImageView [] winner_image = new ImageView [9];
	TextView [] UserChips = new TextView [9];
	ImageView [] UserImage = new ImageView [9];
	ImageView [] Turn_ring = new ImageView [9];
	ImageView [] UserGift = new ImageView[9];
	ImageView [] User_D = new ImageView[9];

	ImageView table_img;

	FrameLayout []userFrame = new FrameLayout[9];
	float [][] userFrame_Pos;

	ImageView [][] User_patti; 

	ImageView []	Site_here_bg;
	ImageView [] invite_bg;

	float[][] patti_possitionX;
	float[][] patti_possitionY;
	
	float[][] copy_patti_possitionX;
	float[][] copy_patti_possitionY;

	float[] center_possitionX;
	float[] center_possitionY;

	float dealerX, dealerY;

	float Chips_CenterX, Chips_CenterY;

	TextView [] winner_txt;
	
	ImageView []User_Chaal_img;
	TextView []User_Chaal_txt;

	LinearLayout []User_Chaal_layout;
	FrameLayout Action_buttons;


	ImageView Dealer_border;
	ImageView Dealer_girl;
	TextView off_image;
	Button go_lobby;

	Button camera_btn;
	Button Info_btn;
	Button Request_icon;
	Button User_see;

	ImageView Chat_image;
	TextView Chat_cnt;
	TextView Req_cnt;
	Button buddies_btn;
	TextView buddies_cnt;
	ImageView Tournament_label;

	Button PackButton;
	Button BlindandChalButton;

	TextView User_chal_chips;
	TextView plus_btn;
	TextView minus_btn;

	Button ShowOrSideShow;

	CheckBox Chaal_Chk, Pack_Chk, Show_Chk;

	LinearLayout RightRadio;
	LinearLayout LeftRadio;

	FrameLayout RightCheck;
	LinearLayout LeftCheck;

	int UserWidth;

	FrameLayout CheckBtns;

	LinearLayout Hukam_bg;
	ImageView hukam_patti;
	TextView frcnt;

	int MaxSeat;

	C c;

	TextView gift_time; 

	FrameLayout Stand_title_layout;
	TextView sideshow_txt;
	TextView welcome_level_txt;
	TextView you_have_to_txt;

	ImageView SettingIcon;
	ImageView HelpIcon;
	ImageView StandIcon; 
	ImageView SwitchIcon;
	ImageView ExitIcon;
	ImageView Stand_NextIcon;
	ImageView CloseMenu;

	TextView SettingText;
	TextView HelpText;
	TextView StandText; 
	TextView SwitchText;
	TextView ExitText;
	TextView Stand_NextText;

	CircularProgress []progressBar;
	ImageView hilowopen;

	ImageView []star_level;
	ImageView []user_star;
	ImageView []lines;

	TextView Tap_here;
	TextView sideShowTitle;
	TextView wait_txt;
	ImageView [] user_Turn_img;

	Button sideshow_deny_btn;
	Button sideshow_accept_btn;


	/**
	 * Sizes and places every table view for the current screen, scaling from a 1280x720 design
	 * grid through c.width and c.height. Before calling it, c, MaxSeat and all the per-seat arrays
	 * (length 9) must be filled, and every view field must already be bound. Besides setting
	 * layout params, it records seat, card, dealer and pot coordinates in the position arrays for
	 * later use.
	 */
	private void drawScreen() {
		FrameLayout.LayoutParams rl1;

		// The multiply comes before the divide so integer math keeps its precision. For example,
		// at 1920 wide the table is 1920*1180/1280 = 1770 px, while 1180/1280 alone would round
		// down to 0.
		int table_w = (c.width*1180/1280);
		int table_h = (c.getHeight(536));  
		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*70/720;
		table_img.setLayoutParams(rl1);

		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER);
		FrameLayout.LayoutParams ul;
		for (int i = 0; i < userFrame.length; i++) {

			// Seats 3 and 5 are skipped completely, so their frames keep their XML layout and
			// their entries in userFrame_Pos, center_possition*, patti_possition* and
			// copy_patti_possition* are never written here.
			if(i != 3 && i != 5) {
				int user_width = (c.width*170/1280);
				rl1 = new FrameLayout.LayoutParams(user_width, user_width);
				// This default ul has no gravity, which means top-left placement. Seats 0, 7 and 8
				// keep it and move it only through left and top margins. The other seats replace
				// it with a RIGHT or TOP gravity version.
				ul = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


				if (i == 0) {
					rl1.leftMargin = c.width*830/1280;
					rl1.topMargin = c.height*35/720;
					ul.leftMargin = c.width*881/1280;
					ul.topMargin = c.height*218/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);  

				} else if (i == 1) {
					// With 5 or 3 seats, seat 1 moves to the top-right slot used by seat 0. Its
					// chaal label is anchored from the right edge instead.
					if(MaxSeat == 5 ||MaxSeat == 3){
						rl1.leftMargin = c.width*830/1280;
						rl1.topMargin = c.height*35/720;

						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*370/1280;
						ul.topMargin = c.height*218/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
						User_Chaal_txt[i].bringToFront();
					} else {
						rl1.leftMargin = c.width*1065/1280;
						rl1.topMargin = c.height*240/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*213/1280;
						ul.topMargin = c.height*309/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.HORIZONTAL);
					} 

				} else if (i == 2) {
					if(MaxSeat == 5 ){
						rl1.leftMargin = c.width*960/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*315/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
					else{
						rl1.leftMargin = c.width*827/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*872/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
				} else if (i == 4) {
					rl1.leftMargin = c.width*561/1280;
					rl1.topMargin = c.height*434/720;
					ul = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
					ul.leftMargin = c.width*599/1280;
					ul.topMargin = c.height*385/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
				} else if (i == 6) {
					if(MaxSeat == 5 ){
						rl1.leftMargin = c.width*170/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*280/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
					else{
						rl1.leftMargin = c.width*288/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*339/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
				} else if (i == 7) {

					// With 5 or 3 seats, seat 7 takes the top-left slot that seat 8 uses in the
					// default arrangement.
					if(MaxSeat == 5 ||MaxSeat == 3 ){
						rl1.leftMargin = c.width*285/1280;
						rl1.topMargin = c.height*35/720;
						ul.leftMargin = c.width*330/1280;
						ul.topMargin = c.height*218/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
						User_Chaal_txt[i].bringToFront();
					} else {
						rl1.leftMargin = c.width*44/1280;
						rl1.topMargin = c.height*240/720;
						ul.leftMargin = c.width*212/1280;
						ul.topMargin = c.height*309/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.HORIZONTAL);
					} 
				}  else if (i == 8) {
					rl1.leftMargin = c.width*285/1280;
					rl1.topMargin = c.height*35/720;
					ul.leftMargin = c.width*330/1280;
					ul.topMargin = c.height*218/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
				}

				// Seat positions are taken from rl1's margins before seat 4's params are replaced
				// below. Seat 4 therefore stores the 561/1280 left margin, even though its frame
				// is actually placed with CENTER_HORIZONTAL and a 435/720 top margin.
				userFrame_Pos[i][0] = rl1.leftMargin;
				userFrame_Pos[i][1] = rl1.topMargin;

				// The center is the top-left corner plus half the frame size. At 1280 wide,
				// user_width is 170, so seat 0's center X is 830 + 85 = 915.
				center_possitionX[i] = userFrame_Pos[i][0]+user_width/2;
				center_possitionY[i] = userFrame_Pos[i][1]+user_width/2 ;

				for (int j = 0; j < patti_possitionX[i].length; j++) {

					// Every card of a seat starts at that seat's center. The copy_ arrays get the
					// same values at the same time, so both pairs match right after layout.
					patti_possitionX[i][j] = userFrame_Pos[i][0] +  user_width/2 ;
					patti_possitionY[i][j] = userFrame_Pos[i][1] +  user_width/2 ;
					
					copy_patti_possitionX [i][j] = patti_possitionX[i][j];
					copy_patti_possitionY [i][j] = patti_possitionY[i][j];
				}
				if(i == 4){
					rl1 = new FrameLayout.LayoutParams(user_width, user_width, Gravity.CENTER_HORIZONTAL);
					rl1.topMargin = c.height*435/720;
					userFrame[i].setLayoutParams(rl1);


				} else{
					userFrame[i].setLayoutParams(rl1);					
				}
				
				int msgWidth=(c.width*34/1280);
				LinearLayout.LayoutParams liu = new LinearLayout.LayoutParams(msgWidth,msgWidth);
				User_Chaal_img[i].setLayoutParams(liu);

				User_Chaal_layout[i].setLayoutParams(ul);
				User_Chaal_layout[i].invalidate();
				User_Chaal_layout[i].setVisibility(View.VISIBLE);

				// The avatar size follows screen height, not width. At 720 high it is 145 px.
				UserWidth = c.height*145/720;

				// One params object is shared by the avatar, ring, progress bar, sit-here and
				// invite backgrounds and turn image, so all of them have the same size and are
				// centered. Turn_ring gets its own larger params afterwards.
				rl1 = new FrameLayout.LayoutParams(UserWidth,UserWidth, Gravity.CENTER);
				UserImage[i].setLayoutParams(rl1);
				UserImage[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
				Turn_ring[i].setLayoutParams(rl1);

				// If this call throws, the exception is swallowed so layout continues for the
				// remaining views of the seat.
				try {
					progressBar[i].setLayoutParams(rl1);	
				} catch (Exception e) {
				}
				Site_here_bg[i].setLayoutParams(rl1);
				invite_bg[i].setLayoutParams(rl1);
				user_Turn_img[i].setLayoutParams(rl1);

				// The ring is 10 design px larger than the avatar so it shows around the avatar's
				// edge.
				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(10)),(UserWidth+c.getHeight(10)),Gravity.CENTER);
				Turn_ring[i].setLayoutParams(rl1);


				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(95)),(UserWidth+c.getHeight(95)),Gravity.CENTER);
				winner_image[i].setLayoutParams(rl1);

				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(125)),(UserWidth+c.getHeight(125)),Gravity.CENTER);
				user_star[i].setLayoutParams(rl1);

				int userDWidth = c.width*38/1280;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userDWidth);
				rl1.gravity = Gravity.BOTTOM|Gravity.RIGHT;
				rl1.bottomMargin = c.height*40/720;
				User_D[i].setLayoutParams(rl1);

				userDWidth = c.width*122/1280;
				int userCHPWidth = userDWidth;
				// This keeps a 122:33 width-to-height ratio. At 1280 wide the chip label is 122 x
				// 33 px.
				userDWidth = (userDWidth*33)/122;

				rl1 = new FrameLayout.LayoutParams(userCHPWidth, userDWidth, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				UserChips[i].setLayoutParams(rl1);
				UserChips[i].setGravity(Gravity.CENTER);
				UserChips[i].setTextColor(Color.WHITE);

				UserChips[i].setIncludeFontPadding(false);

				userDWidth = c.width*70/1280;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userDWidth,Gravity.CENTER);
				rl1.gravity = Gravity.TOP|Gravity.LEFT;
				// A negative top margin lets the gift icon stick slightly out above the seat
				// frame.
				rl1.topMargin = -c.height*3/720;
				UserGift[i].setLayoutParams(rl1);

				userDWidth = c.width*42/1280;
				// Cards keep a 42:50 ratio. At 1280 wide each card is 42 x 50 px.
				userCHPWidth = (userDWidth*50)/42;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				// The three cards share bottom-center gravity. A right margin on card 0 and a left
				// margin on card 2, both 18/1280, fan them around card 1.
				rl1.rightMargin = c.width*18/1280;
				rl1.bottomMargin = c.height*27/720;
				User_patti[i][0].setLayoutParams(rl1);
				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				rl1.bottomMargin = c.height*27/720;
				User_patti[i][1].setLayoutParams(rl1);

				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				rl1.bottomMargin = c.height*27/720;
				rl1.leftMargin = c.width*18/1280;
				User_patti[i][2].setLayoutParams(rl1);
				
				rl1 = new FrameLayout.LayoutParams(c.getWidth(155),c.getHeight(41),Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				rl1.bottomMargin = c.getHeight(40);
				winner_txt[i].setLayoutParams(rl1);
			}
		}

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		rl1.bottomMargin = (c.height*22/720);
		Action_buttons.setLayoutParams(rl1);
		CheckBtns.setLayoutParams(rl1);

		RelativeLayout top_bar = (RelativeLayout) findViewById(R.id.top_bar);

		int barHeight = 	c.getHeight(76);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight,Gravity.TOP);
		top_bar.setLayoutParams(rl1);

		table_w = c.width*180/1280;//dealer image 
		rl1 = new FrameLayout.LayoutParams(table_w, table_w, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = (c.height*42/720);
		Dealer_border.setLayoutParams(rl1);

		table_w = c.width*132/1280;
		table_h = c.width*180/1280;
		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*6/720;

		Dealer_girl.setLayoutParams(rl1);
		// The dealer point is the center of the girl image. At 1280x720 that is Y = 6 + 90 = 96
		// and X = 530 + 66 = 596. X uses a fixed 530 offset, not the horizontal centering applied
		// to the view.
		dealerY = rl1.topMargin+table_h/2;
		dealerX = c.width*530/1280+table_w/2;
		
		tip = (TextView) findViewById(R.id.dealler_tip);
		tip.setTypeface(c.tf);
		tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(20f));
		
		rl1 = new FrameLayout.LayoutParams(c.getWidth(126), c.getHeight(33), Gravity.CENTER_HORIZONTAL);
		// The tip label sits below the dealer center by table_w/2.14. At 1280 wide this is 96 + 61
		// = 157 px from the top.
		rl1.topMargin = (int) (dealerY + table_w/2.14);
		tip.setLayoutParams(rl1);
		tip.setGravity(Gravity.CENTER);
		tip.setOnClickListener(this);

		table_w = c.width*240/1280;

		rl1 = new FrameLayout.LayoutParams(table_w, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*271/720;
		Totle_Chips_tv.setLayoutParams(rl1);
		int coin_pd = (c.height*8/720);
		Totle_Chips_tv.setPadding(coin_pd, coin_pd+(c.height*3/720), coin_pd, coin_pd);


		// The pot point is 580 + 50 = 630 px at 1280 wide. Y is the top of the total chips label,
		// not its center.
		Chips_CenterX = c.width*580/1280+(c.width*50/1280);
		Chips_CenterY = rl1.topMargin;

		rl1 = new FrameLayout.LayoutParams(c.width*70/1280,c.width*70/1280,Gravity.BOTTOM|Gravity.LEFT);
		rl1.leftMargin = c.width*10/1280;
		rl1.bottomMargin = c.width*10/1280;
		hilowopen.setLayoutParams(rl1);

		rl1 = new FrameLayout.LayoutParams(c.width*29/1280,c.width*29/1280,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = -c.width*8/1280;
		rl1.rightMargin = -c.width*8/1280;
		frcnt.setLayoutParams(rl1);
		frcnt.setGravity(Gravity.CENTER);

		int see_w = c.width*90/1280;
		rl1 = new FrameLayout.LayoutParams(see_w,see_w*50/90,Gravity.CENTER);
		rl1.topMargin =  (c.height*30/720);
		User_see.setLayoutParams(rl1);
		User_see.setGravity(Gravity.CENTER);

		int check_w = c.width*152/1280;
		int check_h = ((check_w * 60)/152);

		// A single params object is shared by the Blind/Chaal and Pack buttons, so changing it
		// resizes both.
		LinearLayout.LayoutParams lull = new RadioGroup.LayoutParams(check_w, check_h);
		lull.leftMargin = (c.width*15/1280);
		BlindandChalButton.setLayoutParams(lull); 
		PackButton.setLayoutParams(lull); 

		// Other languages get a wider Show/SideShow button, and its height is computed against
		// 162. At 1280 wide that gives 162 x 56 px instead of 152 x 71 px.
		if(!(PreferenceManager.getLanguage().equalsIgnoreCase("en"))){
			lull = new RadioGroup.LayoutParams((c.width*162/1280), ((check_w*60)/162));
			lull.leftMargin = (c.width*15/1280);
			ShowOrSideShow.setLayoutParams(lull);
		} else {
			ShowOrSideShow.setLayoutParams(lull); 
		}

		// The marquee scrolls only when the view is single-line, scrolls horizontally and is
		// selected. Clearing the selection stops the scrolling.
		ShowOrSideShow.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		ShowOrSideShow.setHorizontallyScrolling(true);
		ShowOrSideShow.setSelected(true);
		ShowOrSideShow.setSingleLine(true);

		check_w = c.width*60/1280;
		check_h = check_w;  
		LinearLayout.LayoutParams llu = new LinearLayout.LayoutParams(check_w, check_h);
		plus_btn.setLayoutParams(llu); 

		LinearLayout.LayoutParams lluu = new LinearLayout.LayoutParams(check_w, check_h);
		lluu.leftMargin = (c.width*15/1280);
		minus_btn.setLayoutParams(lluu); 

		lluu =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, check_h);
		User_chal_chips.setLayoutParams(lluu); 


		check_w = c.width*152/1280;
		check_h = ((check_w * 60)/152); 

		lluu = new LinearLayout.LayoutParams(check_w, check_h);
		lluu.leftMargin = (c.width*15/1280);
		// Show and Pack share one params object. The left padding moves their text clear of the
		// check mark.
		Show_Chk.setLayoutParams(lluu); 
		Pack_Chk.setLayoutParams(lluu); 
		Pack_Chk.setPadding((c.width*22/1280), 0, 0, 0);
		Show_Chk.setPadding((c.width*22/1280), 0, 0, 0);

		// Chaal is 30 design px wider than the other checkboxes.
		FrameLayout.LayoutParams rel_layout_param = new FrameLayout.LayoutParams(c.getWidth(30)+check_w, check_h);
		rel_layout_param.leftMargin = (c.width*15/1280);
		Chaal_Chk.setLayoutParams(rel_layout_param); 

		// The left group is anchored from the right edge and the right group from the left edge.
		// This leaves a gap between them in the middle of the screen.
		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.RIGHT);
		rl1.rightMargin = c.width*792/1280;
		LeftRadio.setLayoutParams(rl1); 
		LeftCheck.setLayoutParams(rl1); 

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT);
		rl1.leftMargin = c.width*745/1280;
		RightRadio.setLayoutParams(rl1); 
		RightCheck.setLayoutParams(rl1); 

		barHeight = 	c.getHeight(76);

		// the third argument is the layout weight
		lull = new LinearLayout.LayoutParams(barHeight, barHeight, Gravity.TOP|Gravity.LEFT);
		go_lobby.setLayoutParams(lull); 
		camera_btn.setLayoutParams(lull); 

		rl1 = new FrameLayout.LayoutParams(c.getHeight(85), c.getHeight(76),Gravity.BOTTOM|Gravity.RIGHT);
		rl1.bottomMargin = c.height*22/720;
		Chat_image.setLayoutParams(rl1); 


		barHeight = 	c.getHeight(76);
		rl1 = new FrameLayout.LayoutParams(barHeight, barHeight);
		Request_icon.setLayoutParams(rl1); 

		barHeight = 	c.getHeight(76);
		lull = new LinearLayout.LayoutParams(barHeight, barHeight);
		Info_btn.setLayoutParams(lull); 

		barHeight = 	c.getHeight(76);
		lull = new LinearLayout.LayoutParams(barHeight, barHeight);
		sideshow_accept_btn.setLayoutParams(lull); 
		sideshow_deny_btn.setLayoutParams(lull); 



		barHeight = 	c.getHeight(76);
		rl1 = new FrameLayout.LayoutParams(barHeight, barHeight);
		buddies_btn.setLayoutParams(rl1); 

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*13/1280;
		rl1.topMargin = c.width*13/1280;
		buddies_cnt.setLayoutParams(rl1);
		buddies_cnt.setGravity(Gravity.CENTER);

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*13/1280;
		rl1.topMargin = c.width*13/1280;
		Req_cnt.setLayoutParams(rl1);
		Req_cnt.setGravity(Gravity.CENTER);

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*8/1280;
		rl1.topMargin = c.width*8/1280;
		Chat_cnt.setLayoutParams(rl1);
		Chat_cnt.setGravity(Gravity.CENTER);

		int off_icon_w = c.width*137/1280;
        int off_icon_h = off_icon_w*76/137;
		rl1 = new FrameLayout.LayoutParams(off_icon_w,off_icon_h,Gravity.LEFT);
		rl1.topMargin = c.height*106/720;
		off_image.setLayoutParams(rl1);
        off_image.setPadding(c.width*12/1280, 0, 0, 0);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = c.height*82/720;
		gift_time.setLayoutParams(rl1);
        gift_time.setPadding(c.width*12/1280, 0, 0, 0);

		check_w = c.width*170/1280;
		// The width is 170 but the ratio uses 165. At 1280 wide this gives 170 x 61 px.
		check_h = ((check_w * 60)/165); 

		rl1 = new FrameLayout.LayoutParams(check_w,check_h,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = c.getHeight(188);
		Tap_here.setLayoutParams(rl1);
		Tap_here.setGravity(Gravity.CENTER);

		// Only English gets this padding. Every other language gets the alternative values.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			Tap_here.setPadding(c.width*28/1280, 0, 0, c.height*3/720);
		}else{
			Tap_here.setPadding(c.width*32/1280, 0, 0, c.height*1/720);
		}


		LinearLayout dealer_name_layout = (LinearLayout) findViewById(R.id.dealer_name_layout);
		FrameLayout.LayoutParams itu = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		itu.topMargin = c.height*8/720;
		dealer_name_layout.setLayoutParams(itu);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.BOTTOM);
		rl1.bottomMargin = -c.height*11/720;
		rl1.rightMargin = c.width*128/1280;
		wait_txt.setLayoutParams(rl1);

		// the third argument is the layout weight
		LinearLayout.LayoutParams lliu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		lliu.topMargin = -c.height*5/720;
		lliu.leftMargin = (c.width*10/1280);
		Stand_title_layout.setLayoutParams(lliu);

		// These params, and the ones read with getLayoutParams below, are changed in place and
		// never set again. They take effect only on a later layout pass.
		FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) Hukam_bg.getLayoutParams();
		content.width  = c.getWidth(90);
		content.height = (c.getWidth(90) * 110) / 90 ;
		content.leftMargin = c.getWidth(190);
		content.bottomMargin = c.getHeight(38);

		LinearLayout.LayoutParams content1 = (LinearLayout.LayoutParams) hukam_patti.getLayoutParams();
		content1.width  =c.getWidth(80);
		content1.height = (c.getWidth(80) * 101 ) / 80 ;

		FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(c.getWidth(550), FrameLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout child_layout = (LinearLayout) findViewById(R.id.child_layout);		
		child_layout.setLayoutParams(layoutParams);

		int close=c.getWidth(76);

		LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(close, close);
		CloseMenu.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams back_time = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.back_to_teenpatti)).getLayoutParams();
		back_time.width  = c.getWidth(110);
		back_time.height = (c.getWidth(110) * 70) / 110 ;
		back_time.leftMargin=c.getWidth(15);

		int height77 = c.getWidth(77);
		LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(height77, height77);
		ExitIcon.setLayoutParams(layoutParams2);
		StandIcon.setLayoutParams(layoutParams2);
		SwitchIcon.setLayoutParams(layoutParams2);
		HelpIcon.setLayoutParams(layoutParams2);
		SettingIcon.setLayoutParams(layoutParams2);
		Stand_NextIcon.setLayoutParams(layoutParams2);

		ExitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		StandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		SwitchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		HelpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		SettingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		Stand_NextText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));


		LinearLayout.LayoutParams ilu = (LinearLayout.LayoutParams) sideshow_txt.getLayoutParams();		
		ilu.width = c.getWidth(570);


		// The lookup expects ids line1 through line6 to exist and lines to hold at least 6
		// entries. A missing id returns 0 and then findViewById gives null.
		for (int i = 0; i < 6; i++) {
			int resID = getResources().getIdentifier("line"+(i+1), "id", getPackageName());
			lines[i] = (ImageView) findViewById(resID);
			LinearLayout.LayoutParams image_size =  (LinearLayout.LayoutParams) lines[i].getLayoutParams();
			image_size.width = c.getWidth(400);
			image_size.height = c.getHeight(2);
		}


		// In no-limit or private tables the switch entry is hidden together with its separator,
		// lines[1].
		if (c.jsonData.getTableInfo().getFlagIsNoLimit()==1||c.jsonData.getTableInfo().getFlagIsPrivate()==1) 
		{
			lines[1].setVisibility(View.GONE);
			SwitchIcon.setVisibility(View.GONE);
			SwitchText.setVisibility(View.GONE);
		}

		rl1 = (FrameLayout.LayoutParams) Tournament_label.getLayoutParams();
		rl1.width = c.getWidth(173);
		rl1.height = (c.getWidth(173) * 48 ) / 173 ;
		rl1.bottomMargin = c.getHeight(30);
		rl1.leftMargin = c.getWidth(305);


		FrameLayout.LayoutParams group = (FrameLayout.LayoutParams) sideShowTitle.getLayoutParams();		
		group.topMargin = c.getHeight(20);

		layoutParams =  (FrameLayout.LayoutParams) findViewById(R.id.level_up_txt_layout).getLayoutParams();
		layoutParams.bottomMargin = c.getHeight(150);

		TextView you_got_txt =(TextView) findViewById(R.id.you_got_txt);
		you_got_txt.setTypeface(c.tf);
		you_got_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(23f));
		you_got_txt.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		you_got_txt.setText(getResources().getString(R.string.you_got)+" ");



		TextView congo_level =(TextView) findViewById(R.id.congo_level);
		congo_level.setTypeface(c.tf);
		congo_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(23f));
		congo_level.setTextColor(getResources().getColor(R.color.text_yellow_color));


		LinearLayout.LayoutParams linn=(LinearLayout.LayoutParams) welcome_level_txt.getLayoutParams();
		linn.topMargin=c.getWidth(10);

		LinearLayout.LayoutParams linn2=(LinearLayout.LayoutParams) findViewById(R.id.chips_level).getLayoutParams();
		linn2.width=c.getWidth(173);
		linn2.height = (c.getWidth(173) * 96 ) / 173 ;
		linn2.topMargin=c.getWidth(18);

		linn=(LinearLayout.LayoutParams) findViewById(R.id.you_got_layout).getLayoutParams();
		linn.topMargin=c.getWidth(10);

		linn=(LinearLayout.LayoutParams) you_have_to_txt.getLayoutParams();
		linn.topMargin=c.getWidth(10);

		// The star arc is built on a 270/1280 span. Pairs 0/6, 1/5 and 2/4 mirror each other with
		// right and left margins, and star 3 sits at the top. The sizes grow toward the top: 30,
		// 35, 44, 52.
		table_w = c.width*270/1280;

		rl1 = (FrameLayout.LayoutParams) star_level[3].getLayoutParams();
		rl1.width = c.getWidth(52);
		rl1.height = c.getWidth(52);
		// At 1280x720 star 3's bottom margin is 17 + 270 + 8 = 295 px.
		rl1.bottomMargin =c.height*17/720+table_w+c.getHeight(8);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

		rl1 = (FrameLayout.LayoutParams) star_level[0].getLayoutParams();
		rl1.width = c.getWidth(30);
		rl1.height = c.getWidth(30);
		rl1.bottomMargin =c.height*17/720+table_w/2;
		rl1.rightMargin=table_w/2-c.getHeight(2);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[1].getLayoutParams();
		rl1.width = c.getWidth(35);
		rl1.height = c.getWidth(35);
		// Dividing by 1.4 and 1.1 raises stars 1/5 and 2/4 step by step. At 1280 wide that is
		// about 17 + 192 and 17 + 245 px.
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.4);
		rl1.rightMargin=table_w/2-c.getHeight(5);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[2].getLayoutParams();
		rl1.width = c.getWidth(44);
		rl1.height = c.getWidth(44);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.1);
		rl1.rightMargin=table_w/2-c.getHeight(50);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[6].getLayoutParams();
		rl1.width = c.getWidth(30);
		rl1.height = c.getWidth(30);
		rl1.bottomMargin =c.height*17/720+table_w/2;
		rl1.leftMargin=table_w/2;
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[5].getLayoutParams();
		rl1.width = c.getWidth(35);
		rl1.height = c.getWidth(35);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.4);
		rl1.leftMargin=table_w/2-c.getHeight(5);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[4].getLayoutParams();
		rl1.width = c.getWidth(44);
		rl1.height = c.getWidth(44);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.1);
		rl1.leftMargin=table_w/2-c.getHeight(50);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

		// This runs last, after the chat, request and buddy counters have their sizes.
		setChatCounter();

	}//End of drawScreen
}
