/*
 * Binds a JSONArray of notifications to list rows and reports button presses to a caller-supplied
 * Handler as Message objects. The constructor stores the array, the Handler and shared
 * image-loading options, and getView then inflates or reuses a row, sizes it through the C
 * singleton's getWidth/getHeight scaling, fills it by item kind and attaches click listeners.
 * Items with an isChat key are chat rows; all others are sorted by their NotificationType value
 * into send, buddy request, ask or, when the key is absent, table request. Each listener reads its
 * item from the array by its captured position when clicked, so the array must keep that order
 * while rows are shown.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;
import utils.TimeAgo;

public class Adapter_Notification_list extends BaseAdapter {

	LayoutInflater inflater = null;
	C appState;
	Activity act;
	int Type = 0,send = 1, ask = 2,TRequest=3,buddyReq=4;
	TimeAgo tAgo;
	DisplayImageOptions defaultOptions;
	Holder holder;
	Handler xhandler;
	LinearLayout.LayoutParams ll;
	JSONArray JArray;

	public Adapter_Notification_list(Context mainActivity, JSONArray res, Handler h) {
		appState=C.getInstance();

		xhandler=h;
		// The cast requires the caller to pass an Activity; any other Context fails here with a
		// ClassCastException.
		act=(Activity)mainActivity;
		tAgo = new TimeAgo(act);
		inflater = (LayoutInflater) act.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		JArray = res;

		// One option set shared by every row: the photo drawable stands in while loading, for an
		// empty URI and on failure, and images are cached in memory and on disc, decoded as
		// RGB_565 and scaled to the view exactly.
		defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.photo)
		.showImageForEmptyUri(R.drawable.photo)
		.showImageOnFail(R.drawable.photo)
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(true).build();
	}

	/**
	 * The row count is the array length, so every position handed to getView indexes an existing
	 * item.
	 */
	public int getCount() {
		return JArray.length();
	}

	/**
	 * Returns null rather than the JSON item, so callers must read the array itself.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds or rebinds one row; any exception in the binding block is swallowed and the row is
	 * still returned, so a malformed item leaves partly filled or stale content instead of failing
	 * the list.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi=convertView;
		// The holder field is shared by all calls; a fresh Holder is used only on inflation and is
		// replaced by the view's tag when a view is reused.
		holder=new Holder();


		if (vi == null)
		{ 
			vi = inflater.inflate(R.layout.adapter_request, null);

			holder.pic=(ImageView)vi.findViewById(R.id.picture);
			holder.Text_line1=(TextView)vi.findViewById(R.id.text);
			holder.Text_line2=(TextView)vi.findViewById(R.id.text2);
			holder.boot_txt=(TextView)vi.findViewById(R.id.Bootvalue);
			holder.go=(Button)vi.findViewById(R.id.go_btn);
			holder.Time_txt=(TextView)vi.findViewById(R.id.Time);
			holder.replyBtnContainer = (LinearLayout) vi.findViewById(R.id.reply_btn_container);
			holder.replyButton = (Button) vi.findViewById(R.id.reply_btn);
			
			holder.AcceptButton = (Button) vi.findViewById(R.id.accept_btn);
			holder.blockButton = (Button) vi.findViewById(R.id.block_btn);
			
			holder.Text_line1.setTypeface(appState.tf);
			holder.Text_line1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(25));
			holder.Text_line1.setTextColor(act.getResources().getColor(R.color.text_yellow_color));

			holder.Text_line2.setTypeface(appState.tf);
			holder.Text_line2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(18));
			holder.Text_line2.setTextColor(act.getResources().getColor(R.color.text_yellow_color));

			holder.boot_txt.setTypeface(appState.tf);
			holder.boot_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(18));
			holder.boot_txt.setTextColor(Color.WHITE);

			holder.Time_txt.setTypeface(appState.tf);
			holder.Time_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(18));
			holder.Time_txt.setTextColor(Color.WHITE);

			holder.go.setTypeface(appState.tf);
			holder.go.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(24));
			holder.go.setTextColor(Color.WHITE);
			
			holder.replyButton.setTypeface(appState.tf);
			holder.replyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(24));
			holder.replyButton.setTextColor(Color.WHITE);
			
			holder.AcceptButton.setTypeface(appState.tf);
			holder.AcceptButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(24));
			holder.AcceptButton.setTextColor(Color.WHITE);
			
			holder.blockButton.setTypeface(appState.tf);
			holder.blockButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(24));
			holder.blockButton.setTextColor(Color.WHITE);
	
			
			LinearLayout background=(LinearLayout)vi.findViewById(R.id.request_bg);
			LinearLayout name_layout=(LinearLayout)vi.findViewById(R.id.name_layout);
			ll=(LinearLayout.LayoutParams) background.getLayoutParams();	
			ll.setMargins(appState.getHeight(18), appState.getHeight(18), appState.getHeight(18), appState.getHeight(18));

			ll=(LinearLayout.LayoutParams) name_layout.getLayoutParams();	
			ll.width=appState.getWidth(250);

			ll=(LinearLayout.LayoutParams) holder.pic.getLayoutParams();	
			ll.width=appState.getHeight(55);
			ll.height=appState.getHeight(55);

			ll=(LinearLayout.LayoutParams) holder.Text_line1.getLayoutParams();	
			ll.leftMargin=appState.getWidth(12);

			ll=(LinearLayout.LayoutParams) holder.Text_line2.getLayoutParams();	
			ll.leftMargin=appState.getWidth(12);
			ll.topMargin=appState.getWidth(5);

			ll=(LinearLayout.LayoutParams) holder.boot_txt.getLayoutParams();	
			ll.topMargin=appState.getWidth(10);

			ll=(LinearLayout.LayoutParams) holder.Time_txt.getLayoutParams();	
			ll.topMargin=appState.getWidth(10);
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) holder.go.getLayoutParams();
			rl.width=appState.getWidth(164);
			// Height follows the 164:50 ratio of the width; if getWidth(164) returned 328, the
			// height would be 328*50/164 = 100.
			rl.height=appState.getWidth(164)*50/164;
			rl.topMargin=appState.getHeight(15);
			
			// buddy requests show three smaller buttons side by side
			try {
				
				// This size choice runs only when a view is inflated, so a reused view keeps the
				// button widths picked for the item it was first built for.
				if (JArray.getJSONObject(position).has(appState.parameters_obj.NotificationType) && JArray.getJSONObject(position).getString(appState.parameters_obj.NotificationType).equals("buddyReq"))
				{
					ll=(LinearLayout.LayoutParams) holder.AcceptButton.getLayoutParams();
					ll.width=appState.getWidth(135);
					// Buddy-request rows carry three buttons, so each is 135 wide with the same
					// 50-high ratio, and the 8-unit side margins sit on the outer buttons only.
					ll.height=appState.getWidth(135)*50/135;
					ll.rightMargin=appState.getWidth(8);
					ll.topMargin=appState.getHeight(15);
								
					ll=(LinearLayout.LayoutParams) holder.replyButton.getLayoutParams();
					ll.width=appState.getWidth(135);
					ll.height=appState.getWidth(135)*50/135;
					ll.topMargin=appState.getHeight(15);
					
					ll=(LinearLayout.LayoutParams) holder.blockButton.getLayoutParams();
					ll.width=appState.getWidth(135);
					ll.height=appState.getWidth(135)*50/135;
					ll.leftMargin=appState.getWidth(8);
					ll.topMargin=appState.getHeight(15);
					

				}
				else {
					ll=(LinearLayout.LayoutParams) holder.AcceptButton.getLayoutParams();
					ll.width=appState.getWidth(164);
					ll.height=appState.getWidth(164)*50/164;
					ll.rightMargin=appState.getWidth(5);
					ll.topMargin=appState.getHeight(15);

					ll=(LinearLayout.LayoutParams) holder.replyButton.getLayoutParams();
					ll.width=appState.getWidth(164);
					ll.height=appState.getWidth(164)*50/164;				
					ll.topMargin=appState.getHeight(15);

					
					ll=(LinearLayout.LayoutParams) holder.blockButton.getLayoutParams();
					ll.width=appState.getWidth(164);
					ll.height=appState.getWidth(164)*50/164;
					ll.leftMargin=appState.getWidth(5);
					ll.topMargin=appState.getHeight(15);
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Storing the holder as the tag lets the else branch skip every findViewById and
			// sizing call on reuse.
			vi.setTag(holder);
		}
		else
		{
			holder=(Holder)vi.getTag();
		}
		
		// Accept is hidden on every bind and shown again only in the buddy-request branch, so a
		// reused view never carries it into another kind of row.
		holder.AcceptButton.setVisibility(View.GONE);

		try {
			
			if (JArray.getJSONObject(position).has(appState.parameters_obj.isChat))
			{
				holder.boot_txt.setVisibility(View.GONE);
				holder.Time_txt.setVisibility(View.GONE);
				holder.go.setVisibility(View.GONE);
				holder.replyBtnContainer.setVisibility(View.VISIBLE);
				holder.replyButton.setText(""+act.getResources().getString(R.string.reply));
				holder.replyButton.setVisibility(View.VISIBLE);
				holder.blockButton.setVisibility(View.VISIBLE);
				try {

					String img =JArray.getJSONObject(position).getString(appState.parameters_obj.ProfilePicture);
					// Picture values containing "uploads" are paths, completed with
					// REMOTE_ASSET_BASE_URL; any other value is passed to the loader as a full
					// URI.
					if(img.contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(appState.REMOTE_ASSET_BASE_URL+img, holder.pic, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(img, holder.pic, defaultOptions);
					}
					
					// A missing key throws here, which the inner catch absorbs, leaving the name
					// and message from the view's previous use.
					holder.Text_line1.setText(JArray.getJSONObject(position).getString(appState.parameters_obj.User_Name));
					holder.Text_line2.setText(JArray.getJSONObject(position).getString(appState.parameters_obj.Message));

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			else
			{
				holder.replyBtnContainer.setVisibility(View.GONE);
				// Any NotificationType value other than "send" or "buddyReq" is treated as ask;
				// only an absent key gives the table request kind.
				if(JArray.getJSONObject(position).has(appState.parameters_obj.NotificationType))
				{
					if(JArray.getJSONObject(position).getString(appState.parameters_obj.NotificationType).equals("send"))
						Type=send;
					else if(JArray.getJSONObject(position).getString(appState.parameters_obj.NotificationType).equals("buddyReq"))
						Type=buddyReq;
					else
						Type=ask;
				}
				else Type=TRequest;

				// Table requests take their picture from the "sp" key and every other kind from
				// "spp", each with the same "uploads" prefix rule as chat rows.
				if(Type == TRequest)
				{
					if(JArray.getJSONObject(position).getString("sp").contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(appState.REMOTE_ASSET_BASE_URL+JArray.getJSONObject(position).getString("sp"), holder.pic, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(JArray.getJSONObject(position).getString("sp"), holder.pic, defaultOptions);
					}

				}
				else
				{
					if(JArray.getJSONObject(position).getString("spp").contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(appState.REMOTE_ASSET_BASE_URL+JArray.getJSONObject(position).getString("spp"), holder.pic, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(JArray.getJSONObject(position).getString("spp"), holder.pic, defaultOptions);
					}
				}

				holder.boot_txt.setVisibility(View.GONE);
				holder.go.setVisibility(View.VISIBLE);
				holder.Time_txt.setVisibility(View.VISIBLE);
				// The cd string goes through getTimeinMillis and then TimeAgo, so this label is
				// relative to the moment of binding.
				holder.Time_txt.setText(tAgo.timeAgo(getTimeinMillis(JArray.getJSONObject(position).getString(appState.parameters_obj.cd))));

				if(Type==TRequest)
				{	
					holder.Text_line1.setText(JArray.getJSONObject(position).getString("sn"));

					holder.Text_line2.setText(""+act.getResources().getString(R.string.req_you_to_join));
					// The boot value arrives as a string and is parsed as an int before
					// formatting; a non-numeric value throws and ends the binding in the outer
					// catch.
					holder.boot_txt.setText(act.getResources().getString(R.string.Boot_Value)+": "+appState.formatter.format(Integer.parseInt(JArray.getJSONObject(position).getString(appState.parameters_obj.BootValue))));
					holder.go.setText(act.getResources().getString(R.string.join_table));
					holder.boot_txt.setVisibility(View.VISIBLE);
				}
				if(Type==buddyReq)
				{	
					// This undoes the go, time and boot visibility set above, leaving the
					// three-button layout that chat rows also use.
					holder.boot_txt.setVisibility(View.GONE);
					holder.Time_txt.setVisibility(View.GONE);
					holder.go.setVisibility(View.GONE);
					
					holder.Text_line1.setText(JArray.getJSONObject(position).getString("sn"));
					holder.Text_line2.setText(""+act.getResources().getString(R.string.sent_buddy_req));
					holder.replyButton.setText(""+act.getResources().getString(R.string.Decline));
					holder.AcceptButton.setText(""+act.getResources().getString(R.string.accept));
					holder.blockButton.setText(""+act.getResources().getString(R.string.block));
					holder.replyBtnContainer.setVisibility(View.VISIBLE);
					holder.replyButton.setVisibility(View.VISIBLE);	
					holder.AcceptButton.setVisibility(View.VISIBLE);
					holder.blockButton.setVisibility(View.VISIBLE);
				}
				if(Type== send)
				{	
					holder.Text_line1.setText(JArray.getJSONObject(position).getString("sn"));

					holder.Text_line2.setText(""+act.getResources().getString(R.string.sent_you_chips));
					// Throws if reqSent is absent; true labels the button with the accept string,
					// false with the accept_send string.
					holder.go.setText(JArray.getJSONObject(position).getBoolean("reqSent")? act.getResources().getString(R.string.accept):act.getResources().getString(R.string.accept_send));
				}
				if(Type== ask)
				{	
					holder.Text_line1.setText(JArray.getJSONObject(position).getString("sn"));

					holder.Text_line2.setText(""+act.getResources().getString(R.string.is_asking));
					holder.go.setText(act.getResources().getString(R.string.send));
				}

			}

			// the listeners run later, so they keep this row's own type
			final boolean buddyRow = Type == buddyReq && !JArray.getJSONObject(position).has(appState.parameters_obj.isChat);

			// Sends what 1056 with the whole item as obj, for every row kind that shows this
			// button.
			holder.go.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Message msg=new Message();
					msg.what=1056;
					try {
						msg.obj= JArray.getJSONObject(position);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					xhandler.sendMessage(msg);
				}
			});
			
				
			// Sends what 511 with the item's _id as obj; arg1 tells the three buddy-request
			// buttons apart: 1 here, 2 for reply and 0 for block.
			holder.AcceptButton.setOnClickListener(new OnClickListener() {

				
				public void onClick(View v) {
					Message msg=new Message();
						msg.what=511;
						try {
							msg.obj= JArray.getJSONObject(position).get(appState.parameters_obj._id);
							msg.arg1=1;

						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						
						xhandler.sendMessage(msg);
					
					}
			});
			
			holder.replyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				// Uses the captured buddyRow rather than Type, because Type holds whichever row
				// was bound last by the time the click arrives.
				if(buddyRow)
				{
					Message msg=new Message();
					msg.what=511;
					try {
						msg.obj= JArray.getJSONObject(position).get(appState.parameters_obj._id);
						msg.arg1=2;

					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					xhandler.sendMessage(msg);
				}
				else{
				Message msg=new Message();
				// 503 sends the chat item to the handler. The stored chat with the same user id is
				// then marked invisible, and 20 is sent last. JArray holds the requests before the
				// chats, so its indexes are not those of getChatMessages().
				msg.what=503;
				try {
					msg.obj= JArray.getJSONObject(position);

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				xhandler.sendMessage(msg);
				try {
					// Every stored chat with a matching User_Id is marked, not only the first; a
					// stored chat without that key throws, which stops the loop, but 20 is still
					// sent after the catch.
					for (int i = 0; i < appState.jsonData.getChatMessages().length(); i++)
						if (appState.jsonData.getChatMessages().getJSONObject(i).getString(appState.parameters_obj.User_Id).equals(JArray.getJSONObject(position).getString(appState.parameters_obj.User_Id)))
							appState.jsonData.getChatMessages().getJSONObject(i).put("isVisible", false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Message msg1=new Message();
				msg1.what=20;
				xhandler.sendMessage(msg1);
				}
				}
			});
			
			
				holder.blockButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
							
						// On buddy-request rows this button sends 511 with arg1 0; on other rows
						// it runs the 504 sequence below.
						if(buddyRow)
							{
							Message msg=new Message();
							msg.what=511;
							try {
								msg.obj= JArray.getJSONObject(position).get(appState.parameters_obj._id);
								msg.arg1=0;

							} catch (JSONException e1) {
								e1.printStackTrace();
							}
							
							xhandler.sendMessage(msg);
							
							}
						else{
				  			Message msg=new Message();
				  			// 504 follows the same sequence as reply: send the item, hide the stored
				  			// chat with the same user id, then send 20.
				  			msg.what=504;
				  			try {
				  				msg.obj= JArray.getJSONObject(position);

				  			} catch (JSONException e1) {
				  				e1.printStackTrace();
				  			}
				  			xhandler.sendMessage(msg);
				  			try {
				  				for (int i = 0; i < appState.jsonData.getChatMessages().length(); i++)
				  					if (appState.jsonData.getChatMessages().getJSONObject(i).getString(appState.parameters_obj.User_Id).equals(JArray.getJSONObject(position).getString(appState.parameters_obj.User_Id)))
				  						appState.jsonData.getChatMessages().getJSONObject(i).put("isVisible", false);
				  			} catch (JSONException e) {
				  				e.printStackTrace();
				  			}
				  			Message msg1=new Message();
				  			msg1.what=20;
				  			xhandler.sendMessage(msg1);
							}
						
					}
				});
			
			
			
				
		} catch (Exception e1) {
		}
		


		return vi;
	}

	class Holder {
		ImageView pic;
		TextView Text_line1,Text_line2,boot_txt,Time_txt;
		Button go,replyButton,AcceptButton,blockButton;
		LinearLayout replyBtnContainer;
	}

	/**
	 * Parses a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss.SSS'Z' as GMT, with the Z taken as a
	 * literal character; if parsing fails, the Date made at the start is kept, so the result is
	 * the current time and the row reads as just now.
	 */
	public long getTimeinMillis(String timeStamp)
	{ Date date=new Date();
	try 
	{ SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" );
	sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
	date = sdf.parse(timeStamp);
	} catch (ParseException e) {  
		e.printStackTrace();  
	} 
	return date.getTime();
	}
}
