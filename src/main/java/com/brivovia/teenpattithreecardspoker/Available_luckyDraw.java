/*
 * Shows a lucky-draw offer card built from the JSON in the intent's "data" extra: start and end
 * dates, a prize line and a remote image. onCreate finds and styles the views, scales them, fills
 * them from that JSON and then creates the message handler. onResume registers that handler with
 * the shared connection and slides the card in from the top and the collect button in from the
 * bottom. Collect shows a loader and emits a server event. A reply with code 2004 or 2008 slides
 * both views out and, about half a second later, closes this screen and opens the matching next
 * screen with the reply payload.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class Available_luckyDraw extends Activity implements View.OnClickListener {

	FrameLayout fancy_layout;

	TextView collect_btn;

	ImageView image;

	ImageView close;

	TextView start_date_txt,end_date_txt;

	TextView start_date_value,end_date_value;

	TextView win_txt;

	C appConfig = C.getInstance();

	GlobalLoader_new loader;

	DisplayImageOptions defaultOptions;

	Handler handler;

	/**
	 * Translate compares its type argument with the literals 0 to 3, so these four values must
	 * stay 0, 1, 2 and 3.
	 */
	final int CurrentToTop = 0;

	final int CurrentToBottom = 1;

	final int TopToCurrent = 2;

	final int BottomToCurrent= 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.available_luckydraw);

		loader = new GlobalLoader_new(this);

		defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(true)
		.build();

		// Views must be looked up before DrawScreen runs, because DrawScreen reads close, image
		// and collect_btn directly.
		findViewByIds();

		DrawScreen(); 

		// serData finishes the activity if any parsing or lookup step throws, so a bad payload
		// never shows a half-filled card.
		serData(getIntent().getExtras().getString("data",""));

		// Created last in onCreate but before onResume, which hands this handler to the shared
		// connection.
		initHandler();
	}

	@Override
	protected void onStop() {
		super.onStop();

		try{
			// ComponentCallbacks2 exists from API 14, so the manual trim call is guarded by SDK
			// level.
			if (android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); //20
		}
		catch(Exception e){
			e.printStackTrace();
		}

		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try{
			// Clearing backgrounds drops the drawable references held by these views. Each cleanup
			// group has its own try so a failure in one still lets the next run.
			close.setBackgroundResource(0);
			image.setBackgroundResource(0);
			fancy_layout.setBackgroundResource(0);
			collect_btn.setBackgroundResource(0);
		}
		catch(Exception e){}

		try{
			defaultOptions = null;
			loader.Destroy();
			loader = null;
		}
		catch(Exception e){}

		System.gc();

		try{
			if (android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE); //80
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try{
			// Stops whatever countdown the shared config is running while this screen is in front.
			appConfig.CancelTimer();
		}
		catch (Exception e) {}

		try{
			appConfig.lastOpenPage = this.getLocalClassName();
			appConfig.lastOpenPageForStore = this.getLocalClassName();
		}
		catch (Exception e) {}

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// The connection is shared, so from here on server replies go to this activity's handler
		// until another screen replaces it.
		appConfig.conn.setHandler(handler);
		appConfig.conn.context = this;
		appConfig.conn.activity = this;

		// Runs on every resume with isEnd false, so both views end visible in place. For example,
		// on returning from the maintenance screen the card slides in again.
		Translate(fancy_layout,null, TopToCurrent, 0, 500, false);
		Translate(collect_btn,null,BottomToCurrent,0,500,false);

		// Offline at resume time: open the maintenance screen with value 1, the network case.
		if(!PreferenceManager.isInternetConnected()){
			Maintainance_Mode(1);  // 1 for network
		}
	}

	/********************* For redirecting to maintainance page  **************************/

	private void Maintainance_Mode(int value){
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value",value);
		// NEW_TASK lets the maintenance screen start outside this activity's task stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left,0);
	}

	private void initHandler(){

		handler = new Handler(new Handler.Callback() {	

			@Override
			public boolean handleMessage(final Message msg) {


				// 2004 leads to Activity_Real_lucky_Main, and 2008 to
				// Activity_Next_RealLuckyDraw_Date. Each first dismisses the loader shown by
				// collect and then slides the views out.
				if(msg.what == 2004){

					try{
						loader.FinishMe();
					}
					catch(Exception e){}

					try{

						Translate(fancy_layout,null, CurrentToTop, 0, 500,true);
						Translate(collect_btn,null,CurrentToBottom, 0, 500,true);

						final String data = msg.obj.toString();

						// A 490 ms timer with a 1000 ms interval never ticks before onFinish, so
						// it just fires the screen change as the 500 ms exit slide completes.
						CountDownTimer timer = new CountDownTimer(490, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {

								// Skipped if the activity is already finishing, for example after
								// close, so the next screen is not opened twice.
								if(!isFinishing()){

									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											finish();
											Intent intent = new Intent(Available_luckyDraw.this, Activity_Real_lucky_Main.class);
											intent.putExtra("data",data);
											startActivity(intent);
											overridePendingTransition(android.R.anim.slide_in_left,0);
										}
									});
								}
							}
						};
						timer.start();

					}
					catch(Exception e){
						e.printStackTrace();
					}
					// Returning true marks the message as handled; unrecognized codes fall through
					// and return false.
					return true;
				}
				else if(msg.what == 2008){

					try{
						loader.FinishMe();
					}
					catch(Exception e){}

					try{

						Translate(fancy_layout,null, CurrentToTop, 0, 500,true);
						Translate(collect_btn,null,CurrentToBottom, 0, 500,true);

						final String data = msg.obj.toString();

						CountDownTimer timer = new CountDownTimer(490, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
							}

							@Override
							public void onFinish() {

								if(!isFinishing()){

									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											finish();

											// Cleared before the date screen opens. The shared
											// flag is read elsewhere.
											appConfig.isRefreshList = false;
											Intent intent = new Intent(Available_luckyDraw.this, Activity_Next_RealLuckyDraw_Date.class);
											intent.putExtra("data",data);
											startActivity(intent);
											overridePendingTransition(android.R.anim.slide_in_left,0);
										}
									});
								}
							}
						};
						timer.start();

					}
					catch(Exception e){
						e.printStackTrace();
					}
					return true;
				}
				else if(msg.what == 10012){

					try{
						loader.FinishMe();
					}
					catch(Exception e){
						e.printStackTrace();
					}
				}
				return false;
			}
		});
	}

	/************************* Scale the layout to the screen size *****************************/


	private void DrawScreen(){

		// Both sides use getHeight(75), so the close button stays square whatever the width
		// scaling.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(appConfig.getHeight(75), appConfig.getHeight(75));
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		close.setLayoutParams(params);

		// These params are edited in place with no setLayoutParams call. That works because this
		// runs in onCreate, before the first layout pass reads them.
		FrameLayout.LayoutParams fancby_layout_params = (FrameLayout.LayoutParams) ((View) findViewById(R.id.fancy_layout)).getLayoutParams();
		fancby_layout_params.width = appConfig.getWidth(462);
		fancby_layout_params.height = appConfig.getHeight(562);

		FrameLayout.LayoutParams txt_layout_params = (FrameLayout.LayoutParams) ((View) findViewById(R.id.text_layout)).getLayoutParams();
		txt_layout_params.topMargin = appConfig.getHeight(218);

		LinearLayout.LayoutParams image_params = (LinearLayout.LayoutParams) image.getLayoutParams();
		image_params.width = appConfig.getWidth(140);
		image_params.height = appConfig.getHeight(100);

		FrameLayout.LayoutParams date_layout_params = (FrameLayout.LayoutParams) ((View) findViewById(R.id.date_layout)).getLayoutParams();
		date_layout_params.bottomMargin = appConfig.getHeight(27);

		FrameLayout.LayoutParams collectBtn_params = (FrameLayout.LayoutParams) collect_btn.getLayoutParams();
		collectBtn_params.width = appConfig.getWidth(296);
		collectBtn_params.height = appConfig.getHeight(84);
		collectBtn_params.bottomMargin = appConfig.getHeight(35);

	}

	private void serData(String data){

		try{
			JSONObject jObj =new JSONObject(data);
			// Fields sit one level down, under the key named by appConfig.parameters_obj.data: sd,
			// ed, nm, dis and url.
			jObj= jObj.getJSONObject(appConfig.parameters_obj.data);

			end_date_txt.setText("  "+getResources().getString(R.string.end_date));

			start_date_value.setText(" "+jObj.getString("sd"));
			end_date_value.setText(" "+jObj.getString("ed"));

			// Builds the prize line as the localized "win" label, then nm, then dis, separated by
			// spaces.
			win_txt.setText(getResources().getString(R.string.win)+" "+jObj.getString("nm")+" "+jObj.getString("dis"));

			// The image path from the payload is appended to the remote base URL and loaded with
			// memory and disk caching in RGB_565.
			ImageLoader.getInstance().displayImage(appConfig.REMOTE_ASSET_BASE_URL+jObj.getString("url"), image, defaultOptions);
		}
		catch(Exception e){
			finish();
			e.printStackTrace();
		}
	}    

	/**************************************** Find views by ids ****************************************/

	private void findViewByIds(){

		start_date_txt = 	(TextView) findViewById(R.id.start_date_txt);
		start_date_value = 	(TextView) findViewById(R.id.start_date_value);

		end_date_txt = 	(TextView) findViewById(R.id.end_date_txt);
		end_date_value = 	(TextView) findViewById(R.id.end_date_value);

		collect_btn	= 	(TextView) findViewById(R.id.collect_btn);	
		image		= 	(ImageView) findViewById(R.id.img);	
		win_txt		= 	(TextView) findViewById(R.id.win_txt);
		fancy_layout	= 	(FrameLayout) findViewById(R.id.fancy_layout);

		start_date_txt.setTypeface(appConfig.tf);
		start_date_txt.setTextColor(Color.WHITE);
		start_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(13));

		end_date_txt.setTypeface(appConfig.tf);
		end_date_txt.setTextColor(Color.WHITE);
		end_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(13));

		start_date_value.setTypeface(appConfig.tf);
		start_date_value.setTextColor(getResources().getColor(R.color.text_yellow_color));
		start_date_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(14));

		end_date_value.setTypeface(appConfig.tf);
		end_date_value.setTextColor(getResources().getColor(R.color.text_yellow_color));
		end_date_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(14));

		collect_btn.setTypeface(appConfig.tf);
		collect_btn.setTextColor(getResources().getColor(R.color.dark_brown));
		collect_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(24));

		// Hindi and Marathi drop the font padding on the collect label.
		if(PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")){
			collect_btn.setIncludeFontPadding(false);
		}

		// A marquee only scrolls when the text is single-line, horizontally scrolling and
		// selected, so all four settings are needed.
		collect_btn.setSingleLine(true);
		collect_btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		collect_btn.setHorizontallyScrolling(true);
		collect_btn.setSelected(true);

		win_txt.setTypeface(appConfig.tf);
		win_txt.setTextColor(Color.WHITE);
		win_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,appConfig.getHeight(27));

		close = (ImageView) findViewById(R.id.close_btn);

		// The activity handles both clicks itself in onClick.
		close.setOnClickListener(this);
		collect_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		if(v == close){

			// Disabled at once so repeated taps during the 500 ms exit slide cannot start more
			// timers.
			close.setEnabled(false);
			Translate(fancy_layout,null, CurrentToTop, 0, 500,true);
			Translate(collect_btn,null,CurrentToBottom, 0, 500,true);

			CountDownTimer timer = new CountDownTimer(490, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {

					if(!isFinishing()){

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								finish();
							}
						});
					}
				}
			};
			timer.start();				
		}
		else if(v == collect_btn){

			try{
				// The loader stays up until the handler receives 2004, 2008 or 10012.
				loader.ShowMe(""+getResources().getString(R.string.loading));
			}
			catch(Exception e){}

			JSONObject jobj = new JSONObject();

			// The empty payload goes out as the RPLD event when isShowOriginalReal is set, and as
			// RLPW otherwise. The reply comes back through the handler.
			if(appConfig.isShowOriginalReal)
				EmitManager.Process(jobj, appConfig.events.RPLD);
			else
				EmitManager.Process(jobj, appConfig.events.RLPW);

		}

	}

	/**
	 * Slides baseView by whole multiples of its own height. Type 0 moves up from its place, type 1
	 * moves down, type 2 enters from one height above, and type 3 enters from one height below.
	 * anotherView is not read.
	 */
	private void Translate(final View baseView,View anotherView,int AnimationType,long startOffset,long AnimationTime,final boolean isEnd){

		TranslateAnimation anim = null;
		if(AnimationType == 0){
			anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,-1f);
		}    		
		if(AnimationType == 1){
			anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF,1f);
		}    		

		if(AnimationType == 3){ 

			// Entry types make the view visible first, since a previous exit slide may have set it
			// to GONE.
			baseView.setVisibility(View.VISIBLE);
			anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF,0f);
		}    		
		if(AnimationType == 2){ 

			baseView.setVisibility(View.VISIBLE);
			anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, 
					TranslateAnimation.RELATIVE_TO_SELF, 0f);
		}    	

		anim.setStartOffset(startOffset);
		anim.setDuration(AnimationTime);

		// The accelerate curve starts slow and speeds up toward the end of the slide.
		anim.setInterpolator(this, android.R.anim.accelerate_interpolator);

		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				try{

					if(isEnd){

						// A TranslateAnimation without fillAfter snaps the view back to its layout
						// position when it ends. Hiding the view on exit keeps it from flashing
						// back into place.
						baseView.setVisibility(View.GONE);
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		});

		baseView.startAnimation(anim);
	}
}
