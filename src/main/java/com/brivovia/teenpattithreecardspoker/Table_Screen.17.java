package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.nineoldandroids.view.ViewHelper;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;

/*
 * Table screen: click handling for the table's buttons, seats and back menu,
 * and opening of the gift shop.
 */
public class Table_Screen extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	ImageView hilowopen, hukam_patti, CloseMenu;
	ImageView Dealer_girl, Chat_image;
	ImageView StandIcon, SwitchIcon, SettingIcon, HelpIcon, ExitIcon,
			Stand_NextIcon;
	Button Info_btn, go_lobby, PackButton, Request_icon, buddies_btn,
			camera_btn, ShowOrSideShow, BlindandChalButton, User_see, Buychips;
	FrameLayout BackMenuFrame, Req_layout, level_up_layout, sideshow_layout,
			Action_buttons, CheckBtns, Stand_title_layout, mainLayout;
	LinearLayout layout_stend_up;
	TextView tip, off_image, User_chal_chips, plus_btn, minus_btn, gift_time,
			StandText, SwitchText, SettingText, HelpText, ExitText,
			Stand_NextText;
	C c;
	GlobalLoader_new loader;
	ProgressBar Progress_Patti;

	ImageView UserImage[] = new ImageView[9], UserGift[] = new ImageView[9];

	ImageView invite_bg[];

	ImageView Site_here_bg[];

	public int UIArray[][];

	public int[] RotatedArray;

	int ClickedIndex;

	boolean seecard11111;
	boolean isAnimating;
	int GiftCounter;
	private boolean giftSend;
	boolean isSeeClicked;
	int chat_cnt;
	boolean isStandNext;
	int Blind_table;
	int Pack_table;
	int SideShow_table;
	int Chaal_table;
	int Show_table;
	int Blind_round;
	int Pack_round;
	int SideShow_round;
	int Chaal_round;
	int Show_round;
	boolean isSwitchTable;
	private long mLastClickTime;
	int plus;

	@Override
	public void onClick(View v) {

		// Every click is ignored while the side-show or level-up overlay is visible; while the
		// back menu is open only the menu's own entries below respond.
		if ((sideshow_layout.getVisibility() != View.VISIBLE)
				&& (level_up_layout.getVisibility() != View.VISIBLE)) {
			if (BackMenuFrame.getVisibility() != View.VISIBLE) {

				if (v == tip) {
					// Most handlers share one mLastClickTime, so a click on any guarded view
					// starts a 2000 ms window in which every other guarded view is also ignored.
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					if (HasJoinedTable()) {

						JSONObject jObject = new JSONObject();
						try {
							jObject.put("TipAmount", "100");
							EmitManager.Process(jObject,
									c.events.GiveTipToDealer);
						} catch (Exception e) {
						}

					}
				} else if (v == hilowopen) {

					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();

					startActivity(new Intent(this, Activity_hilowhelp.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				} else if (v == Info_btn) {
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();

					startActivity(new Intent(this, Info.class).putExtra("auto",
							false));
					overridePendingTransition(android.R.anim.slide_in_left, 0);

				} else if (v == hukam_patti) {

					Hukam_Info();

				} else if (v == User_chal_chips) {

					// On no-limit tables tapping the amount does nothing; otherwise it acts as
					// whichever of plus or minus is enabled, toggling between the base and doubled
					// stake.
					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {
						return;
					}

					if (plus_btn.isEnabled()) {
						plus_btn.performClick();
					} else if (minus_btn.isEnabled()) {
						minus_btn.performClick();
					}

				} else if (v == User_see) {
					Progress_Patti.setVisibility(View.VISIBLE);
					See_My_Card();
				} else if (v == BlindandChalButton) {
					// The displayed amount is parsed by dropping every non-digit, so formatter
					// separators are ignored; text with no digits at all makes parseLong throw.
					if (!HasChips(Long.parseLong(User_chal_chips.getText()
							.toString().replaceAll("[^\\d]", "")))) {
						StartCoinStore();
						return;
					}
					// All action controls are disabled before the turn is sent so a second tap
					// cannot send another turn; they stay disabled until other code enables them.
					if (!isSeeClicked) {

						ViewHelper.setAlpha(Action_buttons, 0.5f);
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						Action_buttons.setEnabled(false);
						ShowOrSideShow.setEnabled(false);
						BlindandChalButton.setEnabled(false);
						PackButton.setEnabled(false);
						isAnimating = false;
						AnimateView(Action_buttons, false);
						long Chips = Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", ""));

						// The button label decides the move: the blind string sends BLIND,
						// otherwise CHAAL is sent only once seecard11111 is set. If neither holds,
						// the controls stay disabled and nothing is sent.
						if (BlindandChalButton.getText().equals(
								getResources().getString(R.string.blind))) {
							TurnTaken(c.parameters_obj.BLIND, Chips);
							Blind_round++;
							Blind_table++;
							return;
						} else if (seecard11111) {
							TurnTaken(c.parameters_obj.CHAAL, Chips);
							Chaal_round++;
							Chaal_table++;
							return;
						}
					}

				} else if (v == minus_btn) {

					// No-limit minus halves the stake, and plus counts the steps above the base.
					// For example, 800 halves to 400 and plus drops from 3 to 2; minus disables
					// itself at plus 0.
					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {
						plus--;
						plus_btn.setEnabled(true);
						ViewHelper.setAlpha(plus_btn, 1.0f);
						if (plus <= 0) {
							minus_btn.setEnabled(false);
							ViewHelper.setAlpha(minus_btn, 0.6f);
						}
						// Integer division rounds odd amounts down, so 5 halves to 2 and doubling
						// back gives 4, not 5.
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								/ 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					} else {
						// On a limit table only one doubling is allowed: minus returns to the base
						// and resets plus to 0.
						plus = 0;
						minus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						plus_btn.setEnabled(true);
						ViewHelper.setAlpha(plus_btn, 1.0f);
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								/ 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					}
				} else if (v == plus_btn) {

					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {

						// No-limit plus doubles the stake up to five times (plus 0..5), so the
						// stake can reach 32 times the base, e.g. 100 to 3200.
						plus++;
						minus_btn.setEnabled(true);
						ViewHelper.setAlpha(minus_btn, 1.0f);
						if (plus >= 5) {
							plus_btn.setEnabled(false);
							ViewHelper.setAlpha(plus_btn, 0.6f);
						}
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								* 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					} else {
						// On a limit table plus doubles once, sets plus to 1 and disables itself
						// until minus is pressed.
						plus = 1;
						minus_btn.setEnabled(true);
						ViewHelper.setAlpha(minus_btn, 1.0f);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(plus_btn, 0.6f);
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								* 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					}
				} else if (v == PackButton) {
					if (!isSeeClicked) {
						ViewHelper.setAlpha(Action_buttons, 0.5f);
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						Action_buttons.setEnabled(false);
						ShowOrSideShow.setEnabled(false);
						BlindandChalButton.setEnabled(false);
						PackButton.setEnabled(false);
						Pack_table++;
						Pack_round++;
						// After packing, the action area is hidden as well as disabled, so no
						// further move can be made this round.
						CheckBtns.setVisibility(FrameLayout.GONE);
						Action_buttons.setVisibility(FrameLayout.INVISIBLE);
						mainLayout.invalidate();
						Pack();
					}
				} else if (v == ShowOrSideShow) {
					if (!HasChips(Long.parseLong(User_chal_chips.getText()
							.toString().replaceAll("[^\\d]", "")))) {
						StartCoinStore();
						return;
					}
					if (!isSeeClicked) {

						// This button's label decides whether a show or a side show is requested;
						// any other label does nothing, and the controls stay enabled.
						if (ShowOrSideShow
								.getText()
								.equals(getResources().getString(R.string.show))) {
							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							Action_buttons.setVisibility(FrameLayout.INVISIBLE);
							Show_round++;
							Show_table++;
							Show_Event();
							CheckBtns.setVisibility(FrameLayout.GONE);
							mainLayout.invalidate();
							return;

						} else if (ShowOrSideShow.getText().equals(
								getResources().getString(R.string.side_show))) {

							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							isAnimating = false;
							AnimateView(Action_buttons, false);

							SideShow_round++;
							SideShow_table++;
							// Errors from Side_Show_Event are swallowed, so the round and table
							// counters above are already incremented even if nothing is sent.
							try {
								Side_Show_Event();
							} catch (Exception e) {
							}

							return;
						}
					}

				} else if (v == go_lobby) {

					BackMenuFrame.setVisibility(View.VISIBLE);

				} else if (v == Buychips) {
					// If the chip store list is cached it opens right away; otherwise a loading
					// indicator is shown and the list is requested from the server instead of
					// opening the store.
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (c.jsonData.getChipStore().length() > 0) {
							Intent intent = new Intent(this, Store.class);
							intent.putExtra("isChips", true);
							intent.putExtra("DATA",
									c.jsonData.getChipStore()
											.toString());
							intent.putExtra("isTableScreen", true);
							startActivity(intent);
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						} else {
							try {
								loader.ShowMe(""
										+ getResources().getString(
												R.string.loading));
							} catch (Exception e) {

							}
							JSONObject jobj = new JSONObject();
							EmitManager.Process(jobj,
									c.events.ChipStore);
						}
					}
				} else if (v == gift_time) {
					// The bonus is claimed for the current counter before it advances. Counters
					// cycle 1..7 and then wrap to 1, and the timer restarts only while seated.
					MagicBoxBonus(GiftCounter);
					if (gift_time.getAnimation() != null) {
						gift_time.clearAnimation();
					}
					if (GiftCounter < 7) {
						GiftCounter = GiftCounter + 1;
					} else {
						GiftCounter = 1;
					}
					if (HasJoinedTable()) {
						startGiftTimer(GiftCounter);
					}
				} else if (v == off_image) {
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					StartCoinStore();
				} else if (v == Dealer_girl) {

					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					if (!HasJoinedTable()) {
						TakesitDialog();
					} else {
						DealerOpen();
					}
				} else if (v == Req_layout || v == Request_icon) {
					// Only requests while the request panel is visible; a tap on Request_icon with
					// the panel hidden does nothing.
					if (Req_layout.getVisibility() == View.VISIBLE) {
						try {
							loader.ShowMe(""
									+ getResources().getString(R.string.loading));
						} catch (Exception e) {

						}
						JSONObject j = new JSONObject();
						EmitManager.Process(j,
								c.events.GetNotificationRequestsDetail);
					}
				} else if (v == Chat_image) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							chat_cnt = 0;
							setChatCounter();
							startActivity(new Intent(this, Chat_screen.class));
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						} else {
							TakesitDialog();
						}
					}
				} else if (v == buddies_btn) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						Intent i = new Intent(getApplicationContext(),
								Activity_Buddies.class);
						i.putExtra("isFromTable", true);
						startActivity(i);
						overridePendingTransition(
								android.R.anim.slide_in_left, 0);
					}
				}

				else if (v == layout_stend_up) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							LeaveTable("");
							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							CheckBtns.setVisibility(FrameLayout.GONE);
							Action_buttons.setVisibility(FrameLayout.INVISIBLE);
							mainLayout.invalidate();
						}
					}
				}

				else if (v == camera_btn) {

					// Capture Screenshot
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						TakeScreenShot();

					}
				}

				// The seat loops run after the chain above even when a named view matched; they
				// stop once a seat, invite, gift or user view matches, or when a seat click is
				// refused for lack of chips.
				for (int i = 0; i < Site_here_bg.length; i++) {
					if (v == Site_here_bg[i]) {
						if (Site_here_bg[i].getVisibility() == View.VISIBLE) {
							// Seat taps use a shorter 1000 ms guard than the other buttons.
							if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
								mLastClickTime = SystemClock.elapsedRealtime();
								// The player must hold at least the table's boot value to sit;
								// otherwise the coin store opens instead of joining.
								if (!HasChips(c.jsonData
										.getTableInfo().getBootValue())) {
									StartCoinStore();
									return;
								}

								try {
									loader.ShowMe(""
											+ getResources().getString(
													R.string.Joining_Table));
								} catch (Exception e) {

								}

								// Site_here_bg indices are screen positions; UIArray[j][0] maps
								// seat j to its screen position, so JoinTable gets the seat index,
								// not the view index.
								for (int j = 0; j < UIArray.length; j++) {
									if (i == UIArray[j][0]) {
										JoinTable(j);
									}
								}

							}
							return;
						}
					} else if (v == invite_bg[i]) {
						if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
							mLastClickTime = SystemClock.elapsedRealtime();
							getRecentFriends();
						}
						return;
					}
				}

				for (int i = 0; i < UserGift.length; i++) {

					if (v == UserGift[i]) {
						if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
							return;
						}
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							for (int j = 0; j < UIArray.length; j++) {
								// Gifts map through RotatedArray, so the seat passed to GiftOpen
								// accounts for the rotated view of the table.
								if (i == UIArray[RotatedArray[j]][0]) {
									GiftOpen(j);
								}
							}
						}
						return;
					}
				}

				for (int i = 0; i < UserImage.length; i++) {

					if (v == UserImage[i]) {

						if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
							mLastClickTime = SystemClock.elapsedRealtime();
							if (c.jsonData.getTableInfo()
									.getFlagIsNoLimit() == 1) {
								if (HasJoinedTable()) {
									for (int j = 0; j < UIArray.length; j++) {
										if (i == UIArray[j][0]) {

											// On no-limit tables a seated player can open only the
											// profile shown at screen position 4; the other seats
											// just record ClickedIndex.
											if ((i == 4)) {
												try {
													// Player_info is indexed by the unrotated seat j
													// here, while ClickedIndex below uses the rotated
													// mapping.
													String _id = c.jsonData.
															getTableInfo().getPlayer_info().
															getJSONObject(j).
															getJSONObject(c.parameters_obj.User_Info).
															getString(c.parameters_obj._id);

													GetProfileData(_id);
												} catch (JSONException e) {

													e.printStackTrace();
												}
											}

										}
										if (i == UIArray[RotatedArray[j]][0]) {
											ClickedIndex = j;
										}
									}
								}
							} else {
								for (int j = 0; j < UIArray.length; j++) {
									if (i == UIArray[j][0]) {
										try {
											String _id = c.jsonData.
													getTableInfo().getPlayer_info().
													getJSONObject(j).
													getJSONObject(c.parameters_obj.User_Info).
													getString(c.parameters_obj._id);

											GetProfileData(_id);
										} catch (JSONException e) {

											e.printStackTrace();
										}
									}
									if (i == UIArray[RotatedArray[j]][0]) {
										ClickedIndex = j;
									}
								}
							}
						}

						return;
					}

				}
			} else if (v == CloseMenu) {

				BackMenuFrame.setVisibility(View.GONE);

			} else if (v == ExitIcon || v == ExitText) {
				// Menu entries check the 1500 ms guard but never update mLastClickTime, so
				// repeated menu taps are not throttled against each other.
				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					LeaveTable(c.parameters_obj.LeavingTable);
					// First-run players record tutorial steps here: 34 for exit, 35 for standing
					// up.
					if (PreferenceManager.get_FirstTime() == 1) {
						c.SaveTutStep("34");
					}
				}
			} else if (v == StandIcon || v == StandText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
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
						CheckBtns.setVisibility(FrameLayout.GONE);
						Action_buttons.setVisibility(FrameLayout.INVISIBLE);
					}

					BackMenuFrame.setVisibility(View.GONE);

				}
			} else if (v == SwitchIcon || v == SwitchText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					// isSwitchTable is set before the request is sent, so it stays true even if
					// sending fails; on failure only the loader is closed.
					isSwitchTable = true;
					JSONObject jobj = new JSONObject();
					try {
						EmitManager.Process(jobj, c.events.SWT);
					} catch (Exception e) {
						try {
							loader.FinishMe();
						} catch (Exception e1) {

						}
						e.printStackTrace();
					}
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == SettingIcon || v == SettingText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					Intent i = new Intent(this, Activity_Setting.class);
					i.putExtra("isFromPlay", true);
					startActivity(i);
					overridePendingTransition(R.anim.left_to_right,
							R.anim.right_to_left);
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == Stand_NextIcon || v == Stand_NextText) {
				// Stand-next toggles only while seated; its state is shown by the banner's
				// visibility and the icon's dimmed alpha.
				if (HasJoinedTable()) {
					if (Stand_title_layout.getVisibility() == View.VISIBLE) {
						isStandNext = false;
						Stand_title_layout.setVisibility(View.GONE);
						ViewHelper.setAlpha(Stand_NextIcon, 1.0f);
						ViewHelper.setAlpha(Stand_NextText, 1.0f);
					} else {
						isStandNext = true;
						Stand_title_layout.setVisibility(View.VISIBLE);
						ViewHelper.setAlpha(Stand_NextIcon, 0.6f);
						ViewHelper.setAlpha(Stand_NextText, 0.6f);
					}
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == HelpIcon || v == HelpText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					Intent i = new Intent(this, Activity_Help.class);
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					BackMenuFrame.setVisibility(View.GONE);
				}

			}

		}

	}

	/**
	 * Gift data is fetched from the server instead of opening the shop when it is marked as
	 * changed, missing from preferences, empty in memory, or when reading it throws; giftSend is
	 * cleared in each of those cases.
	 */
	void GiftOpen(int j) {

		if (c.isGIftChange) {
			giftSend = false;

			JSONObject jsObj = new JSONObject();
			EmitManager.Process(jsObj, c.events.FetchAllGiftInfo);

		} else {
			try {
				if (PreferenceManager.getGiftData().equals("")
						|| c.jsonData.getGift_array().size() <= 0) {
					giftSend = false;

					JSONObject jsObj = new JSONObject();
					EmitManager
							.Process(jsObj, c.events.FetchAllGiftInfo);
				} else {
					Intent intent = new Intent(getApplicationContext(),
							Activity_GiftShop.class);
					intent.putExtra(c.parameters_obj.SeatIndex, j);
					// Request code 102 identifies the gift shop result; the chosen seat goes along
					// as SeatIndex.
					startActivityForResult(intent, 102);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				giftSend = false;
				JSONObject jsObj = new JSONObject();
				EmitManager.Process(jsObj, c.events.FetchAllGiftInfo);
			}
		}
	}

}
