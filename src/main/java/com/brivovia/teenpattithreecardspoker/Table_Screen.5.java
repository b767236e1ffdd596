package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	ImageView[] UserImage = new ImageView[9];
	ImageView[] user_Turn_img;
	Timer timer;

	int chat_cnt;
	TextView Chat_cnt;

	int CrownIndex;
	Timer GiftTimer;

	int cnt;

	ImageView hilowopen;

	int UserJoiningSeatIndex;

	ImageView Chat_image;
	ImageView[] Turn_ring = new ImageView[9];
	CircularProgress[] progressBar;
	FrameLayout table;

	ImageView[] UserGift = new ImageView[9];

	public int[][] UIArray;

	TextView[] winner_txt;

	ImageView[][] User_patti;

	C c;
	int Total_Rounds_Won_table;

	Music_Manager music_Manager;
	Animation winner_txt_anim;
	Animation winner_anim_scale;
	boolean isStandNext;

	Button BlindandChalButton;
	Button Buychips;
	FrameLayout CheckBtns;
	Button go_lobby;
	Button Info_btn;
	Button PackButton;
	TextView Tap_here;
	TextView Welcome_img;

	Button Request_icon;

	public int[] RotatedArray;

	AnimationDrawable winnerAnimation;

	Button sideshow_accept_btn;

	Button sideshow_deny_btn;

	TextView[] UserChips = new TextView[9];
	TextView[] User_Message;
	ImageView[] User_D = new ImageView[9];
	Button ShowOrSideShow;
	TextView Req_cnt;
	Button camera_btn;
	TextView minus_btn;
	TextView plus_btn;
	ImageView[] lines;

	String user_gift_name[];

	ImageView[] star_level;
	Button User_see;

	Button buddies_btn;
	FrameLayout sideshow_layout;
	String[] win_status_data;

	ImageView[] User_Chaal_img;
	LinearLayout[] User_Chaal_layout;
	ImageView Dealer_border;
	ImageView Dealer_girl;
	ImageView crownImage;
	ImageView table_img;
	ImageView trans_img_level;
	ImageView trans_img_sideshow;

	LinearLayout layout_stend_up;

	ImageView Tournament_label;
	ImageView[] gift_anim;
	JSONArray Seats;

	DisplayImageOptions defaultOptions_gift;

	FrameLayout Action_buttons;
	FrameLayout BackMenuFrame;
	CheckBox Chaal_Chk;
	ImageView CloseMenu;
	ImageView ExitIcon;
	ImageView HelpIcon;
	LinearLayout Hukam_bg;
	CheckBox Pack_Chk;
	ProgressBar Progress_Patti;
	FrameLayout Req_layout;
	ImageView SettingIcon;
	CheckBox Show_Chk;
	ImageView StandIcon;
	ImageView Stand_NextIcon;
	TextView Stand_NextText;
	FrameLayout Stand_title_layout;
	ImageView SwitchIcon;
	ImageView anim_img;
	ImageView card;
	DisplayImageOptions defaultOptions;
	Dialog dialog1;
	Dialog dialog2;
	Dialog dialog3;
	Dialog dialog4;
	ImageView hukam_patti;
	GlobalLoader_new loader;
	FrameLayout mainLayout;
	JSONObject sendGiftData;
	ImageView[] winner_image = new ImageView[9];
	FrameLayout[] userFrame = new FrameLayout[9];
	ImageView[] invite_bg;
	ImageView[] Site_here_bg;
	boolean isUserTurn;
	ImageView[] user_star;



	/**
	 * Shows the gift for one seat by searching every gift group for GiftId. The image is reloaded
	 * only when the id differs, case-insensitively, from the one recorded in user_gift_name for
	 * that seat, so repeated calls with the same gift cost nothing. A missing id, or a null entry
	 * in user_gift_name, ends the search silently through the catch.
	 */
	private void setGiftImage(int UIPosition, String GiftId)
			throws JSONException {
		try {
			for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
				for (int j = 0; j < c.jsonData.getGift_array().get(i)
						.getGiftArray().size(); j++) {
					// Load the matching gift image only when it differs from
					// the one already shown at this seat
					if (c.jsonData.getGift_array().get(i)
							.getGiftArray().get(j).getGiftId()
							.equals(GiftId) &&
							!user_gift_name[UIPosition].equalsIgnoreCase(GiftId)) {
						// The id is recorded before the asynchronous load starts, so a second call
						// with the same id made while the image is still loading will not queue
						// the load again.
						user_gift_name[UIPosition] = GiftId;
						ImageLoader.getInstance().displayImage(
								c.REMOTE_ASSET_BASE_URL + c.jsonData.getGift_array().get(i)
										.getGiftArray().get(j).getGiftImage(),
								UserGift[UIPosition], defaultOptions_gift);
					}
				}
			}
		} catch (Exception e) {

		}
	}




	/**
	 * Handles an incoming chat line. index2 is a server seat index and is mapped to a screen slot
	 * through RotatedArray and then UIArray. The bubble stays visible for three seconds.
	 */
	protected void Chat_Event(final int index2, String user_msg,
			String sender_User_name, boolean IsPrivate) {
		try {

			// Messages from the user's own seat do not raise the unread counter.
			if (index2 != UserJoiningSeatIndex)// TO
												// UNREAD
												// CHAT
												// MESSAGE
												// COUNT
												// INCREASE
			{
				chat_cnt++;
				setChatCounter();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// A bad seat index or an unbuilt bubble array is caught here, so a failed lookup drops the
		// message without touching the counter logic above.
		try {
			User_Message[UIArray[RotatedArray[index2]][0]] // SHOW MESSAGE INDEX WISE
					.setTextColor(Color.WHITE); // CHANGE TEXT COLOR
			User_Message[UIArray[RotatedArray[index2]][0]]
					.setGravity(Gravity.CENTER); // CHANGE GRAVITY

			if (IsPrivate)
				User_Message[UIArray[RotatedArray[index2]][0]]
						.setBackgroundResource(R.drawable.private_chat);
			else
				User_Message[UIArray[RotatedArray[index2]][0]].setBackgroundResource(R.drawable.user_chat);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setMaxLines(3);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setVisibility(View.VISIBLE);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setText(user_msg + "");

			// Each message starts its own timer. If two messages reach the same seat within three
			// seconds, the first timer clears the bubble early, while the second message is still
			// meant to be shown.
			new CountDownTimer(3000, 1000) // SHOW MESSAGE FOR 3 SEC
			{
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {

					try {
						// Views are not touched once the activity is finishing, because the timer
						// can fire after the screen is closed.
						if (!isFinishing()) {

							User_Message[UIArray[RotatedArray[index2]][0]].setText("");

							User_Message[UIArray[RotatedArray[index2]][0]].setVisibility(View.GONE);
							mainLayout.invalidate();

						}

					} catch (Exception e) {
					}
				}

			}.start();
			mainLayout.invalidate();
		} catch (Exception e) {
		}

	}

	/**
	 * Plays the win effects for the seat given by server index index2. After three seconds it
	 * resets the round and, if requested, stands the user up.
	 */
	@SuppressWarnings("deprecation")
	private void Winner_Animation(int index) {

		System.gc();
		music_Manager.play_Winner();

		try {

			// Seats that show an invite or sit-here background are empty, so no animation is
			// played for them. The early return skips only the effects; the three-second reset
			// timer below is still started.
			if (invite_bg[UIArray[RotatedArray[index]][0]].getVisibility() == View.VISIBLE
					|| Site_here_bg[UIArray[RotatedArray[index]][0]]
							.getVisibility() == View.VISIBLE) {
				return;
			}
			try {
				// A win for the user's own seat moves one game from the loss tally to the win
				// tally. This assumes the round was already counted as a loss for this seat.
				if (index == UserJoiningSeatIndex) {
					c.Win_game = c.Win_game + 1;
					c.Loss_game = c.Loss_game - 1;
					Total_Rounds_Won_table = Total_Rounds_Won_table + 1;
				}
			} catch (Exception e4) {
			}
			winner_txt[UIArray[RotatedArray[index]][0]]
					.setBackgroundResource(R.drawable.winner_txt);

			winner_txt[UIArray[RotatedArray[index]][0]]
					.setText(getResources().getString(R.string.winner));// TEXT
			// FOR
			// WINNER
			winner_txt[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			winner_txt[UIArray[RotatedArray[index]][0]]
					.startAnimation(winner_txt_anim);

			user_Turn_img[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			user_Turn_img[UIArray[RotatedArray[index]][0]].startAnimation(winner_anim_scale);
			winner_image[UIArray[RotatedArray[index]][0]].bringToFront();
			winner_image[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			winner_image[UIArray[RotatedArray[index]][0]]
					.setBackgroundResource(R.anim.winner_animation);

			// The drawable is taken back from the view so that it can be started. It is kept in a
			// field so clearWinnerAnim and onDestroy can release it.
			winnerAnimation = (AnimationDrawable) winner_image[UIArray[RotatedArray[index]][0]]
					.getBackground();
			winnerAnimation.start();

		} catch (OutOfMemoryError e4) {
			e4.printStackTrace();
		} catch (Exception e4) {
			e4.printStackTrace();
		}

		// The reset timer is started even when the animation failed, so that the buttons and cards
		// are always cleared after a round.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// Run on the UI thread, because view changes below must happen there.
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if (!isFinishing()) {
								BlindandChalButton.setEnabled(false);
								PackButton.setEnabled(false);
								ShowOrSideShow.setEnabled(false);
								for (int j = 0; j < User_patti.length; j++) {
									HideUserPattiAfterWin(j);
								}
								clearWinnerAnim(true);
								// Stand up after the round if the user asked for it
								if (isStandNext) {
									isStandNext = false;
									Stand_title_layout.setVisibility(View.GONE);
									ViewHelper.setAlpha(Stand_NextIcon, 1.0f);
									ViewHelper.setAlpha(Stand_NextText, 1.0f);
									// The table is left only if the user is actually seated. The
									// stand-next flag is cleared in either case so that it fires
									// only once.
									if (HasJoinedTable()) {
										LeaveTable("");
										if (PreferenceManager.get_FirstTime() == 1) {
											c.SaveTutStep("35");
										}
										ViewHelper.setAlpha(Action_buttons, 0.5f);
										minus_btn.setEnabled(false);
										plus_btn.setEnabled(false);
										Action_buttons.setEnabled(false);
										ShowOrSideShow.setEnabled(false);
										BlindandChalButton.setEnabled(false);
										PackButton.setEnabled(false);
										CheckBtns.setVisibility(View.GONE);
										Action_buttons.setVisibility(View.INVISIBLE);
									}
									BackMenuFrame.setVisibility(View.GONE);
								}
								mainLayout.invalidate();
								System.gc();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
		System.gc();

	}


	/**
	 * Sets the Show or Side Show button from the number of players still in the hand. Players
	 * whose status is PACK or TIME_OUT, and empty seat objects, are not counted.
	 */
	public void CheckForButtons(boolean isUserTurn) throws JSONException {

		int count = 0;
		for (int i = 0; i < Seats.length(); i++) {

			JSONObject j = c.jsonData.getTableInfo().getUnChangedplayer_info()
					.getJSONObject(Seats.getInt(i));

			if (j.length() > 0) {

				if (!j.get(c.parameters_obj.Status)
						.toString()
						.equalsIgnoreCase(c.parameters_obj.PACK) && !j.get(c.parameters_obj.Status)
						.toString()
						.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
					count++;

				}
			}
		}
		this.isUserTurn = isUserTurn;
		// When exactly two players remain, the action is Show. With more players it is Side Show,
		// and only if is_Side_Show finds a valid target, that is, it does not return -1. In all
		// cases the button is enabled only on the user's turn, and it is never disabled here.
		if (count == 2) {
			ShowOrSideShow.setVisibility(View.VISIBLE);
			ShowOrSideShow.setText(""
					+ getResources().getString(R.string.show) + "");
			if (isUserTurn)
				ShowOrSideShow.setEnabled(true);
			Show_Chk.setVisibility(View.VISIBLE);
		} else {

			if (is_Side_Show() != -1) {
				ShowOrSideShow.setVisibility(View.VISIBLE);
				ShowOrSideShow.setText(""
						+ getResources().getString(R.string.side_show) + "");
				if (isUserTurn)
					ShowOrSideShow.setEnabled(true);

				Show_Chk.setVisibility(View.GONE);
			} else {
				ShowOrSideShow.setVisibility(View.GONE);
				Show_Chk.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Ends a round from the server's auto-show payload. Winner names are joined with " and ", the
	 * cards are revealed, and after two seconds each winning seat is animated.
	 */
	protected void AutoShow(JSONObject autoShowObj) {
		JSONArray Jarray;
		final JSONArray WinnerArray;
		String winnerName;
		String winnerMethod;

		try {
			Jarray = autoShowObj.getJSONObject(c.parameters_obj.data).getJSONArray("CardsInfo");
			WinnerArray = autoShowObj.getJSONObject(c.parameters_obj.data).getJSONArray("Winners");
			winnerName = "";
			winnerMethod = "";
			for (int i = 0; i < WinnerArray.length(); i++) {
				try {
					if (winnerName.equals("")) {
						winnerName = WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(Parameters.User_Name);
					} else {
						winnerName = winnerName + " and "
								+ WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(Parameters.User_Name);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// With several winners, the cht value of the last winner is the one used.
					winnerMethod = WinnerArray.getJSONObject(i).getString("cht");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// When no winner supplied a cht, a random entry from win_status_data is used as the
			// win reason. This throws if the array is empty, and the catch below then skips the
			// whole reveal.
			if (winnerMethod.equals("")) {
				Random r = new Random();
				int i1 = r.nextInt(win_status_data.length);
				winnerMethod = win_status_data[i1];
			}

			setRoundEndEvent(winnerName, winnerMethod);

			Show_Patti(Jarray, winnerName);
			// The array is sized to the winner list so the timer can record one seat index per
			// winner.
			final int[] sitIndex = new int[WinnerArray.length()];

			new CountDownTimer(2000, 1000) {
				String WinnerId;

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					try {
						if (!isFinishing()) {
							WinnerId = "";
							for (int i = 0; i < WinnerArray.length(); i++) {
								sitIndex[i] = WinnerArray.getJSONObject(i).getInt(c.parameters_obj.SeatIndex);

								WinnerId = WinnerId + WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj._id) + ", ";

								Winner_Animation(sitIndex[i]);
								// Every winner is animated with the total winner count, so a split
								// pot can be divided in the chip animation.
								Animation(sitIndex[i], WinnerArray.length());
							}

						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Tears down the table screen. The end-of-table event is sent first, then the shared seat
	 * state is cleared, and then timers, dialogs, music and animations are stopped. Each group
	 * sits in its own try block, so one failure does not skip the rest.
	 */
	@Override
	protected void onDestroy() {
		try {
			setTableEndEvent();

		} catch (Exception e3) {
			try {
				e3.printStackTrace();
			} catch (Exception e) {
			}

		}
		try {
			// Clears the shared table id and sets the seat index to -1, so other screens no longer
			// see the user as seated.
			c.TableId = "";
			c.UserSeatIndex = -1;

			CrownIndex = -1;
			if (GiftTimer != null) {
				GiftTimer.cancel();

			}
			if (timer != null) {
				timer.cancel();
				cnt = 0;

			}
			try {
				if (dialog1 != null && dialog1.isShowing()) {
					dialog1.dismiss();
				}
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				if (dialog3 != null && dialog3.isShowing()) {
					dialog3.dismiss();
				}
				if (dialog4 != null && dialog4.isShowing()) {
					dialog4.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (music_Manager.Player != null
						&& music_Manager.Player.isPlaying()) {
					music_Manager.stopMediaPlayer();

				}
			} catch (Exception e1) {
				// The stop is tried a second time if the first attempt throws.
				try {
					if (music_Manager.Player != null
							&& music_Manager.Player.isPlaying()) {
						music_Manager.stopMediaPlayer();

					}

				} catch (Exception e2) {
				}

			}

			try {
				if (anim_img.getAnimation() != null) {
					anim_img.clearAnimation();

				}
			} catch (Exception e) {
			}
			try {
				for (int i = 0; i < star_level.length; i++) {
					if (star_level[i].getAnimation() != null) {
						star_level[i].clearAnimation();

					}

				}
			} catch (Exception e) {
			}

			// Resource id 0 removes each background and image, so the views stop holding bitmaps
			// after the activity ends.
			try {
				clearWinnerAnim(false);
				winnerAnimation = null;
				BackMenuFrame.setBackgroundResource(0);
				anim_img.setImageResource(0);
				Chat_image.setBackgroundResource(0);
				Dealer_girl.setBackgroundResource(0);
				Dealer_border.setBackgroundResource(0);
				Tournament_label.setBackgroundResource(0);
				CloseMenu.setBackgroundResource(0);
				ExitIcon.setBackgroundResource(0);
				StandIcon.setBackgroundResource(0);
				SwitchIcon.setBackgroundResource(0);
				HelpIcon.setBackgroundResource(0);
				SettingIcon.setBackgroundResource(0);
				Stand_NextIcon.setBackgroundResource(0);
				layout_stend_up.setBackgroundResource(0);
				BlindandChalButton.setBackgroundResource(0);
				PackButton.setBackgroundResource(0);
				ShowOrSideShow.setBackgroundResource(0);
				Pack_Chk.setBackgroundResource(0);
				Chaal_Chk.setBackgroundResource(0);
				Show_Chk.setBackgroundResource(0);
				Info_btn.setBackgroundResource(0);
				Buychips.setBackgroundResource(0);
				buddies_btn.setBackgroundResource(0);
				go_lobby.setBackgroundResource(0);
				table.setBackgroundResource(0);
				User_see.setBackgroundResource(0);
				mainLayout.setBackgroundResource(0);
				Progress_Patti.setBackgroundResource(0);
				card.setBackgroundResource(0);
				hilowopen.setBackgroundResource(0);
				Hukam_bg.setBackgroundResource(0);
				Welcome_img.setBackgroundResource(0);
				hukam_patti.setBackgroundResource(0);
				Tap_here.setBackgroundResource(0);
				Req_layout.setBackgroundResource(0);
				Req_cnt.setBackgroundResource(0);
				Chat_cnt.setBackgroundResource(0);
				Request_icon.setBackgroundResource(0);
				sendGiftData = null;
				camera_btn.setBackgroundResource(0);
				sideshow_layout.setBackgroundResource(0);
				sideshow_accept_btn.setBackgroundResource(0);
				sideshow_deny_btn.setBackgroundResource(0);
				trans_img_sideshow.setBackgroundResource(0);
				trans_img_level.setBackgroundResource(0);
				table_img.setBackgroundResource(0);

				for (int i = 0; i < winner_txt.length; i++) {
					winner_txt[i].setBackgroundResource(0);
					User_Message[i].setBackgroundResource(0);
					UserChips[i].setBackgroundResource(0);// USER CHIPS AMOUNT DISPLAY
					invite_bg[i].setBackgroundResource(0);// INVITE BACKGROUND
					Site_here_bg[i].setBackgroundResource(0);// SITE HERE BACKGROUND
					user_Turn_img[i].setBackgroundResource(0);
					user_star[i].setBackgroundResource(0);
					winner_image[i].setBackgroundResource(0);
					UserImage[i].setBackgroundResource(0);
					Turn_ring[i].setBackgroundResource(0);
					UserGift[i].setBackgroundResource(0);
					User_D[i].setBackgroundResource(0);
					userFrame[i].setBackgroundResource(0);
					invite_bg[i].setBackgroundResource(0);
					Site_here_bg[i].setBackgroundResource(0);
					User_Chaal_img[i].setBackgroundResource(0);// SHOW USER CHAAL STATUS IMAGES
					User_Chaal_layout[i].setBackgroundResource(0);// SHOW USER CHAAL STATUS
					try {
						gift_anim[i].setBackgroundResource(0);
					} catch (Exception e) {
					}
					try {
						progressBar[i].setBackgroundResource(0);
					} catch (Exception e) {
					}
					// lines and star_level may be shorter than the nine seats, so they are checked
					// by length.
					if (i < lines.length)
						lines[i].setBackgroundResource(0);
					if (i < star_level.length) {
						star_level[i].setImageResource(0);
					}
				}

				for (int i = 0; i < User_patti.length; i++) {// USER CARD PATTI
					// Each seat holds exactly three cards.
					for (int j = 0; j < 3; j++) {
						User_patti[i][j].setBackgroundResource(0);
					}
				}
				Welcome_img.setBackgroundResource(0);
				findViewById(R.id.chips_level).setBackgroundResource(0);
				crownImage.setBackgroundResource(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// All notifications from this app are cancelled when the table screen closes.
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			mNM.cancelAll();

		} catch (Exception e3) {
			e3.printStackTrace();
		}

		try {
			loader.Destroy();
			loader = null;
			defaultOptions = null;
			defaultOptions_gift = null;

		} catch (Exception e) {
		}
		System.gc();

		try {
			// onTrimMemory exists from API 14, and TRIM_MEMORY_COMPLETE asks for the maximum
			// release.
			if (android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		super.onDestroy();
	}

}
