/*
 * Lets the player pick one of three no-limit boot amounts, read from entries 0 to 2 of
 * appSession.NLT, and then join a table. A tap on an amount shows the loader and emits a GNLT
 * request carrying that boot value. The reply handled as message 2002 supplies a table id, which
 * getTableInfo sends back as a GetTableInfo request. The reply handled as 1006 stores the
 * resulting Table_Info in the shared session, opens Table_Screen and closes this screen. Failed
 * replies hide the loader and show a one-button message dialog. onResume gives the handler to
 * appSession.conn, so the handler must already be built in onCreate.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Table_Info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class No_limit extends Activity implements OnClickListener {
	/**
	 * Built by initHandler in onCreate and handed to appSession.conn on every onResume; it is null
	 * until onCreate reaches initHandler.
	 */
	Handler handler;
	Button amount1,amount2,amount3;
	ImageView close;
	/**
	 * Shared singleton session: it holds the boot amounts, number formatter, typeface, scaling
	 * helpers, connection and the table data later read by Table_Screen.
	 */
	C appSession = C.getInstance();
	/**
	 * Loading overlay, shown on each amount tap and hidden by the handler; onDestroy sets it to
	 * null, after which the handler's FinishMe calls throw into their empty catches.
	 */
	GlobalLoader_new loader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so any locale change it makes is already in effect when the
		// layout's strings are read.
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
		setContentView(R.layout.no_limit);
		loader = new GlobalLoader_new(this);
		amount1 = (Button) findViewById(R.id.amount1);
		amount2= (Button) findViewById(R.id.amount2);
		amount3 = (Button) findViewById(R.id.amount3);
		close =(ImageView) findViewById(R.id.close_btn);
		
		// If NLT has fewer than three entries, get throws partway through. Labels set before the
		// failure keep the formatted amount and the rest keep their layout text: with two entries,
		// amount1 and amount2 are filled and amount3 is not.
		try {
		amount1.setText(appSession.formatter.format( appSession.NLT.get(0))+"");
		amount2.setText(appSession.formatter.format(appSession.NLT.get(1))+"");
		amount3.setText(appSession.formatter.format(appSession.NLT.get(2))+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		amount1.setOnClickListener(this);
		amount2.setOnClickListener(this);
		amount3.setOnClickListener(this);
		close.setOnClickListener(this);
		
		// DrawScreen reads the amount and close fields, so it must come after the findViewById
		// calls above.
		DrawScreen();
		
		// Must run in onCreate, because onResume, which always follows, passes handler to the
		// connection.
		initHandler();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// The TRIM_MEMORY constants and onTrimMemory exist only from API 14, hence the version
			// check; the callback is invoked directly with the UI-hidden level when the screen
			// stops.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			} 
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Dismisses a still-showing message dialog before the activity window goes away.
			if (dialog1 != null && dialog1.isShowing()) {
				dialog1.dismiss();
			}
		} catch (Exception e) {
		} 
		try {
			// Setting background resource 0 drops the drawables from the buttons and chip images
			// while the activity is torn down.
			amount1.setBackgroundResource(0);
			amount2.setBackgroundResource(0);
			amount3.setBackgroundResource(0);
			
			close.setBackgroundResource(0);
			
			findViewById(R.id.chips1).setBackgroundResource(0);
			findViewById(R.id.chips2).setBackgroundResource(0);
			findViewById(R.id.chips3).setBackgroundResource(0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			} 
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
	
	/**
	 * Sizes every view from design units through appSession.getWidth and getHeight. Chips keep a
	 * 108:62 ratio: if getWidth(108) gave 216, height = 216*62/108 = 124. Amount buttons keep
	 * 200:60: a width of 300 gives 300*60/200 = 90. Integer division truncates.
	 */
	private void DrawScreen() {
		
		LinearLayout.LayoutParams ll;

		FrameLayout top_bar=(FrameLayout)findViewById(R.id.top_bar);
		 // Gives the top bar new LinearLayout params, so its parent must be a LinearLayout,
		 // otherwise the cast in layout fails.
		 ll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,appSession.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		
		TextView title=(TextView)findViewById(R.id.tv_no_limit);
			FrameLayout.LayoutParams fl =new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		title.setLayoutParams(fl);
		title.setTypeface(appSession.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(28));
		
		
		 // The close button is a square of 75 height units, pinned to the top-right of the top
		 // bar.
		 fl =new FrameLayout.LayoutParams(appSession.getHeight(75),appSession.getHeight(75),Gravity.TOP|Gravity.RIGHT);
		close.setLayoutParams(fl);
		
		// The existing params are changed in place without setLayoutParams; this works because it
		// runs in onCreate, before the first layout pass.
		ll = (LinearLayout.LayoutParams) findViewById(R.id.layout2).getLayoutParams();
		ll.leftMargin = appSession.getWidth(30);
		ll.rightMargin = appSession.getWidth(30);
		
		TextView tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setTypeface(appSession.tf);
		tv1.setTextColor(getResources().getColor(R.color.text_yellow_color));
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		
		ll = (LinearLayout.LayoutParams) findViewById(R.id.btn_layout).getLayoutParams();
		ll.topMargin = appSession.getHeight(100);
		ll.bottomMargin = appSession.getHeight(100);
		
		ll = (LinearLayout.LayoutParams) findViewById(R.id.chips1).getLayoutParams();
		ll.width = appSession.getWidth(108);
		ll.height = (appSession.getWidth(108)*62)/108;
		
		ll = (LinearLayout.LayoutParams) findViewById(R.id.chips2).getLayoutParams();
		ll.width = appSession.getWidth(108);
		ll.height = (appSession.getWidth(108)*62)/108;
		
		ll = (LinearLayout.LayoutParams) findViewById(R.id.chips3).getLayoutParams();
		ll.width = appSession.getWidth(108);
		ll.height = (appSession.getWidth(108)*62)/108;
		
		ll = (LinearLayout.LayoutParams) amount1.getLayoutParams();
		ll.width = appSession.getWidth(200);
		ll.height = (appSession.getWidth(200)*60)/200;
		ll.topMargin = appSession.getHeight(20);
		
		ll = (LinearLayout.LayoutParams) amount2.getLayoutParams();
		ll.width = appSession.getWidth(200);
		ll.height = (appSession.getWidth(200)*60)/200;
		ll.topMargin = appSession.getHeight(20);
		
		ll = (LinearLayout.LayoutParams) amount3.getLayoutParams();
		ll.width = appSession.getWidth(200);
		ll.height = (appSession.getWidth(200)*60)/200;
		ll.topMargin = appSession.getHeight(20);
		
		amount1.setTypeface(appSession.tf);
		amount1.setTextColor(Color.WHITE) ;
		amount1.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(30));
		
		amount2.setTypeface(appSession.tf);
		amount2.setTextColor(Color.WHITE) ;
		amount2.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(30));
		
		amount3.setTypeface(appSession.tf);
		amount3.setTextColor(Color.WHITE) ;
		amount3.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(30));
		
		TextView tv2 = (TextView) findViewById(R.id.tv2);
		ll = (LinearLayout.LayoutParams) tv2.getLayoutParams();
		ll.setMargins(appSession.getWidth(100),0,appSession.getWidth(100),0);
		
		tv2.setTypeface(appSession.tf);
		tv2.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		
		
	}
	
	/**
	 * Each time the screen returns, it cancels the session timer, records this class as the last
	 * open page, reapplies the language and re-points the connection's handler, context and
	 * activity at this screen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			appSession.CancelTimer();
		} catch (Exception e1) {
		}
		try {
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		
		Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		appSession.conn.setHandler(handler);
		appSession.conn.context = No_limit.this;
		appSession.conn.activity = No_limit.this;
		
		// With no connection, it opens the maintenance screen with value 1 but does not finish
		// this one.
		if(!PreferenceManager.isInternetConnected()){
			Maintainance_Mode(1);
		}
	}
	
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this,
				Maintenance.class);
		i.putExtra("value", value);
		// NEW_TASK is set on the intent even though it is started from an activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Sends user name, user id and table id as a GetTableInfo request. If a put fails, the stack
	 * trace is printed and the partly filled object is still emitted.
	 */
	private void getTableInfo(String tableId) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(appSession.parameters_obj.User_Name,
					PreferenceManager.getUserName());
			jobj.put(appSession.parameters_obj.User_Id,
					PreferenceManager.get_id());
			jobj.put(appSession.parameters_obj.TableId, tableId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, appSession.events.GetTableInfo);
	}

	private void initHandler() {

		// The callback returns false on each path, so the Handler's own handleMessage still runs
		// after it.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				// On success it only sends the second request; the loader stays up until the 1006
				// reply. On failure the loader is hidden first, so if msg or errorCode is missing,
				// the JSONException goes to the outer catch and no dialog is shown.
				if (msg.what == 2002) {
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						boolean flag = jObject
								.getBoolean(appSession.parameters_obj.Flag);
						if (flag) {
							String tableId = jObject.getJSONObject(
									appSession.parameters_obj.data).getString(
									appSession.parameters_obj.TableId);
							getTableInfo(tableId);
						} else {
							try {
								loader.FinishMe();
							} catch (Exception e) {
							}
							String message = jObject
									.getString(appSession.parameters_obj.msg);
							String buttonValue = getResources().getString(
									R.string.ok);
							String errorCode = jObject.getString("errorCode");
							try {
								ShowDialogBox(message, buttonValue,errorCode);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 1006) {
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						boolean flag = jObject
								.getBoolean(appSession.parameters_obj.Flag);
						if (flag) {
							
							Table_Info table = new Table_Info(
									jObject.getJSONObject(appSession.parameters_obj.data));
							appSession.jsonData.setTableInfo(table);
							appSession.isWaitShow=true;
							appSession.Selected_Table_Start = "NoLimit";
							Intent game_start_intent = new Intent(No_limit.this,Table_Screen.class);
							startActivity(game_start_intent);
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
							// The transition after finish() gives this screen a slide-out
							// animation on exit, separate from the slide-in of the new screen.
							finish();
														overridePendingTransition(0, android.R.anim.slide_out_right);
							
						} else {
							try {
								loader.FinishMe();
							} catch (Exception e) {
							}
							String message = jObject
									.getString(appSession.parameters_obj.msg);
							String buttonValue = getResources().getString(
									R.string.ok);
							String errorCode = jObject.getString("errorCode");
							try {
								ShowDialogBox(message, buttonValue,errorCode);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The early return skips the shared FinishMe below, which already ran
							// at the start of this branch.
							return false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Reached after a successful table start or after a JSONException while
					// parsing.
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}	
				} else if (msg.what==10012){
						// This message only hides the loader.
						try {
							loader.FinishMe();
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
				return false;
			}
		});
	}
	
	/******* OTHER DIALOG BOX *******************/
	Dialog dialog1;

	/**
	 * Dismisses any previous dialog1 before building a new one, so the field refers to only one
	 * dialog. The dialog cannot be cancelled, so it closes only through a button. Only okButton1
	 * is visible, labelled with buttonValue; the other two are styled but hidden.
	 */
	protected void ShowDialogBox(String message, String buttonValue,final String errorCode)
			throws Exception {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Signals a running-low memory level before inflating the popup; it has the same
				// API 14 guard as onStop.
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			} 
			} catch (Exception e) {
				e.printStackTrace();
			}
		try {
			if (dialog1 != null && dialog1.isShowing()) {
				dialog1.dismiss();
			}
		} catch (Exception e) {
		}
		
		
		 dialog1 = new Dialog(this,
				R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.message_popup);
		dialog1.setCancelable(false);

		final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

		// All three listeners do the same thing: clear the button and popup backgrounds, then
		// dismiss. They read the dialog1 field, so they act on whichever dialog it holds when
		// clicked.
		okButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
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
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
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
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					dialog1.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});

		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1
				.findViewById(R.id.popup).getLayoutParams();
		// The popup is 600 width units by 400 height units, whatever the length of the message.
		fl.width = appSession.getWidth(600);
		fl.height = appSession.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));
		
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));

		title.setText("" + getResources().getString(R.string.Message));
		text.setText(message);
		okButton1.setText(buttonValue);
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		
		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton1.setTypeface(appSession.tf);
		okButton2.setTypeface(appSession.tf);
		okButton3.setTypeface(appSession.tf);
		
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title
				.getLayoutParams();
		fl1.topMargin = appSession.getHeight(22);
		
		
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog1
				.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = appSession.getHeight(30);
		
		fl2 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl2.topMargin = appSession.getHeight(150);
		fl2.leftMargin = appSession.getWidth(20);
		fl2.rightMargin = appSession.getWidth(20);
		 
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1
				.getLayoutParams();
		ll.width = appSession.getWidth(180);
		// The height follows the scaled width at 55:180: a width of 270 gives 270*55/180 = 82,
		// truncated from 82.5.
		ll.height = (ll.width * 55 / 180);
		
		ll = (LinearLayout.LayoutParams) okButton2
				.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = (ll.width * 55 / 180);
		// These margins use getHeight, not getWidth, for horizontal spacing between the buttons.
		ll.leftMargin = appSession.getHeight(10);
		ll.rightMargin = appSession.getHeight(10);
		
		ll = (LinearLayout.LayoutParams) okButton3
				.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = (ll.width * 55 / 180);
		
		okButton1.setPadding(appSession.getWidth(5),0, appSession.getWidth(5), 0);
		// A marquee only scrolls while the view is selected and laid out on one scrolling line, so
		// all three settings are needed for long labels to move.
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		
		okButton2.setPadding(appSession.getWidth(5),0, appSession.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		
		okButton3.setPadding(appSession.getWidth(5),0, appSession.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			// Showing a dialog while the activity is finishing can throw a window error, so it is
			// skipped then.
			if (!isFinishing()) {
				dialog1.show();
			}
		} catch (Exception e) {
		}

	}
	
	@Override
	public void onClick(View v) {
		
		// Views are matched by reference. Each amount button sends the same GNLT payload ("normal"
		// game type, noLimit user type, blind flag "0") and differs only in which NLT entry is the
		// boot value.
		if(v == amount1) {
			try {
				// The loader goes up before the request; the reply code in the handler is what
				// hides it again.
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) {
			}
			JSONObject jobj = new JSONObject();
			try {
				jobj.put(appSession.parameters_obj.Game_Type,"normal");
				jobj.put(appSession.parameters_obj.GameUserType,appSession.parameters_obj.noLimit);
				jobj.put(appSession.parameters_obj.FlagIsBlind,"0");
				jobj.put(appSession.parameters_obj.BootValue, appSession.NLT.get(0));
				EmitManager.Process(jobj, appSession.events.GNLT);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		else if(v == amount2) {
			try {
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) {
			}
			JSONObject jobj = new JSONObject();
			try {
				jobj.put(appSession.parameters_obj.Game_Type,"normal");
				jobj.put(appSession.parameters_obj.GameUserType,appSession.parameters_obj.noLimit);
				jobj.put(appSession.parameters_obj.FlagIsBlind,"0");
				jobj.put(appSession.parameters_obj.BootValue, appSession.NLT.get(1));
				EmitManager.Process(jobj, appSession.events.GNLT);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		else if(v == amount3) {
			try {
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) {
			}
			JSONObject jobj = new JSONObject();
			try {
				jobj.put(appSession.parameters_obj.Game_Type,"normal");
				jobj.put(appSession.parameters_obj.GameUserType,appSession.parameters_obj.noLimit);
				jobj.put(appSession.parameters_obj.FlagIsBlind,"0");
				jobj.put(appSession.parameters_obj.BootValue, appSession.NLT.get(2));
				EmitManager.Process(jobj, appSession.events.GNLT);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		else if(v == close) {
			// Closes the screen with a slide-out-right animation and does not send a request.
			finish();
			
			overridePendingTransition(0, android.R.anim.slide_out_right);
			
		}
	}
}
