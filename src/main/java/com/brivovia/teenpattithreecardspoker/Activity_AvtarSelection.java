package com.brivovia.teenpattithreecardspoker;

import DataStore.Item_Avtar;

import adapters.Adapter_AvtarGridView;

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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Avatar screen opened from the own profile. "My avatars" lists the avatars the user may use (free
 * or bought) behind a first choose-picture cell; "Store" lists the ones still for sale. Tapping an
 * own avatar sets it as the profile picture (UpdateUserAvatar, reply 1030); tapping a store avatar
 * buys it (PurchaseAvatar, reply 1031), or opens the chip store when the chips do not cover it.
 * The choose-picture cell brings back the Facebook picture, or for a guest starts the Facebook
 * login that the bottom bar also offers.
 */
public class Activity_AvtarSelection extends Activity implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	C c = C.getInstance();
	/**
	 * onResume hands this handler to c.conn, so replies reach it only while this screen is the
	 * last one to have resumed.
	 */
	public Handler handler;
	GlobalLoader_new loader;
	Dialog dialog1;

	Button backbtn;
	TextView title, text, line1, line2, login_with_fb_txt;
	RadioGroup Avatar_Type;
	RadioButton MyAvtarChk, StoreChk;
	GridView Avatar_GridView;
	LinearLayout layout_fb_bottom, layout_btn_fb;

	Adapter_AvtarGridView avtar_adapter;
	/**
	 * This list is rebuilt on each tab change. onItemClick indexes into it, so it must stay the
	 * same list the adapter shows.
	 */
	ArrayList<Item_Avtar> AvtarData = new ArrayList<Item_Avtar>();
	/**
	 * True while "My avatars" is shown. Adapter_AvtarGridView reads it: on that tab position 0 is
	 * the choose-picture cell.
	 */
	public boolean my_avtar = true;
	/**
	 * The avatar of the request in flight, so its reply can update it.
	 */
	Item_Avtar selectedAvtar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language is set before setContentView so the layout's strings load in the chosen
		// language.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.activity_avtarselection);
		loader = new GlobalLoader_new(this);

		// The handler, the views and their sizes must all exist before the first tab is checked
		// below, because that check already fills the grid and reads text and Avatar_GridView.
		initHandler();
		findViewById();
		DrawScreen();

		// The Facebook offer is shown only to users without a Facebook id.
		if (PreferenceManager.get_FbId().length() > 0)
			layout_fb_bottom.setVisibility(View.GONE);
		else
			layout_fb_bottom.setVisibility(View.VISIBLE);

		// Checking the first tab runs onCheckedChanged, which fills the grid.
		MyAvtarChk.setChecked(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			// onTrimMemory and its levels exist from API 14 onward, hence the version check. Any
			// failure is only logged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// A dialog still showing when the Activity goes would leak its window, so it is closed
			// first. Any failure here is ignored.
			if (dialog1 != null && dialog1.isShowing())
				dialog1.dismiss();
		} catch (Exception e) {
		}

		try {
			// Clearing backgrounds releases the drawables held by these views.
			backbtn.setBackgroundResource(0);
			layout_btn_fb.setBackgroundResource(0);
			MyAvtarChk.setBackgroundResource(0);
			StoreChk.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Avatar_GridView = null;
			avtar_adapter = null;
			// loader.Destroy runs inside the try, so an already null loader is caught and logged.
			// The two references above are cleared either way.
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			c.CancelTimer();
		} catch (Exception e) {
		}
		try {
			c.lastOpenPage = getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// Replies to the avatar requests come to this screen's handler while it is in front.
		c.conn.context = this;
		c.conn.activity = this;
		c.conn.setHandler(handler);

		// With no connection, the maintenance screen opens with value 1.
		if (!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);
	}

	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		// The maintenance screen gets value 1 for no connection; Login sends 0 for maintenance
		// mode.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void initHandler() {
		// Replies arrive here keyed by their numeric code. Returning false lets the Handler's own
		// handleMessage run too, which does nothing for a plain Handler.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 1031) {
					// PurchaseAvatar reply: the new balance comes back, the avatar becomes the
					// user's own and the screen moves to "My avatars" where it can be used.
					try {
						// The loader is hidden in its own try, before parsing, so a malformed
						// reply still removes it.
						loader.FinishMe();
					} catch (Exception e) {
					}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						if (jObj.getBoolean(c.parameters_obj.Flag)) {
							c.Chips = jObj.getJSONObject(c.parameters_obj.data).getLong(c.parameters_obj.Chips);
							// Marks the bought item as owned. Checking the first tab then reloads
							// the grid through onCheckedChanged.
							selectedAvtar.setPurchase(1);
							MyAvtarChk.setChecked(true);
						} else {
							Toast.makeText(Activity_AvtarSelection.this, getResources().getString(R.string.Please_try_again_later), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 1030) {
					// UpdateUserAvatar reply: the new picture is stored for the other screens and
					// the screen closes; the profile refetches itself on resume.
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						if (jObj.getBoolean(c.parameters_obj.Flag)) {
							String profilePicture = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.ProfilePicture);
							c.ProfilePicture = profilePicture;
							// userInfo may not be loaded yet, so it is updated only when present.
							// c.ProfilePicture is set either way.
							if (c.jsonData.userInfo != null)
								c.jsonData.userInfo.setProfilePicture(profilePicture);
							finish();
							overridePendingTransition(0, android.R.anim.slide_out_right);
						} else {
							Toast.makeText(Activity_AvtarSelection.this, getResources().getString(R.string.Please_try_again_later), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 1065) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						// The chip store reply is cached in c.jsonData and also passed whole to
						// Store as DATA.
						c.jsonData.setChipStore(jObj);
						Intent i = new Intent(Activity_AvtarSelection.this, Store.class);
						i.putExtra("isChips", true);
						i.putExtra("DATA", jObj.toString());
						i.putExtra("isTableScreen", false);
						startActivity(i);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (msg.what == 10012) {
					// A 10012 message only hides the loader; its content is not read.
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
				}
				return false;
			}
		});
	}

	private void findViewById() {
		backbtn = (Button) findViewById(R.id.activity_avatar_backbtn);
		title = (TextView) findViewById(R.id.activity_avatar_title);
		Avatar_Type = (RadioGroup) findViewById(R.id.activity_avatar_type);
		MyAvtarChk = (RadioButton) findViewById(R.id.activity_avatar_myavtarchk);
		StoreChk = (RadioButton) findViewById(R.id.activity_avatar_storechk);
		Avatar_GridView = (GridView) findViewById(R.id.activity_avatar_gridview);
		text = (TextView) findViewById(R.id.text);
		layout_fb_bottom = (LinearLayout) findViewById(R.id.layout_fb_bottom);
		layout_btn_fb = (LinearLayout) findViewById(R.id.layout_btn_fb);
		login_with_fb_txt = (TextView) findViewById(R.id.login_with_fb_txt);
		line1 = (TextView) findViewById(R.id.line1);
		line2 = (TextView) findViewById(R.id.line2);

		backbtn.setOnClickListener(this);
		layout_btn_fb.setOnClickListener(this);
		Avatar_Type.setOnCheckedChangeListener(this);
		Avatar_GridView.setOnItemClickListener(this);
	}

	private void DrawScreen() {
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		// Sizes are design units scaled to the screen by c.getWidth/getHeight.
		frm.height = c.getHeight(76);

		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(32));
		title.setTypeface(c.tf);

		frm = (FrameLayout.LayoutParams) backbtn.getLayoutParams();
		frm.width = c.getWidth(120);
		frm.height = c.getHeight(60);
		frm.leftMargin = c.getWidth(10);
		backbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		backbtn.setTypeface(c.tf);

		// This margin must equal the top bar height of 76 set above. If the two differ, the
		// content overlaps the bar or leaves a gap under it, so change them together.
		frm = (FrameLayout.LayoutParams) findViewById(R.id.layout_Main).getLayoutParams();
		frm.topMargin = c.getHeight(76);

		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) Avatar_Type.getLayoutParams();
		lin.topMargin = c.getHeight(15);
		lin.bottomMargin = c.getHeight(10);

		RadioButton[] tabs = { MyAvtarChk, StoreChk };
		for (RadioButton tab : tabs) {
			lin = (LinearLayout.LayoutParams) tab.getLayoutParams();
			lin.width = c.getWidth(240);
			lin.height = c.getHeight(60);
			lin.leftMargin = c.getWidth(10);
			lin.rightMargin = c.getWidth(10);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
			tab.setTypeface(c.tf);
		}

		FrameLayout layout_list_View = (FrameLayout) findViewById(R.id.layout_list_View);
		layout_list_View.setPadding(c.getWidth(30), c.getHeight(10), c.getWidth(30), c.getHeight(10));
		Avatar_GridView.setVerticalSpacing(c.getHeight(20));

		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(32));
		text.setTypeface(c.tf);

		lin = (LinearLayout.LayoutParams) layout_fb_bottom.getLayoutParams();
		lin.height = c.getHeight(100);
		line1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		line1.setTypeface(c.tf);
		line2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		line2.setTypeface(c.tf);

		lin = (LinearLayout.LayoutParams) layout_btn_fb.getLayoutParams();
		lin.width = c.getWidth(280);
		lin.height = c.getHeight(64);
		lin.leftMargin = c.getWidth(30);
		login_with_fb_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
		login_with_fb_txt.setTypeface(c.tf);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// my_avtar is set before LoadGrid runs, since both LoadGrid and the adapter read it.
		my_avtar = (checkedId == R.id.activity_avatar_myavtarchk);
		// The checked tab is drawn yellow and the other white.
		MyAvtarChk.setTextColor(my_avtar ? getResources().getColor(R.color.text_yellow_color) : Color.WHITE);
		StoreChk.setTextColor(my_avtar ? Color.WHITE : getResources().getColor(R.color.text_yellow_color));
		LoadGrid();
	}

	/**
	 * Fills the grid from the cached avatar list. "My avatars" holds the free and the bought
	 * avatars after the choose-picture cell; "Store" holds the rest.
	 */
	private void LoadGrid() {
		// A fresh list is built each time, so the old adapter keeps its own list until it is
		// replaced below.
		AvtarData = new ArrayList<Item_Avtar>();
		if (my_avtar) {
			// The choose-picture cell has no picture of its own: its empty link fails to load and
			// the adapter's profile placeholder shows.
			Item_Avtar choosePic = new Item_Avtar();
			choosePic.setLink("");
			// A price of "0" fits the owned rule below. Adding the cell before the loop keeps it
			// at position 0.
			choosePic.setPrice("0");
			AvtarData.add(choosePic);
		}
		for (Item_Avtar item : c.jsonData.getAvtarInfo()) {
			// Free avatars count as own, so they never appear under Store. equals is called on the
			// price, so it must not be null.
			boolean own = item.getPrice().equals("0") || item.getPurchase() == 1;
			if (own == my_avtar)
				AvtarData.add(item);
		}

		// On "My avatars" the choose-picture cell keeps the list non-empty, so the empty-list text
		// shows only on an empty Store.
		text.setVisibility(AvtarData.size() > 0 ? View.GONE : View.VISIBLE);

		// A finishing Activity gets no new adapter, and the grid keeps its previous one.
		if (!isFinishing()) {
			avtar_adapter = new Adapter_AvtarGridView(this, R.layout.adapter_avatargrid, AvtarData, my_avtar);
			Avatar_GridView.setAdapter(avtar_adapter);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backbtn) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (v == layout_btn_fb) {
			ConnectFacebook();
		}
	}

	/**
	 * Closes this screen and hands 3003 to the profile, which closes too and passes it to the
	 * dashboard's Facebook login.
	 */
	private void ConnectFacebook() {
		// finish only schedules the close, so the message below is still sent.
		// Activity_Profile.handler is static, so it is reached without holding a reference to the
		// profile.
		finish();
		overridePendingTransition(0, android.R.anim.slide_out_right);
		Message msg = new Message();
		msg.what = 3003;
		Activity_Profile.handler.sendMessage(msg);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// item is final because the confirm Runnables below use it after this method returns.
		final Item_Avtar item = AvtarData.get(position);

		// Position 0 is the choose-picture cell only on "My avatars"; on Store it is a real
		// avatar.
		if (my_avtar && position == 0) {
			// Choose picture: a Facebook user gets the Facebook picture back; a guest first has
			// to connect Facebook.
			if (PreferenceManager.get_FbId().length() > 0) {
				ShowConfirmDialog(getResources().getString(R.string.Update_User_Avtar),
						getResources().getString(R.string.Update_User_Avtar), new Runnable() {
					@Override
					public void run() {
						JSONObject jObject = new JSONObject();
						try {
							// The Facebook picture is requested by FB_Id rather than AvatarId,
							// because the choose-picture cell has no image id.
							jObject.put(c.parameters_obj.FB_Id, PreferenceManager.get_FbId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						SendRequest(item, jObject, c.events.UpdateUserAvatar);
					}
				});
			} else {
				ConnectFacebook();
			}
		} else if (my_avtar) {
			ShowConfirmDialog(getResources().getString(R.string.Update_User_Avtar),
					getResources().getString(R.string.Update_User_Avtar), new Runnable() {
				@Override
				public void run() {
					JSONObject jObject = new JSONObject();
					try {
						jObject.put("AvatarId", item.getImageId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					SendRequest(item, jObject, c.events.UpdateUserAvatar);
				}
			});
		} else {
			// A store avatar is bought only when the balance covers its price; otherwise the chip
			// store is requested and opens on its reply (1065).
			if (c.Chips >= Long.parseLong(item.getPrice())) {
				// Store prices are never "0". An equal balance is enough, e.g. 500 chips can buy a
				// 500-chip avatar.
				ShowConfirmDialog(getResources().getString(R.string.Purchase_Avatar),
						getResources().getString(R.string.Purchase_Avatar) + " " + c.formatter.format(Long.parseLong(item.getPrice())),
						new Runnable() {
					@Override
					public void run() {
						JSONObject jObject = new JSONObject();
						try {
							jObject.put("AvatarId", item.getImageId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						SendRequest(item, jObject, c.events.PurchaseAvatar);
					}
				});
			} else {
				try {
					loader.ShowMe("" + getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				// selectedAvtar is not set here, since the chip store reply (1065) does not touch
				// any avatar.
				EmitManager.Process(new JSONObject(), c.events.ChipStore);
			}
		}
	}

	private void SendRequest(Item_Avtar item, JSONObject jObject, String event) {
		// Set before the request so the 1030 or 1031 reply updates this item. A second request
		// sent before that reply replaces it.
		selectedAvtar = item;
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception e) {
		}
		EmitManager.Process(jObject, event);
	}

	/**
	 * Yes closes the popup and runs onYes; Cancel only closes it.
	 */
	private void ShowConfirmDialog(String heading, String message, final Runnable onYes) {
		try {
			try {
				if (dialog1 != null && dialog1.isShowing())
					dialog1.dismiss();
			} catch (Exception e) {
			}
			// Any open popup is closed first, so dialog1 is always the only popup and both buttons
			// close that one.
			dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.message_popup);
			// Not cancelable: the back key or an outside tap does not close it, only Yes or
			// Cancel.
			dialog1.setCancelable(false);
			final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
			final TextView popupText = (TextView) dialog1.findViewById(R.id.text_alert);
			final TextView popupTitle = (TextView) dialog1.findViewById(R.id.title_alert);

			okButton1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog1.dismiss();
					} catch (Exception e) {
					}
					// The dismiss has its own guard, so onYes still runs even if closing fails.
					onYes.run();
				}
			});
			okButton2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						dialog1.dismiss();
					} catch (Exception e) {
					}
				}
			});
			// Only two choices are offered.
			okButton3.setVisibility(View.GONE);

			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			fl.width = c.getWidth(600);
			fl.height = c.getHeight(400);
			popupTitle.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			popupTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			popupText.setTextColor(getResources().getColor(R.color.text_yellow_color));
			popupText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

			popupTitle.setText(heading);
			popupText.setText(message);
			okButton1.setText("" + getResources().getString(R.string.yes));
			okButton2.setText("" + getResources().getString(R.string.Cancel));

			popupTitle.setTypeface(c.tf);
			popupText.setTypeface(c.tf);
			Button[] buttons = { okButton1, okButton2 };
			for (Button button : buttons) {
				button.setTextColor(Color.WHITE);
				button.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
				button.setTypeface(c.tf);
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) button.getLayoutParams();
				// Example: if getWidth(180) is 360, the height is 360 * 55 / 180 = 110.
				// Multiplying before dividing leaves integer rounding to the final step.
				ll.width = c.getWidth(180);
				// Buttons keep a 180:55 ratio of the scaled width.
				ll.height = c.getWidth(180) * 55 / 180;
				ll.leftMargin = c.getWidth(10);
				ll.rightMargin = c.getWidth(10);
				button.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
				// A marquee scrolls only on a selected view, hence setSelected(true), so long
				// labels scroll instead of being cut off.
				button.setEllipsize(TruncateAt.MARQUEE);
				button.setHorizontallyScrolling(true);
				button.setSelected(true);
			}

			fl = (FrameLayout.LayoutParams) popupTitle.getLayoutParams();
			fl.topMargin = c.getHeight(22);
			fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			fl.bottomMargin = c.getHeight(30);
			fl = (FrameLayout.LayoutParams) popupText.getLayoutParams();
			// The text starts 150 units down in the 400-unit popup, below the title placed at 22.
			fl.topMargin = c.getHeight(150);
			fl.leftMargin = c.getWidth(20);
			fl.rightMargin = c.getWidth(20);

			// A finishing Activity shows no popup. The outer catch logs any other failure while
			// building it.
			if (!isFinishing())
				dialog1.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
