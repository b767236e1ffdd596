package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.romainpiel.shimmer.ShimmerTextView;

import utils.C;
import utils.PreferenceManager;

public class Dashboard extends Activity implements View.OnClickListener {

	TextView big_txt1, big_txt2, Username, level_txt, Chips_text, cointext,
			LuckyDrawBtn, click_on_play_now, tut_play_normal_tv, tut_play_now_btn_txt1, tut_play_now_btn_txt2, play_now_txt1, play_now_txt2,
			play_no_limit_txt1, play_no_limit_txt2, play_hukum_txt1, play_hukum_txt2, play_royal_txt1, play_royal_txt2, play_on_table1, play_on_table2,
			create_private_table1, create_private_table2, play_now_normal1, play_now_normal2, play_now_blind1, play_now_blind2, play_hukam_normal1,
			play_hukam_normal2, play_hukam_blind1, play_hukam_blind2, play_royal_normal1, play_royal_normal2, play_royal_blind1, play_royal_blind2,
			tut_play_now_bottom_txt1, tut_play_now_bottom_txt2, scratch_btn, freechips_btn, whatsapp_txt1,
			whatsapp_txt2, whatsap_chips_value, hi_lo_btn;
	C c = C.getInstance();

	
	ShimmerTextView magic_box_txt;

	
	/**
	 * Re-applies every dashboard label, font, size and margin for the stored language, so it can
	 * run again after a language change. All listed views must already be bound; a null field
	 * throws before the rest of the screen is updated.
	 */
	void setLanguangeText() {
		Username.setText(PreferenceManager.getUserName());

		// The level prefix is a fixed literal for English and a string resource for other
		// languages. Editing R.string.level therefore never changes the English label.
		if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
			level_txt.setText("lv "+ c.formatter.format(c.Level));
		else{
			level_txt.setText(getResources().getString(R.string.level)+" "+ c.formatter.format(c.Level));	
		}
		// The leading space separates the amount from an icon in the same view. CHIPTEXTSIZE runs
		// after the value is set, so it sees the current text.
		Chips_text.setText(" " + c.formatter.format(c.Chips));
		cointext.setText(" " + c.formatter.format(c.Coins));
		System.out.println("COINSSSSSS::::::6::" + c.Coins);
		CHIPTEXTSIZE();
		LuckyDrawBtn.setText(getResources().getString(R.string.lucky_draw));
		click_on_play_now.setText(getResources().getString(R.string.click_on_play_now_tut));
		tut_play_normal_tv.setText(getResources().getString(R.string.play_classic_tut));

		//tut_play_now_btn_txt1
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) tut_play_now_btn_txt1.getLayoutParams();
		// The margin is written straight into the existing layout params object. No requestLayout
		// follows, so the change shows only when the view is next laid out.
		fl.bottomMargin = c.getHeight(22);
		tut_play_now_btn_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		// Sizes use COMPLEX_UNIT_PX because c.getHeight returns an already screen-scaled pixel
		// value. Sizing in sp here would scale the text twice.
		tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		// Hindi and Marathi get larger text (45 vs 38 scaled px) and a bigger bottom margin (40 vs
		// 22). The default set just above is overwritten here in both branches, so only these
		// branch values take effect.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			fl.bottomMargin = c.getHeight(40);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//tut_play_now_btn_txt2
		fl = (FrameLayout.LayoutParams) tut_play_now_btn_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		tut_play_now_btn_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			// Hindi and Marathi clear the shadow with a zero radius. The colour is kept only
			// because the call needs one. The second identical call has no further effect.
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			// The shadow is offset up and to the left by one scaled pixel to give an embossed
			// edge. The darker colour goes under the lighter label that shares the same spot.
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#736004"));
		}
		
		//play_now_txt1
		fl = (FrameLayout.LayoutParams) play_now_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_now_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_now_txt2
		fl = (FrameLayout.LayoutParams) play_now_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		play_now_txt2.setTextColor(Color.parseColor("#B28B05"));
		play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_now_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_now_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		//play_no_limit_txt1
		fl = (FrameLayout.LayoutParams) play_no_limit_txt1.getLayoutParams();
		// The bottom margin set here (20) differs from the 22 set in the non-Hindi branch below.
		// The branch value is the one that stays.
		fl.bottomMargin = c.getHeight(20);
		play_no_limit_txt1.setTextColor(Color.parseColor("#03A778"));
		play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}	

		//play_no_limit_txt2		
		fl = (FrameLayout.LayoutParams) play_no_limit_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_no_limit_txt2.setTextColor(Color.parseColor("#01543B"));
		play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_no_limit_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_no_limit_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}

		//play_hukum_txt1
		fl = (FrameLayout.LayoutParams) play_hukum_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_hukum_txt1.setTextColor(Color.parseColor("#3788DE"));
		play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		
		//play_hukum_txt2		
		fl = (FrameLayout.LayoutParams) play_hukum_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		play_hukum_txt2.setTextColor(Color.parseColor("#19448F"));
		play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {	
			fl.bottomMargin = c.getHeight(42);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_hukum_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#0C2762"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_hukum_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#0C2762"));
		}
		
		//play_royal_txt1		
		fl = (FrameLayout.LayoutParams) play_royal_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_royal_txt1.setTextColor(Color.parseColor("#DD7D01"));
		play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_royal_txt2		
		fl = (FrameLayout.LayoutParams) play_royal_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);	
		play_royal_txt2.setTextColor(Color.parseColor("#8E3E01"));
		play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_royal_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#482300"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_royal_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#482300"));
		}
		

		//play_on_table1		
		FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) play_on_table1.getLayoutParams();
		play_on_table1.setTextColor(Color.parseColor("#FBDA0F"));
		play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_on_table2		
		rl = (FrameLayout.LayoutParams) play_on_table2.getLayoutParams();
		rl.bottomMargin = c.getHeight(2);
		play_on_table2.setTextColor(Color.parseColor("#B28B05"));
		play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_on_table2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_on_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		//create_private_table1
		rl = (FrameLayout.LayoutParams) create_private_table1.getLayoutParams();
		create_private_table1.setTextColor(Color.parseColor("#03A778"));
		create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//create_private_table2
		rl = (FrameLayout.LayoutParams) create_private_table2.getLayoutParams();
		rl.bottomMargin = c.getHeight(2);
		create_private_table2.setTextColor(Color.parseColor("#01543B"));
		create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			create_private_table2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			create_private_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}

		// Texts are assigned after the sizing steps above, and both layers of each pair get the
		// same string. A pair with different strings would show a misaligned shadow.
		tut_play_now_btn_txt1.setText(getResources().getString(R.string.play_now));
		tut_play_now_btn_txt2.setText(getResources().getString(R.string.play_now));

		play_now_txt1.setText(getResources().getString(R.string.play_now));
		play_now_txt2.setText(getResources().getString(R.string.play_now));
		play_no_limit_txt1.setText(getResources().getString(R.string.no_limit_dashboard));
		play_no_limit_txt2.setText(getResources().getString(R.string.no_limit_dashboard));

		play_hukum_txt1.setText(getResources().getString(R.string.play_hukam));
		play_hukum_txt2.setText(getResources().getString(R.string.play_hukam));

		play_royal_txt1.setText(getResources().getString(R.string.play_royal));
		play_royal_txt2.setText(getResources().getString(R.string.play_royal));

		play_on_table1.setText(getResources().getString(R.string.play_on_table));
		play_on_table2.setText(getResources().getString(R.string.play_on_table));

		create_private_table1.setText(getResources().getString(R.string.create_private_table));
		create_private_table2.setText(getResources().getString(R.string.create_private_table));

		play_now_normal1.setText(getResources().getString(R.string.normal_cap));
		play_now_normal2.setText(getResources().getString(R.string.normal_cap));
		play_now_blind1.setText(getResources().getString(R.string.blind_cap));
		play_now_blind2.setText(getResources().getString(R.string.blind_cap));

		play_hukam_normal1.setText(getResources().getString(R.string.normal_cap));
		play_hukam_normal2.setText(getResources().getString(R.string.normal_cap));
		play_hukam_blind1.setText(getResources().getString(R.string.blind_cap));
		play_hukam_blind2.setText(getResources().getString(R.string.blind_cap));

		play_royal_normal1.setText(getResources().getString(R.string.normal_cap));
		play_royal_normal2.setText(getResources().getString(R.string.normal_cap));
		play_royal_blind1.setText(getResources().getString(R.string.blind_cap));
		play_royal_blind2.setText(getResources().getString(R.string.blind_cap));

		tut_play_now_bottom_txt1.setText(getResources().getString(R.string.normal_cap));
		tut_play_now_bottom_txt2.setText(getResources().getString(R.string.normal_cap));

		scratch_btn.setText(getResources().getString(R.string.scratch_card));
		freechips_btn.setText(getResources().getString(R.string.free_chipsdash));
		magic_box_txt.setText(getResources().getString(R.string.magic_box));
		hi_lo_btn.setText(getResources().getString(R.string.hi_lo));
		// The "&" literal joins this line to the "earn" line below. It is not localised, so it
		// appears as-is in every language.
		whatsapp_txt1.setText(getResources().getString(R.string.Invite_friend) + " &");
		whatsapp_txt2.setText(getResources().getString(R.string.earn));

		// If the formatter throws on the reward value, the raw value is shown unformatted, so the
		// label is never left empty.
		try{
			whatsap_chips_value.setText("" + c.formatter.format(c.INVITE_FRIEND_REWARD));
		}catch(Exception e){
			whatsap_chips_value.setText("" + c.INVITE_FRIEND_REWARD);
		}
		
		// c.tf is the shared app typeface. It is applied after the text and sizes have been set.
		big_txt1.setTypeface(c.tf);
		big_txt2.setTypeface(c.tf);
		// Every non-English language uses a tighter bottom margin under big_txt2 (2 vs 10 scaled
		// px). The side margins are the same in both branches. The cast requires big_txt2's parent
		// to be a LinearLayout.
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {

			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) big_txt2
					.getLayoutParams();
			ll.bottomMargin = c.getHeight(2);
			ll.leftMargin = c.getWidth(8);
			ll.rightMargin = c.getWidth(8);
		} else {
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) big_txt2
					.getLayoutParams();
			ll.bottomMargin = c.getHeight(10);
			ll.leftMargin = c.getWidth(8);
			ll.rightMargin = c.getWidth(8);
		}

		Username.setTypeface(c.tf);
		level_txt.setTypeface(c.tf);
		Chips_text.setTypeface(c.tf);
		cointext.setTypeface(c.tf);
		magic_box_txt.setTypeface(c.tf);
		// CHIPTEXTSIZE runs a second time after the typeface change. A different font changes the
		// text width it fits against.
		CHIPTEXTSIZE();
		LuckyDrawBtn.setTypeface(c.tf);
		click_on_play_now.setTypeface(c.tf);
		tut_play_normal_tv.setTypeface(c.tf);
		tut_play_now_btn_txt1.setTypeface(c.tf);
		tut_play_now_btn_txt2.setTypeface(c.tf);
		play_now_txt1.setTypeface(c.tf);
		play_now_txt2.setTypeface(c.tf);
		play_no_limit_txt1.setTypeface(c.tf);
		play_no_limit_txt2.setTypeface(c.tf);
		play_hukum_txt1.setTypeface(c.tf);
		play_hukum_txt2.setTypeface(c.tf);
		play_royal_txt1.setTypeface(c.tf);
		play_royal_txt2.setTypeface(c.tf);
		play_on_table1.setTypeface(c.tf);
		play_on_table2.setTypeface(c.tf);
		create_private_table1.setTypeface(c.tf);
		create_private_table2.setTypeface(c.tf);

		play_now_normal1.setTypeface(c.tf);
		play_now_normal2.setTypeface(c.tf);
		play_now_blind1.setTypeface(c.tf);
		play_now_blind2.setTypeface(c.tf);

		play_hukam_normal1.setTypeface(c.tf);
		play_hukam_normal2.setTypeface(c.tf);
		play_hukam_blind1.setTypeface(c.tf);
		play_hukam_blind2.setTypeface(c.tf);

		play_royal_normal1.setTypeface(c.tf);
		play_royal_normal2.setTypeface(c.tf);
		play_royal_blind1.setTypeface(c.tf);
		play_royal_blind2.setTypeface(c.tf);

		tut_play_now_bottom_txt1.setTypeface(c.tf);
		tut_play_now_bottom_txt2.setTypeface(c.tf);

		scratch_btn.setTypeface(c.tf);
		freechips_btn.setTypeface(c.tf);
	}
}
