package com.brivovia.teenpattithreecardspoker;

import DataStore.Table_Info;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

public class Dashboard extends Activity implements OnClickListener {
	public static Handler handler;
	
	TextView Username, MaintainanceNotificationTxtView;
	TextView cointext, Chips_text;
	SeekBar progress;
	FrameLayout Req_layout;
	TextView  OnlineFrdCnt;

	Animation scale_anim;

	C c = C.getInstance();
	
	boolean isChipClick = true;
	
	Dialog dialog4;
	ImageView REAL_LUCKY_LAYOUT;
	TextView level_txt;

	TextView online_txt;
	GlobalLoader_new loader;

	/**
	 * Installs the static handler that every socket response for this screen is routed to by its
	 * numeric msg.what code. The field is static, so creating another Dashboard replaces the
	 * handler the earlier one used.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Response to the user lookup. With a true flag and an _id in data, the user is
				// re-validated by emitting Check_UserValidOrNot. A missing _id or a false flag
				// falls back to the guest flow.
				if (msg.what == 1104) {
					try {
						JSONObject CUNRespObj = new JSONObject(msg.obj.toString());
						if (CUNRespObj.getBoolean(c.parameters_obj.Flag)) {
							if (CUNRespObj.getJSONObject(c.parameters_obj.data).has(c.parameters_obj._id))
							{
								
								try {
									// Loader calls are wrapped in try blocks everywhere in this
									// handler, so a loader failure never stops the message from
									// being processed.
									loader.ShowMe(""+getResources().getString(R.string.logging_in));
									} catch (Exception e) {
								}
								
								JSONObject jOb = new JSONObject();
								try {
									jOb.put(Parameters.User_Id, CUNRespObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id));
									jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								EmitManager.Process(jOb,c.events.Check_UserValidOrNot);
							}
							else
							{
								try {loader.FinishMe();} catch (Exception e) {}
								GuestClick();
							}
						}
						else
						{
							try {loader.FinishMe();} catch (Exception e) {}
							GuestClick();
						}
					} catch (Exception e) {
						e.printStackTrace();
						try {loader.FinishMe();} catch (Exception e2) {}
						Intent i = new Intent(Dashboard.this, Login.class);
						i.putExtra("Logout", true);
						startActivity(i);
						finish();
					}
				}
				else if (msg.what == 1097) {
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						// Chips and bonus are stored together only when data has Chips. A missing
						// bonus throws after Chips has already been set, leaving c.Chips updated
						// and c.UpdateBonusChips unchanged.
						if (jObj.getJSONObject("data").has("Chips")) {
							c.Chips = jObj.getJSONObject("data").getLong("Chips");
							
							c.UpdateBonusChips = jObj.getJSONObject("data").getLong("bonus");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (msg.what == 1067) {
					try {
						JSONObject checkUser = new JSONObject(msg.obj.toString());
						// A valid user gets its socket id registered before the new Dashboard is
						// started, so the next screen runs with the socket already bound.
						if (checkUser.getBoolean(c.parameters_obj.Flag)) {
							AddSocketId();
							Intent i = new Intent(Dashboard.this, Dashboard.class);
							startActivity(i);
							overridePendingTransition(android.R.anim.fade_in, 0);
						} else {
							try {loader.FinishMe();} catch (Exception e) {}
							// errorCode 1005 shows the suspension popup and keeps the stored id.
							// Any other failure clears the stored id and returns to Login, so the
							// next launch does not retry it. A missing errorCode throws
							// JSONException, which skips both branches.
							if(checkUser.getInt("errorCode") == 1005)
								{
									showAccountSuspendedPopup(checkUser.getString(c.parameters_obj.msg));
								}
								else
								{
									Toast.makeText(Dashboard.this, checkUser.getString(c.parameters_obj.msg), Toast.LENGTH_LONG).show();
									PreferenceManager.set_id("");
									Intent i = new Intent(Dashboard.this, Login.class);
									i.putExtra("Logout", true);
									startActivity(i);
									finish();
								}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs on every path, including after a JSONException, so the loader never
					// stays on screen for this response.
					try {loader.FinishMe();} catch (Exception e) {}
				}
				else if (msg.what == 10013) {
					setArtoonTeenPatti_Game_End_Session(false);
				}
				else if (msg.what == 3004) {
					// arg1 maps to a language code: 0 en, 1 hi, 2 gu, 3 mr. Any other value keeps
					// the current language but still refreshes the text and re-sends it to the
					// server.
					try {
						if (msg.arg1 == 0) {
							PreferenceManager.SetLanguage("en");
						} else if (msg.arg1 == 1) {
							PreferenceManager.SetLanguage("hi");
						} else if (msg.arg1 == 2) {
							PreferenceManager.SetLanguage("gu");
						} else if (msg.arg1 == 3) {
							PreferenceManager.SetLanguage("mr");
						}
						// The language is saved before the locale is updated and the text
						// reapplied, because both of those read the stored value back.
						c.setGujarati(getApplicationContext());
						Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
						setLanguangeText();

						JSONObject obj1 = new JSONObject();
						obj1.put("lc", PreferenceManager.getLanguage());
						EmitManager.Process(obj1, c.events.SL);
						
						// Chat and GNT are requested once, 1.5 s after the language change; onTick
						// is empty and only onFinish does work. The delay presumably gives the
						// server time to handle SL first, so the fetched messages use the new
						// language.
						new CountDownTimer(1500, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								EmitManager.Process(new JSONObject(), c.events.GetAllChatMessages);
								EmitManager.Process(new JSONObject(),c.events.GNT);
								
							}
						}.start();

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 10012) {
					try {loader.FinishMe();} catch (Exception e) {}
				} else if (msg.what == 4002) {
					// The animation starts only if none is attached yet, so repeated 4002 messages
					// do not restart it.
					if (c.isRealAnim) {
						if (REAL_LUCKY_LAYOUT.getAnimation() == null) {
							startRealAnim();
						}
					}
					return true;
				} else if (msg.what == 3002) {
					FacebookLogOut();
					return true;
				} else if (msg.what == 2004) {
					try {
						Intent i100 = new Intent(Dashboard.this, Activity_Real_lucky_Main.class);
						i100.putExtra("data", msg.obj.toString());
						startActivity(i100);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (Exception e) {
						// If the screen cannot be started, the method returns early and the loader
						// is left as it is.
						e.printStackTrace();
						return true;
					}
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					return true;
				} else if (msg.what == 2008) {
					try {
						// isRefreshList is cleared before the next-draw screen opens.
						c.isRefreshList = false;
						Intent i100 = new Intent(Dashboard.this, Activity_Next_RealLuckyDraw_Date.class);
						i100.putExtra("data", msg.obj.toString());
						startActivity(i100);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} else if (msg.what == 2003) {
					try {
						JSONObject jObj5 = new JSONObject(msg.obj.toString());
						c.Offer = jObj5.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Message);
						c.Title = jObj5.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.NotificationType);
						try {
							// A low-memory trim is requested before the popup is built.
							onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// Any earlier popup is dismissed first, so only one message popup is
							// ever open, and it is created fresh each time.
							if (dialog4 != null && dialog4.isShowing()) {
								dialog4.dismiss();
							}
						} catch (Exception e) {
						}
						dialog4 = new Dialog(Dashboard.this, R.style.Theme_TransparentBuddies);
						dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog4.setContentView(R.layout.message_popup);
						dialog4.setCancelable(false);
						final Button okButton1 = (Button) dialog4.findViewById(R.id.btn_alert1);
						final Button okButton2 = (Button) dialog4.findViewById(R.id.btn_alert2);
						final Button okButton3 = (Button) dialog4.findViewById(R.id.btn_alert3);
						final TextView text = (TextView) dialog4.findViewById(R.id.text_alert);
						final TextView title = (TextView) dialog4.findViewById(R.id.title_alert);
						okButton1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									// All three buttons run the same close logic: clear the
									// backgrounds, dismiss, then request a GC. Only button 1 is
									// visible, since 2 and 3 are hidden below.
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						okButton2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						okButton3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						// Sizes use c.getWidth and c.getHeight to scale from a base design to the
						// device. For example, the popup uses 600 by 400 base units.
						LayoutParams fl = (LayoutParams) dialog4.findViewById(R.id.popup).getLayoutParams();
						fl.width = c.getWidth(600);
						fl.height = c.getHeight(400);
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
						String msgTitle = c.Title;
						String s = c.Offer;
						// The empty check runs before the null check, so a null title throws a
						// NullPointerException that is caught by the outer handler, and no popup
						// is shown.
						if (msgTitle.equals("") || msgTitle == null) {
							// No title given: take the text before the first "!" as the title
							try {
								String[] derivedTitle = c.Offer.split("!");
								// The title is split off only when a "!" separates text. For
								// example, "Bonus!Claim now" gives the title "Bonus" and the text
								// "Claim now", because the substring skips the title plus the "!".
								// A leading "!" gives an empty title. With no "!", the generic
								// Message title is used.
								if (derivedTitle.length > 1) {
									msgTitle = derivedTitle[0];
									String msgToShow = c.Offer.substring(msgTitle.length() + 1);
									title.setText("" + msgTitle);
									text.setText("" + msgToShow);
								} else {
									title.setText("" + getResources().getString(R.string.Message));
									text.setText(c.Offer + "");
								}
							} catch (Exception e) {
								e.printStackTrace();
								title.setText("" + getResources().getString(R.string.Message));
								text.setText(c.Offer + "");
							}
						} else {
							title.setText("" + c.Title);
							text.setText(c.Offer + "");
						}

						okButton1.setText("" + getResources().getString(R.string.ok));
						okButton2.setVisibility(View.GONE);
						okButton3.setVisibility(View.GONE);
						title.setTypeface(c.tf);
						text.setTypeface(c.tf);
						okButton1.setTypeface(c.tf);
						okButton2.setTypeface(c.tf);
						okButton3.setTypeface(c.tf);
						LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
						fl1.topMargin = c.getHeight(22);
						LayoutParams fl2 = (LayoutParams) dialog4.findViewById(R.id.btn_layout).getLayoutParams();
						fl2.bottomMargin = c.getHeight(30);
						LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
						fl3.topMargin = c.getHeight(150);
						fl3.leftMargin = c.getWidth(20);
						fl3.rightMargin = c.getWidth(20);
						LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
						ll.width = c.getWidth(180);
						// Button height keeps a 180:55 aspect. For example, if getWidth(180) is
						// 360, the height is 360*55/180 = 110.
						ll.height = c.getWidth(180) * 55 / 180;
						LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
						ll1.width = c.getWidth(180);
						ll1.height = c.getWidth(180) * 55 / 180;
						ll1.leftMargin = c.getHeight(10);
						ll1.rightMargin = c.getHeight(10);
						LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
						ll2.width = c.getWidth(180);
						ll2.height = c.getWidth(180) * 55 / 180;

						okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						// Marquee scrolling only runs while the view is selected, which is why
						// setSelected(true) is called.
						okButton1.setEllipsize(TruncateAt.MARQUEE);
						okButton1.setHorizontallyScrolling(true);
						okButton1.setSelected(true);
						okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						okButton2.setEllipsize(TruncateAt.MARQUEE);
						okButton2.setHorizontallyScrolling(true);
						okButton2.setSelected(true);
						okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						okButton3.setEllipsize(TruncateAt.MARQUEE);
						okButton3.setHorizontallyScrolling(true);
						okButton3.setSelected(true);
						try {
							// Showing a dialog on a finishing activity can throw, so the check is
							// made first and any failure is swallowed.
							if (!isFinishing()) {
								dialog4.show();
							}
						} catch (Exception e) {
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
					
				} else if (msg.what == 1098) {
					try {
						JSONObject OnlineFrdCountResp = new JSONObject(msg.obj.toString());

						c.ofc = OnlineFrdCountResp.getJSONObject(c.parameters_obj.data).getInt("ofc");

						// A count of 0 hides the badge. Any other value shows the number with a
						// pulse animation.
						if (c.ofc != 0) {
							OnlineFrdCnt.setText(c.ofc + "");
							OnlineFrdCnt.setVisibility(View.VISIBLE);
							try {
								OnlineFrdCnt.startAnimation(scale_anim);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							OnlineFrdCnt.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1002) {

					String Message = getResources().getString(R.string.Try_to_connect);
					new ServerError(Dashboard.this, Message);
					return true;
				}
				
				else if (msg.what == 1096) {
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						// The winner screen (TYPE 6) opens only when Chips is present. bonus is
						// then required, and its absence throws before the screen opens.
						if (jObj.getJSONObject("data").has("Chips")) {
							c.Chips = jObj.getJSONObject("data").getLong("Chips");
							Chips_text.setText(" " + c.formatter.format(c.Chips));
							
							Intent i_ = new Intent(Dashboard.this, Activity_Winner.class);
							i_.putExtra(c.parameters_obj.TYPE, 6);
							i_.putExtra(c.parameters_obj.Bonus, jObj.getJSONObject("data").getLong("bonus"));
							startActivity(i_);
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				
				
				else if (msg.what == 18) {
					cointext.setText(" " + c.formatter.format(c.Coins));
					return true;
				} else if (msg.what == 11) {
					try {loader.FinishMe();} catch (Exception e) {}
					Intent i_scratch = new Intent(Dashboard.this, Activity_scratchGame.class);
					i_scratch.putExtra("DATA", msg.obj.toString());
					startActivity(i_scratch);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					return true;
				} else if (msg.what == 1069) {
					try {loader.FinishMe();} catch (Exception e) {}
					Toast.makeText(Dashboard.this,"Feedback sent Successfully." ,
					        Toast.LENGTH_LONG).show();
					return true;
				} else if (msg.what == 3003) {
					try {loader.FinishMe();} catch (Exception e) {}
					FacebookLogin();
					return true;
				} else if (msg.what == 3005) {
					try {loader.FinishMe();} catch (Exception e) {}
					LoginToFacebookForInvite();
					return true;
				} else if (msg.what == 1093) {
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						JSONArray jArray = new JSONArray(msg.obj.toString());
						setLocalNotificationAlarm(jArray);
					} catch (Exception e) {
					}
					return true;
				}
				else if (msg.what == 506) {
					try {
						loader.ShowMe(""+getResources().getString(R.string.loading));
					} catch (Exception e) {
					}
					return true;
				} else if (msg.what == 1052) {
					try {
						try {loader.FinishMe();} catch (Exception e1) {}
						JSONObject CountObj = new JSONObject(msg.obj.toString());
						int count = CountObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ct);
						c.RequestCount = count;
						RequestCount();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 1087) {
					RequestCount();
					return true;
				}
				else if (msg.what == 1072) {
					RequestCount();
					return true;
				}
				else if (msg.what == 1086) {
					try {
						JSONObject jObj1 = new JSONObject(msg.obj.toString());
						JSONObject data = jObj1.getJSONObject(c.parameters_obj.data);
						// The notification view is refreshed if there is any request, any pending
						// count, or the request panel is already open, so an open panel is redrawn
						// even when empty. Otherwise the count is reset to 0.
						if (data.getJSONArray(Parameters.requests).length() > 0 || data.getJSONArray(c.parameters_obj.tRequests).length() > 0 || c.RequestCount > 0 || Req_layout.getVisibility() == View.VISIBLE) {
							GotNotifications(data);
						} else {
							c.RequestCount = 0;
							RequestCount();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} else if (msg.what == 1053) {
					try {
						JSONObject HandleObj = new JSONObject(msg.obj.toString());
						getTableInfo(HandleObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1063) {
					
					try {
						
						// English shows the short "lv" prefix. Other languages use the localized
						// level string.
						if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
							level_txt.setText("lv " + c.formatter.format(c.Level));
						else
							level_txt.setText(""+getResources().getString(R.string.level)+" "+ c.formatter.format(c.Level));
						Chips_text.setText(" " + c.formatter.format(c.Chips));
						CHIPTEXTSIZE();
						progress.setProgress(c.ProgressPercentage);

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 508) {
					UpdateBonusChips();
					return true;
				} else if (msg.what == 1027) {
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// The online count is shown only when the feature flag is on. The text "
						// Players Online!" is not localized.
						if (c.SHOW_ONLINE_PLAYER_COUNTER) {
							online_txt.setVisibility(View.VISIBLE);
							online_txt.setText("" + jObject.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.ct) + " Players Online!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 1003) {
					
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						JSONObject signUpProcess = new JSONObject(msg.obj.toString());
						if (signUpProcess.getBoolean(c.parameters_obj.Flag)) 
						{
							// The profile is updated only for accounts with no stored Facebook id.
							// Both paths then register the socket and restart the Dashboard.
							if(PreferenceManager.get_FbId().length()>0)
							{
								
							}
							else
							{
								UpdateProfileInfo();
							}
							AddSocketId();
							Intent i = new Intent(Dashboard.this, Dashboard.class);
							startActivity(i);
							overridePendingTransition(android.R.anim.fade_in, 0);
						}
						else
							{
							try {loader.FinishMe();} catch (Exception e) {}
							if(signUpProcess.getInt("errorCode") == 1005)
							{
								showAccountSuspendedPopup(signUpProcess.getString(c.parameters_obj.msg));
							}
							else
							{
								Toast.makeText(getApplicationContext(), signUpProcess.getString(c.parameters_obj.msg),
								        0).show();
								Intent i = new Intent(Dashboard.this, Login.class);
								i.putExtra("Logout", true);
								startActivity(i);
								finish();
							}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1035) {
					
					try {
						
							JSONObject jObject = new JSONObject(msg.obj.toString());
						    getTableInfo(jObject.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1006) {
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// On success, the table info is stored in c.jsonData before Table_Screen
						// opens, so that screen can read it at start. On failure, the method
						// returns false after showing the error dialog.
						if (jObject.getBoolean(c.parameters_obj.Flag)) {
							Table_Info tableinfo = new Table_Info(jObject.getJSONObject(c.parameters_obj.data));
							c.jsonData.setTableInfo(tableinfo);
							c.isWaitShow = true;
							startActivity(new Intent(Dashboard.this, Table_Screen.class));
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						} else {
							
							try {
								
								ShowDialogBox(jObject.getString(c.parameters_obj.msg), getResources().getString(R.string.ok), jObject.getString("errorCode"));
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {loader.FinishMe();} catch (Exception e) {}
							return false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} 
				else if (msg.what == 1064) {
					
					Username.setText(PreferenceManager.getUserName());
					return true;
					
				} 
				else if (msg.what == 1060) {
					try {
						JSONObject Data = new JSONObject(msg.obj.toString());
						PreviousTable(Data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1065) {
					
					try {
						try {loader.FinishMe();} catch (Exception e1) {}
						
						JSONObject jObj = new JSONObject(msg.obj.toString());
						c.jsonData.setChipStore(jObj);
						Intent i10 = new Intent(Dashboard.this, Store.class);
						// isChipClick decides which store tab opens. The full response is both
						// cached and passed as an extra.
						if(isChipClick)
							i10.putExtra("isChips", true);
						else
							i10.putExtra("isChips", false);
						i10.putExtra("DATA", jObj.toString());
						i10.putExtra("isTableScreen", false);
						startActivity(i10);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}  else if (msg.what == 1071) {
					MaintainanceNotificationTxtView.setVisibility(View.VISIBLE);
					MaintainanceNotificationTxtView.setTypeface(c.tf);
					// Maintenance start is cast to int before formatting, so a value beyond int
					// range would wrap.
					MaintainanceNotificationTxtView.setText(""+getResources().getString(R.string.Server_is) + " " + c.conn.getDurationString((int) c.conn.Maintainance_Start) + " " + getResources().getString(R.string.minutes));
					return true;
				}
				else if (msg.what == 20) {
					RequestCount();
					return true;
				}
				// Unhandled codes return false. Some handled branches also fall through to here,
				// because they do not return true themselves.
				return false;
			}
		});

	}
	
	
	
}
