package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import utils.C;
import utils.CircularProgress;
import utils.PreferenceManager;

/**
 * Table screen that runs the per-turn countdown (seat ring, progress bar, rotating star, action
 * buttons) and the gift countdown.
 */
public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	FrameLayout Action_buttons;
	Button BlindandChalButton;
	CheckBox Chaal_Chk;
	Button PackButton;
	CheckBox Pack_Chk;
	public int[] RotatedArray;
	Button ShowOrSideShow;
	CheckBox Show_Chk;
	TextView Tap_here;
	TextView Totle_Chips_tv;
	long Totle_chips;
	public int[][] UIArray;
	TextView User_chal_chips;
	TextView gift_time;
	boolean isChaalLongClick;
	TextView minus_btn;
	TextView plus_btn;
	int second;
	TextView showNotification;
	Animation turn_Anim;
	ImageView[] Turn_ring = new ImageView[9];
	FrameLayout[] userFrame = new FrameLayout[9];
	ImageView[][] User_patti;
	Music_Manager music_Manager;
	int UserJoiningSeatIndex;
	JSONArray Seats;
	boolean isAnimating;
	boolean isUserTurn;
	int TurnCounter;
	C c;
	ImageView[] user_Turn_img;
	ImageView[] user_star;
	int cnt;
	int cntFor5;
	boolean is15;
	int plus;

	private float incProgress;			//timer
	private float currentProgress;		//timer
	CircularProgress[] progressBar;
	Timer timer;

	/**
	 * sec is the time left and total the full turn length, both in seconds. UserTurnIndex -1 means
	 * a plain countdown message with no seat turn. isData decides whether the action buttons are
	 * switched for this turn.
	 */
	public void startTimer(final String string, final int sec, float total, final int UserTurnIndex, boolean isData) {
		try {
			// The stop is retried once if the first attempt throws, so the last turn's warning
			// sound does not carry over.
			if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();

		} catch (Exception e2) {
			try {
				if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();
			} catch (Exception e) {
			}
		}
		if (isData)
			try {
				if (UserTurnIndex != -1 && isUserTurn(UserTurnIndex)) {
					music_Manager.play_UserTurn();
					TurnCounter++;
					isUserTurn = true;
					plus = 0;
					ViewHelper.setAlpha(Action_buttons, 1.0f);
					minus_btn.setEnabled(false);
					ViewHelper.setAlpha(minus_btn, 0.5f);
					plus_btn.setEnabled(true);
					ViewHelper.setAlpha(plus_btn, 1.0f);
					Action_buttons.setEnabled(true);
					ShowOrSideShow.setEnabled(true);
					BlindandChalButton.setEnabled(true);
					PackButton.setEnabled(true);
					isAnimating = false;
					AnimateView(Action_buttons, true);
					if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
						// Keeps only the digits of the shown chaal amount, e.g. "1,500" gives
						// 1500. Text with no digits throws, and the outer catch then skips the
						// rest of this setup.
						long tot_chips = Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
						if (tot_chips >= c.jsonData.getTableInfo().getMaxBootValue()) {
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							ViewHelper.setAlpha(minus_btn, 0.6f);
							ViewHelper.setAlpha(plus_btn, 0.6f);
						}
					}
					ButtonCheck();
					if (PreferenceManager.getVibrate()) {
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(500);
					}
					BlindandChalButton.setEnabled(true);
					PackButton.setEnabled(true);
				} else {
					ViewHelper.setAlpha(Action_buttons, .5f);
					minus_btn.setEnabled(false);
					plus_btn.setEnabled(false);
					Action_buttons.setEnabled(false);
					ShowOrSideShow.setEnabled(false);
					BlindandChalButton.setEnabled(false);
					PackButton.setEnabled(false);
					isAnimating = false;
					AnimateView(Action_buttons, false);
					isUserTurn = false;
					BlindandChalButton.setEnabled(false);
					PackButton.setEnabled(false);
					ShowOrSideShow.setEnabled(false);
				}

			} catch (Exception e2) {
			}

		second = sec;

		// Gives 0.1 / total per 100 ms tick, so the bar reaches 1.0 after exactly total seconds.
		// For total 30 that is 1/300 per tick over 300 ticks.
		incProgress = 1f / ((1000 * total) / 100f);
		// When joining mid-turn, the bar starts at the elapsed fraction, 1 - sec/total. For sec 20
		// and total 30 it starts at about 0.333.
		if (total != sec) {
			float cal = (float) ((sec * 0.5) / (total / 2));
			currentProgress = (1 - cal);
		} else {
			currentProgress = 0f;
		}

		// Only one turn timer may run; a new turn cancels the old one before it can keep drawing.
		if (timer != null)
			timer.cancel();
		timer = new Timer();

		// Clears the previous turn's rings and images shortly after the first tick. The current
		// seat is redrawn on the next 100 ms tick anyway.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isFinishing()) {
					ResetProgressBars();
					ResetTurnImages();
				}
			}
		}, 110);
		// Seats still holding cards are brought back to full opacity at the start of each turn.
		try {
			for (int k = 0; k < userFrame.length; k++)
				if (User_patti[k][0].getVisibility() == View.VISIBLE)
					setAlphaToUser(k, 1f);
		} catch (Exception e) {
		}
		is15 = false;
		cnt = 0;
		cntFor5 = 0;
		// Ticks every 100 ms. Ten ticks make one second of the countdown.
		timer.scheduleAtFixedRate(new TimerTask() {

			private void updateTime() {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only a seatless countdown shows its seconds as text. During a seat turn
						// the message is hidden unless its tag is non-empty.
						if (UserTurnIndex == -1 && second >= 0) {
							showNotification.setText(string + second + " " + getResources().getString(R.string.seconds));
						} else {
							if (showNotification.getTag().equals("")) {
								showNotification.setVisibility(View.GONE);
								showNotification.setText("");
							}
						}
						if (UserTurnIndex != -1) {
							// Show total chips
							try {
								cntFor5++;
								// Fires once, 20 ticks (2 s) into the turn. cntFor5 is reset only
								// when the pot shows zero, so otherwise it counts past 20 and
								// never fires again.
								if (cntFor5 == 20) {
									if (Totle_chips == 0 || Totle_Chips_tv.getText().equals(" 0")) {
										cntFor5 = 0;
										for (int ii = 0; ii < Seats.length(); ii++) {
											// Adds one boot value for each seat whose UI slot is
											// flagged 1 in column 1, as a fallback pot.
											if (UIArray[RotatedArray[Seats.getInt(ii)]][1] == 1)
												Totle_chips += c.jsonData.getTableInfo().getBootValue();
										}
										Totle_Chips_tv.setVisibility(View.VISIBLE);
										Totle_Chips_tv.setText(" " + c.formatter.format(Totle_chips));
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							try {
								// Show action buttons at 15 seconds if the user has not acted yet
								if (second == 15 && !is15 && isUserTurn(UserTurnIndex) && Action_buttons.getVisibility() == View.INVISIBLE &&
										!Pack_Chk.isChecked() && !Chaal_Chk.isChecked() && !Show_Chk.isChecked() && !isChaalLongClick) {
									is15 = true;
									isUserTurn = true;
									plus = 0;
									ViewHelper.setAlpha(Action_buttons, 1.0f);
									minus_btn.setEnabled(false);
									ViewHelper.setAlpha(minus_btn, 0.5f);
									plus_btn.setEnabled(true);
									ViewHelper.setAlpha(plus_btn, 1.0f);
									Action_buttons.setEnabled(true);
									ShowOrSideShow.setEnabled(true);
									BlindandChalButton.setEnabled(true);
									PackButton.setEnabled(true);
									isAnimating = false;
									AnimateView(Action_buttons, true);
									if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
										long tot_chips = Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
										if (tot_chips >= c.jsonData.getTableInfo().getMaxBootValue()) {
											minus_btn.setEnabled(false);
											plus_btn.setEnabled(false);
											ViewHelper.setAlpha(minus_btn, 0.6f);
											ViewHelper.setAlpha(plus_btn, 0.6f);
										}
									}
									ButtonCheck();
									if (PreferenceManager.getVibrate()) {
										Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v.vibrate(500);
									}
									BlindandChalButton.setEnabled(true);
									PackButton.setEnabled(true);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// All bars are cleared on every tick, so only the current seat's bar
							// is visible.
							ResetProgressBars();
							currentProgress = currentProgress + incProgress;
							try {
								// Seat index path: turn index, then rotated position, then UI slot
								// in column 0.
								Turn_ring[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setValue(currentProgress);
								user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								user_star[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								// Rotation is 360 times the progress, so the star makes one full
								// turn per turn length.
								user_star[UIArray[RotatedArray[UserTurnIndex]][0]].setRotation(getRotation(currentProgress));
								if (user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].getAnimation() == null)
									user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].startAnimation(turn_Anim);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// During the last 5 seconds the bar turns red. The warning sound plays
							// only for this device's own seat while at least 1 second remains.
							if (second <= 5) {
								try {
									progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setForegroundColor(Color.parseColor("#90da0606"));
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									if (UserTurnIndex == UserJoiningSeatIndex && !music_Manager.Player.isPlaying() && second >= 1) {
										music_Manager.startMediaPlayer();
									}
								} catch (Exception e) {
								}
							} else {
								try {
									if (music_Manager.Player != null && music_Manager.Player.isPlaying())
										music_Manager.stopMediaPlayer();
								} catch (Exception e) {
								}

								try {
									progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setForegroundColor(Color.parseColor("#cc44e34c"));
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					}
				});

				cnt++;

				// Integer seconds drop every 10 ticks, i.e. once per second.
				if (cnt == 10) {
					cnt = 0;
					second--;

				}

				try {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								// A seat turn ends at 0. A seatless countdown runs one second
								// longer, so "0 seconds" is still shown.
								if (second < 0 || (UserTurnIndex != -1 && second <= 0)) {
									// Only this device's own buttons are disabled when its turn
									// runs out.
									if (UserTurnIndex == UserJoiningSeatIndex) {
										ViewHelper.setAlpha(Action_buttons, 0.5f);
										minus_btn.setEnabled(false);
										plus_btn.setEnabled(false);
										Action_buttons.setEnabled(false);
										ShowOrSideShow.setEnabled(false);
										BlindandChalButton.setEnabled(false);
										PackButton.setEnabled(false);
										isAnimating = false;
										AnimateView(Action_buttons, false);
									}
									second = 0;
									cnt = 0;
									currentProgress = 30000;
									timer.cancel();
									{
										// The 200 ms delay lets already queued tick updates draw
										// before the seat visuals are cleared.
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												if (!isFinishing()) {
													ResetProgressBars();
													ResetTurnImages();
												}
											}
										}, 200);
									}
									try {
										if (music_Manager.Player != null && music_Manager.Player.isPlaying()) {
											music_Manager.stopMediaPlayer();
										}
									} catch (Exception e8) {
										try {
											if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();
										} catch (Exception e9) {
										}
									}
								}
								if (second < 0) {

									showNotification.setVisibility(View.GONE);
									showNotification.setText("");

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void run() {
				// Ticks after the activity starts finishing do nothing, though the timer keeps
				// firing until it is cancelled.
				if (!isFinishing()) {
					updateTime();
				}
			}
		}, 0, 100);

	}

	/**
	 * Maps progress 0..1 to 0..360 degrees.
	 */
	private float getRotation(float currentProgress2) {
		return (float) ((180 * currentProgress2) / 0.5);
	}

	Timer GiftTimer;
	int GiftTimerSecond;
	private void ResetTurnImages() {
		for (int i = 0; i < user_Turn_img.length; i++) {
			try {
				user_Turn_img[i].setVisibility(View.GONE);
				user_star[i].setVisibility(View.GONE);
				if (user_Turn_img[i].getAnimation() != null)
					user_Turn_img[i].clearAnimation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Gift timer
	public void startGiftTimer(int GiftCounter) {
		// Gift countdown runs only on non-private tables.
		if (c.jsonData.getTableInfo().getFlagIsPrivate() == 0) {
			// Length is 2 * 2^(GiftCounter-1) minutes. GiftCounter 1 gives 120 s, 3 gives 8 min,
			// and a value of 0 or less also gives 2 min.
			GiftTimerSecond = 2;
			for (int i = 1; i < GiftCounter; i++) {
				GiftTimerSecond = GiftTimerSecond * 2;
			}
			GiftTimerSecond = GiftTimerSecond * 60;
			if (GiftTimer != null)
				GiftTimer.cancel();
			Tap_here.setVisibility(View.GONE);
			gift_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.magicbox_selector);
			gift_time.setEnabled(false);
			gift_time.setText(getDurationString(GiftTimerSecond));
			GiftTimer = new Timer();
			// First update comes after 1 s. The text shows the value before it is decremented, so
			// the box opens one tick after "00:00" is reached.
			GiftTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							gift_time.setText(getDurationString(GiftTimerSecond));
							GiftTimerSecond--;
							if (GiftTimerSecond < 0) {
								Tap_here.setVisibility(View.VISIBLE);
								music_Manager.play_MagicBox();
								GiftTimer.cancel();
								AnimateEarnChipsButton();
								gift_time.setEnabled(true);
								gift_time.setText("00:00");
							}
						}
					});
				}
			}, 1000, 1000);
		}
	}


	/**
	 * Drops the hours field when it is zero: 125 gives "02:05", 3725 gives "01:02:05".
	 */
	private String getDurationString(int seconds) {

		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;

		return hours == 0 ? twoDigitString(minutes) + ":" + twoDigitString(seconds) : twoDigitString(hours) + ":"
				+ twoDigitString(minutes) + ":" + twoDigitString(seconds);
	}

	/**
	 * Pads single digits with a leading zero, e.g. 7 gives "07".
	 */
	private String twoDigitString(int number) {

		if (number == 0) {
			return "00";
		}

		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	private void ResetProgressBars() {
		// Stops at the first missing view, so later seats stay as they were.
		try {
			for (int i = 0; i < progressBar.length; i++) {
				progressBar[i].setValue(0);
				progressBar[i].setVisibility(View.GONE);
				Turn_ring[i].setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}
}
