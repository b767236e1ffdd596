/*
 * Shows a list of pending requests built from a JSON array passed in the "DATA" intent extra, and
 * acts on the user's choices through messages that the list adapter posts back to this screen's
 * handler. The handler branches on msg.what: it sends events to the server through EmitManager,
 * opens the chat, table or maintenance screens, or shows one of two popups. When the screen was
 * opened from a table ("isFromTable"), most branches close it and pass the work to the static
 * Table_Screen.handler instead. Shared state lives in the C singleton (request count, table info,
 * chat messages, connection). initHandler must run before the adapter is built, and onResume
 * points the shared connection at this activity and its handler.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Table_Info;

import adapters.Adapter_Notification_list;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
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
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_Notification extends Activity {

	/**
	 * Singleton shared by every screen; supplies scaled sizes, the typeface, RequestCount,
	 * jsonData and the connection used below.
	 */
	C appContext = C.getInstance();
	/**
	 * Built once in initHandler. It is handed to the adapter in onCreate and to the shared
	 * connection in onResume, so both route their messages into the one dispatch below.
	 */
	Handler handler;
	Adapter_Notification_list Adt_NotificationList;
	ListView Req_list;
	GlobalLoader_new loader;
    /**
     * Read from the intent extras. When true, most handler branches finish this screen and defer
     * to Table_Screen instead of navigating themselves.
     */
    boolean isFromTable = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// update language
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		// The layout must be inflated before any findViewById call below, or each lookup returns
		// null.
		setContentView(R.layout.acticity_notification);
		
		// Improve Memory
		try {
			System.gc();
			// for increase memory
			if(Build.VERSION.SDK_INT>=14)
			{								
					// Calls the activity's own trim callback directly; the SDK 14 check matches
					// the API level that introduced ComponentCallbacks2.
					onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}

		loader = new GlobalLoader_new(this);

		Req_list = (ListView) findViewById(R.id.req_list);
		// The list stays empty until the extras are parsed below.
		Req_list.setAdapter(null);

		TextView title = (TextView) findViewById(R.id.activity_noti_title);
		title.setTypeface(appContext.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appContext.getHeight(28));

		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, appContext.getHeight(75));
		top_bar.setLayoutParams(ll);
		
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(fl);
		
		// Mutates the list's existing layout params object in place, so no setLayoutParams call is
		// needed before the first layout pass.
		fl = (FrameLayout.LayoutParams) Req_list.getLayoutParams();
		fl.width = appContext.getWidth(450);
		fl.height = FrameLayout.LayoutParams.FILL_PARENT;

		final ImageButton closebtn = (ImageButton) findViewById(R.id.activity_noti_closebtn);
		closebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The transition override must follow finish so it applies to this exit rather
				// than to a later one.
				Activity_Notification.this.finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		});
		
		fl = new FrameLayout.LayoutParams(appContext.getHeight(75), appContext.getHeight(75), Gravity.TOP | Gravity.RIGHT);
		closebtn.setLayoutParams(fl);

		// Must come before the adapter is created below, otherwise the adapter would receive a
		// null handler and its clicks would reach nothing.
		initHandler();

		try {

			// With no extras, getExtras() returns null and the catch below swallows the failure,
			// leaving an empty list and the screen open.
			isFromTable = getIntent().getExtras().getBoolean("isFromTable", false);
			String s = getIntent().getExtras().getString("DATA", "");

			// If DATA is missing, the default string is not a valid array, so parsing throws and
			// the catch leaves the screen open with nothing listed.
			JSONArray jsonArray = new JSONArray(s);
			if (jsonArray.length() > 0) {
				Adt_NotificationList = new Adapter_Notification_list(this, jsonArray, handler);
				Req_list.setAdapter(Adt_NotificationList);
			} else {
				// An empty array means nothing is pending, so the shared counter is reset to zero
				// and the screen closes at once.
				appContext.RequestCount = 0;
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Improve Memory
		
		try
		{		
			if(Build.VERSION.SDK_INT>=14)
			{				
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}			

		}catch(Exception e)
		{
			e.printStackTrace();
		}							
		
		System.gc();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		try
		{
			// Dismisses any popup still showing, so its window does not outlive the destroyed
			// activity.
			if(dialog1!=null && dialog1.isShowing())
			{
				dialog1.dismiss();
			}
			 
			if(dialog2!=null && dialog2.isShowing())
			{
				dialog2.dismiss();
			}
		} catch (Exception e) {
			
		}
		 
		try
		{
			Req_list = null;
			Adt_NotificationList = null;
			// If loader is already null this throws; the catch then also skips clearing the
			// background on the next line.
			loader.Destroy();
			loader = null;		
			// Clearing the background resource drops the reference to the large drawable.
			findViewById(R.id.main_bg).setBackgroundResource(0);			
		}catch(Exception e)
		{
			e.printStackTrace();
		}							
		

		System.gc();
		
				try
				{		
					if(Build.VERSION.SDK_INT>=14)
					{				
						onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
					}			

				}catch(Exception e)
				{
					e.printStackTrace();
				}							

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// Failures are ignored so that a missing timer cannot stop the rest of resume.
			appContext.CancelTimer();
		} catch (Exception e1) {
		}	
		
		try {
			// Records this screen as the last one opened, under both shared fields.
			appContext.lastOpenPage = getLocalClassName();
			appContext.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {

		}		
		
		// update language
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());		
		
		// Repeated on every resume because other screens overwrite these fields. After the handler
		// is set, an offline check opens the maintenance screen with value 1.
		appContext.conn.context = this;
		appContext.conn.activity = this;
		
		appContext.conn.setHandler(handler);
		
		// for check internet connection is live or not
		if(!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);

	}
	
	
	/**
	 * Opens the Maintenance screen with the given value as an extra. This activity is not
	 * finished, so it stays underneath.
	 */
	private void Maintainance_Mode(int value)
	{
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * The callback always returns false. After the branch that matches msg.what has run, the block
	 * at the end forwards a copy of the same message to Table_Screen whenever isFromTable is set.
	 */
	void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {

				// The loader is hidden first. From a table, a {sender, tableId} object is sent to
				// Table_Screen as what 21 and this screen closes; the original message is also
				// forwarded by the block at the end. Otherwise ProcessNotification handles the
				// payload.
				if (msg.what == 1056) {
					try {
						loader.FinishMe();
					}catch (Exception e){
					}
					try {
						if (isFromTable) {
							JSONObject jObject = new JSONObject(msg.obj.toString());
							JSONObject j = new JSONObject();
							// The key is "sender" here, while ProcessNotification sends "Sender"
							// to the server.
							j.put("sender",jObject.get("s"));
							j.put(appContext.parameters_obj.TableId, jObject.get(appContext.parameters_obj.TableId));
							Message msg1 = new Message();
							msg1.what = 21;
							msg1.obj = j;
							// Table_Screen.handler is static. If it is null, this throws, the
							// catch below logs it, and the screen stays open.
							Table_Screen.handler.sendMessage(msg1);
							finish();
							overridePendingTransition(0,android.R.anim.slide_out_right);
						} else {
							ProcessNotification(msg.obj.toString());
						}
					}catch (Exception e){
						e.printStackTrace();
					}

				}
				
				else if(msg.what == 10012){
					// For 10012 the only action is hiding the loader.
					try {
						loader.FinishMe();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				else if(msg.what == 503){
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}


					try {
						// From a table this branch just closes. Otherwise it reads the user id and
						// name from the payload and opens a buddy chat with that user.
						if(isFromTable) {
							finish();
							overridePendingTransition(0,android.R.anim.slide_out_right);
						} else {
							JSONObject Jobj=new JSONObject(msg.obj.toString());
							String ToUserId=Jobj.getString(appContext.parameters_obj.User_Id);
							String ToUserName=Jobj.getString(appContext.parameters_obj.User_Name);


							// This screen is not finished here, so Back from the chat returns to
							// the list.
							Intent i = new Intent(Activity_Notification.this, Chat_screen.class);
							i.putExtra("buddyChat", true);
							i.putExtra("id", ToUserId);
							i.putExtra(appContext.parameters_obj.User_Name, ToUserName);
							startActivity(i);
							overridePendingTransition(android.R.anim.slide_in_left, 0);

						}
					} catch (Exception e) {
					}
					
				}
				else if(msg.what == 504){
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					
					// show block user popup
					try {
						// A missing id or name key throws here, and the catch quietly skips the
						// popup. No isFromTable check applies, so the popup also shows when the
						// screen was opened from a table.
						JSONObject Jobj=new JSONObject(msg.obj.toString());
						String ToUserId=Jobj.getString(appContext.parameters_obj.User_Id);
						String ToUserName=Jobj.getString(appContext.parameters_obj.User_Name);
						
						showBlockUserPopup(ToUserId, ToUserName);

					} catch (Exception e) {
					}
				}    
				
				else if (msg.what == 1053) {
					try {
						// Outside a table, the TableId is read from the nested data object and a
						// GetTableInfo request is emitted for it.
						if(isFromTable) {
							finish();
							overridePendingTransition(0,android.R.anim.slide_out_right);
						} else {
							JSONObject HandleObj = new JSONObject(msg.obj.toString());
							String New_TableId = HandleObj.getJSONObject(appContext.parameters_obj.data).getString(appContext.parameters_obj.TableId);
							getTableInfo(New_TableId, appContext.events.GetTableInfo);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				// for table info response
				else if(msg.what == 1006){
					
					// A false Flag shows the server's message in a single-button popup. Otherwise
					// the table info is stored in shared jsonData, tagged as started from
					// "Notification", and Table_Screen opens while this screen finishes.
					if(!isFromTable){
						try {
							JSONObject jObject = new JSONObject(msg.obj.toString());

							// if table did not full
							if (!jObject.getBoolean(appContext.parameters_obj.Flag)) {
								try {
									ShowDialogBox(jObject.getString(appContext.parameters_obj.msg),getResources().getString(R.string.ok),jObject.getString("errorCode"));
								} catch (Exception e) {
									e.printStackTrace();
								}

							} else {

								Table_Info tableinfo = new Table_Info(jObject.getJSONObject(appContext.parameters_obj.data));
								appContext.jsonData.setTableInfo(tableinfo);
								appContext.Selected_Table_Start = "Notification";
								
								// when table screen is open i need to set that variable true for other activity call isWaitShow
								appContext.isWaitShow = true; 
								
								// The table is started before this screen finishes, and each step
								// sets its own slide animation.
								startActivity(new Intent(Activity_Notification.this, Table_Screen.class));
			                    overridePendingTransition(android.R.anim.slide_in_left,0);
			                    finish();
			    				overridePendingTransition(0, android.R.anim.slide_out_right);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
						// Runs after both outcomes, including a parse failure, so the loader is
						// always hidden in this branch.
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
					} else {
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);
					}
					
				}
				
				else if(msg.what == 511){
					
					try {
						// The request id comes in msg.obj and the chosen action in msg.arg1. The
						// screen closes whether or not sending succeeded.
						SendReqResponce(msg.obj.toString(), msg.arg1);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}
				
				// forward the message to the table screen as well
				if(isFromTable){
					if (Table_Screen.handler != null) {
						Message msg1 = new Message();
						// A copy is sent because the Looper recycles the original Message once
						// handleMessage returns, so it cannot be queued again.
						msg1.copyFrom(msg);
						Table_Screen.handler.sendMessage(msg1);
					}
				}
				
				return false;
			}
		});
	}

	/**
	 * dialog1 holds the message popup and dialog2 the block confirmation. They are kept as fields
	 * so that a later call or onDestroy can dismiss them.
	 */
	Dialog dialog1, dialog2;

	/**
	 * Builds a one-button message popup from the shared message_popup layout. Buttons 2 and 3 are
	 * styled but hidden.
	 */
	protected void ShowDialogBox(String message, String buttonValue, String errorCode) throws Exception {

		// Improve Memory
		try {

			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// An earlier popup is dismissed before the field is replaced, so its window is not
			// left orphaned.
			if(dialog1!= null && dialog1.isShowing()){
				dialog1.dismiss();
			}
		} catch (Exception e) {
		}

		dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.message_popup);
		// The popup is not cancelable, so only its buttons close it.
		dialog1.setCancelable(false);

		final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1),
				okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2),
				okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Backgrounds are cleared before dismissing to release their drawables; any
					// exception is swallowed.
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					
					dialog1.findViewById(R.id.popup).setBackgroundResource(0);
					
					dialog1.dismiss();

					// for called gc
					System.gc();
				} catch (Exception e2) {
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

					// for called gc
					System.gc();
				} catch (Exception e2) {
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

					// for called gc
					System.gc();
				} catch (Exception e2) {
				}
			}
		});

		// The popup is sized as 600 by 400 design units, scaled through appContext.
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
		fl.width = appContext.getWidth(600);
		fl.height = appContext.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		title.setText("" + getResources().getString(R.string.Message));
		text.setText("" + message);
		okButton1.setText("" + buttonValue);

		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(appContext.tf);
		text.setTypeface(appContext.tf);
		okButton1.setTypeface(appContext.tf);
		okButton2.setTypeface(appContext.tf);
		okButton3.setTypeface(appContext.tf);

		fl = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl.topMargin = appContext.getHeight(22);

		fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
		fl.bottomMargin = appContext.getHeight(30);

		fl = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl.topMargin = appContext.getHeight(150);
		fl.leftMargin = appContext.getWidth(20);
		fl.rightMargin = appContext.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appContext.getWidth(180);
		// The height keeps the button's 180:55 shape from its scaled width. For example, a width
		// of 360 gives 360*55/180 = 110; integer division truncates any fraction.
		ll.height = (appContext.getWidth(180) * 55) / 180;

		ll = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll.width = appContext.getWidth(180);
		ll.height = (appContext.getWidth(180) * 55) / 180;
		ll.leftMargin = appContext.getHeight(10);
		ll.rightMargin = appContext.getHeight(10);

		ll = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll.width = appContext.getWidth(180);
		ll.height = (appContext.getWidth(180) * 55) / 180;

		okButton1.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		// A marquee scrolls only while the view is selected and scrolls horizontally, so long
		// labels move instead of wrapping.
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		
		try {
			if(!isFinishing()){
				//	will check activity is closed or not if closed app will crash
				dialog1.show();		
			}		
		} catch (Exception e) {
		}
	}
	
	/**
	 * Sends the current user's name and id with the table id under the given event. If a put
	 * fails, the error is logged and the partial object is still sent.
	 */
	private void getTableInfo(String tableId, String Event) {
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(appContext.parameters_obj.User_Name, PreferenceManager.getUserName());
			jobj.put(appContext.parameters_obj.User_Id, PreferenceManager.get_id());
			jobj.put(appContext.parameters_obj.TableId, tableId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		EmitManager.Process(jobj, Event);
	}
	
	/**
	 * Builds a Yes/No popup. Yes emits BlockTheUser and marks that user's chat messages as read;
	 * No only closes the popup.
	 */
	protected void showBlockUserPopup(final String blockUserId, final String blockUserName) {

		// Improve Memory
		try {

			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if(dialog2!= null && dialog2.isShowing()){
				dialog2.dismiss();
			}
		} catch (Exception e) {
		}

		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);

		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1),
				okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2),
				okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					
					dialog2.dismiss();

					// for called gc
					System.gc();
				} catch (Exception e2) {
				}
				
				try {
					JSONObject data = new JSONObject();
					data.put("BuId", blockUserId);
					// This runs even if the dismissal above threw, because that exception is
					// swallowed separately.
					EmitManager.Process(data, appContext.events.BlockTheUser);
					
					// getChatMessages() is called on each pass and the entries are edited in
					// place. An entry without a User_Id key throws, which ends the loop; the block
					// event has already been sent.
					for (int i = 0; i < appContext.jsonData.getChatMessages().length(); i++) {
		                JSONObject jsonObject = appContext.jsonData.getChatMessages().getJSONObject(i);
		                if (jsonObject.getString(appContext.parameters_obj.User_Id).equals(blockUserId)) {
		                	appContext.jsonData.getChatMessages().getJSONObject(i).put("unread", false);
		                }
		            }
					
				} catch (JSONException e) {
					e.printStackTrace();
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
					
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					
					dialog2.dismiss();

					// for called gc
					System.gc();
				} catch (Exception e2) {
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
					
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					
					dialog2.dismiss();

					// for called gc
					System.gc();
				} catch (Exception e2) {
				}
			}
		});

		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		fl.width = appContext.getWidth(600);
		fl.height = appContext.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appContext.getHeight(25));

		title.setText("" + getResources().getString(R.string.block));
		// A fixed token inside the Do_you_want string is swapped for the user's name.
		text.setText("" + getResources().getString(R.string.Do_you_want).replace("Rowan_Vale", ""+blockUserName));
		okButton1.setText("" + getResources().getString(R.string.yes));
		okButton2.setText("" + getResources().getString(R.string.no));

		okButton3.setVisibility(View.GONE);

		title.setTypeface(appContext.tf);
		text.setTypeface(appContext.tf);
		okButton1.setTypeface(appContext.tf);
		okButton2.setTypeface(appContext.tf);
		okButton3.setTypeface(appContext.tf);

		fl = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl.topMargin = appContext.getHeight(22);

		fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		fl.bottomMargin = appContext.getHeight(30);

		fl = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl.topMargin = appContext.getHeight(150);
		fl.leftMargin = appContext.getWidth(20);
		fl.rightMargin = appContext.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appContext.getWidth(180);
		ll.height = (appContext.getWidth(180) * 55) / 180;

		ll = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll.width = appContext.getWidth(180);
		ll.height = (appContext.getWidth(180) * 55) / 180;
		ll.leftMargin = appContext.getHeight(10);
		ll.rightMargin = appContext.getHeight(10);

		ll = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll.width = appContext.getWidth(180);
		ll.height = (appContext.getWidth(180) * 55) / 180;

		okButton1.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appContext.getWidth(5), 0, appContext.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		
		try {
			if(!isFinishing()){
				//	will check activity is closed or not if closed app will crash
				dialog2.show();		
			}		
		} catch (Exception e) {
		}
	}
		
	/**
	 * Decrements the shared RequestCount before parsing, so the count drops even if the payload is
	 * bad. Payloads with NotificationType go to SendAcceptChips; others are table requests sent as
	 * HandleTableRequest. Afterwards what 20 goes to the Table_Screen or Dashboard handler.
	 */
	private void ProcessNotification(String string) throws JSONException {
		appContext.RequestCount--;

		JSONObject jObject = new JSONObject(string);

		if (jObject.has(appContext.parameters_obj.NotificationType)) {
				SendAcceptChips(jObject);
		} else {
			try {
				// The loader stays visible until a handler branch calls FinishMe.
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) {
			}
			
			JSONObject GoObj = new JSONObject();
			try {
				GoObj.put("Sender",jObject.get("s"));
				GoObj.put(appContext.parameters_obj.TableId, jObject.get(appContext.parameters_obj.TableId));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			EmitManager.Process(GoObj, appContext.events.HandleTableRequest);
		}

		try {
			Message msg = new Message();
			msg.what = 20;
			// Whichever static handler is chosen, a null value throws here and is only logged.
			if(isFromTable) {
				Table_Screen.handler.sendMessage(msg);
			} else {
				Dashboard.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the request id with the numeric action taken from msg.arg1 as a HandleAllRequest
	 * event.
	 */
	private void SendReqResponce(String string, int value) throws JSONException {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put(appContext.parameters_obj._id, string);
			jobj.put(appContext.parameters_obj.Action, value);
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		
		EmitManager.Process(jobj, appContext.events.HandleAllRequest);
	}

	/**
	 * Emits HandleAllRequest with only the _id, then opens a Facebook send dialog if "reqSent" is
	 * false. A missing "reqSent" key throws after the emit has already been made.
	 */
	private void SendAcceptChips(JSONObject jObject) throws JSONException {

		JSONObject jobj = new JSONObject();
		try {
			jobj.put(appContext.parameters_obj._id, jObject.get(appContext.parameters_obj._id));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, appContext.events.HandleAllRequest);

		if (!jObject.getBoolean("reqSent")) {
			
			onClickRequestButton(jObject.getString("sfid"), jObject.getString("s"), appContext.parameters_obj.send);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the result on to callbackManager so the Facebook dialog's outcome reaches the
		// callback registered in onClickRequestButton. The manager is null until the first
		// request.
		super.onActivityResult(requestCode, resultCode, data);
		
		// for called facebook request callback manager
		try {
			if(callbackManager!=null)
				callbackManager.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Both are recreated on each request, so only the latest dialog's callback stays registered.
	 */
	CallbackManager callbackManager;
	GameRequestDialog requestDialog;
	
	/**
	 * The action is compared with "askfor" ignoring case. Any other value, including
	 * parameters_obj.send, builds a SEND request.
	 */
	protected void onClickRequestButton(final String FBid, final String userId, final String action) {
		
		callbackManager = CallbackManager.Factory.create();
		requestDialog = new GameRequestDialog(this);
		
		requestDialog.registerCallback(callbackManager,new FacebookCallback<GameRequestDialog.Result>() {

					public void onSuccess(GameRequestDialog.Result result) {
						// On success, the request id and a one-element "to" array with the user id
						// are emitted as SendChipsToFacebookFriends, typed "ask" or "send" to
						// match the dialog.
						String id = result.getRequestId();
						
						try {
							JSONObject jObject = new JSONObject();
							
							JSONArray array = new JSONArray();
							array.put(userId);
							
							jObject.put(appContext.parameters_obj.to, array);
							jObject.put("reqId", id);
							
							// to distinguish the type of request
							if(action.equalsIgnoreCase("askfor")) {
								jObject.put(appContext.parameters_obj.Type, "ask");
							} else {
								jObject.put(appContext.parameters_obj.Type, "send");
							}
							
							EmitManager.Process(jObject, appContext.events.SendChipsToFacebookFriends);
							
						} catch (Exception e) {
						}
					}

					public void onCancel() {
						// A cancel and an error both show the same "Cancelled" toast, and nothing
						// is sent to the server in either case.
						Toast.makeText(getApplicationContext(), "Cancelled",Toast.LENGTH_SHORT).show();
					}

					public void onError(FacebookException error) {
						Toast.makeText(getApplicationContext(), "Cancelled",Toast.LENGTH_SHORT).show();
					}

				});
		
		GameRequestContent content;
		
		if(action.equalsIgnoreCase("askfor")) {
			content = new GameRequestContent.Builder()
					.setMessage("Requested Chips in Teen Patti")
					.setTo(FBid)
					.setActionType(GameRequestContent.ActionType.ASKFOR)
					.setObjectId("FB_OBJECT_ID_PLACEHOLDER")
					.build();
		} else {
			content = new GameRequestContent.Builder()
					.setMessage("Sent you Chips in Teen Patti")
					.setTo(FBid)
					.setActionType(GameRequestContent.ActionType.SEND)
					.setObjectId("FB_OBJECT_ID_PLACEHOLDER")
					.build();
		}
		
		// The dialog is shown only while the activity is not finishing.
		if(!isFinishing()) {
			requestDialog.show(content);
		}
	}

}
