/*
 * Shows the player's level progress: a round profile picture, three level rows read from a JSON
 * extra, fixed stat values, an optional login prompt and seven animated stars around the picture.
 * onCreate builds the image options, then FindViewByIds loads the picture, then DrawScreen parses
 * the JSON and sizes every view through the shared C singleton's getHeight/getWidth scaling.
 * onResume records this page in C and opens Maintenance when offline. onDestroy releases view
 * backgrounds and drops the arrays. Tapping the login text finishes the screen and posts message
 * 3003 to Activity_Profile.handler.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.PreferenceManager;
import utils.Utils;

public class Level_Detail  extends Activity implements View.OnClickListener{

	/**
	 * Built in onCreate before FindViewByIds passes it to the loader, so the placeholder picture
	 * applies while loading, on an empty path and on failure.
	 */
	DisplayImageOptions defaultOptions;
	
	ImageView close_btn;
	CircularImageView user_img;
	/**
	 * The three-entry arrays are filled in DrawScreen by id name, and index i always pairs with
	 * entry i of the JSON "info" array.
	 */
	TextView[] make_txt  = new TextView[3];
	TextView[] level_txt = new TextView[3];
	TextView[] get_txt   = new TextView[3];
	TextView fb_login;
	ImageView[] line = new ImageView[3];
	ImageView[] dots = new ImageView[3];
	/**
	 * Filled from ids star_1..star_7: indexes 0-2 sit left of the picture, 4-6 mirror them on the
	 * right and 3 sits centered above.
	 */
	ImageView[] star_level = new ImageView[7];
	
	C gameConfig;
	/**
	 * The singleton is fetched here, so gameConfig is set before onCreate or any lifecycle method
	 * reads it.
	 */
	public Level_Detail() {
		gameConfig = C.getInstance();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The language is applied before setContentView so the inflated layout and the later
		// getString calls use the chosen locale.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.level_detail);
		
		defaultOptions = new DisplayImageOptions.Builder()
    	.cacheInMemory(true)
    	.showImageOnLoading(R.drawable.photo_profile)
    	.showImageForEmptyUri(R.drawable.photo_profile)
    	.showImageOnFail(R.drawable.photo_profile)
    	.bitmapConfig(Bitmap.Config.RGB_565)
    	.imageScaleType(ImageScaleType.EXACTLY)
    	.cacheOnDisc(true)
    	.build();
		
		// Both strings default to empty; an empty "data" makes the JSONObject constructor in
		// DrawScreen throw, which is caught there and leaves the layout unstyled.
		String pp     =getIntent().getExtras().getString("pp","");
		String data   =getIntent().getExtras().getString("data","");
		// Defaults to true, which keeps the login prompt hidden unless the caller passes false.
		boolean isFrmPlay   =getIntent().getBooleanExtra("isFromPlay",true);
		
		FindViewByIds(pp);
		DrawScreen(isFrmPlay,data);
	}
	 @Override
	    protected void onStop() {
		 super.onStop();		
			try {
				// onTrimMemory exists from API 14; 20 is the platform's UI-hidden trim level, sent
				// because this screen is no longer visible.
				if (Build.VERSION.SDK_INT >= 14)
				{onTrimMemory(20); }
			}
			catch(Exception ex) {ex.printStackTrace();}
			System.gc();
	 }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// All releases share one try, so a null view (for example when DrawScreen aborted
			// before filling the arrays) throws and skips every release after it.
			close_btn.setBackgroundResource(0);
			
			for(int i=0;i<line.length;i++){
				line[i].setBackgroundResource(0);
				dots[i].setBackgroundResource(0);
			}
			for(int i=0;i<star_level.length;i++){
				if(star_level[i].getAnimation()!=null)
					star_level[i].clearAnimation();
				star_level[i].setBackgroundResource(0);
			}
			user_img.setBackgroundResource(0);
			user_img.Destroy();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		try{
			// Cleared only after the views above are released, because the loops need these
			// arrays.
			defaultOptions =null;user_img =null;
			make_txt =null;level_txt =null;get_txt =null;
			line =null;dots =null;star_level =null;
		} catch(Exception e){}
		System.gc();
		try {
			// 80 is the platform's complete trim level, sent as the activity goes away.
			if (Build.VERSION.SDK_INT >= 14)
			{onTrimMemory(80);}
		}
		catch(Exception ex) {ex.printStackTrace();}
	}
	
	private void FindViewByIds(String pp) {
		try{
		close_btn = (ImageView) findViewById(R.id.activity_level_backbtn);
		close_btn.setOnClickListener(this);
		
		user_img   =(CircularImageView) findViewById(R.id.user_img);
		
		// A path containing "uploads" is treated as relative to the remote asset server, so
		// "uploads/a.png" becomes REMOTE_ASSET_BASE_URL + "uploads/a.png"; any other value is
		// passed to the loader unchanged as a full URI.
		if(pp.contains("uploads"))
			ImageLoader.getInstance().displayImage(gameConfig.REMOTE_ASSET_BASE_URL+pp, user_img,defaultOptions);
		else
			ImageLoader.getInstance().displayImage(pp, user_img,defaultOptions);
		}catch (Exception e) {}
	}
	@SuppressWarnings("deprecation")
	private void DrawScreen(boolean isFrmPlay,String jsonData) {
		try{
			JSONObject data=new JSONObject(jsonData);//get data
			// The payload nests its fields under the key named by parameters_obj.data; that inner
			// object supplies "info" and "rp".
			data = data.getJSONObject(gameConfig.parameters_obj.data);
			FrameLayout top_bar=(FrameLayout) findViewById(R.id.top_bar);
			// The bar height of 75 scaled units is repeated as the main layout's top margin below,
			// so content starts just under the bar; change both together.
			FrameLayout.LayoutParams fl= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, gameConfig.getHeight(75));
			top_bar.setLayoutParams(fl);
			top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
			
			TextView title=(TextView) findViewById(R.id.activity_level_title);
			FrameLayout.LayoutParams fl2= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			title.setLayoutParams(fl2);
			title.setTypeface(gameConfig.tf);
			title.setTextColor(getResources().getColor(R.color.text_yellow_color));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(28));
			
			fl2= new FrameLayout.LayoutParams(gameConfig.getHeight(75), gameConfig.getHeight(75), Gravity.TOP|Gravity.RIGHT);
			close_btn.setLayoutParams(fl2);
			
			fl2=(FrameLayout.LayoutParams) findViewById(R.id.main_layout).getLayoutParams();
			fl2.topMargin=gameConfig.getHeight(75);
			
			// The picture's side length, reused below to place the stars relative to its edge.
			int width=gameConfig.getHeight(170);
			fl2=(FrameLayout.LayoutParams) user_img.getLayoutParams();
			fl2.width=width;
			fl2.height=width;
			
			
		// info needs at least three entries: getJSONObject(i) throws on a shorter array, and the
		// catch then skips all later styling, the login setup and the star animations.
		JSONArray info=data.getJSONArray("info");
		 FrameLayout[] line_layout = new FrameLayout[3];
		for(int i=0;i<line_layout.length;i++){
		    // Ids are looked up by name at runtime, so the layout must define line_layout1..3,
		    // level_txt1..3, line_1..3, dot1..3, make_txt1..3 and get_txt1..3.
		    int id=getResources().getIdentifier("line_layout"+(i+1), "id", getPackageName());
			 line_layout[i] = (FrameLayout)findViewById(id);
		    	 
		    id=getResources().getIdentifier("level_txt"+(i+1), "id", getPackageName());
			 level_txt[i] = (TextView)findViewById(id);
		    
		    id=getResources().getIdentifier("line_"+(i+1), "id", getPackageName());
		     line[i] = (ImageView)findViewById(id);
		    
		    id=getResources().getIdentifier("dot"+(i+1), "id", getPackageName());
		    dots[i] = (ImageView)findViewById(id);
		    
		   id=getResources().getIdentifier("make_txt"+(i+1), "id", getPackageName());
		   make_txt[i] = (TextView)findViewById(id);
		    
		   id=getResources().getIdentifier("get_txt"+(i+1), "id", getPackageName());
		   get_txt[i] = (TextView)findViewById(id);
		   
		   LinearLayout.LayoutParams ll= (LinearLayout.LayoutParams) line_layout[i].getLayoutParams();
		   ll.width=gameConfig.getWidth(250);
		   ll.topMargin=gameConfig.getHeight(10);
		   ll.bottomMargin=gameConfig.getHeight(10);
		   
		   fl= (FrameLayout.LayoutParams) line[i].getLayoutParams();
		   fl.height=gameConfig.getHeight(3);
		   
		   fl= (FrameLayout.LayoutParams) dots[i].getLayoutParams();
		   fl.height=gameConfig.getHeight(13);
		   fl.width=gameConfig.getHeight(13);
		   
		   make_txt[i].setTypeface(gameConfig.tf);
		   make_txt[i].setTextColor(Color.WHITE);
		   make_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(18));
		   
		   get_txt[i].setTypeface(gameConfig.tf);
		   get_txt[i].setTextColor(Color.WHITE);
		   get_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(18));
		   
		   level_txt[i].setTypeface(gameConfig.tf);
		   level_txt[i].setTextColor(Color.WHITE);
		   level_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(21));
		   
		   // An lvc of -1 hides the row with INVISIBLE rather than GONE, so it keeps its space and
		   // the other rows stay in place.
		   if(info.getJSONObject(i).getInt("lvc")==-1){
			   line_layout[i].setVisibility(View.INVISIBLE);
			   make_txt[i].setVisibility(View.INVISIBLE);
			   get_txt[i].setVisibility(View.INVISIBLE);
			   level_txt[i].setVisibility(View.INVISIBLE);
		   }
		   else{
			   	// With rp 500, rw 2000 and lvc 4, the row reads "(make 500 point)", "(get only
			   	// 2000 chips)" and "level 4", using the localized words from string resources.
			   	make_txt[i].setText("("+getResources().getString(R.string.make)+" "+info.getJSONObject(i).getInt("rp")+" "+getResources().getString(R.string.point)+")");
				get_txt[i].setText("("+getResources().getString(R.string.get_only)+" "+info.getJSONObject(i).getInt("rw")+" "+getResources().getString(R.string.chips)+")");
				level_txt[i].setText(getResources().getString(R.string.level)+" "+info.getJSONObject(i).getInt("lvc"));
		   }
		}
		  // The middle row is highlighted with a lighter yellow and larger text, overriding the
		  // loop's styling; this runs even when that row is hidden.
		  make_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		  make_txt[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		  
		  get_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		  get_txt[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 
		  level_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		  level_txt[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(25));
		 
		 TextView you_have_to=(TextView) findViewById(R.id.you_have_to);
		 you_have_to.setTypeface(gameConfig.tf);
		 you_have_to.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 you_have_to.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 // The string resource holds the literal "123" as a placeholder; with rp 750 it is
		 // replaced by "750".
		 you_have_to.setText(getResources().getString(R.string.you_have_to_make).replace("123",data.getInt("rp")+""));
		 
		 TextView game_won_txt=(TextView) findViewById(R.id.game_won_txt);
		 game_won_txt.setTypeface(gameConfig.tf);
		 game_won_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 game_won_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		
		 TextView game_won_value=(TextView) findViewById(R.id.game_won_value);
		 game_won_value.setTypeface(gameConfig.tf);
		 game_won_value.setTextColor(Color.WHITE);
		 game_won_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 // These stat values are fixed text, not read from the JSON.
		 game_won_value.setText(" 10, ");
		 
		 TextView game_loss_txt=(TextView) findViewById(R.id.game_loss_txt);
		 game_loss_txt.setTypeface(gameConfig.tf);
		 game_loss_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 game_loss_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 
		 TextView game_loss_value=(TextView) findViewById(R.id.game_loss_value);
		 game_loss_value.setTypeface(gameConfig.tf);
		 game_loss_value.setTextColor(Color.WHITE);
		 game_loss_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 game_loss_value.setText(" 2");
		 
		 TextView change_dealer_txt=(TextView) findViewById(R.id.change_dealer_txt);
		 change_dealer_txt.setTypeface(gameConfig.tf);
		 change_dealer_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 change_dealer_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 
		 TextView change_dealer_value=(TextView) findViewById(R.id.change_dealer_value);
		 change_dealer_value.setTypeface(gameConfig.tf);
		 change_dealer_value.setTextColor(Color.WHITE);
		 change_dealer_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 change_dealer_value.setText(" 2, ");
		 
		 TextView send_gift_txt=(TextView) findViewById(R.id.send_gift_txt);
		 send_gift_txt.setTypeface(gameConfig.tf);
		 send_gift_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 send_gift_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 
		 TextView send_gift_value=(TextView) findViewById(R.id.send_gift_value);
		 send_gift_value.setTypeface(gameConfig.tf);
		 send_gift_value.setTextColor(Color.WHITE);
		 send_gift_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 send_gift_value.setText(" 2");
		 
		 TextView send_gift_all_txt=(TextView) findViewById(R.id.send_gift_all_txt);
		 send_gift_all_txt.setTypeface(gameConfig.tf);
		 send_gift_all_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		 send_gift_all_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 
		 TextView send_gift_all_value=(TextView) findViewById(R.id.send_gift_all_value);
		 send_gift_all_value.setTypeface(gameConfig.tf);
		 send_gift_all_value.setTextColor(Color.WHITE);
		 send_gift_all_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(22));
		 send_gift_all_value.setText(" 5");
		 
		 LinearLayout.LayoutParams ll2= (LinearLayout.LayoutParams) findViewById(R.id.right_txt).getLayoutParams();
		 ll2.leftMargin=gameConfig.getWidth(40);
		 
		 ll2= (LinearLayout.LayoutParams) findViewById(R.id.txt_layout).getLayoutParams();
		 ll2.topMargin=gameConfig.getWidth(18);
		 
		 fb_login=(TextView) findViewById(R.id.login_with_fb_txt);
		 fb_login.setTypeface(gameConfig.tf);
		 fb_login.setTextColor(Color.WHITE);
		 fb_login.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameConfig.getHeight(30));
		 fb_login.setOnClickListener(this);
		 
		  ll2= (LinearLayout.LayoutParams) fb_login.getLayoutParams();
		 ll2.width=gameConfig.getWidth(428);
		 // Height keeps the 428:76 aspect of the width, for example a scaled width of 642 gives
		 // 642*76/428 = 114.
		 ll2.height=(gameConfig.getWidth(428)*76)/428;
		 ll2.topMargin=gameConfig.getHeight(18);
		 
		// The prompt shows only when no id is stored and the screen was not opened from play;
		// every other case removes it with GONE.
		if(PreferenceManager.get_FbId().length()<=0&&!isFrmPlay)
		{ //login
			fb_login.setVisibility(View.VISIBLE);
			
		}
		else
		{
			fb_login.setVisibility(View.GONE);
		}
		
		 // Resolved after the text views, so an earlier throw leaves these entries null.
		 for(int i=0;i<star_level.length;i++)
		     star_level[i] = (ImageView)findViewById(getResources().getIdentifier("star_"+(i+1), "id", getPackageName()));
		 
		 fl= (FrameLayout.LayoutParams) star_level[3].getLayoutParams();
		 fl.width=gameConfig.getWidth(52);
		 fl.height=gameConfig.getWidth(52);
		 // The top star sits half the picture's side plus 30 scaled units above the center line.
		 fl.bottomMargin=(((width/2)+gameConfig.getHeight(30)));
		 
		 
		 fl= (FrameLayout.LayoutParams) star_level[0].getLayoutParams();
		 fl.width=gameConfig.getWidth(30);
		 fl.height=gameConfig.getWidth(30);
		 fl.rightMargin=((width/2)+(gameConfig.getHeight(18)));
		 
		 fl= (FrameLayout.LayoutParams) star_level[1].getLayoutParams();
		 fl.width=gameConfig.getWidth(35);
		 fl.height=gameConfig.getWidth(35);
		 // For a side of 170, width/3.4 gives 50 and width/1.8 gives 94, so the stars rise in
		 // steps from the side toward the top.
		 fl.bottomMargin=(int) ((width/3.4));
		 fl.rightMargin=((width/2)+(gameConfig.getHeight(12)));
		 
		 fl= (FrameLayout.LayoutParams) star_level[2].getLayoutParams();
		 fl.width=gameConfig.getWidth(44);
		 fl.height=gameConfig.getWidth(44);
		 fl.bottomMargin=(int) ((width/1.8));
		 fl.rightMargin=((width/2)-(gameConfig.getHeight(25)));
		 
		 // The right-hand stars 6, 5 and 4 copy the sizes and margins of 0, 1 and 2, with
		 // leftMargin in place of rightMargin to mirror them.
		 fl= (FrameLayout.LayoutParams) star_level[6].getLayoutParams();
		 fl.width=gameConfig.getWidth(30);
		 fl.height=gameConfig.getWidth(30);
		 fl.leftMargin=((width/2)+(gameConfig.getHeight(18)));
		 
		 fl= (FrameLayout.LayoutParams) star_level[5].getLayoutParams();
		 fl.width=gameConfig.getWidth(35);
		 fl.height=gameConfig.getWidth(35);
		 fl.bottomMargin=(int) ((width/3.4));
		 fl.leftMargin=((width/2)+(gameConfig.getHeight(12)));
		 
		 fl= (FrameLayout.LayoutParams) star_level[4].getLayoutParams();
		 fl.width=gameConfig.getWidth(44);
		 fl.height=gameConfig.getWidth(44);
		 fl.bottomMargin=(int) ((width/1.8));
		 fl.leftMargin=((width/2)-(gameConfig.getHeight(25)));
		 
		 // Each star gets its own Animation instance, loaded from the two resources, and the stars
		 // alternate left and right motion by index.
		 Animation star_right=AnimationUtils.loadAnimation(this, R.anim.star_right);
		 Animation star_left=AnimationUtils.loadAnimation(this, R.anim.star_left);
		 
		 Animation star_right2=AnimationUtils.loadAnimation(this, R.anim.star_right);
		 Animation star_left2=AnimationUtils.loadAnimation(this, R.anim.star_left);
		 
		 Animation star_right3=AnimationUtils.loadAnimation(this, R.anim.star_right);
		 Animation star_left3=AnimationUtils.loadAnimation(this, R.anim.star_left);
		 
		 Animation star_left4=AnimationUtils.loadAnimation(this, R.anim.star_left);
		 
		 star_level[0].startAnimation(star_left);
		 star_level[1].startAnimation(star_right);
		 star_level[2].startAnimation(star_left2);
		 star_level[3].startAnimation(star_right2);
		 star_level[4].startAnimation(star_left3);
		 star_level[5].startAnimation(star_right3);
		 star_level[6].startAnimation(star_left4);
		
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		// Cancels the shared timer whenever this screen comes to the front.
		try{ gameConfig.CancelTimer(); } catch(Exception e){}	
		
		try{
			// Both fields take this class name, so the shared config knows which page was open
			// last.
			gameConfig.lastOpenPage            =getLocalClassName();
			gameConfig.lastOpenPageForStore    =getLocalClassName();
		} catch(Exception e){}
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		// When offline, Maintenance opens with value 1 on every resume.
		if(!PreferenceManager.isInternetConnected()){
			Maintainance_Mode(1);
	    }	
	}
	private void Maintainance_Mode(int value) {
		Intent i=new Intent(this, Maintenance.class);
		i.putExtra("value",value);
		// NEW_TASK is set on the intent before it is started.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	@Override
	public void onClick(View v) {
		if(v==close_btn)
		{
			finish();
			// The exit animation is set after finish so this screen slides out to the right.
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==fb_login)
		{
			//login
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			// Message code 3003 is handled by Activity_Profile's static handler; this screen is
			// finished first and sends nothing else.
			Message msg = new Message();
  	  		msg.what = 3003;
  	  		Activity_Profile.handler.sendMessage(msg);
		}
	}
	
}
