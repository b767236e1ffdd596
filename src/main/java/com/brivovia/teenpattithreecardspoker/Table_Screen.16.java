package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;

public class Table_Screen extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	C c;
	Button User_see;

	GlobalLoader_new loader;

	int patti_num;
	boolean Card_see_for_patti;
	int index;
	int BlindCounter;
	String HukamString;
	public boolean hasJoinedTable;

	ImageView card;
	int UserJoiningSeatIndex;

	ImageView[] Site_here_bg;
	boolean[] sitPosition;
	JSONArray Seats;
	float		dealerX,dealerY;
	float[][]	patti_possitionX;
	float[][]	patti_possitionY;
	
	LinearLayout Hukam_bg;
	boolean isCardseen,seecard11111;


	// Deals the next card to the next occupied seat, moving on to the next patti round after the last seat.
	protected void NextAnimation(final int ind) {
		int i;
		int l_ind = ind;
		// Reaching the end of the seat array wraps back to the first seat and starts the next
		// patti round.
		if (l_ind == sitPosition.length) {
			l_ind = 0;
			patti_num++;
			index = l_ind;
		}

		// After the third round (patti_num 0, 1, 2) the counters are reset and nothing more is
		// dealt.
		if (patti_num == 3) {

			patti_num = 0;
			l_ind = 0;
			index = l_ind;
			return;
		}

		for (i = l_ind; i < sitPosition.length; i++) {
			// index always ends one past the seat just examined, so the next call resumes after
			// it.
			l_ind++;
			index = l_ind;
			if (sitPosition[i] != true) {

				// Seat 8 is treated as the last seat; if it is empty, the next round is started by
				// recursion instead of waiting for an animation.
				if (i == 8) {
					patti_num++;
					index = 0;
					NextAnimation(0);
					// This runs after the recursive call returns, so patti_num reflects any rounds
					// advanced inside it.
					if (patti_num == 2 && i == 8) {
						try {
							if (hasJoinedTable) {
								for (int k = 0; k < Seats.length(); k++) {
									if (UserJoiningSeatIndex == Seats.getInt(k)) {
										Card_see_for_patti = false;
										isCardseen = false;
										seecard11111 = false;
										// The see button is hidden first, then shown when the
										// table is not blind, or when it is blind and BlindCounter
										// is at least 5.
										if (Card_see_for_patti != true) {
											User_see.setVisibility(View.GONE);
											if (this.c.jsonData
													.getTableInfo()
													.getFlagIsBlind() == 1
													&& BlindCounter >= 5) {
												User_see.setVisibility(View.VISIBLE);

											}
											if (this.c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
												User_see.setVisibility(View.VISIBLE);
											}

										}
									}
								}
							}

							if (Hukam_bg.getVisibility() == View.VISIBLE) {
								HukamPatti(HukamString);
							}
						} catch (JSONException e) {
							ShowCatchBox("Something goes wrong while updating Table.");
							e.printStackTrace();
						}
						// Seat backgrounds are re-enabled only once the final card has been dealt.
						for (int m = 0; m < Site_here_bg.length; m++) {
							Site_here_bg[m].setEnabled(true);
						}
					}
				}
			} else {
				// The joker back is used only for the first round's cards.
				if (this.c.jsonData.getTableInfo().isJokerMode
						&& patti_num == 0)
					card.setImageResource(R.drawable.joker_patti);
				else {
					card.setImageResource(R.drawable.back_side);
					if (this.c.jsonData.getTableInfo().isRoyalTable())
						card.setImageResource(R.drawable.back_side_royal);
				}
				startAnimation(card, dealerX, dealerY, patti_possitionX[i][patti_num],patti_possitionY[i][patti_num], i);
				if (patti_num == 2 && i == 8) {
					try {
						if (hasJoinedTable) {
							for (int k = 0; k < Seats.length(); k++) {
								if (UserJoiningSeatIndex == Seats.getInt(k)) {
									Card_see_for_patti = false;
									isCardseen = false;
									seecard11111 = false;
									if (Card_see_for_patti != true) {
										User_see.setVisibility(View.GONE);
										if (this.c.jsonData.getTableInfo() .getFlagIsBlind() == 1
												&& BlindCounter >= 5) {
											User_see.setVisibility(View.VISIBLE);

										}
										if (this.c.jsonData.getTableInfo() .getFlagIsBlind() == 0) {
											User_see.setVisibility(View.VISIBLE);
										}

									}
								}
							}
						}

						if (Hukam_bg.getVisibility() == View.VISIBLE) {
							HukamPatti(HukamString);
						}
					} catch (JSONException e) {
						ShowCatchBox("Something goes wrong while updating Table.");
						e.printStackTrace();
					}
				}
				// Only one card is dealt per call; the seat loop stops here.
				break;
			}
		}
	}
	private void getRecentFriends()
	{
		// A loader failure is ignored so the friends request is still sent.
		try {
			loader.ShowMe(""+getResources().getString(R.string.loading));
		} catch (Exception e) {
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Fl", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.GetFriendsForInviteOnTable);
	}
}
