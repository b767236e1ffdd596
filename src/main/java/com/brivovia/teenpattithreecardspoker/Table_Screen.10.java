package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements OnClickListener,OnCheckedChangeListener {

	public int[] RotatedArray;

	int UserJoiningSeatIndex;
	int DealerNo;

	CircularProgress[] progressBar;


	boolean[] sitPosition,Copy_sitPosition;


	ImageView[] UserGift=new ImageView[9],User_D=new ImageView[9]; 

	TextView[] winner_txt;

	int UserWidth;

	Animation scale_anim;

	TextView buddies_cnt,Totle_Chips_tv,User_chal_chips;

	long Totle_chips;

	C c;

	FrameLayout mainLayout;

	Button User_see,BlindandChalButton,ShowOrSideShow;


	float[][] userFrame_Pos;

	ImageView[] winner_image=new ImageView[9],UserImage=new ImageView[9],Turn_ring=new ImageView[9],user_Turn_img,user_star;
	FrameLayout[] userFrame=new FrameLayout[9];
	TextView[] UserChips=new TextView[9];
	ImageView[][] User_patti;

	ImageView[] invite_bg,Site_here_bg;

	float[] center_possitionX,center_possitionY;
	float[][] patti_possitionX,patti_possitionY,copy_patti_possitionX, copy_patti_possitionY;

	int MaxSeat,CurrentDealer;

	JSONArray Seats;

	int width,height;

	public int[][] UIArray;

	/**
	 * Rebuilds the seat-to-view mapping for the table's seat count and lays out seat 4 for either
	 * a seated or a watching user; ts is not read here.
	 */
	private void setViewData(boolean ts) throws JSONException{
			// Only seat counts 3, 5, 7 and 9 pick a layout; any other value keeps the previous
			// UIArray and RotatedArray.
			if(c.jsonData.getTableInfo().getMaxSeat()==3){
				// Each layout is cloned so later writes to UIArray[i][1] fill a new outer array
				// for this call.
				UIArray=c.threeArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==5){
				UIArray=c.fiveArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==9){
				UIArray=c.NineArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==7){
				UIArray=c.SevenArray.clone();
				RotatedArray=new int[UIArray.length];
			}
			// Starts from the identity rotation, so seat i maps to UI slot i until ChangePosition
			// runs for a joined user.
			for(int eacArry=0;eacArry<UIArray.length;eacArry++){
				RotatedArray[eacArry]=eacArry;
			}
			setHasJoinedTable(false);
			// The shown player list is first reset to the unchanged server list, so an earlier
			// rotation is not applied twice.
			c.jsonData.getTableInfo().setPlayer_info(c.jsonData.getTableInfo().getUnChangedplayer_info());
			
			// Empty seat objects and seats without user info are skipped; the last matching seat
			// wins if the user's id appears more than once.
			for(int i=0;i<c.jsonData.getTableInfo().getUnChangedplayer_info().length();i++)
				if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()!=0 && c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).has(c.parameters_obj.User_Info) && 
						c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id())){
					UserJoiningSeatIndex=c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getInt(c.parameters_obj.SeatIndex);
					setHasJoinedTable(true);
				}
			// Only a joined user gets a rotated table, which comes before the occupancy pass so it
			// reads the rotated player list.
			if(HasJoinedTable())
				ChangePosition(c.jsonData.getTableInfo().getMaxSeat(),c.jsonData.getTableInfo().getUnChangedplayer_info(),c.jsonData.getTableInfo().getActivePlayers());

			// Player info longer than UIArray throws here; the table is then fetched again rather
			// than drawn half-updated.
			try{
				for(int i=0;i<c.jsonData.getTableInfo().getPlayer_info().length();i++){
					// Column 1 of UIArray marks occupancy, 1 for a filled seat and 0 for an empty
					// one; column 0 is the view index used for that seat.
					if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()==0)
						UIArray[i][1]=0;
					else
						UIArray[i][1]=1;
				}
				// counter is the number of occupied seats and is passed to every setUserData call,
				// so it has to be complete before the drawing loop.
				int counter=0;
				for(int f=0;f<UIArray.length;f++){
					if(UIArray[f][1]==1)
						counter++;
				}
				for(int eachUIArray=0;eachUIArray<UIArray.length;eachUIArray++){
					if(UIArray[eachUIArray][1]==1){
						setVisibility(UIArray[eachUIArray][0],2,eachUIArray);
						// A failure for one seat shows a message and the loop goes on to the
						// remaining seats.
						try{
							setUserData(UIArray[eachUIArray][0],c.jsonData.getTableInfo().getPlayer_info().getJSONObject(eachUIArray),counter);
						}catch(Exception exe){
							exe.printStackTrace();
							ShowCatchBox("Something goes wrong while updating Table.");
						}
					}else {
						// An empty seat gets visibility mode 1 while the user is seated and mode 0
						// while watching; an occupied seat gets mode 2.
						if(HasJoinedTable())
							setVisibility(UIArray[eachUIArray][0],1,eachUIArray);
						else
							setVisibility(UIArray[eachUIArray][0],0,eachUIArray);
					}
				}
			}catch(ArrayIndexOutOfBoundsException array){
				array.printStackTrace();
				// table data out of sync with the seat layout: request it again
				getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
			}
			// View slot 4 is the bottom-centre seat; it is enlarged for the user's own seat and
			// kept small when watching.
			if(HasJoinedTable()){
				int situ4;

				//****************** own user
				FrameLayout.LayoutParams user_parms;

				// Sizes scale from a 1280x720 design; on a 1920-wide screen FrmWidth is
				// 1920*270/1280 = 405, and the height equals the width.
				int FrmWidth=(c.width*270)/1280,FrmHeight=(FrmWidth*270)/270;
				user_parms = new FrameLayout.LayoutParams(FrmWidth,FrmHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=(c.height*17)/720;
				userFrame[4].setLayoutParams(user_parms);
				userFrame_Pos[4][0]=(c.width*510)/1280;
				userFrame_Pos[4][1]=(c.height*438)/720;
				// Deal and chip animations aim at this centre, a third of the way down the frame.
				center_possitionX[4]=userFrame_Pos[4][0]+(FrmWidth/2);
				center_possitionY[4]=userFrame_Pos[4][1]+(FrmHeight/3);

				// The copy arrays keep the starting card positions so they can be restored after
				// the cards have moved.
				for(situ4=0;situ4<patti_possitionX[4].length;situ4++){
					patti_possitionX[4][situ4]=userFrame_Pos[4][0]+(FrmWidth/2);
					patti_possitionY[4][situ4]=userFrame_Pos[4][1]+(FrmHeight/3);
					copy_patti_possitionX[4][situ4]=patti_possitionX[4][situ4];
					copy_patti_possitionY[4][situ4]=patti_possitionY[4][situ4];
				}

				// A 145:125 card ratio; at 1280 wide that is 145x125 px.
				int PattiWidth=(c.width*145)/1280,PattiHeight=(PattiWidth*125)/145;

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				// The right and left margins of 48 spread the three cards either side of the
				// centre card.
				user_parms.rightMargin=c.width*48/1280;
				user_parms.bottomMargin=c.height*20/720;
				User_patti[4][0].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*20/720;
				User_patti[4][1].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*20/720;
				user_parms.leftMargin=c.width*48/1280;
				User_patti[4][2].setLayoutParams(user_parms);

				int userImg_width=(c.width*195)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				UserImage[4].setLayoutParams(user_parms);

				UserImage[4].setScaleType(ScaleType.FIT_CENTER);

				// The progress ring shares the avatar's params; a failure here is ignored so the
				// rest of the layout still runs.
				try{
					progressBar[4].setLayoutParams(user_parms);
				}catch(Exception e){}

				user_Turn_img[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(c.getWidth(165), c.getHeight(45), Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.getHeight(80);
				winner_txt[4].setLayoutParams(user_parms);

				userImg_width=(c.width*210)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				Turn_ring[4].setLayoutParams(user_parms);

				userImg_width=(c.width*315)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width, userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				winner_image[4].setLayoutParams(user_parms);

				// The star is 40 design units larger than the winner image, 355 against 315.
				userImg_width=(c.width*(315+40))/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				user_star[4].setLayoutParams(user_parms);

				// user chips prop

				int pro_Width=(c.width*236)/1280,pro_Height=(pro_Width*65)/215;
				user_parms = new FrameLayout.LayoutParams(pro_Width,pro_Height, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.rightMargin=c.width*16/1280;
				UserChips[4].setPadding(c.width*46/1280, 0, 0, 0);
				UserChips[4].setLayoutParams(user_parms);
				UserChips[4].setBackgroundResource(R.drawable.own_user_chips);
				// Uses the activity's own getHeight, not c.getHeight, for the text size in pixels.
				UserChips[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));

				// dealer prop

				int DWidth=(c.width*34)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				user_parms.bottomMargin=(c.height * 25) / 720;
				user_parms.rightMargin=(c.width * 15) / 1280;
				User_D[4].setLayoutParams(user_parms);


				DWidth=(c.width*75)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.LEFT | Gravity.TOP);
				user_parms.topMargin=(c.height * 20) / 720;
				user_parms.leftMargin=(c.width * 8) / 1280;
				UserGift[4].setLayoutParams(user_parms);
			}else{

				//************* OTHER USER 

				FrameLayout.LayoutParams user_parms = new FrameLayout.LayoutParams((c.width * 170) / 1280,(c.width * 170) / 1280, Gravity.CENTER_HORIZONTAL);
				// Watching: seat 4 is a fixed 170-unit square placed 435 units down the 720
				// height.
				user_parms.topMargin=(c.height * 435) / 720;
				userFrame[4].setLayoutParams(user_parms);

				userFrame_Pos[4][0]=(c.width*561)/1280;
				userFrame_Pos[4][1]=user_parms.topMargin;
				// The centre uses integer division: at 1280 wide the side is 170, so half of it is
				// 85.
				center_possitionX[4]=userFrame_Pos[4][0]+((c.width * 170) / 1280/2);
				center_possitionY[4]=userFrame_Pos[4][1]+((c.width * 170) / 1280/2);
				for(int ad=0;ad<patti_possitionX[4].length;ad++){
					patti_possitionX[4][ad]=userFrame_Pos[4][0]+((c.width * 170) / 1280/2);
					patti_possitionY[4][ad]=userFrame_Pos[4][1]+((c.width * 170) / 1280/2);
					copy_patti_possitionX[4][ad]=patti_possitionX[4][ad];
					copy_patti_possitionY[4][ad]=patti_possitionY[4][ad];
				}

				int PattiWidth=(c.width*42)/1280;

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.rightMargin=c.width*18/1280;
				user_parms.bottomMargin=c.height*27/720;
				User_patti[4][0].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*27/720;
				User_patti[4][1].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*27/720;
				user_parms.leftMargin=c.width*18/1280;
				User_patti[4][2].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth,UserWidth, Gravity.CENTER);
				UserImage[4].setLayoutParams(user_parms);
				UserImage[4].setScaleType(ScaleType.FIT_CENTER);

				try{
					progressBar[4].setLayoutParams(user_parms);
				}catch(Exception e){}

				user_Turn_img[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(c.getWidth(155), c.getHeight(41), Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.getHeight(40);
				winner_txt[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(10),UserWidth+c.getHeight(10), Gravity.CENTER);
				Turn_ring[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(95),UserWidth+c.getHeight(95), Gravity.CENTER);
				winner_image[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(125),UserWidth+c.getHeight(125), Gravity.CENTER);
				user_star[4].setLayoutParams(user_parms);

				// user chips prop

				int pro_Width=(c.width*122)/1280,pro_Height=(pro_Width*33)/122;
				user_parms = new FrameLayout.LayoutParams(pro_Width,pro_Height, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				UserChips[4].setLayoutParams(user_parms);

				// The chip box turns green while the seat shows an invite or sit-here prompt, and
				// red otherwise.
				if(invite_bg[4].getVisibility()==View.VISIBLE || Site_here_bg[4].getVisibility()==View.VISIBLE)
					UserChips[4].setBackgroundResource(R.drawable.green_btn);
				else
					UserChips[4].setBackgroundResource(R.drawable.red_box);
				UserChips[4].setPadding(0,0 , 0, 0);
				UserChips[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(22));

				// dealer prop

				int DWidth=(c.width*34)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.RIGHT | Gravity.BOTTOM);
				user_parms.bottomMargin=(c.height * 40) / 720;
				User_D[4].setLayoutParams(user_parms);


				DWidth=(c.width*70)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.LEFT | Gravity.TOP);
				// A negative margin lifts the gift icon slightly above the frame's top edge.
				user_parms.topMargin=(-c.height * 3) / 720;
				UserGift[4].setLayoutParams(user_parms);
			}

			// The buddies badge shows and animates only for a nonzero count.
			if(c.ofc != 0){
				buddies_cnt.setText("" +c.ofc);
				buddies_cnt.setVisibility(View.VISIBLE);
				buddies_cnt.startAnimation(scale_anim);

			}else{

				buddies_cnt.setVisibility(View.GONE);
			}
			mainLayout.invalidate();

	}

	/**
	 * Resets the betting controls to the start of a round: boot value as the stake, a blind button
	 * and a zero pot; each seated player's status is cleared.
	 */
	protected void UpdateView() throws JSONException{
		ShowOrSideShow.setVisibility(View.GONE);
		User_chal_chips.setText(c.formatter.format(c.jsonData.getTableInfo().getBootValue())+"");
		BlindandChalButton.setText(getResources().getString(R.string.blind));
		User_see.setVisibility(View.GONE);
		Totle_chips=0;
		Totle_Chips_tv.setText(" "+Totle_chips);
		for(int i=0;i<c.jsonData.getTableInfo().getUnChangedplayer_info().length();i++){
			if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()>0)
				c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).put(c.parameters_obj.Status, "");
		}
	}

	/**
	 * Hides all cards and seat overlays; setPattiRes runs on each card before it is hidden.
	 */
	private void SetAllInvisible(){
		for(int i=0;i<User_patti.length;i++){
			for (int sad = 0; sad < 3; sad++) {
				setPattiRes(i,sad);
				 User_patti[i][sad].setVisibility(View.INVISIBLE);
			}
		}
		for(int i=0;i<userFrame.length;i++){
			userFrame[i].setVisibility(View.GONE);
			invite_bg[i].setVisibility(View.GONE);
			Site_here_bg[i].setVisibility(View.GONE);
			User_D[i].setVisibility(View.GONE);
		 }
	}

	/**
	 * Marks occupied view slots and moves the dealer one seat on.
	 */
	private void InitAnimationVars() throws Exception{
		for(int Debba=0;Debba<sitPosition.length;Debba++){
			sitPosition[Debba]=false;
			Copy_sitPosition[Debba]=false;
		}

		for(int Debba=0;Debba<Seats.length();Debba++){
			// Server seat numbers go through the rotation and then the layout to reach a view
			// slot; an index outside UIArray throws.
			sitPosition[UIArray[RotatedArray[Seats.getInt(Debba)]][0]]=true;
			Copy_sitPosition[UIArray[RotatedArray[Seats.getInt(Debba)]][0]]=true;
		}


		// advance the dealer to the next seat, wrapping around
		if(CurrentDealer+1 == MaxSeat)
			CurrentDealer=0;
		else
			CurrentDealer=CurrentDealer+1;

		// DealerNo is a view slot, mapped in the same way as the seats.
		DealerNo=UIArray[RotatedArray[CurrentDealer]][0];

	}

}
