/*
 * Settings screen that loads the sound, vibration and push switches from PreferenceManager and
 * writes each change straight back. It sizes its views in pixels from the shared C session's
 * getWidth and getHeight. onCreate reads isFromPlay first, because both RefrancId and DrawScreen
 * hide controls when it is true. It then runs RefrancId before DrawScreen, since DrawScreen sizes
 * the views that RefrancId looks up. A click either leaves for the feedback screen or a web page,
 * or finishes this screen and posts a numbered Message to Dashboard.handler, which then carries
 * out the login, logout or language change. onStop and onDestroy release drawables and ask for
 * garbage collection.
 */
package com.brivovia.teenpattithreecardspoker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

/**
 * The activity is the click listener for the rows, labels, arrows, close button, Facebook button
 * and language buttons registered in RefrancId; the checkboxes use their own change listeners
 * instead.
 */
public class Activity_Setting extends Activity implements OnClickListener{

	TextView Title;
	CheckBox VibrateCheck,SoundCheck,MusicCheck,PushCheck;
	TextView VibrateText, SoundText, MusicText, PushText, 
			 HelpText, FeedbackText, PrivacyText, TermsText,select_lang;
	ImageView HelpArrow, FeedbackArrow, PrivacyArrow, TermsArrow;
	/**
	 * Holds the eight separator images found by id name in RefrancId; DrawScreen and onDestroy
	 * walk its full length, and onDestroy then sets it to null.
	 */
	ImageView[] Line 				= new ImageView[8];
	ImageView Close;
	FrameLayout Fb_btn;
	Button english,hindi,gujarati,marathi;
	
	ScrollView scrollView;
	LinearLayout SettingLinear,Help,Feedback,Privarcy,Terms;	
	
	/**
	 * Shared singleton that supplies the screen scaling, the typeface, the timer and the
	 * last-open-page fields used below.
	 */
	C session 				= C.getInstance();
	/**
	 * True when the caller passed isFromPlay; it hides the language picker in RefrancId and the
	 * Facebook button in DrawScreen.
	 */
	boolean isFromPlay = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout is inflated after the stored language has been
		// applied.
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());		
		setContentView(R.layout.settings);
		// Read before RefrancId and DrawScreen, which both test it; a missing key gives false.
		isFromPlay = getIntent().getExtras().getBoolean("isFromPlay",false);
		RefrancId();
		DrawScreen();
		// The checkbox shows the opposite of the stored mute flag, so muted means unchecked. The
		// static Music_Manager.Mute is set here as well, so playback matches the preference.
		if(PreferenceManager.getMute())
		{
			SoundCheck.setChecked(false);
			Music_Manager.Mute = true;
		}
		else
		{
			SoundCheck.setChecked(true);
			Music_Manager.Mute = false;
		}
		
		// The listener is attached after the initial setChecked, so restoring the saved state does
		// not write it back; checking the box clears mute in both places.
		SoundCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked)	
				{
					PreferenceManager.setMute(false);
					Music_Manager.Mute = false;					
				}
				else
				{
					PreferenceManager.setMute(true);
					Music_Manager.Mute = true;
				}
			}
		});
		
		// Same order as the sound switch: the state is restored first, then the listener stores
		// the checked value unchanged.
		VibrateCheck.setChecked(PreferenceManager.getVibrate());
		VibrateCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				PreferenceManager.setVibrate(isChecked);				
			}
		});
		
		if(PreferenceManager.getNotification())
			PushCheck.setChecked(true);
		else
			PushCheck.setChecked(false);
		
		// Checked maps directly to notifications on, unlike the inverted sound switch.
		PushCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				if(isChecked)
					PreferenceManager.setNotification(true);
				else
					PreferenceManager.setNotification(false);
			}

		});
		
		// These typefaces replace the session.tf that RefrancId set on hindi and marathi; gujarati
		// gets only this font, and marathi shares the hindi font file.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/gujarati.ttf");
		gujarati.setTypeface(tf);
		
		tf = Typeface.createFromAsset(getAssets(),"fonts/hindi.ttf");
		hindi.setTypeface(tf);
		marathi.setTypeface(tf);
	}
	/**
	 * On API 14 and above it calls its own onTrimMemory with UI_HIDDEN, then asks for garbage
	 * collection; any exception is only logged.
	 */
	@SuppressLint("NewApi")
	protected void onStop() 
	{
		super.onStop();
		try 
		{
			if(android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		System.gc();
	};
	

	@SuppressLint("NewApi")
	protected void onDestroy() 
	{
		// Clears the backgrounds of the drawn views so their drawables can be released, then drops
		// Line and scrollView. All clears share one try, so an exception skips the rest;
		// main_frame has its own guard.
		super.onDestroy();
		try 
		{
			Close.setBackgroundResource(0);
			VibrateCheck.setBackgroundResource(0);
			SoundCheck.setBackgroundResource(0);
			MusicCheck.setBackgroundResource(0);
			PushCheck.setBackgroundResource(0);
			HelpArrow.setBackgroundResource(0);
			FeedbackArrow.setBackgroundResource(0);
			PrivacyArrow.setBackgroundResource(0);
			TermsArrow.setBackgroundResource(0);
			Fb_btn.setBackgroundResource(0);
			english.setBackgroundResource(0);
			hindi.setBackgroundResource(0);
			gujarati.setBackgroundResource(0);
			marathi.setBackgroundResource(0);
			for (int i = 0; i < Line.length; i++) 
			{				
				Line[i].setBackgroundResource(0);
			}
			try {findViewById(R.id.main_frame).setBackgroundResource(0);} catch (Exception e) {}
			Line = null;
			scrollView = null;
			
		} catch (Exception e) {e.printStackTrace();			}
		// Garbage collection is requested before the final trim call with TRIM_MEMORY_COMPLETE.
		System.gc();
		try 
		{
			if(android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	};

	 /**
	  * Cancels the session timer, records this page in both session page fields and reapplies the
	  * language each time the screen returns. If PreferenceManager reports no connection, it opens
	  * the maintenance screen with value 1.
	  */
	 protected void onResume() {
	        super.onResume();
	        try {session.CancelTimer();} catch (Exception e) {}
	        try {
	        	session.lastOpenPage = getLocalClassName();
	        	session.lastOpenPageForStore = getLocalClassName();
	        	} catch (Exception e) {}
	        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());		
	        if(!PreferenceManager.isInternetConnected())
				Maintainance_Mode(1);
	}
	 
	 /**
	  * Passes value as the "value" extra; FLAG_ACTIVITY_CLEAR_TOP makes an existing Maintenance in
	  * the task come forward with the activities above it removed.
	  */
	 private void Maintainance_Mode(int value)
	 {
		 Intent i = new Intent(this,Maintenance.class);
		 i.putExtra("value", value);
		 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 startActivity(i);		
	 }
	
	/**
	 * Sizes the views in pixels from design units through session.getHeight and getWidth; it must
	 * run after RefrancId has filled the fields.
	 */
	private void DrawScreen() 
	{
		int h = session.getHeight(76);
		// Close is a square of getHeight(76) on each side, pinned to the top right.
		int w = h;
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w, h,Gravity.TOP|Gravity.RIGHT);
		Close.setLayoutParams(param);		
		TextView fb_login = (TextView) findViewById(R.id.login_with_fb_txt);
		fb_login.setTypeface(session.tf);
		fb_login.setTextColor(Color.WHITE);
		fb_login.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(28));
		FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) fb_login.getLayoutParams();
		param1.leftMargin = session.getWidth(26);
		// A non-empty stored Facebook id counts as logged in, so the button offers logout; onClick
		// uses the same test to choose its message.
		if(PreferenceManager.get_FbId().length()>0)
		{
			fb_login.setText(getResources().getString(R.string.logout_fb));
		}
		else
		{
			fb_login.setText(getResources().getString(R.string.login_with_fb));
		}
		// The title wraps its width, matches the close bar height and sits getWidth(160) in from
		// the right.
		param = new FrameLayout.LayoutParams(-2, h, Gravity.TOP|Gravity.RIGHT);
		param.rightMargin = session.getWidth(160);
		
		Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(30));
		Title.setLayoutParams(param);
		Title.setTypeface(session.tf);
		Title.setGravity(Gravity.CENTER);
		
		w = session.getWidth(500);
		int w1 = session.getWidth(64);
		// Example: if getWidth(64) returns 96, then h1 = 40*96/64 = 60 and r = 60/3 = 20. r serves
		// as the margin between controls and edges.
		int h1 = (40 * w1) / 64;
		int r = h1 / 3;
		
		View v = findViewById(R.id.layout);
		param = (FrameLayout.LayoutParams) v.getLayoutParams();
		param.gravity = Gravity.RIGHT | Gravity.TOP;
		// the third argument is the layout weight
		LinearLayout.LayoutParams  param_linear = new LinearLayout.LayoutParams(w, session.height - session.getHeight(95)-r - (session.getWidth(429)*78/429), Gravity.RIGHT | Gravity.TOP);
		// The scroll height is the session height minus getHeight(95), r and the Facebook button
		// height (getWidth(429)*78/429), so the list ends above that button. The top margin clears
		// the bar.
		param_linear.topMargin = session.getHeight(76);
		scrollView.setLayoutParams(param_linear);	
		
		h = session.getHeight(78);
		// One params object is shared by all eight labels, so changing it later alters every
		// label; weight 1 lets each label fill its row beside the checkbox or arrow.
		param_linear = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, h,1);
		param_linear.leftMargin = session.getWidth(70);
		VibrateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		VibrateText.setLayoutParams(param_linear);
		VibrateText.setTypeface(session.tf);		
		
		SoundText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		SoundText.setLayoutParams(param_linear);
				
		MusicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		MusicText.setLayoutParams(param_linear);
		
		
		
		PushText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		PushText.setLayoutParams(param_linear);
		
		HelpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		HelpText.setLayoutParams(param_linear);
		
		FeedbackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		FeedbackText.setLayoutParams(param_linear);
		
		PrivacyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		PrivacyText.setLayoutParams(param_linear);
		
		TermsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		TermsText.setLayoutParams(param_linear);
		
		w = session.getWidth(64);
		// Checkboxes keep a 64:40 aspect, and r is recomputed from their height the same way as
		// before, giving the same value.
		h = (40 * w) / 64;
		r = h / 3;
		
		param_linear = new LinearLayout.LayoutParams(w, h);
		param_linear.rightMargin = r;
		VibrateCheck.setLayoutParams(param_linear);
		SoundCheck.setLayoutParams(param_linear);
		MusicCheck.setLayoutParams(param_linear);
		PushCheck.setLayoutParams(param_linear);
		
		
		w = session.getWidth(16);
		// Arrows are twice as tall as they are wide (16:32).
		h = (32 * w) / 16;		
		param_linear = new LinearLayout.LayoutParams(w, h);
		param_linear.rightMargin = r;
		HelpArrow.setLayoutParams(param_linear);
		FeedbackArrow.setLayoutParams(param_linear);
		PrivacyArrow.setLayoutParams(param_linear);
		TermsArrow.setLayoutParams(param_linear);
		
		
		w = session.getWidth(500);
		// Separator thickness is 2 per 500 of width, truncated: w = 750 gives h = 3.
		h = (2 * w) / 500;
		
		// An exception from an empty entry ends the loop without stopping the rest of the layout.
		try {
			for (int i = 0; i < Line.length; i++)
			{
				param_linear = new LinearLayout.LayoutParams(w, h);
				Line[i].setLayoutParams(param_linear);			
			}
		} catch (Exception e) {}
		
		
		
		param = (FrameLayout.LayoutParams) Fb_btn.getLayoutParams();
		param.width = session.getWidth(429);
		// The button keeps a 429:78 aspect, the same height that was taken off the scroll area,
		// with r margins from the bottom right.
		param.height = session.getWidth(429)*78/429;
		param.bottomMargin = r;
		param.rightMargin = r;
		// During play the Facebook login and logout are not offered.
		if(isFromPlay)
		{
			Fb_btn.setVisibility(View.GONE);
		}
				
		LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) select_lang.getLayoutParams();
		params.topMargin = session.getWidth(78);
		select_lang.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		select_lang.setTextColor(Color.WHITE);
		
		// Each language button gets its own params object. English and Gujarati get a 15-unit
		// right margin, while Hindi and Marathi get r.
		params = new LinearLayout.LayoutParams(session.getWidth(200), session.getHeight(55));
		params.topMargin = session.getWidth(15);
		params.rightMargin = session.getWidth(15);
		english.setLayoutParams(params);
		english.setTextSize(TypedValue.COMPLEX_UNIT_PX,session.getHeight(24));
		english.setTextColor(Color.WHITE);

		params = new LinearLayout.LayoutParams(session.getWidth(200), session.getHeight(55));
		params.topMargin = session.getWidth(15);
		params.rightMargin = r;
		hindi.setLayoutParams(params);
		hindi.setTextSize(TypedValue.COMPLEX_UNIT_PX,session.getHeight(24));
		hindi.setTextColor(Color.WHITE);
		
		params = new LinearLayout.LayoutParams(session.getWidth(200), session.getHeight(55));
		params.topMargin = session.getWidth(15);
		params.rightMargin = session.getWidth(15);
		gujarati.setLayoutParams(params);
		gujarati.setTextSize(TypedValue.COMPLEX_UNIT_PX,session.getHeight(24));
		gujarati.setTextColor(Color.WHITE);
	
		params = new LinearLayout.LayoutParams(session.getWidth(200), session.getHeight(55));
		params.topMargin = session.getWidth(15);
		params.rightMargin = r;
		marathi.setLayoutParams(params);
		marathi.setTextSize(TypedValue.COMPLEX_UNIT_PX,session.getHeight(24));
		marathi.setTextColor(Color.WHITE);
		
		// The button for the current language is disabled and faded to 40% alpha so it cannot be
		// picked again; any other code leaves all four buttons enabled.
		if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
		{
			english.setEnabled(false);
			ViewHelper.setAlpha(english, 0.4f);
		}
		else if(PreferenceManager.getLanguage().equalsIgnoreCase("hi"))
		{
			hindi.setEnabled(false);
			ViewHelper.setAlpha(hindi, 0.4f);
		}
		else if(PreferenceManager.getLanguage().equalsIgnoreCase("gu"))
		{
			gujarati.setEnabled(false);
			ViewHelper.setAlpha(gujarati, 0.4f);
		}
		else if(PreferenceManager.getLanguage().equalsIgnoreCase("mr"))
		{
			marathi.setEnabled(false);
			ViewHelper.setAlpha(marathi, 0.4f);
		}
	}
	
	/**
	 * Looks up the views, hides the language controls when isFromPlay is already set, applies
	 * session.tf and registers this activity as the click listener.
	 */
	private void RefrancId()
	{
		Title 										= (TextView) findViewById(R.id.title);
		Close 										= (ImageView) findViewById(R.id.close);
		scrollView 									= (ScrollView) findViewById(R.id.scroll_view);
		SettingLinear 								= (LinearLayout) findViewById(R.id.setting_linear);
		VibrateText   								= (TextView)   findViewById(R.id.vibrate_text);
		VibrateCheck								= (CheckBox)   findViewById(R.id.vibrate_check);
		
		
		SoundText   								= (TextView)   findViewById(R.id.sound_text);
		SoundCheck								    = (CheckBox)   findViewById(R.id.sound_check);
		
		MusicText   								= (TextView)   findViewById(R.id.music_text);
		MusicCheck								    = (CheckBox)   findViewById(R.id.music_check);
		
		PushText   									= (TextView)   findViewById(R.id.push_text);
		PushCheck								    = (CheckBox)   findViewById(R.id.push_check);
				
		HelpText   									= (TextView)   findViewById(R.id.help_text);
		HelpArrow 									= (ImageView)  findViewById(R.id.help_arrow);
		
		FeedbackText   								= (TextView)   findViewById(R.id.feedback_text);
		FeedbackArrow								= (ImageView)  findViewById(R.id.feedback_arrow);
		
		PrivacyText   								= (TextView)   findViewById(R.id.privacy_text);
		PrivacyArrow 								= (ImageView)  findViewById(R.id.privacy_arrow);
		
		TermsText   								= (TextView)   findViewById(R.id.terms_text);
		TermsArrow									= (ImageView)  findViewById(R.id.terms_arrow);
		
		select_lang   								= (TextView)   findViewById(R.id.select_lang);
		english   									= (Button)  findViewById(R.id.english);
		hindi   									= (Button)   findViewById(R.id.hindi);
		gujarati   									= (Button)  findViewById(R.id.gujarati);
		marathi   									= (Button)   findViewById(R.id.marathi);
		
		if(isFromPlay)
		{
			select_lang.setVisibility(View.GONE);
			english.setVisibility(View.GONE);
			hindi.setVisibility(View.GONE);
			gujarati.setVisibility(View.GONE);
			marathi.setVisibility(View.GONE);
		}
		
		Fb_btn = (FrameLayout) findViewById(R.id.btn_fb);
		Fb_btn.setOnClickListener(this);
		
		
		VibrateText.setTypeface(session.tf);
		SoundText.setTypeface(session.tf);
		MusicText.setTypeface(session.tf);
		PushText.setTypeface(session.tf);
		HelpText.setTypeface(session.tf);
		PrivacyText.setTypeface(session.tf);
		TermsText.setTypeface(session.tf);
		FeedbackText.setTypeface(session.tf);
		
		select_lang.setTypeface(session.tf);
		english.setTypeface(session.tf);
		hindi.setTypeface(session.tf);
		marathi.setTypeface(session.tf);
		// All four language buttons go to onClick, which tells them apart by reference.
		english.setOnClickListener(this);
		hindi.setOnClickListener(this);
		gujarati.setOnClickListener(this);
		marathi.setOnClickListener(this);
		
		
		
		Help 										= (LinearLayout) findViewById(R.id.layout_help);
		Feedback 									= (LinearLayout) findViewById(R.id.layout_feedback);
		Privarcy 									= (LinearLayout) findViewById(R.id.layout_privarcy);
		Terms 										= (LinearLayout) findViewById(R.id.layout_terms);
		
		
		// separator lines are looked up by name: line2 .. line9
		try
		{
			// Index i maps to the id named line(i+2); if a lookup throws, the later entries stay
			// null.
			for (int i = 0; i < Line.length; i++)
			{
				Line[i] = (ImageView) findViewById(getResources().getIdentifier("line"+(i+2),"id", getPackageName()));	
			}
		}catch(Exception e){}
	
		
		// The row layout, label and arrow of each item all register, so a tap anywhere on a row
		// takes the same branch in onClick.
		Close.setOnClickListener(this);
		HelpText.setOnClickListener(this);
		HelpArrow.setOnClickListener(this);
		FeedbackText.setOnClickListener(this);
		FeedbackArrow.setOnClickListener(this);
		PrivacyText.setOnClickListener(this);
		PrivacyArrow.setOnClickListener(this);
		TermsText.setOnClickListener(this);
		TermsArrow.setOnClickListener(this);
		Help.setOnClickListener(this);
		Feedback.setOnClickListener(this);
		Privarcy.setOnClickListener(this);
		Terms.setOnClickListener(this);
	}
	/**
	 * Matches v by identity against the stored views; every branch except Help finishes this
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		
		if(v==Help || v==HelpText || v==HelpArrow)
		{
			// help does nothing
		}
		else if(v==Feedback || v==FeedbackText || v==FeedbackArrow)
		{
			// finish only schedules the close, so the feedback screen still starts. The two
			// transition calls slide this screen out and the new one in.
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Intent intent = new Intent(Activity_Setting.this,Activity_Feddback.class);
			startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
		else if(v==Privarcy || v==PrivacyText || v==PrivacyArrow)
		{
			// Opens the privacy page in a browser through StartConnection, then closes this
			// screen.
			StartConnection("http://www.cardclub.example/privacy-policy");
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==Terms || v==TermsText || v==TermsArrow)
		{
			// Opens the terms page the same way.
			StartConnection("http://www.cardclub.example/terms-of-service");
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==Close)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==Fb_btn)
		{
			// The message goes to the static Dashboard.handler after finish and is handled later
			// on that handler's thread, not inside this call.
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Message msg = new Message();
			// 3002 asks the dashboard to log out, 3003 to log in
			if(PreferenceManager.get_FbId().length()>0)
			{
				
				msg.what = 3002;
			}else
				msg.what = 3003;
			Dashboard.handler.sendMessage(msg);
			
		}
		else if(v==english)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Message msg = new Message();
			// 3004: language change, arg1 selects the language
			msg.what = 3004;
			// The codes are English 0, Hindi 1, Gujarati 2 and Marathi 3, matching the button
			// order.
			msg.arg1 = 0;
			Dashboard.handler.sendMessage(msg);
			
		}
		else if(v==hindi)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Message msg = new Message();
			msg.what = 3004;
			msg.arg1 = 1;
			Dashboard.handler.sendMessage(msg);
			
		}
		else if(v==gujarati)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Message msg = new Message();
			msg.what = 3004;
			msg.arg1 = 2;
			Dashboard.handler.sendMessage(msg);		
		}
		else if(v==marathi)
		{
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			Message msg = new Message();
			msg.what = 3004;
			msg.arg1 = 3;
			Dashboard.handler.sendMessage(msg);		
		}
	}
	/**
	 * Parses link and sends an ACTION_VIEW intent; if no app can open it, startActivity throws and
	 * the exception is caught and logged.
	 */
	public void StartConnection(String link)
	{
		try 
		{
		Uri uriUrl1 = Uri.parse(link);
		
	        Intent  launchBrowser2 = new Intent(Intent.ACTION_VIEW,uriUrl1);
	        startActivity(launchBrowser2);
		} 
	
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
