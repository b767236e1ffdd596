package com.brivovia.teenpattithreecardspoker;
import DataStore.Item_Gift;
import DataStore.Item_GiftCategories;
import DataStore.Table_Info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;
import utils.TraslateAnimationManager;

    public class Table_Screen  extends Activity implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{ 
    	String[]UserName =new String[9] ;
    	TextView[] UserChips=new TextView[9]  ;
    	FrameLayout[] userFrame=new FrameLayout[9];
    	ImageView[][] User_patti;
    	Button BlindandChalButton,PackButton,ShowOrSideShow,User_see;
    	TextView Chips_center,Totle_Chips_tv,Welcome_img,gift_time;
    	FrameLayout  Action_buttons; 
    	FrameLayout mainLayout;
    	TextView User_chal_chips,wait_txt;
    	public int[][] UIArray;
    	public int[] RotatedArray;
    	
    	float Chips_CenterX;
    	float Chips_CenterY;
    	DisplayImageOptions defaultOptions_gift ;
    	TextView[] User_Message;
    	int index,patti_num;
    	long Totle_chips;
    	float[] center_possitionX,center_possitionY; 
    	float[][] copy_patti_possitionX,copy_patti_possitionY;
    	public static Handler handler;
    	int MaxSeat,UserJoiningSeatIndex,CrownIndex,height,width,UserWidth;
    	Music_Manager music_Manager;
    	float centerX,centerY,dealerX,dealerY;
    	JSONArray Seats;
    	Table_Info table_Info;
    	ProgressBar Progress_Patti;
    	boolean hasFocusFirstTym;
    	ImageView[] Site_here_bg;
    	TextView[] chips_anim;
    	boolean Card_see_for_patti,isCardseen,seecard11111;
    	boolean isAnimating,isUserTurn;
    	TraslateAnimationManager ta_mngr;
    	int BlindCounter,TurnCounter,GiftCounter;
    	C c;
    	long Total_Chips_Won_table,Total_Chips_Won_round;
    	
    	 LinearLayout Hukam_bg;
    	 ImageView  card  ;
     	@Override
    	public void onWindowFocusChanged(boolean hasFocus) {
    		super.onWindowFocusChanged(hasFocus);
    		// Runs only on the first focus gain: hasFocusFirstTym is set at the end of this block,
    		// so later focus changes (dialogs, returning from Info) skip table setup and do not
    		// add the overlay views a second time.
    		if (!hasFocusFirstTym) {
    			// Sent before the table info is read, so the request goes out even if building the
    			// views below throws.
    			EmitManager.Process(new JSONObject(),
						 c.events.GetJoinRequestsCount);
    			
    			table_Info = c.jsonData.getTableInfo();
        		// Both win counters start from the current chip balance, so any later winnings can
        		// be measured against the amount held on entering the table.
        		Total_Chips_Won_table=c.Chips;
                Total_Chips_Won_round=c.Chips;
                 
        	    int totalPlayer=0,Realplayer = 0;
        		// Fills centerX and centerY from c.width and c.height; the card view placed next
        		// still uses dealerX and dealerY, which this method does not set.
        		GetDealerPossition();
        		
    			card=new ImageView(getApplicationContext());
    			
    			 // The plain card back is set first and replaced only on a royal table, so the
    			 // dealt card always has an image.
    			 card.setImageResource(R.drawable.back_side);
    			 if (c.jsonData.getTableInfo().isRoyalTable()) {
    					 card.setImageResource(R.drawable.back_side_royal);
				}
     			
    			card.setVisibility(View.GONE);
    			 FrameLayout.LayoutParams Params =new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    			 // The dealt card starts at the dealer point and stays hidden until startAnimation
    			 // makes it visible.
    			 Params.leftMargin=(int) dealerX;
    			 Params.topMargin=(int) dealerY;
    	   		 mainLayout.addView(card, Params);
    	   		
    	 		Welcome_img=new TextView(getApplicationContext());
     		  Welcome_img.setTypeface(c.tf);
     		    	Welcome_img.setBackgroundResource(R.drawable.dealer_chat);
     		       Welcome_img.setVisibility(View.GONE);
      			 // The dealer bubble is 28% of the screen width wide. It sits 7% of the width
      			 // right of the dealer point and 5% of the width above it, for example 56 px right
      			 // and 40 px up on an 800 px wide screen.
      			 Params =new FrameLayout.LayoutParams( (int)(width*0.28),LayoutParams.WRAP_CONTENT);
      			 
      	    	 Welcome_img.setGravity(Gravity.CENTER);
      		 	Welcome_img.setText("Welcome Sam Carter");
       	    	// Two lines with an end ellipsis keep a long name from growing the bubble past its
       	    	// fixed width.
       	    	Welcome_img.setLines(2);
      		 	Welcome_img.setTextColor(Color.WHITE);
      		 	Welcome_img.setTypeface(null, Typeface.BOLD);
 				Welcome_img.setEllipsize(TextUtils.TruncateAt.END);
 	    		
 	    		Welcome_img.setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22));   	
       	    	Params.leftMargin=(int) (dealerX+(width*0.07));
      			 Params.topMargin=(int) (dealerY-(width*0.05));
     	   		 mainLayout.addView(Welcome_img, Params);
     	   		 
     	    	Chips_center=new TextView(getApplicationContext());
     		  	Chips_center.setTypeface(c.tf);
    	   		Chips_center.setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
    	   		Chips_center.setGravity(Gravity.CENTER_VERTICAL);
    	   		Chips_center.setText("");
   	   			Chips_center.setTextColor(getResources().getColor(R.color.text_yellow_color));
   	   			Chips_center.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chips_5, 0, 0, 0);
    	   		
   	   			// Padding scales with screen height against a 720 px base: 10 px at 720, 15 px at
   	   			// 1080.
   	   			Chips_center.setCompoundDrawablePadding(c.height*10/720);
    	   		 
     	    	Chips_center.setVisibility(View.GONE);
       		 Params=new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       		 
        		Params.leftMargin=(int) Chips_CenterX;
     			Params.topMargin=(int) Chips_CenterY;
       		 mainLayout.addView(Chips_center, Params);
       		 
       		 
       		 // One message bubble per seat, 0.35 of the screen height wide and centred on the
       		 // seat. It is raised by UserWidth/1.5 so it sits above the avatar.
       		 // center_possitionX/Y must hold at least User_Message.length entries.
       		 for (int i = 0; i < User_Message.length; i++) {
           		User_Message[i]=new TextView(getApplicationContext());
    			User_Message[i].setTypeface(c.tf);
  	    		User_Message[i].setVisibility(View.GONE);
  	    		User_Message[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
    	    	
           		 Params =new FrameLayout.LayoutParams( (int)(0.35*height),LayoutParams.WRAP_CONTENT);
           		Params.leftMargin=(int) (center_possitionX[i])-(int)(0.35*height)/2;
    			Params.topMargin=(int) (center_possitionY[i]-(UserWidth/1.5));
           		 mainLayout.addView(User_Message[i], Params);
    	    			}
    	   		 
       		/********** Init TextView************/	 
       		for (int i = 0; i < chips_anim.length; i++) {
       			chips_anim[i]=new TextView(getApplicationContext());
      		  	chips_anim[i].setTypeface(c.tf);
     	   		chips_anim[i].setGravity(Gravity.CENTER);
     	   		chips_anim[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
     	   		chips_anim[i].setText("10000");
    	   			chips_anim[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.chips_5, 0, 0, 0);
   	   			chips_anim[i].setCompoundDrawablePadding(c.height*10/720);
    	   			chips_anim[i].setTextColor(getResources().getColor(R.color.text_yellow_color));
    	   		chips_anim[i].setVisibility(View.GONE);
   	   			 Params=new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
           		 
           		Params.leftMargin=(int) (center_possitionX[i]-UserWidth/2);
    			Params.topMargin=(int) (center_possitionY[i]);
           		 mainLayout.addView(chips_anim[i], Params);
       		}
    	    	
    	    	   try {
						// The handler must exist and be given to the connection before the gift
						// timer starts, so server events arriving during setup have somewhere to
						// go.
						setViewData(false);
						initHandler();
		    			c.conn.setHandler(handler);
		    			 if(HasJoinedTable()) {
				                GiftCounter=1;
				                startGiftTimer(GiftCounter);
		    			 }
				                }
					  catch (Exception e) {
						  getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
						  ShowCatchBox("Something goes wrong while loading Table Data. Please try another table.");
						  e.printStackTrace();
					  } 
    	    	    
    	    	    try {
    	    	    	 // Blind and no-limit tables open the Info screen automatically on entry.
    	    	    	 if (c.jsonData.getTableInfo().getFlagIsBlind()==1 || c.jsonData.getTableInfo().getFlagIsNoLimit()==1) { 
    	    	    		 startActivity(new Intent(Table_Screen.this, Info.class).putExtra("auto", true));
							 overridePendingTransition(android.R.anim.slide_in_left, 0);
	    	    		}
    	    	    	 if (c.jsonData.getTableInfo().getFlagIsPrivate()==1)
    	    	    	 { 
    	    	    		  gift_time.setVisibility(View.GONE);
    	    	    	 }
    	    	    	 
					// A crown index of -1 means no crown holder, and any crown image still shown
					// is removed.
					if(c.jsonData.getTableInfo().getCrownIndex()!=-1)
					 {
						CrownIndex =c.jsonData.getTableInfo().getCrownIndex();
						 AddCrownImage(CrownIndex);
					 }
					else
					 {
						 CrownIndex=-1;
						 RemoveCurrentCrownImage();
					 }
					  try {
						  // A player slot counts only when its object is not empty. A bot is told
						  // apart from a real player by the "_ir" flag in the user info being 0,
						  // and a failed lookup there skips only that player.
						  for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
									if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()!=0) {
										totalPlayer++; 
										try {
											if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getInt("_ir")==0) {
												Realplayer++;
												
											}
										} catch (Exception e) {
											e.printStackTrace();
										} 
									}
									
							}
						} catch (Exception e) {
							e.printStackTrace();
						} 
						 
					  
					  // Seats and cards are restored only when a round is already underway, so a
					  // player who joins mid-hand sees its current state.
					  if ((c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("RoundStarted")) ||
								(c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("StartDealingCard"))||
								(c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("CollectingBootValue"))) {
						  
						  
						  for (int i = 0; i < Site_here_bg.length; i++) {
							// The seat buttons can be pressed only while the round has started.
							// During dealing or boot collection they stay disabled.
							if (c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("RoundStarted") ||
									c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("")) {
								
								Site_here_bg[i].setEnabled(true); 
							}else  {
								 Site_here_bg[i].setEnabled(false);
								
							}     
						}
						  
						 User_chal_chips.setText(c.formatter.format(c.jsonData.getTableInfo().getChaalValue())+"");
					      // Seats collects the index of every player who has a non-empty status.
					      // It also gates the Hukam card below.
					      for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info().length(); i++) {
							if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()!=0) {
								if (!c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals("")) {
									Seats.put(i);
								} 
							} 
						} 
					      
						  for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
								if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()!=0) {
									
									  if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CARD_SEEN)||
					 						  c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CHAAL)||
							 					c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.BLIND)) {
									  
									    // Face-down cards are shown only for players still in the
									    // hand (card seen, chaal or blind). Status values other
									    // than these hide nothing here.
									    for (int j = 0; j < 3; j++) {
									   	 		User_patti[UIArray[i][0]][j].setVisibility(View.VISIBLE);
									   	 		setPattiRes(UIArray[i][0],j);
									    		User_patti[UIArray[i][0]][j].setVisibility(View.VISIBLE);
									   	}
									    if (isUserTurn(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.SeatIndex))) { 
									    	TurnCounter=c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.ChaalCount);
									    	BlindCounter=c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.BlindCount);
									    	 // The middle UI slot, MaxSeat/2, is the local
									    	 // player's own seat. Only there can the See button
									    	 // appear: always on a normal table, and on a blind
									    	 // table only after 5 or more blind turns.
									    	 if ( UIArray[i][0]==UIArray[(int) Math.floor(MaxSeat/2)][0] ) {
												 for (int j = 0; j < 3; j++) {
										    		 setPattiRes(UIArray[(int) Math.floor(MaxSeat/2)][0],j);
													 User_patti[UIArray[(int) Math.floor(MaxSeat/2)][0]][j].setVisibility(View.VISIBLE);
												 }
												 
													 Card_see_for_patti=false;
										    		 isCardseen=false;
										    		 seecard11111=false;
										    		 
										    		 if (!Card_see_for_patti) {
										    			 User_see.setVisibility(View.GONE);
										    			 if (c.jsonData.getTableInfo().getFlagIsBlind()==1 && BlindCounter>=5) {
										    				 User_see.setVisibility(View.VISIBLE);
										    		 	}
										    			 
										    			if (c.jsonData.getTableInfo().getFlagIsBlind()==0) {
										    				 User_see.setVisibility(View.VISIBLE);
										    			}
										    		}
									    	 }
									    	 
									    	 // A player who has already seen the cards or played
									    	 // chaal has them revealed again.
									    	 if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CARD_SEEN) ||c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CHAAL)) {
									    			Progress_Patti.setVisibility(View.VISIBLE);
							    					 See_My_Card();
									    	}
									    }
									}   
								}   
							}
						  Totle_chips=c.jsonData.getTableInfo().getPotValue();
	    				   Totle_Chips_tv.setText((" "+c.formatter.format(Totle_chips)));
	    				   
	    				   int i;
		    				// Any table speed other than "slow" uses the fast turn timer.
		    				if(c.jsonData.getTableInfo().getTableSpeed().equals("slow"))
		    					 i=c.SLOW_TABLE_TIMER; 
		    					else
		    						 i=c.FAST_TABLE_TIMER;
		    				 
		    					
		    					int RemainingSec = c.jsonData.getTableInfo().getTimer();
	    	    				// A remaining time of 0 means no turn is running, so no timer is
	    	    				// started.
	    	    				if(RemainingSec != 0)
	    	    					startTimer("", RemainingSec, i,c.jsonData.getTableInfo().getTurnOfseat(),true); 
	    	    	  
						}
    					// Runs again after the restored round state so the seat views match the
    					// players that were just counted.
    					setViewData(false);
					 // The wait notice is shown once per flag. Clearing c.isWaitShow stops it from
					 // coming back on the next entry.
					 if (HasJoinedTable() && c.isWaitShow) {
		    					c.isWaitShow=false;
		    					wait_txt.setText(""+getResources().getString(R.string.Wait_for_next));
		    					wait_txt.setVisibility(View.VISIBLE);
		    					
		    					// Tutorial steps are saved only on the first run: 31 if the player
		    					// joined and must wait, otherwise 30, and 29 once setup is done.
		    					if (PreferenceManager.get_FirstTime()==1 ) {
		    						c.SaveTutStep("31");
								}
		    					
		    				}else {
		    					if (PreferenceManager.get_FirstTime()==1 ) {
		    						c.SaveTutStep("30");
								}
							}
					 
						try {
     	    	    	 if (Hukam_bg.getVisibility()==View.VISIBLE) {
     	    	    		 if (!c.jsonData.getTableInfo().getHukamPatti().equals("") && Seats!=null && Seats.length()>0) {
								HukamPatti(c.jsonData.getTableInfo().getHukamPatti());
							}
		    	    	 }
							
						} catch (Exception e) {
							e.printStackTrace();
						}
 	    	    	
    	    	  } catch (Exception e) {
    	    		  ShowCatchBox("Something goes wrong while loading Table Data. Please try another table.");
    	    		  getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
    					e.printStackTrace();
    				}
    	    	    
    	    	    hasFocusFirstTym=true;
    	    	    if (PreferenceManager.get_FirstTime()==1 ) {
						c.SaveTutStep("29");
    	    	    }
    	    
    	    try {
    	    	if (HasJoinedTable()) {
					// UserJoiningSeatIndex is turned into a UI slot through RotatedArray and then
					// UIArray, so the welcome uses the name shown at the player's own seat.
					Tip( getResources().getString(R.string.welcome)+" "+UserName[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]);
    	    	}
			} catch (Exception e) {
				e.printStackTrace();
			} 
				 // Runs after setup even if it failed, using whatever player counts were reached.
				 setTableSTartEvent(totalPlayer,Realplayer);
    	    	    
			}
		}
        
            protected void ShowCatchBox(String message) {}
       
            private int dipsToPixels(double dipValue) {
            	float scale = Table_Screen.this.getResources().getDisplayMetrics().density;
            	// The 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
            	return (int)(dipValue * scale + 0.5f);
            	}
            
        	public void GetDealerPossition() {
 	    		centerX=c.width/2;
 	    		 centerY=c.height/2;
  		} 
        	private void startAnimation(final ImageView view,float srcX,float srcY,float destX,final float destY,final int UIPosition){
        		music_Manager.play_CardDealing();	
        		ta_mngr =new TraslateAnimationManager();
        		ta_mngr.setObjects(1);
        		
        		view.setVisibility(View.VISIBLE);
				int time=c.DEAL_CARD_ANIMATION_TIME;
		    	ta_mngr.setPositions(time,srcX, destX, srcY,destY);
	        	
	        	view.startAnimation(ta_mngr.TAnimation[0]);
        		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
        			public void onAnimationEnd(Animation animation) {
        				
        				view.setVisibility(View.GONE);  
        				/****set patti*******/ 
        				 
        				for (int i = 0; i < copy_patti_possitionX.length; i++) {
            				if (copy_patti_possitionX[i][patti_num]==destX && copy_patti_possitionY[i][patti_num]==destY) {
            					User_patti[i][patti_num].setVisibility(View.VISIBLE);
            		       		setPattiRes(i,patti_num);
            		     		User_patti[i][patti_num].setVisibility(View.VISIBLE);
            				}
            			}
        	        	
        				// Chains the next deal, so the cards are dealt one at a time.
        				NextAnimation(index);
        	}
        			public void onAnimationRepeat(Animation animation) {
        		}
        			public void onAnimationStart(Animation animation) { 
        			}});
        	} 
        	private void startAnimation_for_coin(final long chips,final TextView textview,final float srcX,final float srcY,float destX,float destY,final int ChipType,final int speed,final String BlindChalSideShow){
        		try {
            		
        			// Only ChipType 0 adds the bet to the pot total, and it does so before the
        			// animation so the figure is ready when the label lands.
        			if (ChipType==0) {
     					Totle_chips=Totle_chips+chips;
     				    music_Manager.play_Chaal();
     				}    
            		ta_mngr =new TraslateAnimationManager();
            		ta_mngr.setObjects(1);
           
    				textview.setVisibility(View.VISIBLE); 
    				textview.bringToFront();
           		   
				if (!BlindChalSideShow.equals("")) {
					textview.setText(c.formatter.format(chips));
    			}else {
    				textview.setText(c.formatter.format(chips));
				} 
    				
    				   textview.setBackgroundResource(R.drawable.toast_bg);
    				
    				
    				textview.setPadding(c.height*10/720, c.height*10/720, c.height*10/720, c.height*10/720);
    				
        	    	ta_mngr.setPositions(speed, srcX, destX, srcY, destY);
            		 
    	        	textview.startAnimation(ta_mngr.TAnimation[0]);
            		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
            			public void onAnimationEnd(Animation animation) {
            				textview.setVisibility(View.GONE);
            				
            				// ChipType 1 ends the local player's turn: the action buttons are
            				// disabled and hidden and all seats are returned to full opacity. Type
            				// 2 does nothing on landing; any other type shows the new pot.
            				if (ChipType==1) {
            		    		BlindandChalButton.setEnabled(false);
            		    		PackButton.setEnabled(false);
            		    		ShowOrSideShow.setEnabled(false);
            		    		Action_buttons.setEnabled(false);
            		    		ShowOrSideShow.setEnabled(false);
            		    		BlindandChalButton.setEnabled(false);
            		    		PackButton.setEnabled(false);
            		    		isAnimating=false;
            		    		AnimateView(Action_buttons, false);
            		    		
            		    		if (Progress_Patti.getVisibility()==View.VISIBLE) {
            		    			Progress_Patti.setVisibility(View.INVISIBLE);
								}
            		    		
            		    		if (HasJoinedTable()) {
            		    			setOwnuserChips();
              		    			// Slot 4 is assumed to be the local player's own chip label.
              		    			UserChips[4].setVisibility(View.VISIBLE);
              		    			UserChips[4].setText(c.numDifferentiation(c.Chips)+"");
            		    		}
            		    		
            		    		
            		    		User_see.setVisibility(View.GONE);
            		    		
            		    		
            		    		
            					try {
            						setViewData(false);
            				     
            					} catch (JSONException e) {
				    					getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
							    		e.printStackTrace();
							    		
            					} 
            					 
            					for (int i = 0; i < userFrame.length; i++) {
            					 setAlphaToUser(i, 1f);
            				}
            					
            				}else if (ChipType==2) {
            				}else{
            					Totle_Chips_tv.setVisibility(View.VISIBLE);
            					Totle_Chips_tv.setText((" "+c.formatter.format(Totle_chips)));
            				}
            
            	}
            			public void onAnimationRepeat(Animation animation) {
            		}
            			public void onAnimationStart(Animation animation) { 
            			} 
            		}); 
            	} catch (Exception e) {
           		e.printStackTrace();
			} 
        	}
        	private void startAnimation_for_gift(final ImageView view,float srcX,float srcY,float destX,float destY,int speed,String GiftId){
        		ta_mngr =new TraslateAnimationManager();
        		ta_mngr.setObjects(1);
        
     			try {
     				// Searches every gift category for GiftId and loads the matching image. If the
     				// id is not found, the view keeps its previous image, and lookup errors are
     				// ignored so the animation still runs.
     				for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
     					for (int j = 0; j < ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().size(); j++) {
     						if (((Item_Gift) ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().get(j)).getGiftId().equals(GiftId)) {
     			     				ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+((Item_Gift) ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().get(j)).getGiftImage(), view,defaultOptions_gift);
     	 						} 
							}
						}	
				} catch (Exception e) {
				}
     			
     			view.setVisibility(View.VISIBLE);
    	    	
    	    	ta_mngr.setPositions(speed, srcX, destX, srcY, destY);
    		 
	        	view.startAnimation(ta_mngr.TAnimation[0]);
        		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
        			public void onAnimationEnd(Animation animation) {
        				view.setVisibility(View.GONE);  
        			}
        			public void onAnimationRepeat(Animation animation) {
        			}
        			public void onAnimationStart(Animation animation) { 
        			} 
        		});
        	} 
	}
