package com.brivovia.teenpattithreecardspoker;
import DataStore.Table_Info;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;

/**
 * Seat views are held in parallel arrays indexed by screen position 0..8; every per-seat array
 * must be sized and filled for the same index, and position 4 is treated specially as the local
 * player's seat.
 */
public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	// Global Variables
	C c;

	// Background
	FrameLayout mainLayout;

	// User Parameters
	String[] UserName = new String[9];
	TextView[] UserChips = new TextView[9];
	ImageView[] UserImage = new ImageView[9];
	ImageView[] Turn_ring = new ImageView[9];
	ImageView[] UserGift = new ImageView[9];
	ImageView[] User_D = new ImageView[9];
	FrameLayout[] userFrame = new FrameLayout[9];
	ImageView[] user_Turn_img,user_star; 
	ImageView[][] User_patti;
	ImageView[] invite_bg, Site_here_bg;
	TextView[] winner_txt, User_Chaal_txt;

	ImageView[] User_Chaal_img;
	LinearLayout[] User_Chaal_layout;
	int CrownIndex;

	// user Images if already Upload
	String[] user_img_name;

	DisplayImageOptions defaultOptions;

	// Player Position Parameters :
	JSONArray Seats;
	CircularProgress[] progressBar;
	FrameLayout CheckBtns;
	ImageView crownImage, hukam_patti;
	String HukamCardValue;
	Table_Info table_Info;

	
	/**
	 * Updates seat i from one player JSON object. The status branch only runs when se_leng is
	 * above 1 and a non-empty status exists; otherwise the user's name replaces the status and the
	 * action badge is hidden. Requires User_Info in pos_obj, else a JSONException propagates.
	 */
	private void setUserData(int i, JSONObject pos_obj, int se_leng) throws Exception {
		if (se_leng > 1 && pos_obj.has(c.parameters_obj.Status)&& pos_obj.get(c.parameters_obj.Status).toString().length() > 0) {
			UserName[i] = pos_obj.get(c.parameters_obj.Status).toString();
			if (UserName[i].equalsIgnoreCase(c.parameters_obj.CHAAL)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)&& pos_obj.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i].setText(getResources().getString(R.string.Chaal)+ " ("+ c.numDifferentiation(pos_obj.getLong(c.parameters_obj.User_Chaal_Chips))+ ")");
				} else {
					User_Chaal_txt[i].setText("" + getResources().getString(R.string.Chaal));
				}
					User_Chaal_img[i].setImageResource(R.drawable.chaal_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.BLIND)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)
						&& pos_obj
								.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i].setText(getResources().getString(
							R.string.blind)
							+ " ("
							+ c.numDifferentiation(
							 pos_obj.getLong(c.parameters_obj.User_Chaal_Chips))
									
									+ ")");
				} else {
					User_Chaal_txt[i].setText(""
							+ getResources().getString(
									R.string.blind));
				}
				
					User_Chaal_img[i].setImageResource(R.drawable.blind_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.CARD_SEEN)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)
						&& pos_obj
								.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i]
							.setText(getResources().getString(R.string.Card_Seen)
									+ " ("
									+ c.numDifferentiation(pos_obj
											.getLong(c.parameters_obj.User_Chaal_Chips))
											+ ")");
				} else {
					User_Chaal_txt[i].setText(""
							+ getResources().getString(
									R.string.Card_Seen));
				}
				
					User_Chaal_img[i]
							.setImageResource(R.drawable.seen_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.PACK)) {
				User_Chaal_txt[i].setText(""
						+ getResources().getString(R.string.pack));
					User_Chaal_img[i].setImageResource(R.drawable.pack_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i]
							.setBackgroundResource(R.drawable.pack_txt);
					winner_txt[i].setText(getResources().getString(
							R.string.pack));
					winner_txt[i].setVisibility(View.VISIBLE);

				for (int l = 0; l < 3; l++) {
					User_patti[i][l].setVisibility(View.INVISIBLE);
				}

			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
				User_Chaal_txt[i].setText(""
						+ getResources().getString(R.string.Timeout));
					User_Chaal_img[i].setImageResource(R.drawable.timeout_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i]
							.setBackgroundResource(R.drawable.timeout_txt);
					winner_txt[i].setText(getResources().getString(
							R.string.Timeout));
					winner_txt[i].setVisibility(View.VISIBLE);

				for (int l = 0; l < 3; l++) {
					User_patti[i][l].setVisibility(View.INVISIBLE);
				}
			} else {
				User_Chaal_layout[i].setVisibility(View.GONE);
				winner_txt[i].setVisibility(View.GONE);
				
			}

			// Uses case-sensitive equals here although the branches above use equalsIgnoreCase, so
			// a status differing only in case gets the pack/timeout badge but keeps full alpha and
			// visible cards.
			if (pos_obj.get(c.parameters_obj.Status).equals(c.parameters_obj.PACK)
					|| pos_obj.get(c.parameters_obj.Status).equals(c.parameters_obj.TIME_OUT)) {
				// Cards are hidden both before and after setPattiRes so a resource reset cannot
				// leave them showing for a folded player.
				for (int j = 0; j < 3; j++) {
					User_patti[i][j].setVisibility(View.INVISIBLE);
					setPattiRes(i, j);
					User_patti[i][j].setVisibility(View.INVISIBLE);
				}

				setAlphaToUser(i, 0.6f);

				// When the local seat folds or times out, the check buttons are removed only if
				// this client has joined the table.
				if (i == 4 && HasJoinedTable()) {
					CheckBtns.setVisibility(View.GONE);
					mainLayout.invalidate();
				}
			} else {
				setAlphaToUser(i, 1f);
			}
		} else if (se_leng > 1 && pos_obj.has(c.parameters_obj.Status)&& pos_obj.get(c.parameters_obj.Status).toString().equals("")
				&& isUserPlaying(pos_obj.getInt(c.parameters_obj.SeatIndex)) == false) {
			setAlphaToUser(i, 0.6f);
			UserName[i] = pos_obj.getJSONObject(c.parameters_obj.User_Info)
					.getString(c.parameters_obj.User_Name);
			User_Chaal_layout[i].setVisibility(View.GONE);
		} else {

			setAlphaToUser(i, 1f);

			UserName[i] = pos_obj.getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj.User_Name);

			User_Chaal_layout[i].setVisibility(View.GONE);
		}

		// The crown is re-added on every seat refresh; -1 means no crown holder.
		if (CrownIndex != -1) {
			AddCrownImage(CrownIndex);
		}

		String img_url = pos_obj.getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj.ProfilePicture);
		
		String gift_url = pos_obj.getJSONObject(c.parameters_obj.User_Info).optString("GiftId");

		UserImage[i].setVisibility(View.VISIBLE);
		try {
			if (img_url != null && img_url.length() > 0) {

				// Reloads the picture only when the URL changed, so repeated updates do not
				// refetch; user_img_name[i] must be non-null beforehand or the catch below
				// swallows the NullPointerException and no image is set.
				if (!user_img_name[i].equalsIgnoreCase(img_url)) {

					user_img_name[i] = img_url;

					// Uploaded pictures are stored relative to the remote asset base
					if (img_url.contains("uploads")) {
						ImageLoader.getInstance()
								.displayImage(c.REMOTE_ASSET_BASE_URL + img_url,UserImage[i], defaultOptions);
					} else {

						ImageLoader.getInstance().displayImage(img_url,UserImage[i], defaultOptions);
					}
				}

			} else {
				UserImage[i].setImageResource(R.drawable.photo_profile);
			}
		} catch (Exception e) {
		}

		UserGift[i].setVisibility(View.VISIBLE);
		if ( gift_url!=null && !gift_url.equals("")) {
		     
			setGiftImage(i, gift_url);
			
		} else{
			UserGift[i].setImageResource(R.drawable.user_gift);
		}
		
		
		

		// User Patti
		if ((winner_txt[i].getVisibility() == View.VISIBLE) && !(winner_txt[i].getText().equals(getResources().getString(R.string.winner)))) {
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Dims a seat; the chips label of position 4 lies outside its frame and needs its own alpha.
	 */
	void setAlphaToUser(int position, float f) {
		try {
			if (position == 4) {
				ViewHelper.setAlpha(UserChips[position], f);
			}
			ViewHelper.setAlpha(userFrame[position], f);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only if seat index i appears in Seats; an empty Seats array gives false.
	 */
	private boolean isUserPlaying(int i) throws JSONException {
		boolean data = false;
		for (int index = 0; index < Seats.length(); index++) {
			if (Seats.getInt(index) == i) {
				data = true;
				break;
			}
		}
		return data;
	}
	/**
	 * visibility selects the seat mode: 0 shows an empty "sit here" seat, 1 an invite slot, 2 an
	 * occupied seat using player_info entry num; other values only reset the backgrounds and show
	 * the frame.
	 */
	public void setVisibility(int pos, int visibility, int num) {
		int i = pos;
		
		

		Site_here_bg[i].setVisibility(View.GONE);
		invite_bg[i].setVisibility(View.GONE);

		userFrame[i].setVisibility(View.VISIBLE);
		UserChips[i].setVisibility(View.VISIBLE);

		if (visibility == 0) {
			SetUserHide(i);
			Site_here_bg[i].setVisibility(View.VISIBLE);
			UserChips[i].setBackgroundResource(R.drawable.green_btn);
			UserChips[i].setText(""+ getResources().getString(R.string.sit_here));
			User_Chaal_layout[i].setVisibility(View.GONE);
			setAlphaToUser(i, 1f);

			try {
				if (crownImage != null) {
					userFrame[i].removeView(crownImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			winner_txt[i].setVisibility(View.GONE);
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		} else if (visibility == 1) {
			SetUserHide(i);
			invite_bg[i].setVisibility(View.VISIBLE);
			invite_bg[i].setBackgroundResource(R.drawable.user_invite);
			UserChips[i].setBackgroundResource(R.drawable.green_btn);
			UserChips[i].setText(""+ getResources().getString(R.string.invite_play));
			User_Chaal_layout[i].setVisibility(View.GONE);
			setAlphaToUser(i, 1f);

			try {
				if (crownImage != null) {
					userFrame[i].removeView(crownImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			winner_txt[i].setVisibility(View.GONE);
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		} else if (visibility == 2) {
			try {
				UserChips[i].setBackgroundResource(R.drawable.red_box);

				// A player with zero total chips shows the name instead of "0"; no-limit tables
				// (flag 1) always show the name.
				if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(num).has(c.parameters_obj.Total_User_Chips)
						&& c.jsonData.getTableInfo().getPlayer_info()
								.getJSONObject(num).getLong(c.parameters_obj.Total_User_Chips) == 0) {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));

				} else if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
					UserChips[i]
							.setText(""
									+ c.numDifferentiation(c.jsonData
											.getTableInfo().getPlayer_info()
											.getJSONObject(num)
											.getLong(c.parameters_obj.Total_User_Chips)));

				} else {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));
				}

			} catch (JSONException e) {
				try {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));
				} catch (JSONException e1) {
				}
			}
			userFrame[i].setVisibility(View.VISIBLE);
		}
	}

	public void SetUserHide(int pos) {
		User_D[pos].setVisibility(View.INVISIBLE);
		UserGift[pos].setVisibility(View.INVISIBLE);
		UserImage[pos].setVisibility(View.INVISIBLE);
		Turn_ring[pos].setVisibility(View.GONE);

		try {
			progressBar[pos].setVisibility(View.GONE);
		} catch (Exception e) {
		}

		user_Turn_img[pos].setVisibility(View.GONE);
		user_star[pos].setVisibility(View.GONE);
	}


	/**
	 * The trump key's part after the last '-' picks drawable "h_<value>"; for example "x-5" gives
	 * "h_5". A key without '-' makes lastIndexOf return -1 and substring throw. An unknown value
	 * yields identifier 0. A null or empty key closes the screen.
	 */
	public void HukamPatti(String hukam_key) {

		if (hukam_key != null && !hukam_key.isEmpty()) {
			HukamCardValue = hukam_key.substring(hukam_key.lastIndexOf("-"),hukam_key.length());
			HukamCardValue = HukamCardValue.replace("-", "");
			int hukamIndex = getResources().getIdentifier("h_" + HukamCardValue,"drawable", getPackageName());
			hukam_patti.setBackgroundResource(hukamIndex);
		} else {
			table_Info = c.jsonData.getTableInfo();
			finish();

			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
	}

	/**
	 * Scales a length given for a 720-unit reference height to the device height; for example with
	 * c.height 1080, getHeight(72) returns 108.
	 */
	public float getHeight(float value) {
		return (c.height * value) / 720f;
	}
}
