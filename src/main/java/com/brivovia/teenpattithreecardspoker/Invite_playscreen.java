/*
 * Shows the player's friends in a grid, lets them tick some, and sends the ticked ids with the
 * current table's boot value as a join-table request. The friends JSON comes first from the
 * launching intent and later through the handler, after the online/offline radio choice asks for a
 * new list. LoadList fills the full-list arrays and the displayed arrays, which run in parallel
 * with one entry per friend. The search box narrows the displayed arrays to copies, and the index
 * list `array` maps each shown row back to the full list. The full-list selection lives in click
 * and the displayed one in isChecked, and the two are the same array when no filter is active.
 * Handler messages this screen does not handle are passed on to Table_Screen.handler.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_invite_playscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Lets the player pick friends and send them an invitation to the current table.
 */
public class Invite_playscreen extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

	TextView text;
	ImageButton close;
	EditText Search;
	CheckBox selectAll;
	Button Invite_frds;
	GlobalLoader_new loader;
	RadioButton online,offline;
	Adapter_invite_playscreen adapter;
	public Handler handler;
	/**
	 * isChecked is the selection for the rows now shown and click is the selection for the whole
	 * list; outside a search they refer to the same array.
	 */
	boolean[] isChecked,click;
	/**
	 * UserName, ProfilePic, _id and OnLineFlag hold the full list; uname, pp, id and isOnline hold
	 * what the grid shows, in the same row order as isChecked.
	 */
	String[] UserName,ProfilePic,uname,pp,id,isOnline,OnLineFlag,_id;
	GridView GridView_frds; 
	/**
	 * Indices into the full-list arrays of the rows matched by the current search, in list order;
	 * position i in the displayed arrays comes from full-list index array.get(i).
	 */
	ArrayList<Integer> array= new ArrayList<Integer>();
	RadioGroup rdg_online_offline;
	C appSession = C.getInstance();
	/**
	 * Kept as a field so a second "nobody selected" popup can dismiss the first, and so onDestroy
	 * can dismiss a popup that is still showing.
	 */
	Dialog dialog1;
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		/** update language when the screen is loaded */
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.invite_playscreen);
		
		// Created before the first message is queued because the handler's 103 branch calls
		// loader.FinishMe.
		loader=new GlobalLoader_new(this);
		
		// Binds the views and listeners; it must run before DrawScreen, which uses Search,
		// selectAll and Invite_frds, and before the handler touches text or the grid.
		findViewById();
		   
		/** Initializing handler */
		
		initHandler();
		
		/** Load the friends list passed in with the intent */
		
		Message msg=new Message();
		msg.what=103;
		msg.obj=getIntent().getStringExtra(appSession.parameters_obj.data);
		// The handler was built on the main thread's looper, so this message is only handled after
		// onCreate returns. As a result LoadList runs after DrawScreen, when the views are already
		// bound and sized.
		handler.sendMessage(msg);
	
		DrawScreen();
	}
	/** Called when the activity is no longer visible */
	@Override
	protected void onStop() 
	{

		super.onStop();
		/** Ask to release memory now that the screen is hidden */
		try
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				// Activity implements ComponentCallbacks2 from API 14, so the version check guards
				// this direct call on older platforms.
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

		System.gc();
	}

	/**Used to do de-allocation of memory and variables*/

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		try
		{
			if(dialog1 !=null && dialog1.isShowing())
			{
				// A dialog still attached when the activity is destroyed is reported as a leaked
				// window, so it is dismissed first.
				dialog1.dismiss();
			}
		}
		catch(Exception ex)
		{

		}

		/** Release the view backgrounds */

		try
		{
			// Clearing each background drops the view's reference to its drawable. If any view is
			// null, the catch skips every line after it.
			close.setBackgroundResource(0);
			Search.setBackgroundResource(0);
			selectAll.setBackgroundResource(0);
			Invite_frds.setBackgroundResource(0);
			online.setBackgroundResource(0);
			offline.setBackgroundResource(0);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		try
		{
			// Destroy is called before the field is cleared, so a null loader only throws into the
			// empty catch.
			loader.Destroy();
			loader=null;
			
		}
		catch (Exception e) 
		{
			
		}
		
		try{
			
			GridView_frds= null;
			adapter = null;
			
		}
		catch (Exception e) 
		{
			
		}
		System.gc();

		/** Ask to release memory now that the screen is destroyed */

		try
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				// TRIM_MEMORY_COMPLETE is the strongest trim level; like onStop, this passes it to
				// the activity's own onTrimMemory.
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}


		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		

	}

	private void DrawScreen() 
	{
		/** Sizes the views relative to the screen */

		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		// Every size below is scaled from a design value by appSession.getWidth or getHeight, so
		// the layout follows the screen size instead of fixed pixels.
		int th=appSession.getHeight(76);
		frm.height=th;

		TextView invite_playscren_title = (TextView) findViewById(R.id.invite_playscren_title);
		invite_playscren_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(35));
		invite_playscren_title.setTypeface(appSession.tf);
		
		FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) findViewById(R.id.closebtn12).getLayoutParams();
		th=appSession.getWidth(76);
		int tw=th;
		frm1.width=tw;
		frm1.height=th;


		FrameLayout.LayoutParams frm2 = (FrameLayout.LayoutParams) findViewById(R.id.main_layout).getLayoutParams();
		th=appSession.getWidth(10);
		frm2.leftMargin=th;

		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.layout_child).getLayoutParams();
		th=appSession.getHeight(10);
		lin.topMargin=th;
		th=appSession.getWidth(20);
		lin.leftMargin=th;

		RadioGroup.LayoutParams rad = (RadioGroup.LayoutParams) findViewById(R.id.rdb_online).getLayoutParams();
		tw=appSession.getWidth(244);
		// The height keeps the 244:70 ratio of the design size; if getWidth(244) gave 488, th
		// would be 488*70/244 = 140.
		th=(tw*70)/244;
		rad.width=tw;
		rad.height=th;

		RadioButton rdb_online = (RadioButton) findViewById(R.id.rdb_online);
		rdb_online.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		rdb_online.setTextColor(getResources().getColor(R.color.white));
		rdb_online.setBackgroundResource(R.drawable.big_red_box);
		rdb_online.setTypeface(appSession.tf);

		RadioGroup.LayoutParams rad1 = (RadioGroup.LayoutParams) findViewById(R.id.rdb_offline).getLayoutParams();
		tw=appSession.getWidth(244);
		// The offline button starts with the smaller 244:60 box, matching the small_red_box
		// background set below; onCheckedChanged swaps the two sizes when the choice changes.
		th=(tw*60)/244;
		rad1.leftMargin=appSession.getWidth(20);
		rad1.topMargin=appSession.getHeight(10);
		rad1.width=tw;
		rad1.height=th;

		RadioButton rdb_offline = (RadioButton) findViewById(R.id.rdb_offline);
		rdb_offline.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		rdb_offline.setTypeface(appSession.tf);
		rdb_offline.setTextColor(getResources().getColor(R.color.text_yellow_color));
		rdb_offline.setBackgroundResource(R.drawable.small_red_box);

		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) findViewById(R.id.search).getLayoutParams();
		tw=appSession.getWidth(430);
		th=appSession.getWidth(40);
		lin1.leftMargin=th;
		// Only th is overwritten here after being used for the left margin; the search field's
		// height follows a 430:68 ratio.
		th=(tw*68)/430;
		Search.setPadding(appSession.getWidth(40), 0, appSession.getWidth(20), 0);
		Search.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		Search.setTypeface(appSession.tf);
		lin1.width=tw;
		lin1.height=th;

		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) findViewById(R.id.select_all).getLayoutParams();
		tw=appSession.getWidth(230);
		th=(tw*60)/230;
		lin2.leftMargin=appSession.getWidth(20);
		selectAll.setPadding(appSession.getWidth(75), 0, 0, 0);
		selectAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		selectAll.setTypeface(appSession.tf);
		lin2.width=tw;
		lin2.height=th;

		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) findViewById(R.id.line1).getLayoutParams();
		tw=appSession.getWidth(540);
		// Integer arithmetic gives the divider line's height: a width of 540 gives 2 and a width
		// of 270 gives 1.
		th=(tw * 2/540);
		lin3.bottomMargin=appSession.getHeight(10);
		lin3.width=tw;
		lin3.height=th;

		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) findViewById(R.id.gridview_layout).getLayoutParams();
		th=appSession.getHeight(440);
		FrameLayout gridview_layout=(FrameLayout) findViewById(R.id.gridview_layout);
		gridview_layout.setPadding(appSession.getWidth(30), appSession.getHeight(10), appSession.getWidth(30), 0);
		lin4.height=th;

		TextView text = (TextView) findViewById(R.id.text);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(32));
		text.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm3 = (FrameLayout.LayoutParams) findViewById(R.id.layout_invite_frds).getLayoutParams();
		th=appSession.getHeight(10);
		frm3.bottomMargin=th;

		FrameLayout.LayoutParams frm4 = (FrameLayout.LayoutParams) findViewById(R.id.invite_frds).getLayoutParams();
		tw=appSession.getWidth(200);
		th=(tw*60)/200;
		Invite_frds.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));
		Invite_frds.setTypeface(appSession.tf);
		frm4.width=tw;
		frm4.height=th;


	}

	private void findViewById() 
	{
		text=(TextView) findViewById(R.id.text);
		// Hidden until the first list message arrives; the handler shows it, and LoadList hides it
		// again only when the list has at least one entry.
		text.setVisibility(View.GONE);
		close=(ImageButton) findViewById(R.id.closebtn12);
		Search=(EditText) findViewById(R.id.search);
		selectAll=(CheckBox) findViewById(R.id.select_all);
		GridView_frds=(GridView) findViewById(R.id.gridview);
		// Item clicks toggle selection in onItemClick; the select-all box, the radio group and the
		// two buttons all use this activity as their listener.
		GridView_frds.setOnItemClickListener(this);

		Invite_frds =(Button) findViewById(R.id.invite_frds);
		rdg_online_offline=(RadioGroup) findViewById(R.id.rg_online_offline);

		rdg_online_offline.setOnCheckedChangeListener(this);
		Invite_frds.setOnClickListener(this);
		selectAll.setOnCheckedChangeListener(this);
		close.setOnClickListener(this);

		online=(RadioButton) findViewById(R.id.rdb_online);
		offline=(RadioButton) findViewById(R.id.rdb_offline);

		Search.addTextChangedListener(new TextWatcher() 
		{

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) 
					{

				// Each text change rebuilds the displayed arrays from the full lists, so the
				// filter is always taken from the whole list and not from the previous result.
				int textlength = Search.getText().length();

				// Selections made in the previous filtered view are copied back into click first.
				if(isChecked!=click)
				{
					for(int i=0; i<array.size(); i++)
					{
						click[array.get(i)]=isChecked[i];
					}
				}

				array=new ArrayList<Integer>();

				try
				{
					// If the list has not been loaded yet, UserName is null and the catch leaves
					// array empty.
					for (int i = 0; i < UserName.length; i++)
					{
						String name=UserName[i];
						String searchtext = Search.getText().toString();

						// A name shorter than the query cannot contain it, so only longer or equal
						// names are searched; for example, the query "ra" matches "Ravi", because
						// "ravi".indexOf("ra") is 0.
						if (textlength <= UserName[i].length()) 
						{
							if (name.toLowerCase().indexOf(searchtext.toLowerCase())!=-1)
							{
								array.add(i);

							}

						}

					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				// A non-empty query shows only the matching rows. Their checked flags are copied
				// from click, the full-list selection. Toggles made in the filtered view go to the
				// copied isChecked array and are copied back into click on the next text change.
				if(Search.getText().length()>0)
				{
					uname=new String[array.size()];
					pp=new String[array.size()];
					id=new String[array.size()];
					isOnline=new String[array.size()];
					isChecked=new boolean[array.size()];

					for(int i=0; i<array.size();i++)
					{
						uname[i]=UserName[array.get(i)];

						pp[i]=ProfilePic[array.get(i)];
						id[i]=_id[array.get(i)];
						isOnline[i]=OnLineFlag[array.get(i)];
						isChecked[i]=click[array.get(i)];

					}

					// For a query that matches nothing the arrays have length zero, and UpdateList
					// then clears the grid.
					UpdateList(uname,id,isOnline,pp,isChecked);

				}
				else
				{
					uname=UserName;
					id=_id;
					pp=ProfilePic;
					isOnline=OnLineFlag;
					// With an empty query the displayed arrays become the full-list arrays
					// themselves, so later toggles write straight into click.
					isChecked=click;

					UpdateList(uname,id,isOnline,pp,isChecked);

				}

					}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


	}

	private void initHandler() 
	{
		handler=new Handler(new Handler.Callback()
		{

			@Override
			public boolean handleMessage(Message msg) 
			{
				// What 103 carries the JSON taken from the intent in onCreate; 1051 below is
				// handled in the same way.
				if(msg.what==103)
				{
					try 
					{
						loader.FinishMe();
					} catch (Exception e) 
					{
						
					}
					try 
					{
						
						// A null msg.obj, such as a missing intent extra, throws here and is only
						// printed, which leaves the grid empty and text hidden.
						JSONObject jObject=new JSONObject(msg.obj.toString());
						text.setVisibility(View.VISIBLE);
						LoadList(jObject);
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else if(msg.what==1)
				{
					// Sets one displayed row's flag directly from the message. It does not rebuild
					// the adapter, and arg1 is an index into the current, possibly filtered,
					// arrays.
					isChecked[msg.arg1]=(Boolean)msg.obj;
				}
				else if(msg.what== 10012)
				{
					try 
					{
						// What 10012 only closes the loader that getRecentFriends opened.
						loader.FinishMe();
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
				else if(msg.what== 1051)
				{
					/**this code is used to get the result of friends list which will show on the GridView */
					
					try 
					{
						loader.FinishMe();
					} catch (Exception e) 
					{
						
					}
					
					try 
					{
						
						JSONObject jObject=new JSONObject(msg.obj.toString());
						text.setVisibility(View.VISIBLE);
						LoadList(jObject);
						
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}

				else
				{
					/** Message passed to table screen */
					if(Table_Screen.handler!=null)
					{
						Message msg1=new Message();
						// The incoming message is still being dispatched, so a copy is sent; a
						// Message cannot be queued again while it is in use.
						msg1.copyFrom(msg);
						Table_Screen.handler.sendMessage(msg1);
					}
				}

				// Returning false lets the Handler's own handleMessage run as well, and the plain
				// Handler built here leaves that method empty.
				return false;
			}
		});
	}

	protected void LoadList(JSONObject jObject) throws JSONException 
	{
		
		// Skips filling views for an activity that is closing when a late list message arrives.
		if(isFinishing()){ return;}
		try
		{
			// The list sits under the data key as a JSON string that is parsed a second time into
			// an array. Any failure here or in the loop is swallowed, which leaves the arrays
			// partly filled and the old adapter in place.
			JSONArray data=new JSONArray(jObject.getString(appSession.parameters_obj.data));
			UserName=new String[data.length()];
	
			_id=new String[data.length()];
			ProfilePic=new String[data.length()];
			OnLineFlag = new String[data.length()];
			click=new boolean[data.length()];
			uname=new String[data.length()];
			id=new String[data.length()];
			isOnline = new String[data.length()];
			// Aliasing isChecked to click makes the unfiltered view share one selection array, and
			// the search watcher relies on this reference to tell the two states apart.
			isChecked=click;
			pp=new String[data.length()];

	
			for(int i=0; i<data.length(); i++)
			{
				text.setVisibility(View.GONE);
				UserName[i]=data.getJSONObject(i).getString(appSession.parameters_obj.User_Name);
				ProfilePic[i]=data.getJSONObject(i).getString(appSession.parameters_obj.ProfilePicture);
				_id[i]=data.getJSONObject(i).getString(appSession.parameters_obj._id);
	
				// The online flag is taken from the radio choice at load time, not from the JSON,
				// so every row in one list gets the same value.
				if(rdg_online_offline.getCheckedRadioButtonId()==R.id.rdb_online)
				{
					OnLineFlag[i]="1";
				}
				else
				{
					OnLineFlag[i]="0";
				}
				// Loading a list always clears all selections. The search text is left as it is,
				// and it is only applied again on the next text change.
				click[i]=false;
	
				uname[i]=data.getJSONObject(i).getString(appSession.parameters_obj.User_Name);
				id[i]=data.getJSONObject(i).getString(appSession.parameters_obj._id);
				isOnline[i]=OnLineFlag[i];
				pp[i]=data.getJSONObject(i).getString(appSession.parameters_obj.ProfilePicture);
				isChecked[i]=false;
	
			}
	
			adapter = new Adapter_invite_playscreen(this, uname, id, isOnline,pp, isChecked);
			GridView_frds.setAdapter(adapter);
			
		}catch (Exception e) {
		}
		
	}

	/**
	 * Used to get recent friends list
	 * @param filter 1 for online and 0 for offline users
	 */
	private void getRecentFriends(int filter)
	{
		try 
		{
			// The loader stays visible until the handler receives what 103, 10012 or 1051, each of
			// which calls FinishMe.
			loader.ShowMe(""+getResources().getString(R.string.loading));
		} 
		catch (Exception e) 
		{
			
		}
		
		JSONObject jobj=new JSONObject();
		try
		{
			// "Fl" carries the filter: 1 asks for online friends and 0 for offline ones.
			jobj.put("Fl", filter);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}

		EmitManager.Process(jobj, appSession.events.GetFriendsForInviteOnTable);
	}

	/**called when holding activity is sent in pause state*/
	@Override
	protected void onPause() 
	{
		
		super.onPause();
		
	}
	
	/** Registers this screen with the connection when it comes to the front */
	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			// Any failure here or in the page bookkeeping below is ignored, so the connection
			// setup after it still runs.
			appSession.CancelTimer();
		}
		catch(Exception ex)
		{
			
		}
		try
		{
			
			appSession.lastOpenPage=getLocalClassName();
			appSession.lastOpenPageForStore=getLocalClassName();
		}
		catch(Exception ex)
		{
			
		}
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		appSession.conn.context=this;
		appSession.conn.activity=this;
		// Pointing the shared connection at this activity and its handler sends later incoming
		// messages here while this screen is in front.
		appSession.conn.setHandler(handler); /**setting Handler for the connection*/

		// When there is no connection the Maintenance screen is opened with value 1, and this
		// activity stays open beneath it.
		if(!PreferenceManager.isInternetConnected())
		{
			/**Internet connection is checked*/
			Maintainance_Mode(1);
		}

	}
	
	/**This method opens the Maintenance activity*/
	private void Maintainance_Mode(int value) 
	{
		Intent i = new Intent(this,Maintenance.class);
		i.putExtra("value", value);
		// FLAG_ACTIVITY_NEW_TASK starts Maintenance in a new task instead of stacking it on this
		// activity's task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left,0);
	}

	/**
	 * Called by the select-all box. It sets every displayed row to the box's state, so during a
	 * search only the matching rows change, and they reach click on the next text change.
	 */
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1)
	{
		try
		{
			// Before any list is loaded isChecked is null, and the empty catch absorbs the
			// exception; an empty list clears the grid instead.
			if(isChecked.length>0)
			{
				if (arg1) 
				{
					for (int i = 0; i < isChecked.length; i++) 
					{
						isChecked[i] = true;
					}
					adapter = new Adapter_invite_playscreen(this, uname, id, isOnline,pp, isChecked);
					GridView_frds.setAdapter(adapter);
				} 
				else 
				{
					for (int i = 0; i < isChecked.length; i++) 
					{
						isChecked[i] = false;
					}
					adapter = new Adapter_invite_playscreen(this, uname, id, isOnline,pp, isChecked);
					GridView_frds.setAdapter(adapter);
				}
			}
			else
			{
				GridView_frds.setAdapter(null);
			}
		}
		catch(Exception e)
		{
			
		}
		
	}

	/**
	 * The parameters shadow the fields of the same names. A new adapter is built over the given
	 * arrays, and the grid is cleared when the names, ids or flags are null or empty.
	 */
	public void UpdateList(String[] uname,String[] id,String[] isOnline,String[] pp,boolean[] isChecked)
	{
		try
		{
			if(uname!=null && id!=null &&  isChecked!=null && uname.length!=0 && id.length!=0 &&  isChecked.length!=0)
			{
				adapter = new Adapter_invite_playscreen(this, uname, id, isOnline,pp, isChecked);
				GridView_frds.setAdapter(adapter);
			}
			else
			{
				GridView_frds.setAdapter(null);
			}
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void onClick(View arg0) 
	{

		// Close and invite are checked separately rather than with else, but a click comes from
		// only one view, so at most one branch runs.
		if(arg0==close)
		{
			/** Close the current view of activty */

			finish();
			overridePendingTransition(0,android.R.anim.slide_out_right);
		}

		if(arg0==Invite_frds)
		{
			JSONArray jArray=new JSONArray();
			int cnt=0;
			// The ids sent are the ticked rows of the displayed arrays, so during a search only
			// the visible matches are sent. Before a list loads, id is null and the loop throws.
			for(int i=0; i<id.length; i++)
			{
				if(isChecked[i])
				{
					jArray.put(id[i]);
					cnt++;
				}
			}

			JSONObject Jobj = new JSONObject();

			try 
			{
				Jobj.put("ReceiverIds", jArray);
				// The boot value comes from the shared table info, so the request carries the
				// stake of the table the player is seated at.
				Jobj.put(appSession.parameters_obj.BootValue, appSession.jsonData.getTableInfo().getBootValue());

				
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}

			// The request is sent only when at least one friend is ticked, and the screen closes
			// right after; otherwise the popup below asks the player to choose.
			if(cnt>0)
			{
				EmitManager.Process(Jobj, appSession.events.MakeJoinTableRequest);
				finish();
				overridePendingTransition(0,android.R.anim.slide_out_right);
			}
			else
			{
				/** Nobody selected: ask to release memory and show a message popup */

				try
				{
					if (Build.VERSION.SDK_INT >= 14)
					{
						onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
					}


				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}

				try
				{
					if(dialog1 !=null && dialog1.isShowing())
					{
						dialog1.dismiss();
					}
				}
				catch(Exception ex)
				{


				}
				// A non-cancelable popup from the shared message layout is reused here. Only the
				// first of its three buttons is shown, and every button dismisses it after
				// clearing its backgrounds.
				dialog1 = new Dialog(this,R.style.Theme_TransparentBuddies);
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog1.setContentView(R.layout.message_popup);
				dialog1.setCancelable(false);

				final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
				final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
				final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
				final TextView text = (TextView) dialog1.findViewById(R.id.text_alert); 
				TextView title = (TextView) dialog1.findViewById(R.id.title_alert);


				okButton1.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try
						{

							okButton1.setBackgroundResource(0);
							okButton2.setBackgroundResource(0);
							okButton3.setBackgroundResource(0);
							dialog1.findViewById(R.id.popup).setBackgroundResource(0);
							dialog1.dismiss();
							System.gc();
						}
						catch(Exception e)
						{

						}

					}
				});
				okButton2.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try
						{
							okButton1.setBackgroundResource(0);
							okButton2.setBackgroundResource(0);
							okButton3.setBackgroundResource(0);
							dialog1.findViewById(R.id.popup).setBackgroundResource(0);
							dialog1.dismiss();
							System.gc();

						}
						catch(Exception e)
						{

						}

					}
				});
				okButton3.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {

						try{

							okButton1.setBackgroundResource(0);
							okButton2.setBackgroundResource(0);
							okButton3.setBackgroundResource(0);
							dialog1.findViewById(R.id.popup).setBackgroundResource(0);
							dialog1.dismiss();
							System.gc();

						}
						catch(Exception e)
						{

						}
					}
				});



				FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
				fl.width= appSession.getWidth(600);
				// The popup box is scaled from a 600 by 400 design size, and the buttons below
				// keep a 180:55 ratio.
				fl.height = appSession.getHeight(400);


				title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
				text.setTextColor(getResources().getColor(R.color.text_yellow_color));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
				okButton1.setTextColor(Color.WHITE);
				okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
				okButton2.setTextColor(Color.WHITE);
				okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
				okButton3.setTextColor(Color.WHITE);
				okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

				title.setText(""+getResources().getString(R.string.Message));
				text.setText(""+getResources().getString(R.string.Please_select_anyone));
				okButton1.setText(""+getResources().getString(R.string.ok));

				okButton2.setVisibility(View.GONE);
				okButton3.setVisibility(View.GONE);


				title.setTypeface(appSession.tf);
				text.setTypeface(appSession.tf);
				okButton1.setTypeface(appSession.tf);
				okButton2.setTypeface(appSession.tf);
				okButton3.setTypeface(appSession.tf);

				FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
				fl1.topMargin = appSession.getHeight(22); 


				FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
				fl2.bottomMargin = appSession.getHeight(30); 
				FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
				fl3.topMargin = appSession.getHeight(150); 

				fl3.leftMargin = appSession.getWidth(20); 
				fl3.rightMargin = appSession.getWidth(20); 


				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams)okButton1.getLayoutParams();
				ll.width = appSession.getWidth(180); 
				ll.height = (appSession.getWidth(180)*55)/180; 

				LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams)okButton2.getLayoutParams();
				ll1.width = appSession.getWidth(180); 
				ll1.height = (appSession.getWidth(180)*55)/180; 
				ll1.leftMargin = appSession.getHeight(10); 
				ll1.rightMargin = appSession.getHeight(10); 

				LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams)okButton3.getLayoutParams();
				ll2.width = appSession.getWidth(180); 
				ll2.height = (appSession.getWidth(180)*55)/180; 


				okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
				okButton1.setEllipsize(TruncateAt.MARQUEE); 
				okButton1.setHorizontallyScrolling(true);
				// A marquee scrolls only for a selected view, so setSelected(true) is what starts
				// a long label moving.
				okButton1.setSelected(true);

				okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
				okButton2.setEllipsize(TruncateAt.MARQUEE); 
				okButton2.setHorizontallyScrolling(true);
				okButton2.setSelected(true);

				okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
				okButton3.setEllipsize(TruncateAt.MARQUEE); 
				okButton3.setHorizontallyScrolling(true);
				okButton3.setSelected(true);

				try
				{

					// Showing a dialog for an activity that is finishing fails because its window
					// is going away, so the check and the catch cover that case.
					if(!isFinishing()){

						dialog1.show();
					}
				}
				catch(Exception e)
				{

				}
			}
		}

	}

	/**
	 * Toggles the tapped row's flag by grid position, which indexes the current displayed arrays;
	 * the adapter is then rebuilt so the grid redraws the change.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
	{
		try
		{
			if(!isChecked[arg2])
			{
				isChecked[arg2]=true;
			}
			else if(isChecked[arg2])
			{
				isChecked[arg2]=false;
			}
	
			adapter = new Adapter_invite_playscreen(this, uname, id, isOnline,pp, isChecked);
			GridView_frds.setAdapter(adapter);
		}
		catch(Exception e)
		{
			
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Asks for a fresh list for the chosen filter, then swaps the two button styles: the
		// chosen one gets the large 244:70 box with white text and the other gets the small 244:60
		// box with yellow text.
		if(group==rdg_online_offline)
		{
			switch(checkedId)
			{
			case R.id.rdb_online:
				getRecentFriends(1);

				int tw=appSession.getWidth(244);
				int th=(tw*70)/244;
				// New layout params replace the ones set in DrawScreen, so the margins given there
				// are not carried over to the chosen button.
				RadioGroup.LayoutParams rad = new RadioGroup.LayoutParams(tw,th);
				online.setLayoutParams(rad);
				online.setBackgroundResource(R.drawable.big_red_box);
				online.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getWidth(28));
				online.setTextColor(getResources().getColor(R.color.white));


				tw=appSession.getWidth(244);
				th=(tw*60)/244;
				RadioGroup.LayoutParams rad1 = new RadioGroup.LayoutParams(tw,th);
                rad1.leftMargin=appSession.getWidth(10);
				offline.setLayoutParams(rad1);
				// rad1 is the same object already passed to offline, so this top margin still
				// applies at the next layout pass.
				rad1.topMargin=appSession.getHeight(10);
				offline.setBackgroundResource(R.drawable.small_red_box);
				offline.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getWidth(22));
				offline.setTextColor(getResources().getColor(R.color.text_yellow_color));
				break;
				
				
			case R.id.rdb_offline:
				// A list already shown is replaced once the reply arrives, because LoadList
				// rebuilds every array and clears all selections.
				getRecentFriends(0);

				tw=appSession.getWidth(244);
				th=(tw*60)/244;
				
				RadioGroup.LayoutParams rad2 = new RadioGroup.LayoutParams(tw,th);
				rad2.rightMargin=appSession.getWidth(10);
				rad2.topMargin=appSession.getHeight(10);
				online.setLayoutParams(rad2);
				online.setBackgroundResource(R.drawable.small_red_box); 
				online.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getWidth(22));
				online.setTextColor(getResources().getColor(R.color.text_yellow_color));
				
				

				tw=appSession.getWidth(244);
				th=(tw*70)/244;
				RadioGroup.LayoutParams rad3 = new RadioGroup.LayoutParams(tw,th);
				offline.setLayoutParams(rad3);
				offline.setBackgroundResource(R.drawable.big_red_box);
				offline.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getWidth(28)); 
				offline.setTextColor(getResources().getColor(R.color.white));
				break;
			}
		}

	}
}
