/*
 * Shows the player's buddies, friends from the social network, or blocked users in one list under
 * a search box, with three tabs to switch between them. Each tab shows the loader, passes an empty
 * JSON request to EmitManager.Process, and later rebuilds the list when a Message with the
 * matching code reaches `handler`, which onResume installs on c.conn. Other message codes open
 * chat, chip sending, the store or a table, or show one of five popups, each held in its own
 * dialog field and dismissed in onDestroy. When the intent extra isFromTable is true, every
 * message is also copied on to Table_Screen.handler, and several flows close this screen instead
 * of opening another. Sizes throughout come from c.getWidth and c.getHeight, which take design
 * units, so every layout value here is in those units.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Block_user;
import DataStore.Item_Buddy;
import DataStore.Table_Info;

import adapters.Adapter_BuddiesGridView;
import adapters.Adapter_blockUser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Listens for its own views; onClick handles the close and leaderboard buttons, and onTouch
 * returns false so touches still reach the click listener.
 */
public class Activity_Buddies extends Activity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnTouchListener {
	/**
	 * Shared by all three tabs: each list reply replaces its adapter, so only one of the buddy,
	 * friend or blocked lists is on screen at a time.
	 */
	ListView Buddies_GridView;
	ArrayList<String> BuddiesData = new ArrayList<String>();
	/**
	 * text is the notice shown when a list is empty; title shows the name of the current tab and
	 * is set by setBig.
	 */
	TextView title, text, Name, Total_chips, Level;
	Button btnbuddies, btn_block, btnFriends, leaderboard_btn;
	ImageButton closebtn;
	EditText editsearch;
	Adapter_BuddiesGridView buddies_adapter;
	Adapter_blockUser adaperBlockUser;
	/**
	 * Rebuilt from scratch on every blocked-user reply, never appended to.
	 */
	ArrayList<Block_user> blockUser = new ArrayList<Block_user>();
	/**
	 * Read once in onCreate; it decides whether messages are forwarded to Table_Screen.handler and
	 * whether several flows close this screen or open a new one.
	 */
	boolean isFromTable = false;
	boolean showFacebook;
	int pg = 0;
	/**
	 * Shared singleton supplying event names, JSON keys, the connection, the typeface, cached data
	 * and the design-unit scaling used in every layout call.
	 */
	public C c = C.getInstance();
	/**
	 * Replaced by a new list on each buddy or friend reply, so a reply with an empty array leaves
	 * an empty list.
	 */
	ArrayList<Item_Buddy> FriendList = new ArrayList<Item_Buddy>();
	/**
	 * One field per popup kind; each popup method dismisses its own previous dialog before
	 * building a new one, so at most one popup of each kind is open.
	 */
	Dialog dialog1, dialog2, dialog3, dialog4, dialog5;
	/**
	 * Public so that onResume can hand it to c.conn; it is created in initHandler, before any
	 * request is sent.
	 */
	public Handler handler;

	/**
	 * Sets up the screen in a fixed order: language, layout, loader, handler, view lookup,
	 * listeners, then the first request through getRecentFriends. Each step relies on the fields
	 * set by the ones before it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout inflated next is built after the saved
		// language has been applied.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.activity_buddies);
		// The loader must exist before getRecentFriends and the tab buttons call ShowMe on it.
		loader = new GlobalLoader_new(this);
		isFromTable = getIntent().getBooleanExtra("isFromTable", false);
		initHandler();
		// Must run before bindListeners and the listener setup below, since both use the view
		// fields it assigns; it also lays the screen out through DrawScreen.
		findViewById();
		bindListeners();

		// Filters the current list as the user types.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			// on search
			@Override
			public void afterTextChanged(Editable arg0) {
				try {
					// The query is lower-cased with the default locale before filtering. Any
					// exception here, including a null buddies_adapter when no buddy or friend
					// list has been built yet, closes the screen with a slide-out.
					String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
					buddies_adapter.filter(text);
				} catch (Exception e) {
					e.printStackTrace();
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}
			}
		});

		leaderboard_btn.setVisibility(View.GONE);
		
		// Buddies tab: clearing the search field first fires the watcher above, which resets the
		// filter of the current adapter to an empty query.
		btnbuddies.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editsearch.setText("");
				setBig(1);
				Stapreloader();
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, c.events.Buddies);
			}
		});
		
		btnFriends.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editsearch.setText("");
				setBig(2);
				// A non-empty stored social-network id means the account is linked, so the friend
				// list is requested.
				if (PreferenceManager.get_FbId().length() > 0) {
					
					Stapreloader();
					JSONObject jobj = new JSONObject();
					EmitManager.Process(jobj, c.events.Friends);
				} else {

					// Without a linked id, a screen opened from a table stays open with the empty
					// notice and no list; otherwise it closes and opens UnlockNewModes.
					if (isFromTable) {

						text.setVisibility(View.VISIBLE);
						try {
							setBlankAdapter();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);
						startActivity(new Intent(Activity_Buddies.this, UnlockNewModes.class));
						overridePendingTransition(android.R.anim.slide_in_left, 0);

					}
				}
			}
		});
		
		// Blocked-users tab: same pattern as the buddies tab, with the block list event.
		btn_block.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				editsearch.setText("");
				Stapreloader();
				setBig(3);
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, c.events.BlockUserlist);
			}
		});
		// Picks the first tab and sends its request, based on whether a social-network id is
		// stored.
		getRecentFriends();
	}

	/**
	 * Calls the activity's own onTrimMemory callback with UI_HIDDEN when the API level defines
	 * that constant, then asks the VM for a collection.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Releases what the screen holds; each group sits in its own try block so a failure in one
	 * does not skip the later ones.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Open dialogs are dismissed before the activity goes away, since a dialog left
			// showing on a destroyed activity leaks its window.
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
			if (dialog5 != null && dialog5.isShowing()) {
				dialog5.dismiss();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			// Clearing the backgrounds drops the views' references to their drawables.
			closebtn.setBackgroundResource(0);
			leaderboard_btn.setBackgroundResource(0);
			btnbuddies.setBackgroundResource(0);
			btnFriends.setBackgroundResource(0);
			btn_block.setBackgroundResource(0);
			editsearch.setBackgroundResource(0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// After this the loader is null, which is why every later ShowMe and FinishMe call is
			// wrapped in a try block.
			buddies_adapter = null;
			adaperBlockUser = null;
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Show the loading indicator
	public void Stapreloader() {
		// Errors are ignored, for example when the loader has already been cleared by onDestroy.
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception ex) {

		}
	}

	// Load Facebook friends when logged in with Facebook, else buddies
	private void getRecentFriends() {
		// Shows the loader itself; the list branches in the handler hide it again when their reply
		// arrives.
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		}catch(Exception e){}
		JSONObject jobj = new JSONObject();
		if(PreferenceManager.get_FbId().length()>0){
			EmitManager.Process(jobj, c.events.Friends);
			setBig(2);
		}else{
			EmitManager.Process(jobj, c.events.Buddies);
			setBig(1);
		}
	}

	/**
	 * Builds the handler that receives every message for this screen. With no Looper argument, the
	 * Handler binds to the thread running onCreate, which is the main thread, so each branch may
	 * touch views directly. Each code is checked in one if/else chain; then the 1006 branch,
	 * outside the chain, runs only when the screen was not opened from a table, and last the
	 * forwarding step runs only when it was.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

					@Override
					public boolean handleMessage(android.os.Message msg) {

						// Code 1105: parses obj as JSON and shows a toast only when its Flag is
						// true; a false Flag or bad JSON shows nothing.
						if (msg.what == 1105) {
							try {
								JSONObject RespObj = new JSONObject(msg.obj.toString());
								if (RespObj.getBoolean(c.parameters_obj.Flag)) {

									Toast.makeText(Activity_Buddies.this, "Your friend is unblocked!!", Toast.LENGTH_SHORT).show();

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else if (msg.what == 2511) {
							JSONObject jobj = new JSONObject();
							EmitManager.Process(jobj, c.events.BlockUserlist);
						} else if (msg.what == 1592) {

							try
							{
								loader.FinishMe();
							} catch (Exception ex) {
							
							}

							try {

								// blockUser is reset before parsing; if a key is missing,
								// getString or getLong throws, the catch below runs, and the
								// previous adapter stays on screen.
								blockUser = new ArrayList<Block_user>();
								JSONObject jObject = new JSONObject(msg.obj.toString());

								JSONArray dataArray = jObject.getJSONArray(c.parameters_obj.data);

								for (int i = 0; i < dataArray.length(); i++) {

									Block_user user = new Block_user();
									user.setProfilePicture(dataArray.getJSONObject(i).getString(c.parameters_obj.ProfilePicture));
									user.setUserName(dataArray.getJSONObject(i).getString(c.parameters_obj.User_Name));
									user.set_id(dataArray.getJSONObject(i).getString(c.parameters_obj._id));
									user.setChips(dataArray.getJSONObject(i).getLong(c.parameters_obj.Chips));
									// The online flag comes as an int: 0 gives offline and any
									// other value, for example 1, gives online.
									user.setFlagIsOnline(dataArray.getJSONObject(i).getInt(c.parameters_obj.FlagIsOnline) != 0);
									user.setLevelCompleted(dataArray.getJSONObject(i).getInt(c.parameters_obj.LevelCompleted));

									blockUser.add(user);
								}
								// An empty array shows the notice; any entries hide it with
								// INVISIBLE, which keeps its space in the layout.
								if (dataArray.length() > 0){
									text.setVisibility(View.INVISIBLE);
								}
								else
									text.setVisibility(View.VISIBLE);
								// The old adapter is detached before the new one is built and
								// attached.
								Buddies_GridView.setAdapter(null);
								adaperBlockUser = new Adapter_blockUser(Activity_Buddies.this, R.layout.listofblockuser, blockUser);
								Buddies_GridView.setAdapter(adaperBlockUser);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else if (msg.what == 1102) {

							try {
								loader.FinishMe();
							} catch (Exception e) {

							}
							try {
								JSONObject jObject = new JSONObject(msg.obj.toString());
								JSONArray data = jObject.getJSONObject(c.parameters_obj.data).getJSONArray("ff");
								JSONArray sentRequestArray = jObject.getJSONObject(c.parameters_obj.data).getJSONArray("sent");
								FriendList = new ArrayList<Item_Buddy>();
								// The notice is shown first and hidden again on the first loop
								// pass, so it stays visible only when ff is empty.
								text.setVisibility(View.VISIBLE);
								for (int i = 0; i < data.length(); i++) {
									text.setVisibility(View.GONE);
									Item_Buddy buddy = new Item_Buddy();
									buddy.set_id(data.getJSONObject(i).getString(c.parameters_obj._id));
									buddy.setChips(data.getJSONObject(i).getLong(c.parameters_obj.Chips));
									buddy.setFlagIsOnline(data.getJSONObject(i).getInt(c.parameters_obj.FlagIsOnline) != 0);
									// optString returns an empty string when the id key is
									// missing, so only this field may be absent; TableId is
									// likewise read only when present.
									buddy.set_FacebookId(data.getJSONObject(i).optString(c.parameters_obj.FB_Id));
									buddy.setLevelCompleted(data.getJSONObject(i).getInt(c.parameters_obj.LevelCompleted));
									buddy.setProfilePicture(data.getJSONObject(i).getString(c.parameters_obj.ProfilePicture));
									buddy.setUserName(data.getJSONObject(i).getString(c.parameters_obj.User_Name));
									buddy.setRequestSent(false);
									if (data.getJSONObject(i).has(c.parameters_obj.TableId)) {
										buddy.setTable_id(data.getJSONObject(i).getString(c.parameters_obj.TableId));
									}
									// Marks the user when their _id appears in sent. For example,
									// with sent ["a","c"] and users a, b and c, users a and c get
									// true and b keeps false.
									for (int j = 0; j < sentRequestArray.length(); j++) {
										if (sentRequestArray.getString(j).equals(data.getJSONObject(i).getString(c.parameters_obj._id))) {
											buddy.setRequestSent(true);
										}
									}
									FriendList.add(buddy);
								}
								Buddies_GridView.setAdapter(null);
								// The last constructor argument is true here and false in the 1101
								// branch; that flag and the clearing of the adapter are the only
								// differences between the two branches.
								buddies_adapter = new Adapter_BuddiesGridView(Activity_Buddies.this, R.layout.adapter_buddiesgrid, FriendList, true);
								Buddies_GridView.setAdapter(buddies_adapter);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (msg.what == 1101) {
							try {
								loader.FinishMe();
							} catch (Exception e) {

							}
							try {
								JSONObject jObject = new JSONObject(msg.obj.toString());
								JSONArray data = jObject.getJSONObject(c.parameters_obj.data).getJSONArray("ff");
								JSONArray sentRequestArray = jObject.getJSONObject(c.parameters_obj.data).getJSONArray("sent");
								FriendList = new ArrayList<Item_Buddy>();
								text.setVisibility(View.VISIBLE);
								for (int i = 0; i < data.length(); i++) {
									text.setVisibility(View.GONE);
									Item_Buddy buddy = new Item_Buddy();
									buddy.set_id(data.getJSONObject(i).getString(c.parameters_obj._id));
									buddy.setChips(data.getJSONObject(i).getLong(c.parameters_obj.Chips));
									buddy.setFlagIsOnline(data.getJSONObject(i).getInt(c.parameters_obj.FlagIsOnline) != 0);
									buddy.set_FacebookId(data.getJSONObject(i).optString(c.parameters_obj.FB_Id));
									buddy.setLevelCompleted(data.getJSONObject(i).getInt(c.parameters_obj.LevelCompleted));
									buddy.setProfilePicture(data.getJSONObject(i).getString(c.parameters_obj.ProfilePicture));
									buddy.setUserName(data.getJSONObject(i).getString(c.parameters_obj.User_Name));
									buddy.setRequestSent(false);
									if (data.getJSONObject(i).has(c.parameters_obj.TableId)) {
										buddy.setTable_id(data.getJSONObject(i).getString(c.parameters_obj.TableId));
									}
									for (int j = 0; j < sentRequestArray.length(); j++) {
										if (sentRequestArray.getString(j).equals(data.getJSONObject(i).getString(c.parameters_obj._id))) {
											buddy.setRequestSent(true);
										}
									}
									FriendList.add(buddy);
								}
								buddies_adapter = new Adapter_BuddiesGridView(Activity_Buddies.this, R.layout.adapter_buddiesgrid, FriendList, false);
								Buddies_GridView.setAdapter(buddies_adapter);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if (msg.what == 509) {

							if (isFromTable) {

								try {
									// From a table, this screen closes and the same id is sent to
									// Table_Screen as code 510. Because the forwarding step at the
									// end also runs, Table_Screen.handler gets both that 510 and a
									// copy of this 509.
									finish();
									overridePendingTransition(0, android.R.anim.slide_out_right);

									Message msg5 = new android.os.Message();
									msg5.what = 510;
									msg5.obj = msg.obj.toString();

									Table_Screen.handler.sendMessage(msg5);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								try {
									loader.ShowMe("" + getResources().getString(R.string.loading));
								} catch (Exception ex) {
								}

								// Otherwise the table info request is sent with the player's own
								// name and id plus the table id, the same payload getTableInfo
								// builds.
								JSONObject jobj = new JSONObject();

								try {
									jobj.put(c.parameters_obj.User_Name, PreferenceManager.getUserName());
									jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());
									jobj.put(c.parameters_obj.TableId, msg.obj.toString());
								} catch (JSONException e) {
									e.printStackTrace();
								}

								EmitManager.Process(jobj, c.events.GetTableInfo);
							}

						} else if (msg.what == 1065) {
							try {
								loader.FinishMe();
							} catch (Exception ex) {
							}
							try {
								JSONObject jObj = new JSONObject(msg.obj.toString());
								c.jsonData.setChipStore(jObj);
								Intent i = new Intent(Activity_Buddies.this, Store.class);
								i.putExtra("isChips", true);
								i.putExtra("DATA", jObj.toString());
								i.putExtra("isTableScreen", false);
								startActivity(i);
								overridePendingTransition(android.R.anim.slide_in_left, 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (msg.what == 1073) {
							try {
								loader.FinishMe();
							} catch (Exception ex) {
							}
							try {
								JSONObject jobject = new JSONObject(msg.obj.toString());
								if (jobject.getBoolean(c.parameters_obj.Flag)) {
									showInfoPopUp(msg.obj.toString());
								} else {
									showMessagePopup(jobject.getString(c.parameters_obj.msg));
								}
							} catch (Exception e) {
							}
						} else if (msg.what == 501) {
							try {
								JSONObject Jobj = new JSONObject(msg.obj.toString());
								String UserId = Jobj.getString(c.parameters_obj.User_Id).toString();
								getUserPlayingTable(UserId);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (msg.what == 500) {
							try {
								JSONObject Jobj = new JSONObject(msg.obj.toString());
								String ToUserId = Jobj.getString(c.parameters_obj.ToUserId).toString();
								String ToUserName = Jobj.getString(c.parameters_obj.User_Name).toString();
								Intent intent = new Intent(Activity_Buddies.this, Chat_screen.class);
								intent.putExtra("isFromTable", isFromTable);
								intent.putExtra("buddyChat", true);
								intent.putExtra("id", ToUserId);
								intent.putExtra(c.parameters_obj.User_Name, ToUserName);
								startActivity(intent);
								overridePendingTransition(android.R.anim.slide_in_left, 0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (msg.what == 505) {
							try {
								JSONObject Jobj = new JSONObject(msg.obj.toString());
								String ToUserId = Jobj.getString(c.parameters_obj.ToUserId).toString();
								String ToUserName = Jobj.getString(c.parameters_obj.User_Name).toString();
								showRemoveBuddyPopUp(ToUserId, ToUserName);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else if (msg.what == 1075) {
							try {
								loader.FinishMe();
							} catch (Exception ex) {
							}
							try {
								JSONObject jObj = new JSONObject(msg.obj.toString());
								if (jObj.getBoolean(c.parameters_obj.Flag)) {
									showRemoveBuddySuccessPopUp("" + getResources().getString(R.string.success), jObj.getString(c.parameters_obj.msg), 1);
								} else {
									showRemoveBuddySuccessPopUp("" + getResources().getString(R.string.problem), jObj.getString(c.parameters_obj.msg), 0);
								}
							} catch (Exception ex) {
							}
						} else if (msg.what == 10012) {
							try {
								loader.FinishMe();
							} catch (Exception ex) {
							}
						} else if (msg.what ==1){
							JSONObject Jobj = (JSONObject) msg.obj;
							try {
							String Uid = Jobj.getString(c.parameters_obj.User_Id);
							String Fid = Jobj.getString(c.parameters_obj.FB_Id);
							if(AccessToken.getCurrentAccessToken()!=null){	
								if(Uid.length()>0 && Fid.length()>0){
									onClickRequestButton(Fid, Uid,c.parameters_obj.send);
								}
								}else{
									finish();
									overridePendingTransition(0,
											android.R.anim.slide_out_right);
									startActivity(new Intent(Activity_Buddies.this, UnlockNewModes.class));
									overridePendingTransition(
											android.R.anim.slide_in_left, 0);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						} else if (msg.what ==2){
							JSONObject Jobj = (JSONObject) msg.obj;
							Intent sendChipsIntent = new Intent(
									Activity_Buddies.this, Activity_SendChips.class);
							sendChipsIntent.putExtra(c.parameters_obj.data, Jobj.toString());
							sendChipsIntent.putExtra("isFromTable",isFromTable);
							startActivity(sendChipsIntent);
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						} else if (msg.what == 3){
							if (isFromTable) {
								Toast.makeText(getApplicationContext(),"You dont have enough Chips.", Toast.LENGTH_SHORT).show();
								finish();
			                    overridePendingTransition(0,android.R.anim.slide_out_right);
		                    } else if (c.jsonData.getChipStore().length() > 0) {
		                        Intent i = new Intent(Activity_Buddies.this, Store.class);
		                        i.putExtra("isChips", true);
		                        i.putExtra("DATA", c.jsonData.getChipStore().toString());
		                        i.putExtra("isTableScreen", false);
		                        startActivity(i);
		                        overridePendingTransition(android.R.anim.slide_in_left, 0);
		                    } else {
		                        try {
									loader.ShowMe("" + getResources().getString(R.string.loading));
								} catch (Exception ex) {
								}
		                        JSONObject jobj = new JSONObject();
		                        EmitManager.Process(jobj, c.events.ChipStore);
		                    }
						}
						// Code 1006 is handled here only for a screen not opened from a table;
						// from a table it reaches Table_Screen through the forwarding step below.
						if(!isFromTable){
						if (msg.what == 1006) {
							try {
								loader.FinishMe();
							} catch (Exception e) {
							}
							try {
								JSONObject jObject = new JSONObject(msg.obj.toString());
								// On success the table info is stored in c.jsonData, the start
								// markers are set on c, Table_Screen is opened and this screen
								// finishes. On failure the server's msg is shown in a dialog with
								// one button.
								if (jObject.getBoolean(c.parameters_obj.Flag)) {
									Table_Info tableinfo = new Table_Info(jObject.getJSONObject(c.parameters_obj.data));
									c.jsonData.setTableInfo(tableinfo);
									c.isWaitShow = true;

									System.out.println("ttttttttttttttttttt 11111111");
									c.Selected_Table_Start = "BuddiesScreen";
									Intent Activity_Table = new Intent(Activity_Buddies.this, Table_Screen.class);
									startActivity(Activity_Table);
									overridePendingTransition(android.R.anim.slide_in_left, 0);
									finish();
									overridePendingTransition(0, android.R.anim.slide_out_right);

								} else {
									try {
										ShowDialogBox(jObject.getString(c.parameters_obj.msg),
												"" + getResources().getString(R.string.ok),
												jObject.getString("errorCode"));
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} 
					}
						// Pass the message on to the table screen when opened from a table
						if (isFromTable) {
							if (Table_Screen.handler != null) {
								Message msg1 = new Message();
								// A copy is sent because the Message being handled is still in use
								// by its own Handler and cannot be sent a second time.
								msg1.copyFrom(msg);
								Table_Screen.handler.sendMessage(msg1);
							}
						}
						// Returning false lets the Handler's own handleMessage run too; for a
						// plain Handler that does nothing.
						return false;
					}

				});

	}

	/**
	 * Created in onCreate and destroyed and set to null in onDestroy.
	 */
	GlobalLoader_new loader;
	GameRequestDialog requestDialog;
	/**
	 * Replaced on each onClickRequestButton call and consulted in onActivityResult; null until the
	 * first call.
	 */
	CallbackManager callbackManager;
	/**
	 * Passes activity results on to the current callbackManager, which is how the registered game
	 * request callback receives its outcome; nothing is passed before the first request sets it
	 * up.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			if(callbackManager != null){
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Creates a new CallbackManager and GameRequestDialog for each call and registers the result
	 * callback on them, so only the latest registration receives results through onActivityResult.
	 */
	private void onClickRequestButton(String FBid, final String userId , final String  action) {
		
    	 callbackManager = CallbackManager.Factory.create();
	     requestDialog = new GameRequestDialog(this);
        requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            
        	@Override
			public void onSuccess(GameRequestDialog.Result result) {
				// Ignores a success that arrives while the screen is finishing.
				if(!isFinishing()){
					String id = result.getRequestId();
					
			                try {
								loader.ShowMe("" + getResources().getString(R.string.loading));
							} catch (Exception ex) {
							}
			                try {
			                JSONObject jobj = new JSONObject();
			                // On success the friend list is requested again and its tab selected,
			                // then the chip event is sent with the target id in a one-item to
			                // array and the request id from the result.
			                EmitManager.Process(jobj, c.events.Friends);
			                setBig(2);
			                Stapreloader();
			                JSONObject jObject = new JSONObject();
			            	JSONArray array = new JSONArray();
			            	array.put(userId);
			            	jObject.put(c.parameters_obj.to, array);
			            	jObject.put("reqId", id);
			            	// The comparison ignores case, so "askfor" or "AskFor" gives "ask";
			            	// any other action, including the send value passed by the code 1
			            	// branch, gives "send".
			            	if(action.equalsIgnoreCase("askfor")){
			            		jObject.put("t", "ask");
			            	}else{
			            		jObject.put("t", "send");
			            	}
			    			EmitManager.Process(jObject, c.events.SendChipsToFacebookFriends);
							
			                    } catch (Exception e) {}
				}
			}

			// Cancelling and failing both show the same short toast, with no request sent.
			@Override
			public void onCancel() {
					Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
			}
        });
    }

	/**
	 * Shows one message with a single button, using the popup pattern shared by the other four
	 * popup methods: the message_popup layout with three buttons, a 600 by 400 panel, scaled text
	 * and margins, and a shared dismiss routine on each button. The errorcode argument is accepted
	 * with the others.
	 */
	protected void ShowDialogBox(String message, String button, String errorcode) throws Exception {
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// Calls the activity's own onTrimMemory with RUNNING_LOW before building a new
				// dialog.
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			// Dismisses the previous dialog of this kind so that only one is ever showing.
			if (dialog1 != null && dialog1.isShowing())
				dialog1.dismiss();
		} catch (Exception e) {
		}
		dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.message_popup);
		// Not cancelable, so the back key and touches outside do not close it; only its buttons
		// do.
		dialog1.setCancelable(false);

		final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

		// Each button clears the backgrounds of the buttons and panel before dismissing, which
		// drops their drawables, then asks the VM for a collection.
		okButton1.setOnClickListener(new View.OnClickListener() {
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
		okButton2.setOnClickListener(new View.OnClickListener() {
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
		okButton3.setOnClickListener(new View.OnClickListener() {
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

		// The panel's existing layout params are edited in place; this happens before show, so the
		// first layout uses the new size.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
		params.width = c.getWidth(600);
		params.height = c.getHeight(400);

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

		title.setText("" + getResources().getString(R.string.Message));
		text.setText("" + message);
		okButton1.setText("" + button);
		// Only the first button stays visible in this popup.
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams paramstitle = (FrameLayout.LayoutParams) title.getLayoutParams();
		paramstitle.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams paramsbuttons = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
		paramsbuttons.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams paramstext = (FrameLayout.LayoutParams) text.getLayoutParams();
		paramstext.topMargin = c.getHeight(150);
		paramstext.leftMargin = c.getWidth(20);
		paramstext.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams paramsbtn1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		paramsbtn1.width = c.getWidth(180);
		// Keeps the 180 by 55 proportion of the button: if c.getWidth(180) gives 360, the height
		// is 360 * 55 / 180 = 110.
		paramsbtn1.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		paramsbtn2.width = c.getWidth(180);
		paramsbtn2.height = (c.getWidth(180) * 55) / 180;
		paramsbtn2.leftMargin = c.getHeight(10);
		paramsbtn2.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams paramsbtn3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		paramsbtn3.width = c.getWidth(180);
		paramsbtn3.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		// A marquee only scrolls while its TextView is selected, which is why each button is also
		// set selected.
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			// The dialog is not shown on a finishing activity, and any error from show is
			// swallowed.
			if (!isFinishing()) {
				dialog1.show();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Same popup as ShowDialogBox, held in dialog2, with the info title and an OK button taken
	 * from resources.
	 */
	protected void showMessagePopup(String message) {
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (dialog2 != null && dialog2.isShowing())
				dialog2.dismiss();
		} catch (Exception e) {
		}
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);

		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});
		okButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		params.width = c.getWidth(600);
		params.height = c.getHeight(400);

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

		title.setText("" + getResources().getString(R.string.info));
		text.setText("" + message);
		okButton1.setText("" + getResources().getString(R.string.ok));
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams paramstitle = (FrameLayout.LayoutParams) title.getLayoutParams();
		paramstitle.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams paramsbuttons = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		paramsbuttons.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams paramstext = (FrameLayout.LayoutParams) text.getLayoutParams();
		paramstext.topMargin = c.getHeight(150);
		paramstext.leftMargin = c.getWidth(20);
		paramstext.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams paramsbtn1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		paramsbtn1.width = c.getWidth(180);
		paramsbtn1.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		paramsbtn2.width = c.getWidth(180);
		paramsbtn2.height = (c.getWidth(180) * 55) / 180;
		paramsbtn2.leftMargin = c.getHeight(10);
		paramsbtn2.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams paramsbtn3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		paramsbtn3.width = c.getWidth(180);
		paramsbtn3.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing()) {
				dialog2.show();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	/**
	 * Each time the screen comes to the front it stops c's timer, reapplies the language and
	 * points c.conn's handler, context and activity at this screen, so messages from then on reach
	 * this handler. It also records this screen as the last page opened and opens the maintenance
	 * screen when no connection is reported.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try {
			c.CancelTimer();
		} catch (Exception ex) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		c.conn.setHandler(handler);
		c.conn.context = this;
		c.conn.activity = this;
		try {
			c.lastOpenPage = this.getLocalClassName();
			c.lastOpenPageForStore = this.getLocalClassName();
		} catch (Exception e) {
		}
		try {
		 
                 // Logs an app activation event through the Facebook SDK; failures are only
                 // printed.
                 AppEventsLogger.activateApp(this);
           } catch (Exception e) {
				e.printStackTrace();
			}

		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
	}
	/**
	 * Starts the Maintenance screen with the given value in a new task; this screen itself is not
	 * finished.
	 */
	private void Maintainance_Mode(int value){
		
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
		
	}

	/**
	 * Overloads Activity.findViewById(int); the calls inside resolve to the platform method
	 * because they pass an id. It ends by calling DrawScreen, which needs every field assigned
	 * here.
	 */
	private void findViewById() {
		{
			editsearch = (EditText) findViewById(R.id.search);

			closebtn = (ImageButton) findViewById(R.id.activity_buddies_closebtn);

			title = (TextView) findViewById(R.id.activity_buddies_title);
			title.setTypeface(c.tf);
			title.setTextColor(getResources().getColor(R.color.text_yellow_color));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
			Buddies_GridView = (ListView) findViewById(R.id.activity_buddies_gridview);

			leaderboard_btn = (Button) findViewById(R.id.leaderboard_btn);
			leaderboard_btn.setVisibility(View.GONE);
			text = (TextView) findViewById(R.id.text);
			// The empty-list notice starts hidden; the list branches and setBlankAdapter decide
			// when it shows.
			text.setVisibility(View.GONE);
			text.setTypeface(c.tf);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
			text.setTextColor(Color.WHITE);
			btnbuddies = (Button) findViewById(R.id.buddies_btn);

			btnFriends = (Button) findViewById(R.id.fb_frds_btn);
			btn_block = (Button) findViewById(R.id.block_buddies_btn);

			btnbuddies.setTypeface(c.tf);
			btn_block.setTypeface(c.tf);
			btnFriends.setTypeface(c.tf);

			Name = (TextView) findViewById(R.id.name);
			Total_chips = (TextView) findViewById(R.id.total_chips);
			Level = (TextView) findViewById(R.id.level);

			Name.setTypeface(c.tf);
			Total_chips.setTypeface(c.tf);
			Level.setTypeface(c.tf);

			Name.setTypeface(c.tf);
			Total_chips.setTypeface(c.tf);
			Level.setTypeface(c.tf);

			Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
			Name.setTextColor(Color.parseColor("#C2A4A5"));

			Total_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
			Total_chips.setTextColor(Color.parseColor("#C2A4A5"));

			Level.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
			Level.setTextColor(Color.parseColor("#C2A4A5"));

			DrawScreen();
		}
	}

	
	// set layout sizes
	void DrawScreen() {
		{
			// Every size and margin below is in design units scaled by c: for example, the top bar
			// is 75 high and the close button a 75 by 75 square in its top right corner.
			FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, c.getHeight(75));
			top_bar.setLayoutParams(params);
			top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

			FrameLayout.LayoutParams urlimlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER);
			title.setLayoutParams(urlimlp);

			FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(c.getHeight(75), c.getHeight(75), Gravity.TOP | Gravity.RIGHT);
			closebtn.setLayoutParams(closeParams);

			LinearLayout search_layout = (LinearLayout) findViewById(R.id.search_layout);
			LinearLayout.LayoutParams params04 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params04.topMargin = c.getHeight(28);
			search_layout.setLayoutParams(params04);
			search_layout.setGravity(Gravity.CENTER);
			
			LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(c.getWidth(530),c.getHeight(65));
			params4.rightMargin = c.getWidth(20); 
			editsearch.setLayoutParams(params4);
			editsearch.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			editsearch.setPadding(c.getWidth(20), 0, 0, 0);
			editsearch.setTypeface(c.tf);
			editsearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
			editsearch.setTextColor(getResources().getColor(R.color.text_yellow_color));

			LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
			LinearLayout.LayoutParams params18 = new LinearLayout.LayoutParams(c.getWidth(700),LayoutParams.WRAP_CONTENT);
			btn_layout.setLayoutParams(params18);
			btn_layout.setGravity(Gravity.CENTER);

			ImageView h_line = (ImageView)findViewById(R.id.h_line);
			// The divider's existing params are edited in place; this runs during onCreate, before
			// the first layout pass, so the new size is used.
			LinearLayout.LayoutParams params05 = (LinearLayout.LayoutParams)h_line.getLayoutParams();
			params05.width = c.getWidth(700);
			params05.height = c.getHeight(2);
			

			LinearLayout name_layout = (LinearLayout) findViewById(R.id.name_title_layout);
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params1.topMargin = c.getHeight(25);
			name_layout.setLayoutParams(params1);

			
			LinearLayout.LayoutParams nameparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// These column header margins are overwritten by setBig, which getRecentFriends calls
			// at the end of onCreate.
			nameparam.leftMargin = c.getWidth(115);
			Name.setLayoutParams(nameparam);

			LinearLayout.LayoutParams totalchip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			totalchip.leftMargin = c.getWidth(200);
			Total_chips.setLayoutParams(totalchip);

			LinearLayout.LayoutParams levelparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			levelparam.leftMargin = c.getWidth(110);
			Level.setLayoutParams(levelparam);

			ImageView line_name = (ImageView) findViewById(R.id.line_name);
			LinearLayout.LayoutParams params22 = (LinearLayout.LayoutParams) line_name.getLayoutParams();
			params22.height = c.getHeight(2);
			params22.setMargins(c.getWidth(26), c.getWidth(25), c.getWidth(26), 0);

			FrameLayout.LayoutParams listparam = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			listparam.setMargins(c.getWidth(26),0,c.getWidth(26),0);
			Buddies_GridView.setLayoutParams(listparam);

		}
	}

	
	// highlight the selected tab: 1 for buddies, 2 for Facebook friends, otherwise blocked users
	void setBig(int idx) {
		// The selected tab gets height 64, white text at size 24 and the big box; the two others
		// get height 55, a bottom margin of -4, yellow text at size 20 and the small box. Any idx
		// other than 1 or 2 selects the blocked-users tab, which also moves the column headers to
		// margins 105, 265 and 200 instead of 135, 165 and 90.
		if (idx == 1) {
			
			// The selected tab is made unclickable so that tapping it again does not resend its
			// request; the other two are made clickable again.
			btnbuddies.setClickable(false);
			btn_block.setClickable(true);
			btnFriends.setClickable(true);

			title.setText("" + getResources().getString(R.string.activity_buddies_buddies));
			
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));	
			btnbuddies.setLayoutParams(params1);
			btnbuddies.setGravity(Gravity.CENTER);
			btnbuddies.setTextColor(Color.WHITE);
			btnbuddies.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24)); 
			btnbuddies.setBackgroundResource(R.drawable.big_red_box);
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
			params2.leftMargin = c.getWidth(10);
			params2.bottomMargin = c.getHeight(-4);
			
			btnFriends.setLayoutParams(params2);
			btnFriends.setGravity(Gravity.CENTER);
			btnFriends.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btnFriends.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btnFriends.setBackgroundResource(R.drawable.small_red_box);
			
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
			params3.leftMargin = c.getWidth(10);
			params3.bottomMargin = c.getHeight(-4);
			
			btn_block.setLayoutParams(params3);
			btn_block.setGravity(Gravity.CENTER);
			btn_block.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btn_block.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btn_block.setBackgroundResource(R.drawable.small_red_box);
			
			
			LinearLayout.LayoutParams nameparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			nameparam.leftMargin = c.getWidth(135);
			Name.setLayoutParams(nameparam);

			LinearLayout.LayoutParams totalchip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			totalchip.leftMargin = c.getWidth(165);
			Total_chips.setLayoutParams(totalchip);

			LinearLayout.LayoutParams levelparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			levelparam.leftMargin = c.getWidth(90);
			Level.setLayoutParams(levelparam);

		} else if (idx == 2) {
			
			btnFriends.setClickable(false);

			btnbuddies.setClickable(true);
			btn_block.setClickable(true);
			
			title.setText("" + getResources().getString(R.string.activity_buddies_Friends));
			
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));	
			params1.bottomMargin = c.getHeight(-4);
			btnbuddies.setLayoutParams(params1);
			btnbuddies.setGravity(Gravity.CENTER);
			btnbuddies.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btnbuddies.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btnbuddies.setBackgroundResource(R.drawable.small_red_box);
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
			params2.leftMargin = c.getWidth(10);
			
			btnFriends.setLayoutParams(params2);
			btnFriends.setGravity(Gravity.CENTER);
			btnFriends.setTextColor(Color.WHITE);
			btnFriends.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24)); 
			btnFriends.setBackgroundResource(R.drawable.big_red_box);
			
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
			params3.bottomMargin = c.getHeight(-4);
			params3.leftMargin = c.getWidth(10);
			
			btn_block.setLayoutParams(params3);
			btn_block.setGravity(Gravity.CENTER);
			btn_block.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btn_block.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btn_block.setBackgroundResource(R.drawable.small_red_box);
			
			
			LinearLayout.LayoutParams nameparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			nameparam.leftMargin = c.getWidth(135);
			Name.setLayoutParams(nameparam);

			LinearLayout.LayoutParams totalchip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			totalchip.leftMargin = c.getWidth(165);
			Total_chips.setLayoutParams(totalchip);

			LinearLayout.LayoutParams levelparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			levelparam.leftMargin = c.getWidth(90);
			Level.setLayoutParams(levelparam);

		} else {
			
			btnbuddies.setClickable(true);
			btn_block.setClickable(false);
			btnFriends.setClickable(true);
			
			
			title.setText("" + getResources().getString(R.string.activity_buddies_block));

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));	
			params1.bottomMargin = c.getHeight(-4);
			btnbuddies.setLayoutParams(params1);
			btnbuddies.setGravity(Gravity.CENTER);
			btnbuddies.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btnbuddies.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btnbuddies.setBackgroundResource(R.drawable.small_red_box);
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
			params2.bottomMargin = c.getHeight(-4);
			params2.leftMargin = c.getWidth(10);
			
			btnFriends.setLayoutParams(params2);
			btnFriends.setGravity(Gravity.CENTER);
			btnFriends.setTextColor(getResources().getColor(R.color.text_yellow_color));
			btnFriends.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20)); 
			btnFriends.setBackgroundResource(R.drawable.small_red_box);
			
			LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
			params3.leftMargin = c.getWidth(10);
			

			btn_block.setLayoutParams(params3);
			btn_block.setGravity(Gravity.CENTER);
			btn_block.setTextColor(Color.WHITE);
			btn_block.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24)); 
			btn_block.setBackgroundResource(R.drawable.big_red_box);
			
			
			LinearLayout.LayoutParams nameparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			nameparam.leftMargin = c.getWidth(105);
			Name.setLayoutParams(nameparam);

			LinearLayout.LayoutParams totalchip = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			totalchip.leftMargin = c.getWidth(265);
			Total_chips.setLayoutParams(totalchip);

			LinearLayout.LayoutParams levelparam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			levelparam.leftMargin = c.getWidth(200);
			Level.setLayoutParams(levelparam);
		}

	}

	// Listener for all buttons
	private void bindListeners() {
		// The close button goes to onClick; the leaderboard button goes to both onClick and
		// onTouch.
		Buddies_GridView.setOnItemClickListener(this);
		closebtn.setOnClickListener(this);
		leaderboard_btn.setOnClickListener(this);
		leaderboard_btn.setOnTouchListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
	}
	
	/**
	 * Shows the empty notice and detaches the adapter, leaving the list blank.
	 */
	private void setBlankAdapter() throws JSONException {
		text.setVisibility(View.VISIBLE);
		Buddies_GridView.setAdapter(null);
	}

	// Confirmation popup for remove buddy
	public void showRemoveBuddyPopUp(String ToUserId, String ToUserName) {
		// Confirms removing a buddy with Remove and Cancel buttons, using the popup pattern from
		// ShowDialogBox in dialog3. ToUserId is captured by the Remove listener, so it must not be
		// reassigned in this method.
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (dialog3 != null && dialog3.isShowing())
				dialog3.dismiss();
		} catch (Exception e) {
		}
		dialog3 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog3.setContentView(R.layout.message_popup);
		dialog3.setCancelable(false);

		final Button okButton1 = (Button) dialog3.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog3.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog3.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog3.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog3.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {

				}
				try {
					// Remove dismisses the popup first and then sends the removal request.
					RemoveBuddy(ToUserId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});
		okButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.popup).getLayoutParams();
		params.width = c.getWidth(600);
		params.height = c.getHeight(400);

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

		title.setText("" + getResources().getString(R.string.Remove_Buddy));
		// The placeholder Sample_User in the resource text is replaced with the buddy's name; if
		// the resource lacks it, the text shows unchanged.
		text.setText(""+ getResources().getString(R.string.are_you_remove).replace("Sample_User", ToUserName));
		okButton1.setText("" + getResources().getString(R.string.Remove));
		okButton2.setText("" + getResources().getString(R.string.Cancel));
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams paramstitle = (FrameLayout.LayoutParams) title.getLayoutParams();
		paramstitle.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams paramsbuttons = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
		paramsbuttons.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams paramstext = (FrameLayout.LayoutParams) text.getLayoutParams();
		paramstext.topMargin = c.getHeight(150);
		paramstext.leftMargin = c.getWidth(20);
		paramstext.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams paramsbtn1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		paramsbtn1.width = c.getWidth(180);
		paramsbtn1.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		paramsbtn2.width = c.getWidth(180);
		paramsbtn2.height = (c.getWidth(180) * 55) / 180;
		paramsbtn2.leftMargin = c.getHeight(10);
		paramsbtn2.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams paramsbtn3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		paramsbtn3.width = c.getWidth(180);
		paramsbtn3.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing()) {
				dialog3.show();
			}
		} catch (Exception e) {
		}

	}

	// confirmation popup after remove buddy
	public void showRemoveBuddySuccessPopUp(String Title, String Message, final int i) {
		// Shows a removal result with one OK button, using the popup pattern from ShowDialogBox in
		// dialog4. When i is 1, OK also shows the loader and requests the buddy list again; any
		// other value only closes the popup.
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (dialog4 != null && dialog4.isShowing())
				dialog4.dismiss();
		} catch (Exception e) {
		}
		dialog4 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog4.setContentView(R.layout.message_popup);
		dialog4.setCancelable(false);

		final Button okButton1 = (Button) dialog4.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog4.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog4.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog4.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog4.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new View.OnClickListener() {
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
				if (i == 1) {
					try {
						loader.ShowMe("" + getResources().getString(R.string.loading));
					} catch (Exception ex) {
					}
					JSONObject jobj = new JSONObject();
					EmitManager.Process(jobj, c.events.Buddies);
				}
			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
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
		okButton3.setOnClickListener(new View.OnClickListener() {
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

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog4.findViewById(R.id.popup).getLayoutParams();
		params.width = c.getWidth(600);
		params.height = c.getHeight(400);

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

		title.setText(Title);
		text.setText(Message);
		okButton1.setText("" + getResources().getString(R.string.ok));
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams paramstitle = (FrameLayout.LayoutParams) title.getLayoutParams();
		paramstitle.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams paramsbuttons = (FrameLayout.LayoutParams) dialog4.findViewById(R.id.btn_layout).getLayoutParams();
		paramsbuttons.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams paramstext = (FrameLayout.LayoutParams) text.getLayoutParams();
		paramstext.topMargin = c.getHeight(150);
		paramstext.leftMargin = c.getWidth(20);
		paramstext.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams paramsbtn1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		paramsbtn1.width = c.getWidth(180);
		paramsbtn1.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		paramsbtn2.width = c.getWidth(180);
		paramsbtn2.height = (c.getWidth(180) * 55) / 180;
		paramsbtn2.leftMargin = c.getHeight(10);
		paramsbtn2.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams paramsbtn3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		paramsbtn3.width = c.getWidth(180);
		paramsbtn3.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing()) {
				dialog4.show();
			}
		} catch (Exception e) {
		}

	}

	// remove buddy from buddy list
	private void RemoveBuddy(String ToUserId) throws JSONException {
		// Shows the loader and sends the removal request with the target id under the key BuddyId.
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception ex) {
		}
		JSONObject jObj = new JSONObject();
		jObj.put("BuddyId", ToUserId);
		EmitManager.Process(jObj, c.events.RemoveBuddy);
	}

	// request for check whether friend if playing any table or not
	private void getUserPlayingTable(String UserId) {
		// Shows the loader and asks which table the given user is playing on; a JSON failure while
		// building the request is only printed and the request is still sent.
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception ex) {
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(c.parameters_obj.User_Id, UserId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.GetPlayingTableForUser);
	}

	// Confirmation popup for buddy playing info
	public void showInfoPopUp(final String message) throws JSONException {
		// Builds the text from the response's data object: a FlagIsPrivate of 0 means a public
		// table, any other value, for example 2, a private one. A public table's text depends on
		// Game_Type matching the first or second GameTypeValue entry; if it matches neither, the
		// text stays empty. Missing keys throw JSONException before any dialog is built.
		JSONObject jobject = new JSONObject(message);
		JSONObject data = jobject.getJSONObject(c.parameters_obj.data);
		boolean isPrivate;
		if(data.getInt(c.parameters_obj.FlagIsPrivate)==0){
			isPrivate = false;
		}else{
			isPrivate = true;
		}
		String msg = "";
		if (isPrivate) {
			msg = "This user playing on a table with intial boot value of "+data.get(c.parameters_obj.BootValue)+". But he is palying in private table. You cannot join table.";
		}else{
			if(data.get(c.parameters_obj.Game_Type).equals(c.parameters_obj.GameTypeValue[0])){
			    msg= "This user playing on a Normal table with intial boot value of "+data.get(c.parameters_obj.BootValue)+".";
				
			}
			if(data.get(c.parameters_obj.Game_Type).equals(c.parameters_obj.GameTypeValue[1])){
			    msg= "This user playing on a Hukam table with intial boot value of "+data.get(c.parameters_obj.BootValue)+".";
				
			}
		}
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			if (dialog5 != null && dialog5.isShowing())
				dialog5.dismiss();
		} catch (Exception e) {
		}
		dialog5 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog5.setContentView(R.layout.message_popup);
		dialog5.setCancelable(false);

		final Button okButton1 = (Button) dialog5.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog5.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog5.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog5.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog5.findViewById(R.id.title_alert);

		// The first button dismisses the popup, then either hands the whole response to
		// Table_Screen as code 502 and closes this screen, when opened from a table and that
		// handler exists, or requests the table info for data._id.
		okButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				} catch (Exception e) {

				}
				
				if (isFromTable&&Table_Screen.handler!=null) {
					Message msg = new Message();
					msg.what = 502;
					msg.obj = message;
					Table_Screen.handler.sendMessage(msg);
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				} else {
					try {
						JSONObject jObj = new JSONObject(message);
						String TableId = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id);
						getTableInfo(TableId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		});
		okButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				} catch (Exception e) {

				}

			}
		});
		okButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				} catch (Exception e) {

				}
			}
		});

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog5.findViewById(R.id.popup).getLayoutParams();
		params.width = c.getWidth(600);
		params.height = c.getHeight(400);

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

		title.setText("" + getResources().getString(R.string.info));
		text.setText(msg);
		// A private table offers one OK button; a public one offers Go To Table and Cancel.
		if(isPrivate){
			okButton1.setText("" + getResources().getString(R.string.ok));
			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
		}else{
			okButton1.setText("" + getResources().getString(R.string.Go_To_Table));
			okButton2.setText("" + getResources().getString(R.string.Cancel));
			okButton3.setVisibility(View.GONE);
		}

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FrameLayout.LayoutParams paramstitle = (FrameLayout.LayoutParams) title.getLayoutParams();
		paramstitle.topMargin = c.getHeight(22);

		FrameLayout.LayoutParams paramsbuttons = (FrameLayout.LayoutParams) dialog5.findViewById(R.id.btn_layout).getLayoutParams();
		paramsbuttons.bottomMargin = c.getHeight(30);

		FrameLayout.LayoutParams paramstext = (FrameLayout.LayoutParams) text.getLayoutParams();
		paramstext.topMargin = c.getHeight(150);
		paramstext.leftMargin = c.getWidth(20);
		paramstext.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams paramsbtn1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		paramsbtn1.width = c.getWidth(180);
		paramsbtn1.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams paramsbtn2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		paramsbtn2.width = c.getWidth(180);
		paramsbtn2.height = (c.getWidth(180) * 55) / 180;
		paramsbtn2.leftMargin = c.getHeight(10);
		paramsbtn2.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams paramsbtn3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		paramsbtn3.width = c.getWidth(180);
		paramsbtn3.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		try {
			if (!isFinishing()) {
				dialog5.show();
			}
		} catch (Exception e) {
		}

	}

	// request for tableInfo
	private void getTableInfo(String TableId) {
		// Shows the loader and sends the table info request with the player's own name and id plus
		// the given table id.
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception ex) {
		}

		JSONObject jobj = new JSONObject();

		try {
			jobj.put(c.parameters_obj.User_Name, PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, TableId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		EmitManager.Process(jobj, c.events.GetTableInfo);
	}

	// return pixels based on devices density
	public float getpixels(int p) {
		// Converts p density-independent pixels to whole pixels, rounding by adding 0.5 before the
		// cast: p = 10 at density 2.0 gives 20.5, then 20; p = 3 at density 1.5 gives 5.0, then 5.
		final float scale = getResources().getDisplayMetrics().density;

		int pixels = (int) ((p * scale) + 0.5f);
		return pixels;
	}

	// click listener
	@Override
	public void onClick(View v) {
		// The close button finishes the screen with a slide-out; the leaderboard button opens
		// Leaderboard with isFromTable true and isWeekly false, then finishes this screen.
		if (v == closebtn) {
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		
		if (v == leaderboard_btn) {
			Intent i = new Intent(getApplicationContext(),
					Leaderboard.class);
			i.putExtra("isFromTable", true);
			i.putExtra("isWeekly", false);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			finish();
			overridePendingTransition(0,
					android.R.anim.slide_out_right);
		}
		
	}

	/**
	 * Returning false leaves the touch unconsumed, so the leaderboard button's click listener
	 * still fires.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
