package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	float Chips_CenterX, Chips_CenterY;

	CountDownTimer sideshowCountDownTimer;
	ImageView trans_img_sideshow;
	FrameLayout sideshow_layout;
	Button sideshow_accept_btn, sideshow_deny_btn;
	TextView sideshow_txt, sideshow_timer_txt;
	TextView Totle_Chips_tv;
	long Totle_chips;
	boolean isPreviousBlind, isCardseen;
	int width, height;
	TextView[] winner_txt;
	public int[][] UIArray;
	public int[] RotatedArray;
	int UserJoiningSeatIndex;
	float[] center_possitionX, center_possitionY;

	C c;

	int UserWidth;

	FrameLayout[] userFrame = new FrameLayout[9];

	ImageView[][] User_patti;

	TextView minus_btn;

	TextView plus_btn;

	TextView Chips_center, User_chal_chips, showNotification;

	Button BlindandChalButton, PackButton, ShowOrSideShow, User_see;
	Animation card_down;

	// Moves an equal share of the pot from the table center to the given seat.
	private void Animation(int pos, int userPlayingChips) {
		// The pot label is cleared before the coins fly out.
		Totle_Chips_tv.setText(" " + 0);
		// The pot is divided by the number of playing users; a value of 0 throws
		// ArithmeticException. Example: a pot of 900 split among 3 gives 300 per seat.
		startAnimation_for_coin(Totle_chips / userPlayingChips, Chips_center, Chips_CenterX, Chips_CenterY,
				(center_possitionX[UIArray[RotatedArray[pos]][0]] - UserWidth / 3),
				center_possitionY[UIArray[RotatedArray[pos]][0]], 1, 1200, "");
	}

	protected void SideShowAccepted(JSONObject sideShowAcceptedObject) {
		try {
			// Seat indices arrive as strings inside the winner and loser objects and are parsed to
			// int.
			int WinnerIndex = Integer.parseInt(sideShowAcceptedObject.getJSONObject("WinnerSeat")
					.getString(c.parameters_obj.SeatIndex).toString());
			int LooserIndex = Integer.parseInt(sideShowAcceptedObject.getJSONObject("LooserSeat")
					.getString(c.parameters_obj.SeatIndex).toString());
			// Side-show cards are revealed only to the two players involved; onlookers see
			// nothing.
			if (WinnerIndex == UserJoiningSeatIndex || LooserIndex == UserJoiningSeatIndex) {
				JSONArray WinnerPatti = sideShowAcceptedObject.getJSONObject("WinnerSeat").getJSONArray(
						c.parameters_obj.Cards);
				JSONArray LooserPatti = sideShowAcceptedObject.getJSONObject("LooserSeat").getJSONArray(
						c.parameters_obj.Cards);
				// The last flag distinguishes the loser's hand from the winner's when opening the
				// cards.
				OpenAllCards(WinnerPatti, UIArray[RotatedArray[WinnerIndex]][0], true, false);
				OpenAllCards(LooserPatti, UIArray[RotatedArray[LooserIndex]][0], true, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SideShowRequest(final JSONObject jObj, boolean isToOwn) throws JSONException {
		try {
			// Only a seated player whose own frame (slot 4) is fully opaque sees side-show
			// prompts; any other alpha returns early.
			if (!HasJoinedTable() || (HasJoinedTable() && ViewHelper.getAlpha(userFrame[4]) != 1.0f))
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		sideshow_layout.setVisibility(View.VISIBLE);
		sideshow_timer_txt.setVisibility(View.VISIBLE);
		final int ToSit;
		// When the request targets this player, the responding seat is the player's own and
		// accept/deny buttons are shown; otherwise the seat comes from "tsi" and the dialog is
		// view-only.
		if (isToOwn) {
			ToSit = UserJoiningSeatIndex;
			sideshow_accept_btn.setVisibility(View.VISIBLE);
			sideshow_deny_btn.setVisibility(View.VISIBLE);
		} else {
			ToSit = jObj.getJSONObject(c.parameters_obj.data).getInt("tsi");
			sideshow_accept_btn.setVisibility(View.GONE);
			sideshow_deny_btn.setVisibility(View.GONE);
		}

		final int FromSit = jObj.getJSONObject(c.parameters_obj.data).getInt("fsi");
		trans_img_sideshow.setVisibility(View.VISIBLE);
		trans_img_sideshow.bringToFront();
		userFrame[UIArray[RotatedArray[ToSit]][0]].bringToFront();
		userFrame[UIArray[RotatedArray[FromSit]][0]].bringToFront();
		String msg = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Message)
				.toString();

		try {
			String Key = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Key).toString();
			// Localised text is used only for non-English languages with a matching key; each
			// placeholder name from "ui" is replaced by its value after square brackets are
			// stripped. Any failure leaves the server message in place.
			if (!PreferenceManager.getLanguage().equalsIgnoreCase("en") && c.NotimsgList!= null
					&& c.NotimsgList.has(Key)) {
				JSONObject JOJ = jObj.getJSONObject(c.parameters_obj.data).getJSONObject("ui");
				msg = c.NotimsgList.getString(Key);
				for (int i = 0; i < JOJ.names().length(); i++) {
					msg = msg.replaceAll("\\[", "");
					msg = msg.replaceAll("\\]", "");
					// replaceAll treats the placeholder name as a regular expression, so names
					// with regex metacharacters match differently than literal text.
					msg = msg.replaceAll(JOJ.names().getString(i), JOJ.getString(JOJ.names().getString(i)));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		sideshow_txt.setText(msg);

		// When no game is running the message is also shown as a notification.
		if (!GameisOn())
			showNotification(msg);

		sideshow_accept_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SideShowAnswer(true, jObj);
				HideSideShow();
			}
		});

		sideshow_deny_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SideShowAnswer(false, jObj);
				HideSideShow();

			}
		});
		// Always true here because the layout was made visible above; the check only guards the
		// timer start.
		if (sideshow_layout.getVisibility() == View.VISIBLE) {
			int remainingTime = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.se);
			try {
				// Only one side-show countdown may run at a time; a new request cancels the
				// previous one so its onFinish cannot hide the new dialog.
				if (sideshowCountDownTimer != null)
					sideshowCountDownTimer.cancel();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The dialog counts down one second less than the server-sent remaining time, so a
			// value of 10 runs 9 seconds; a value of 1 or less gives zero or negative duration and
			// the timer finishes at once.
			sideshowCountDownTimer = new CountDownTimer((remainingTime - 1) * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Each tick re-raises the overlay and both seats, since other views may have
					// been brought to the front while the dialog is shown.
					try {
						if (!isFinishing()) {
							trans_img_sideshow.bringToFront();
							userFrame[UIArray[RotatedArray[ToSit]][0]].bringToFront();
							userFrame[UIArray[RotatedArray[FromSit]][0]].bringToFront();
							sideshow_timer_txt.setText("" + (int) (millisUntilFinished / 1000));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinish() {
					try {
						if (!isFinishing() && sideshow_layout.getVisibility() == View.VISIBLE)
							HideSideShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

	}

	/**
	 * Sends the player's side-show decision back, echoing the requester's seat index and the
	 * request's Fun value, with 1 for accept and 0 for deny.
	 */
	public void SideShowAnswer(boolean Accept, JSONObject SideShowObject) {
		try {
			JSONObject jobj = new JSONObject();
			String FromUserIndex = SideShowObject.getJSONObject(c.parameters_obj.data)
					.getString(c.parameters_obj.FromSeatIndex).toString();
			String FromUserName = SideShowObject.getJSONObject(c.parameters_obj.data)
					.getString(c.parameters_obj.Fun).toString();
			jobj.put(c.parameters_obj.FromSeatIndex, FromUserIndex);
			jobj.put(c.parameters_obj.Fun, FromUserName);
			jobj.put(c.parameters_obj.IsAccepted, Accept ? 1 : 0);
			EmitManager.Process(jobj, c.events.HandleSideShowRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out the three cards of every slot; slot 4 for a seated player gets large cards, all
	 * others small ones. Sizes scale from a 1280x720 reference, e.g. on a 1920-wide screen large
	 * cards are 217 wide and 187 high.
	 */
	protected void setPattiSize() {
		try {
			for (int i = 0; i < User_patti.length; i++) {
				winner_txt[i].setVisibility(View.GONE);
				if (HasJoinedTable() && i == 4) {
					width = c.width * 145 / 1280;
					height = width * 125 / 145;
					FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp.rightMargin = c.width * 48 / 1280;
					fp.bottomMargin = c.height * 20 / 720;
					User_patti[i][0].setLayoutParams(fp);

					FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp1.bottomMargin = c.height * 20 / 720;
					User_patti[i][1].setLayoutParams(fp1);

					FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp2.bottomMargin = c.height * 20 / 720;
					fp2.leftMargin = c.width * 48 / 1280;
					User_patti[i][2].setLayoutParams(fp2);
					continue;
				}
				width = c.width * 42 / 1280;
				// Small cards keep a 42:50 ratio, e.g. 1280 wide gives 42x50; the left and right
				// cards are offset by 18/1280 of the width from the centre card.
				height = width * 50 / 42;
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp.rightMargin = c.width * 18 / 1280;
				fp.bottomMargin = c.height * 27 / 720;
				User_patti[i][0].setLayoutParams(fp);

				FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp1.bottomMargin = c.height * 27 / 720;
				User_patti[i][1].setLayoutParams(fp1);

				FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp2.bottomMargin = c.height * 27 / 720;
				fp2.leftMargin = c.width * 18 / 1280;
				User_patti[i][2].setLayoutParams(fp2);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A seat index of -1 means no seat and does nothing; any other index disables the action
	 * buttons before folding that seat's cards away.
	 */
	protected void HideUserPatti(int seatIndex) {
		try {
			if (seatIndex != -1) {
				BlindandChalButton.setEnabled(false);
				PackButton.setEnabled(false);
				ShowOrSideShow.setEnabled(false);
				// The own seat only hides the see button; other seats are reset to the small card
				// layout.
				if (seatIndex == UserJoiningSeatIndex)
					User_see.setVisibility(View.GONE);
				else {
					width = c.width * 42 / 1280;
					height = width * 50 / 42;
					FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp.rightMargin = c.width * 18 / 1280;
					fp.bottomMargin = c.height * 27 / 720;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][0].setLayoutParams(fp);

					FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp1.bottomMargin = c.height * 27 / 720;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][1].setLayoutParams(fp1);

					FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp2.bottomMargin = c.height * 27 / 720;
					fp2.leftMargin = c.width * 18 / 1280;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][2].setLayoutParams(fp2);
				}
				for (int i = 0; i < 3; i++) {
					// Only cards still visible play the drop animation, so already hidden cards do
					// not animate again.
					if (User_patti[UIArray[RotatedArray[seatIndex]][0]][i].getVisibility() == View.VISIBLE)
						User_patti[UIArray[RotatedArray[seatIndex]][0]][i].startAnimation(card_down);

					User_patti[UIArray[RotatedArray[seatIndex]][0]][i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Unlike HideUserPatti, the index here is already a UI slot, not a server seat, so no rotation
	 * mapping is applied.
	 */
	protected void HideUserPattiAfterWin(final int seatIndex) {
		try {
			if (seatIndex != -1) {
				for (int i = 0; i < 3; i++) {
					if (User_patti[seatIndex][i].getVisibility() == View.VISIBLE)
						User_patti[seatIndex][i].startAnimation(card_down);

					User_patti[seatIndex][i].setVisibility(View.INVISIBLE);
				}

				// After 500 ms, long enough for the drop animation, the slot's card layout is
				// restored so the next deal starts from the normal size.
				CountDownTimer countDownTimer = new CountDownTimer(500, 1 * 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (!isFinishing()) {
										if (HasJoinedTable() && seatIndex == 4) {
											width = c.width * 145 / 1280;
											height = width * 125 / 145;
											FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp.rightMargin = c.width * 48 / 1280;
											fp.bottomMargin = c.height * 20 / 720;
											User_patti[seatIndex][0].setLayoutParams(fp);

											FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp1.bottomMargin = c.height * 20 / 720;
											User_patti[seatIndex][1].setLayoutParams(fp1);

											FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp2.bottomMargin = c.height * 20 / 720;
											fp2.leftMargin = c.width * 48 / 1280;
											User_patti[seatIndex][2].setLayoutParams(fp2);
										} else {
											width = c.width * 42 / 1280;
											height = width * 50 / 42;
											FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp.rightMargin = c.width * 18 / 1280;
											fp.bottomMargin = c.height * 27 / 720;
											User_patti[seatIndex][0].setLayoutParams(fp);

											FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp1.bottomMargin = c.height * 27 / 720;
											User_patti[seatIndex][1].setLayoutParams(fp1);

											FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp2.bottomMargin = c.height * 27 / 720;
											fp2.leftMargin = c.width * 18 / 1280;
											User_patti[seatIndex][2].setLayoutParams(fp2);
										}

									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						});
					}
				};
				countDownTimer.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * True when at least two entries have cards and a non-empty status other than pack or
	 * time-out, i.e. at least two hands remain in contention for a show.
	 */
	protected boolean HaveToShowCards(JSONArray CardArray) throws JSONException {
		int CardsCounter = 0;
		for (int i = 0; i < CardArray.length(); i++) {
			if (CardArray.getJSONObject(i).length() > 0
					&& CardArray.getJSONObject(i).has(c.parameters_obj.Cards)
					&& CardArray.getJSONObject(i).has(c.parameters_obj.Status)
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString().equalsIgnoreCase("")
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
							.equalsIgnoreCase(c.parameters_obj.PACK)
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
							.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
				CardsCounter++;
			}
		}
		return CardsCounter >= 2 ? true : false;
	}

	/**
	 * Entries without a status get an empty one first so the pack check cannot throw; packed hands
	 * stay closed.
	 */
	protected void Show_Patti(JSONArray CardArray, String winnerName) throws Exception {

		for (int i = 0; i < CardArray.length(); i++) {
			if (CardArray.getJSONObject(i).length() > 0
					&& CardArray.getJSONObject(i).getString(c.parameters_obj.Cards).length() > 0) {
				JSONArray Cards;
				Cards = CardArray.getJSONObject(i).getJSONArray(c.parameters_obj.Cards);
				if (!CardArray.getJSONObject(i).has(c.parameters_obj.Status))
					CardArray.getJSONObject(i).put(c.parameters_obj.Status, "");

				if (!CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
						.equalsIgnoreCase(c.parameters_obj.PACK)) {
					// The array position i is treated as the server seat index and mapped through
					// the seat rotation.
					OpenAllCards(Cards, UIArray[RotatedArray[i]][0], false, false);
				}
			}
		}
	}

	/**
	 * Shows the chaal amount for the current player. A blind player bets half the value and a seen
	 * player the full value; moving from blind to seen doubles it, e.g. 100 becomes 200.
	 */
	protected void setChaalChipsView(long chipsValue) {
		if (c.jsonData.getTableInfo().getFlagIsNoLimit() == 1) {
			if (isPreviousBlind && isCardseen)
				User_chal_chips.setText(c.formatter.format(chipsValue * 2) + "");
			else if (!isPreviousBlind && !isCardseen)
				User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
			else
				User_chal_chips.setText(c.formatter.format(chipsValue) + "");
		} else {

			// Once the value reaches the maximum boot, plus and minus are disabled and dimmed to
			// 0.6 alpha.
			if (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue()) {
				minus_btn.setEnabled(false);
				plus_btn.setEnabled(false);
				ViewHelper.setAlpha(minus_btn, 0.6f);
				ViewHelper.setAlpha(plus_btn, 0.6f);

				if (!isCardseen)
					User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
				else
					User_chal_chips.setText(c.formatter.format(chipsValue) + "");
			} else {
				if (isPreviousBlind && isCardseen)
					User_chal_chips.setText(c.formatter.format(chipsValue * 2) + "");
				else if (!isPreviousBlind && !isCardseen) {
					User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");

					if (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue()) {
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}

				} else {
					// A blind player pays half, so half the maximum boot is already the cap.
					if (!isCardseen && (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue() / 2)) {
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}

					User_chal_chips.setText(c.formatter.format(chipsValue) + "");
				}
				// The displayed amount is reread with all non-digit characters removed, so
				// grouping separators from the formatter do not break parsing; the cap is then
				// checked on what is actually shown.
				long currentChalChips = Long
						.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", "").toString());
				if (currentChalChips >= c.jsonData.getTableInfo().getMaxBootValue()) {
					if (!isCardseen)
						User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
					minus_btn.setEnabled(false);
					plus_btn.setEnabled(false);
					ViewHelper.setAlpha(minus_btn, 0.6f);
					ViewHelper.setAlpha(plus_btn, 0.6f);
				}
			}
		}

	}

}
