package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.nineoldandroids.view.ViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.JSONCreator;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{


	//Frame Layout
	FrameLayout Action_buttons,CheckBtns;
	int height;
	int width;
	
	//Layouts
	FrameLayout mainLayout,BackMenuFrame;
	
	//Images
	ImageView table_img;
	
	//Image User Patti
	ImageView[][] User_patti;
	
	public  int [][]UIArray;
	public  int [] RotatedArray;
	
	String []UserName = new String[9];
	TextView[] UserChips = new TextView[9];
	public boolean hasJoinedTable;
	int UserJoiningSeatIndex;
	
	C c;
	
	float Chips_CenterX;
	float Chips_CenterY;
	
	boolean isCardseen,isUserTurn;
	
	//anim Coin
    float [] center_possitionX;
    float [] center_possitionY;
	
	//User Width to show Chips
	int UserWidth;
	
	TextView[] chips_anim;

	
	
	int MaxSeat;


	
	GlobalLoader_new loader;
	
	
	
	
	
	
	/**
	 * When the dealer changed, or the cached dealer data or list is empty, dealers are fetched
	 * again. Otherwise the tip screen opens with request code 101.
	 */
	void DealerOpen()
	{
		if(c.isDealerChange)
		{
			try {
				
				loader.ShowMe(""+getResources().getString(R.string.loading));
				
			} catch (Exception e) {
			}
			
			EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
		}
		else
		{
			try {
				
				if(!PreferenceManager.getDealerData().equals("") && c.jsonData.getDealer_array().size()>0)
				{
					Intent i= new Intent(Table_Screen.this,Activity_Tip.class);
					startActivityForResult(i,101);
					Table_Screen.this.overridePendingTransition(android.R.anim.slide_in_left,0);
				}
				
				else
				{
					try {
						
						
						loader.ShowMe(""+getResources().getString(R.string.loading));
						
					} catch (Exception e) {
					}
					EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
					
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				
				// Any failure while reading cached dealer data falls back to fetching the dealers
				// again.
				EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
				
			}
			
		}
		
	}
	
	
	
	Dialog dialog4;
	
	/**
	 * Closes any earlier copy first, so only one copy of this non-cancelable prompt is open. It is
	 * shown only while the activity is not finishing.
	 */
	private void TakesitDialog() {

			try {
				
				if (Build.VERSION.SDK_INT >= 14) {
					onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if (dialog4 != null && dialog4.isShowing()) {
					dialog4.dismiss();
				}
			} catch (Exception e) {
			}
			dialog4 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog4.setContentView(R.layout.message_popup);
			
			dialog4.setCancelable(false);

			Button okButton1 = (Button) dialog4.findViewById(R.id.btn_alert1);
			Button okButton2 = (Button) dialog4.findViewById(R.id.btn_alert2);
			Button okButton3 = (Button) dialog4.findViewById(R.id.btn_alert3);
			
			TextView text = (TextView) dialog4.findViewById(R.id.text_alert);
			TextView title = (TextView) dialog4.findViewById(R.id.title_alert);
			
		
			okButton1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// Backgrounds are cleared before dismissing so the popup images can be
						// freed.
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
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
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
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
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();

					} catch (Exception e) {
					}

				}
			});

			
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog4.findViewById(R.id.popup).getLayoutParams();
			fl.width=c.getWidth(600);
			fl.height=c.getHeight(400);
			
			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));
			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			
			
			title.setText(""+getResources().getString(R.string.Message));
			text.setText(""+getResources().getString(R.string.please_sit));
			okButton1.setText(""+getResources().getString(R.string.ok));
			
			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
			
			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton1.setTypeface(c.tf);
			okButton2.setTypeface(c.tf);
			okButton3.setTypeface(c.tf);
			
			
			LayoutParams fl1=title.getLayoutParams();
			FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams)fl1;
			ll.topMargin=c.getHeight(22);
			
			
			LayoutParams fl2 = dialog4.findViewById(R.id.btn_layout).getLayoutParams();
			FrameLayout.LayoutParams ll1 = (FrameLayout.LayoutParams)fl2;
			ll1.bottomMargin=c.getHeight(30);
			
			LayoutParams fl3=text.getLayoutParams();
			FrameLayout.LayoutParams ll3 = (FrameLayout.LayoutParams)fl3;
			ll3.topMargin=c.getHeight(150);
			ll3.leftMargin=c.getWidth(20);
			ll3.rightMargin=c.getWidth(20);
			
			
			LinearLayout.LayoutParams ll4 = (LinearLayout.LayoutParams)okButton1.getLayoutParams();
			ll4.width=(c.getWidth(180));
			// Buttons keep a 180:55 aspect: a scaled width of 360 gives a height of 110.
			ll4.height=(c.getWidth(180))*55/180;
			
			LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams)okButton2.getLayoutParams();
			ll5.width=(c.getWidth(180));
			ll5.height=(c.getWidth(180))*55/180;
			ll5.leftMargin=c.getHeight(10);
			ll5.rightMargin=c.getHeight(10);
			
			LinearLayout.LayoutParams ll6 =(LinearLayout.LayoutParams)okButton3.getLayoutParams();
			ll6.width=(c.getWidth(180));
			ll6.height=(c.getWidth(180))*55/180;
			
			
			
			
			okButton1.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);
			
			okButton2.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);
			
			okButton3.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);
			
			try {
				if(!isFinishing())
				{
					dialog4.show();
				}
			} catch (Exception e) {
			}
	}

	
	
	boolean isAnimating;
	Animation animUp,animDown; 
	Animation animCheckUp,animCheckDown; 
	
	Button User_see,BlindandChalButton;
	TextView User_chal_chips,plus_btn,minus_btn;
	
	/**
	 * With a game running, the slide animation starts only when the panel is in the opposite state
	 * and no animation is already in progress. Visibility changes happen in the listener
	 * callbacks. Without a game, visibility is set at once.
	 */
	private void AnimateView(View buttons, final boolean show) {

		if(GameisOn())
		{
			Animation anim;
			if (show) {
				anim = animUp;
				if (Action_buttons.getVisibility() == View.INVISIBLE) {
					if (!isAnimating) {
						buttons.startAnimation(anim);
					}
				}
			} else {
				anim = animDown;
				if (Action_buttons.getVisibility() == View.VISIBLE	) {
					if (!isAnimating) {
						buttons.startAnimation(anim);
					}
				}
			}
			// The listener is attached even when no animation was started above; it then fires on
			// the next run of that shared animation.
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

					isAnimating = true;

					if (show) {
						Action_buttons.setVisibility(View.VISIBLE);
						Action_buttons.setEnabled(true);
						
						
						CheckBtns.setVisibility(View.GONE);
						CheckBtns.startAnimation(animCheckDown);

					}

					mainLayout.invalidate();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					isAnimating = false;

					if (!show) {

						Action_buttons.setVisibility(View.INVISIBLE);
						
						// After the action panel hides, the check buttons come back only for a
						// seated user who is still in the hand.
						if(hasJoinedTable && UserIsPlaying())
						{
							CheckBtns.setVisibility(View.VISIBLE);
							CheckBtns.startAnimation(animCheckUp);
						}
						else
						{
							CheckBtns.setVisibility(View.GONE);
							CheckBtns.startAnimation(animCheckDown);
						}
						
						Action_buttons.invalidate();
						CheckBtns.invalidate();

						mainLayout.invalidate();

					}

				}
			});
			
		}
		
		else
		{
			isAnimating = false;
			if (!show) {

				Action_buttons.setVisibility(View.INVISIBLE);
				if(hasJoinedTable && UserIsPlaying())
				{
					CheckBtns.setVisibility(View.VISIBLE);
				}
				else
				{
					CheckBtns.setVisibility(View.GONE);
				}

				

			} else {
				
				Action_buttons.setEnabled(true);
				Action_buttons.setVisibility(View.VISIBLE);
				CheckBtns.setVisibility(View.GONE);
				
			}
			
			Action_buttons.invalidate();
			CheckBtns.invalidate();

			mainLayout.invalidate();
		}
		

		
	}
	
	
	int plus;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwards results to the Facebook callback manager so its login and share flows finish.
	    if(callbackManager != null)
	    {
	        callbackManager.onActivityResult(requestCode, resultCode, data);
	    }	    
	    
	}
	
	


	
	/**
	 * Slot 4 is the user's own on-screen seat. The user counts as playing only if the label is not
	 * PACK or TIME_OUT and the second card image at that slot is visible.
	 */
	protected boolean UserIsPlaying() {
		try {
			
			
			// A null entry makes toString throw here, which is caught and gives false, so the
			// later null check never sees null.
			String str=UserName[4].toString();
			
			if(str!=null)
			{
				if(str.equals(c.parameters_obj.PACK))
				{
					return false;
				}
				
				if(str.equals(c.parameters_obj.TIME_OUT))
				{
					return false;
				}
				
				if(User_patti[4][1].getVisibility()==View.VISIBLE)
				{
					return true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}






	CallbackManager callbackManager;
	private void GetProfileData(final String UserId) {
		
		
		try {
			
			loader.ShowMe(""+getResources().getString(R.string.loading));
			
		} catch (Exception e) {
		}
		
		EmitManager.Process(JSONCreator.GetUserId(UserId), c.events.My_Profile);
		
		
		
	}


	private void setTheme() {
		System.gc();

		// Checked in priority order: royal, then no-limit, then hukum, then blind, otherwise the
		// normal table.
		if(c.jsonData.getTableInfo().isRoyalTable())
		{
			table_img.setBackgroundResource(R.drawable.table_royal);
		}
		
		else if (c.jsonData.getTableInfo().getFlagIsNoLimit() ==1) {
			table_img.setBackgroundResource(R.drawable.table_nolimit);
		} 
		
		else if (c.jsonData.getTableInfo().getGameType().equalsIgnoreCase("hukum")) {
			table_img.setBackgroundResource(R.drawable.table_hukam);
		} 
		
		else if (c.jsonData.getTableInfo().getFlagIsBlind() == 1) {
			table_img.setBackgroundResource(R.drawable.table_blind);
		} 
		
		else {
			table_img.setBackgroundResource(R.drawable.table_normal);
		}

		mainLayout.invalidate();
	}



	/**
	 * Sends the elapsed minutes and the gift count together so the bonus request carries both
	 * values.
	 */
	public void MagicBoxBonus(int GiftCounter) {
	
		int minutes=2;
		
		// Doubles once per gift after the first: counter 1 gives 2 minutes, 3 gives 8, 5 gives 32.
		// A counter of 0 or less still sends 2, and very large counters overflow int.
		for(int i=1;i<GiftCounter;i++)
		{
			minutes=minutes*2;
		}
		JSONObject jObject= new JSONObject();
		
		try {
			
			jObject.put("MinuteGone", minutes);
			jObject.put("Count", GiftCounter);
			
		} catch (Exception e) {
		}
		
		EmitManager.Process(jObject, c.events.MagicBoxBonus);
	}




	/**
	 * Always sends the turn as CHAAL, because a side show is only offered to a player who has seen
	 * their cards.
	 */
	private void Side_Show_Event() throws Exception {
		
		String TurnType;
            TurnType=c.parameters_obj.CHAAL;
	
		// Strips every non-digit, so formatted text such as "1,200" parses as 1200. Empty text or
		// a value beyond the long range makes parseLong throw, and that propagates out of this
		// method.
		String str = User_chal_chips.getText().toString().replaceAll("[^\\d]", "");
		long ChipsValue ;
		ChipsValue=Long.parseLong(str);
		


		if (HasJoinedTable()) {
			
			setOwnuserChips();
			
			UserChips[4].setVisibility(TextView.VISIBLE);
			String s = "" + c.numDifferentiation(c.Chips);
			UserChips[4].setText(new StringBuilder(s).toString());
		}



		JSONObject jobj = new JSONObject();
		
		try 
		{
			
			// Sends -1 as the target when is_Side_Show finds no eligible player.
			jobj.put("ToSeatIndex",is_Side_Show());
			jobj.put(c.parameters_obj.Chips, ChipsValue);
			jobj.put(c.parameters_obj.TurnType, TurnType);
			jobj.put(c.parameters_obj.plus, plus);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		EmitManager.Process(jobj, c.events.SendSideShowRequest);
		
		// Cleared before the animation so a second tap cannot send another turn.
		isUserTurn=false;

		
		// The seat index is mapped through RotatedArray and then UIArray to the on-screen slot,
		// and the coin flies from a third of a user width left of that slot to the pot centre over
		// 700 ms.
		startAnimation_for_coin(ChipsValue,chips_anim[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
				center_possitionX[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
				center_possitionY[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,TurnType);
		
		
	}






	/**
	 * Returns the seat index to request a side show from, or -1 when it is not the user's turn,
	 * the cards are unseen, the user is not seated, the nearest active player is blind, or no
	 * target is found.
	 */
	private int is_Side_Show() {
		
	
		if(isUserTurn)
		{
			if(isCardseen)
			{
				if(UserJoiningSeatIndex!=-1)
				{
					int MyIndex = UserJoiningSeatIndex;
					
					int i;
					
					
					i = MyIndex-1;
					
					try {
						
						// Walk backwards around the table looking for the previous active seen player
						while (i != UserJoiningSeatIndex) {
							
							if(i < 0){
								i=MaxSeat;
							}
							
							else
							{
								if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()>0){
									if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
									.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.BLIND)) {
										// The first occupied seat found going backwards decides
										// the result: if that player is still blind, no side show
										// is allowed, even if a seen player sits further back.
										return -1;
									}
									else
									{
										if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
												.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.TIME_OUT)
												|| c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
												.getString(c.parameters_obj.Status).equals(c.parameters_obj.PACK)){
											
										}
										else
										{
										    if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
														.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.CHAAL)	||
														c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
														.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.CARD_SEEN)
														)
											{
										    	
										    	// Packed or timed-out seats are skipped; a seat
										    	// whose status is CHAAL or CARD_SEEN is the side
										    	// show target. Any other status is also skipped and
										    	// the walk continues.
										    	return i;
											}
										}
									}
								}
									
							
							}
							
							
							i--;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
		return -1;	
	}





	/**
	 * Any failure, including a non-numeric bet label, is swallowed and nothing is sent.
	 */
	private void Show_Event() {
		try {
			if(isUserTurn)
			{
				String TurnType;
				
				String str = User_chal_chips.getText().toString().replaceAll("[^\\d]", "");
				long ChipsValue;
				ChipsValue=Long.parseLong(str);
				
				
				
				if (HasJoinedTable()) {
					
					setOwnuserChips();
					
					UserChips[4].setVisibility(TextView.VISIBLE);
					String s = "" + c.numDifferentiation(c.Chips); 
					UserChips[4].setText(new StringBuilder(s).toString());
				}
				
				// A seen player plays CHAAL and an unseen one plays BLIND; the server gets the
				// same chip value either way.
				if(isCardseen)
				{
					TurnType=c.parameters_obj.CHAAL;
				}
				else
				{
					TurnType=c.parameters_obj.BLIND;
				}
				
				JSONObject jobj = new JSONObject();
				try {
					jobj.put(c.parameters_obj.TurnType, TurnType);
					jobj.put(c.parameters_obj.Chips, ChipsValue);
					jobj.put(c.parameters_obj.plus, plus);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				EmitManager.Process(jobj, c.events.ShowOnGame);
				
				isUserTurn=false;
				startAnimation_for_coin(ChipsValue,chips_anim[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
						center_possitionX[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
						center_possitionY[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,"Show");

			}
			
		} catch (Exception e) {
		}
	}


	private void Pack() {
		JSONObject jobj = new JSONObject();		
		EmitManager.Process(jobj, c.events.CardPacked);
	}
	
	private void See_My_Card() {
		
			
			seemycardcalled=true;
		
			
			// When minus is enabled the bet was already doubled, so the amount is kept and only
			// reformatted; otherwise seeing the cards doubles the bet.
			if(minus_btn.isEnabled())
			{
				minus_btn.setEnabled(false);
				plus_btn.setEnabled(true);
				User_chal_chips.setText(new StringBuilder(String.valueOf(c.formatter.format(Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""))))).toString());
			}
			else
			{
				User_chal_chips.setText(new StringBuilder(String.valueOf(c.formatter.format(Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""))*2))).toString());
			}
			
			// On limited tables, once the bet reaches the max boot value both step buttons are
			// disabled and dimmed so the bet cannot go higher.
			if(c.jsonData.getTableInfo().getFlagIsNoLimit()!=1)
			{
				long str=Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
				
				if(str>=c.jsonData.getTableInfo().getMaxBootValue())
					{
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}
			}
			
			
			User_see.setVisibility(View.GONE);
			BlindandChalButton.setText(getResources().getString(R.string.Chaal));
			
		
			// Both flags are set before the request so UI code can tell the cards were seen while
			// the server reply is pending.
			isSeeClicked=true;
			
			JSONObject jobj = new JSONObject();
		
			EmitManager.Process(jobj, c.events.SeeMyCard);
	}

	public void setOwnuserChips()
	{
		try {
			// Writes the local chip count into this seat's entry so seat displays built from the
			// unchanged player list show the updated balance.
			c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(UserJoiningSeatIndex).put(c.parameters_obj.Total_User_Chips, c.Chips);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Does nothing unless it is the user's turn and the user has a seat, which stops a duplicate
	 * or late turn from being sent.
	 */
	private void TurnTaken(String TurnType,long Chips) {
		
		if(isUserTurn)
		{
			if(UserJoiningSeatIndex!=-1)
			{
				long ChipsValue=Chips;
				
				

				if (HasJoinedTable()) 
				{
					UserChips[4].setVisibility(TextView.VISIBLE);
					String s = "" + c.numDifferentiation(c.Chips); 
					UserChips[4].setText(new StringBuilder(s).toString());
				}


				JSONObject jobj = new JSONObject();
				try {
					jobj.put(c.parameters_obj.TurnType, TurnType);
					jobj.put(c.parameters_obj.Chips, ChipsValue);
					jobj.put(c.parameters_obj.plus, plus);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				EmitManager.Process(jobj, c.events.TurnTaken);
				
				isUserTurn=false;
				
				
				startAnimation_for_coin(ChipsValue,chips_anim[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
						center_possitionX[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
						center_possitionY[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,""+TurnType);
				
			}
		}
		
		
	}
	
	boolean seemycardcalled;
	boolean isSeeClicked;

	/**
	 * True only when an occupied entry has this seat index and its user id matches the stored own
	 * id; any parse error gives false.
	 */
	public boolean isUserTurn(int SeatIndex) {
		
		
		
		try {
			
			
			JSONObject j;
			for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
				if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length() > 0) {
					j = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i);
					if (j.getInt(c.parameters_obj.SeatIndex) == SeatIndex) {
						
						if(j.getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id()))
						{
							return true;
						}
					}
				}
			}
		
		} catch (Exception e) {
			
		}

		
		
		return false;
	}

	@Override
	public void onBackPressed() {
			
			// Back toggles the in-game menu instead of leaving the screen.
			if(BackMenuFrame.getVisibility()==View.GONE)
			{
				BackMenuFrame.setVisibility(View.VISIBLE);
			}
			else
			{
				BackMenuFrame.setVisibility(View.GONE);
			}
		
	}
}
