/*
 * Runs a chat screen in one of two modes chosen by intent extras. In table mode, a typed message
 * or a tapped quick phrase is wrapped as JSON, handed to Table_Screen.handler and the screen
 * closes. In buddy mode, a message is emitted as a private-chat event, added to the shared store
 * in c.jsonData, and the history list is rebuilt from that store. onResume points the shared
 * connection at this activity and, in buddy mode, at its handler, so message 1072 rebuilds the
 * history. When isFromTable is set, every message the handler gets is also copied on to
 * Table_Screen.handler.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Chat_Data;

import adapters.Adapter_Chat_Default;
import adapters.Adapter_Chat_History;
import adapters.Adapter_PrivateChat_History;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;
import utils.Utils;

public class Chat_screen extends Activity implements OnItemClickListener,OnClickListener{

	/**
	 * isBuddyChat picks the private-chat path, isPrivate picks code 1068 over 1057 in table mode,
	 * and isFromTable turns on forwarding of handler messages to the table screen.
	 */
	boolean isPrivate=false,isBuddyChat=false,isFromTable=false;
	EditText Typed_txt;
	TextView quick_chat,chat_with;
	Adapter_Chat_History adapater;
	Adapter_Chat_Default adapter_default;
	Adapter_PrivateChat_History PrivateChatAdapter;
	ImageView close;
	ListView listView,list;
	Handler handler;
	Button send_btn;
	FrameLayout top_bar;	
	/**
	 * Replaced by the "id" extra in onCreate, which is null when that extra is absent; the
	 * table-mode send paths check for null and empty before adding UserId.
	 */
	String Userid="";
	int UserSeat;
	/**
	 * Filled once in onCreate with the contents of Table_Screen.Chat_ArrayList and shown only in
	 * table mode.
	 */
	ArrayList<Chat_Data>array=new ArrayList<Chat_Data>();
	public C c = C.getInstance();
	String User_Name;
	/**
	 * Stays an empty array when no stored entry matches Userid, so buddy history then shows
	 * nothing.
	 */
	JSONArray chatHistory = new JSONArray();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.chat_screen);
		isBuddyChat = getIntent().getBooleanExtra("buddyChat", false);
		isFromTable = getIntent().getBooleanExtra("isFromTable", false);
		isPrivate = getIntent().getBooleanExtra("private", false);
		Userid = getIntent().getStringExtra("id");
		User_Name = getIntent().getStringExtra(c.parameters_obj.User_Name);
		initHandler();
		FindViewByIds();
		// Table mode shows the table's own history; buddy mode builds history from the shared chat
		// store instead.
		if(!isBuddyChat){
			if(Table_Screen.Chat_ArrayList!=null){
				array.addAll(Table_Screen.Chat_ArrayList);
			}
			OpenHistory();
		}else{
			UpdateChatHistory();
		}
		// The quick-phrase list is filled in both modes.
		OpenList();
	}

	/*
	 * Asks to trim memory once the screen is no longer visible.
	 */
	protected void onStop() {
		super.onStop();
		try {
			// onTrimMemory and its level constants exist only from API level 14.
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	protected void onDestroy() {
		super.onDestroy();
		try {
			Typed_txt.setBackgroundResource(0);
			send_btn.setBackgroundResource(0);
			close.setBackgroundResource(0);
			top_bar.setBackgroundResource(0);
			chat_with.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Nulling the lists and adapters drops this activity's references to them once it is
			// destroyed.
			listView = null;adapater = null;adapter_default = null;
			PrivateChatAdapter = null;list = null;
		} catch (Exception e) {
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the soft keyboard so it does not stay up over the next screen.
		imm.hideSoftInputFromWindow(Typed_txt.getWindowToken(), 0);
	}
	
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				case 1072:
					UpdateChatHistory();
					break;
				default:
					break;
				}
				// Forwarding runs after local handling. A fresh Message is filled with copyFrom
				// because the original belongs to the dispatching Looper and is recycled once this
				// callback returns.
				if(isFromTable && Table_Screen.handler!=null){
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					Table_Screen.handler.sendMessage(msg1);
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}
	
	/**
	 * Scans every stored conversation; each one whose User_Id equals Userid gets "unread" set to
	 * true, and the last match supplies chatHistory. Any exception ends the scan, leaving
	 * chatHistory as it was.
	 */
	private void UpdateChatHistory() {
		try{
			for(int i=0;i<c.jsonData.getChatMessages().length();i++){
				if(c.jsonData.getChatMessages().getJSONObject(i).getString(c.parameters_obj.User_Id).equals(Userid)){
					c.jsonData.getChatMessages().getJSONObject(i).put("unread", true);
					chatHistory = c.jsonData.getChatMessages().getJSONObject(i).getJSONArray(c.parameters_obj.msg);
				}
			}
		}catch(Exception e){
		}
		try {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (!isFinishing()) {
							try {
								// Parsing the string builds a separate array, so the adapter does
								// not hold the array kept in the shared store.
								JSONArray chatHistory_new = new JSONArray(chatHistory.toString());
								// Clearing the adapter first and then setting a new one rebuilds
								// the whole list.
								list.setAdapter(null);
								PrivateChatAdapter = new Adapter_PrivateChat_History(Chat_screen.this,R.layout.adapter_chat_history,chatHistory_new);
								list.setAdapter(PrivateChatAdapter);
								PrivateChatAdapter.notifyDataSetChanged();
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
				}
			});
		} catch (Exception e) {
		}
	}
	
	protected void onResume() {
		super.onResume();
		try {
			c.CancelTimer();
		} catch (Exception e) {}
		try {
			// Stores this activity's name in the shared C instance as the last opened page.
			c.lastOpenPage = getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// Makes the shared connection use this activity; only buddy mode routes its messages to
		// this screen's handler.
		c.conn.context = this;
		c.conn.activity = this;
		if (isBuddyChat) {
			c.conn.setHandler(handler);
		}
		
		if (!PreferenceManager.isInternetConnected()) {
			// With no connection, opens the Maintenance screen with value 1.
			Maintainance_Mode(1);
		}
	}
	
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Chat_screen.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void OpenHistory() {
		try{
		// isFinishing is checked again inside the Runnable because the activity can start
		// finishing between posting and running.
		if(!isFinishing()){
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(!isFinishing()){
					list.setAdapter(null);
					adapater = new Adapter_Chat_History(Chat_screen.this,R.layout.adapter_chat_history,array);
					list.setAdapter(adapater);
					adapater.notifyDataSetChanged();}
				}
			});
		}
		}catch(Exception e){}
	}

	private void FindViewByIds() {
		quick_chat = (TextView) findViewById(R.id.quick_chat);
		quick_chat.setTypeface(c.tf); 
		// Sizes come in raw pixels from c.getHeight, so COMPLEX_UNIT_PX stops any further scaling.
		quick_chat.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));

		chat_with = (TextView) findViewById(R.id.chat_with);
		chat_with.setTypeface(c.tf); 
		chat_with.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
			
		close = (ImageView) findViewById(R.id.close_btn);
		close.setOnClickListener(this);
		
		top_bar = (FrameLayout) findViewById(R.id.top_bar);

		list = (ListView) findViewById(R.id.history);
		
		Typed_txt = (EditText) findViewById(R.id.text);
		Typed_txt.setTypeface(c.tf); 
		Typed_txt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		Typed_txt.setPadding(c.getWidth(18), 0, 0, 0);
		Typed_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(24));
		if(isBuddyChat){
			// Buddy messages are capped at 140 characters while typing.
			int maxLength = 140;    
			InputFilter[] fArray = new InputFilter[1];
			fArray[0] = new InputFilter.LengthFilter(maxLength);
			Typed_txt.setFilters(fArray);
		}
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
		
		send_btn = (Button) findViewById(R.id.send_btn);
		send_btn.setOnClickListener(this);
		send_btn.setTypeface(c.tf);
		send_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(26));
		send_btn.setGravity(Gravity.CENTER);
		
		DrawScreen();
	}
	
	private void DrawScreen() {
		LinearLayout.LayoutParams fll = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, c.getHeight(75));
		top_bar.setLayoutParams(fll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL);
		fl.leftMargin = c.getWidth(168);
		quick_chat.setLayoutParams(fl);
		
		FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL);
		fl1.leftMargin = c.getWidth(640);
		chat_with.setLayoutParams(fl1);
		
		FrameLayout.LayoutParams fl2 = new FrameLayout.LayoutParams(c.getHeight(75), c.getHeight(75),Gravity.TOP | Gravity.RIGHT);
		close.setLayoutParams(fl2);
		
		// The quick-phrase list gets a fixed width; the text field below takes the spare width
		// beside the send button through its weight of 1.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(c.getWidth(482), LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(ll);
		
		LinearLayout l = (LinearLayout) findViewById(R.id.bottom_linear);
		LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,c.getHeight(80));
		l.setLayoutParams(ll1);
		l.setGravity(Gravity.TOP);
		
		int height = c.getHeight(64);
		
		LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height,1);
		ll2.rightMargin = c.getHeight(10);
		ll2.leftMargin = c.getHeight(10);
		Typed_txt.setLayoutParams(ll2);
		
		LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(c.getWidth(140), height);
		ll3.rightMargin = c.getWidth(10);
		send_btn.setLayoutParams(ll3);	
		send_btn.setGravity(Gravity.CENTER);
	}

	public void OpenList() {
		try{
			if(!isFinishing()){
				// c.Texts holds the quick phrases; onItemClick uses the tapped position as an
				// index into this same array.
				adapter_default = new Adapter_Chat_Default(Chat_screen.this,R.layout.adapter_simplerow,c.Texts);
				listView.setAdapter(adapter_default);	
			}
		}catch(Exception e){
			// If the list cannot be set up, the screen closes instead of staying half built.
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
	}
	
	public void onClick(View arg0) {
		if(arg0 == close){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}else if(arg0 == send_btn){
			// Only an empty field is ignored; text made only of spaces is still sent.
			if(!Typed_txt.getText().toString().equals("")){
					try {
						if(!isBuddyChat){
							JSONObject jObj=new JSONObject();
							Message msg = new Message();
							// Private table chat uses 1068 and names the partner when an id is
							// known; otherwise 1057 is a table-wide message.
							if(isPrivate ){
								msg.what = 1068;
								if (Userid != null && !Userid.equals("")) {
									jObj.put("UserId", Userid);
								}
							}else{
								msg.what = 1057;
							}
							jObj.put("msg", Typed_txt.getText().toString() );
							// mi -1 marks free text, while quick phrases send their list index.
							jObj.put("mi",-1);
							msg.obj=jObj.toString();
							// The table screen does the actual sending; this screen closes right
							// after handing the message over.
							Table_Screen.handler.sendMessage(msg);
							finish();
							overridePendingTransition(0, android.R.anim.slide_out_right);
						}else{
							String str = Typed_txt.getText().toString();
							// In buddy mode the field is cleared and the screen stays open so the
							// chat can go on.
							Typed_txt.setText("");
							sendPrivateChat(Userid, str, User_Name,-1);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
			
		}
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		try{
			if(!isBuddyChat){
				JSONObject jObj = new JSONObject();
				Message msg = new Message();
				if(isPrivate ){
					msg.what = 1068;
					if (Userid != null && !Userid.equals("")) {
						jObj.put("UserId", Userid);
					}
				}else{
					msg.what = 1057;
				}
				// mi carries the tapped position; for example, tapping the third row sends
				// c.Texts[2] with mi 2.
				jObj.put("msg", c.Texts[arg2].toString() );
				jObj.put("mi",arg2);
				msg.obj=jObj.toString();
				Table_Screen.handler.sendMessage(msg);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}else{
				// A quick phrase in buddy mode is sent and the screen then closes, unlike typed
				// buddy text.
				sendPrivateChat(Userid, c.Texts[arg2].toString(), User_Name,arg2);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a payload with ToUser, Message and mi, emits it as the PrivateChat event, then stores
	 * a local copy and redraws the history. A JSONException is only printed, and the emit still
	 * goes ahead.
	 */
	private void sendPrivateChat(String UserId, String Message, String User_Name,int mi) {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(c.parameters_obj.ToUser, UserId);
			jobj.put(c.parameters_obj.Message, Message);
			jobj.put("mi", mi);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj,c.events.PrivateChat);
		// The message is stored under the partner's id with "You" as sender, so it appears in the
		// history at once.
		c.jsonData.setChatMessages(c.jsonData.addChatMessage(c.jsonData.getChatMessages(),UserId,"You",Message," ",false));
		UpdateChatHistory();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
