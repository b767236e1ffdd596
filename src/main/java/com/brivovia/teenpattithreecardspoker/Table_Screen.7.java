package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public int[][] UIArray;
	ImageView[][] User_patti;
	int width;
	int height;
	public int[] RotatedArray;

	Button go_lobby;

	int MaxSeat;
	public boolean hasJoinedTable;
	int UserJoiningSeatIndex;

	boolean HukamType;
	String HukamCardValue;

	FrameLayout BackMenuFrame;

	Button User_see;

	C c;

	/**
	 * Reveals the three cards in data.Cards at the middle seat of UIArray. Any failure, such as
	 * fewer than three cards or an unknown drawable, is printed and leaves the cards drawn so far
	 * as they are.
	 */
	protected void OpenCard(JSONObject card_value) {
		try {
			String card1 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 0).toString();
			String card2 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 1)
					.toString();
			String card3 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 2)
					.toString();

			card1 = card1.toLowerCase().replace("-", "");
			card2 = card2.toLowerCase().replace("-", "");
			card3 = card3.toLowerCase().replace("-", "");

			String digits1 = card1.replaceAll("\\D", "");
			String digits2 = card2.replaceAll("\\D", "");
			String digits3 = card3.replaceAll("\\D", "");
			for (byte i = 0; i < 3; i++) {
				// Integer division already truncates, so floor changes nothing. MaxSeat 5 gives
				// row 2, and column 0 of that row is the seat whose cards are shown.
				User_patti[UIArray[(int) Math
						.floor(MaxSeat / 2)][0]][i].setVisibility(View.VISIBLE);
			}

			// A card matching the hukam (trump) value is drawn with its "h_" drawable
			int resId;
			if (HukamType && digits1.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card1, "drawable", getPackageName());
			}
			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][0].setImageDrawable(getResources().getDrawable(resId));

			if (HukamType && digits2.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card2, "drawable", getPackageName());
			}

			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][1].setImageDrawable(getResources().getDrawable(resId));

			if (HukamType && digits3.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card3, "drawable", getPackageName());
			}
			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][2].setImageDrawable(getResources().getDrawable(resId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a player's three cards at UIPosition. With isSideShow, it also locks the menu and then
	 * restores card size after the side show delay.
	 */
	protected void OpenAllCards(JSONArray Cards, final int UIPosition, boolean isSideShow,
			final boolean looser) {
		try {
			// Only an empty array is skipped here. One or two entries make getString throw, and
			// the outer catch then also skips the side-show block.
			if (Cards.length() > 0) {
				User_see.setVisibility(View.GONE);
				String card1 = Cards.getString((byte) 0).toString();
				String card2 = Cards.getString((byte) 1).toString();
				String card3 = Cards.getString((byte) 2).toString();

				card1 = card1.toLowerCase().replace("-", "");
				card2 = card2.toLowerCase().replace("-", "");
				card3 = card3.toLowerCase().replace("-", "");

				String digits1 = card1.replaceAll("\\D", "");
				String digits2 = card2.replaceAll("\\D", "");
				String digits3 = card3.replaceAll("\\D", "");

				// Cards are enlarged for everyone except the local player at position 4. At width
				// 1280 they are 85 wide and 95 high; at 1920 they are 127 wide and 142 high.
				if (!(HasJoinedTable() && UIPosition == 4)) {
					width = (85 * c.width / 1280);
					height = (95 * (width) / 85);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp.rightMargin = 24 * c.width / 1280;
					// The bottom margin scales by 1280 here, while the restore below scales by
					// 720.
					lp.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][0].setLayoutParams(lp);

					FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp1.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][1].setLayoutParams(lp1);

					FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp2.leftMargin = 24 * c.width / 1280;
					lp2.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][2].setLayoutParams(lp2);
				}

				for (byte i = 0; i < 3; i++) {
					User_patti[UIPosition][i].setVisibility(View.VISIBLE);
				}

				int resId;

				if (HukamType && digits1.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card1, "drawable", getPackageName());
				}

				User_patti[UIPosition][0].setImageDrawable(getResources().getDrawable(resId));

				if (HukamType && digits2.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card2, "drawable", getPackageName());
				}
				User_patti[UIPosition][1].setImageDrawable(getResources().getDrawable(resId));

				if (HukamType && digits3.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card3, "drawable", getPackageName());
				}
				User_patti[UIPosition][2].setImageDrawable(getResources().getDrawable(resId));
			}
			// The menu and lobby button stay disabled until the timer finishes. If the activity is
			// finishing by then, they are never re-enabled.
			if (isSideShow) {
				BackMenuFrame.setVisibility(View.GONE);
				BackMenuFrame.setEnabled(false);
				go_lobby.setEnabled(false);
				// After the side show delay, shrink the cards of other players back to normal size
				new CountDownTimer(c.SIDE_SHOW_PACK_DELAY * 1000,
						1000) {
					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {
						try {
							// Views may no longer be on screen after the activity closes, so
							// nothing is touched then.
							if (!Table_Screen.this.isFinishing()) {
								BackMenuFrame.setEnabled(true);
								go_lobby.setEnabled(true);
								// -1 means the user has no seat, and then no card is resized. The
								// user's own seat keeps its enlarged cards.
								if (!(UserJoiningSeatIndex == -1)) {
									if (!(UIArray[RotatedArray[UserJoiningSeatIndex]][0] == UIPosition)) {
										// Back to the normal size of 42 by 50 at width 1280.
										width = (42 * c.width / 1280);
										height = (50 * (width) / 42);
										FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp.rightMargin = 18 * c.width / 1280;
										lp.bottomMargin = 27 * c.height / 720;
										User_patti[UIPosition][0].setLayoutParams(lp);

										FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp1.bottomMargin = 27 * c.height / 720;
										User_patti[UIPosition][1].setLayoutParams(lp1);

										FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp2.bottomMargin = 27 * c.height / 720;
										lp2.leftMargin = 18 * c.width / 1280;
										User_patti[UIPosition][2].setLayoutParams(lp2);

										for (byte i = 0; i < 3; i++) {
											User_patti[UIPosition][i]
													.setVisibility(View.INVISIBLE);
										}

										// Winners' cards stay visible. A loser's cards get their
										// image set but are left invisible.
										if (!looser) {
											for (byte i = 0; i < 3; i++) {
												User_patti[UIPosition][i]
														.setVisibility(View.VISIBLE);
												setPattiRes(UIPosition, i);
												User_patti[UIPosition][i]
														.setVisibility(View.VISIBLE);
											}
										} else {
											for (byte i = 0; i < 3; i++) {
												User_patti[UIPosition][i]
														.setVisibility(View.INVISIBLE);
												setPattiRes(UIPosition, i);
												User_patti[UIPosition][i]
														.setVisibility(View.INVISIBLE);
											}
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean HasJoinedTable() {
		return hasJoinedTable;
	}

	public void setHasJoinedTable(boolean hasJoinedTable) {
		this.hasJoinedTable = hasJoinedTable;
	}

	/**
	 * Formats in GMT with a literal 'Z', for example 0 becomes "1970-01-01T00:00:00.000Z". A new
	 * formatter is built per call because SimpleDateFormat keeps mutable state.
	 */
	public String getTimeStamp(long millis) {
		Date date = new Date(millis);
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateFormatted = formatter.format(date);
		return dateFormatted;
	}

	/**
	 * Inverse of getTimeStamp. If the string does not parse, the current time is returned instead.
	 */
	public long getTimeinMillis(String timeStamp) {
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			date = sdf.parse(timeStamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

}
