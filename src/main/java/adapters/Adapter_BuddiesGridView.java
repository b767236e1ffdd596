/*
 * Shows a searchable list of Item_Buddy rows, each with a profile picture, online dot, name,
 * level, chip count and action buttons. The caller's list is kept as data and copied into
 * searchdata. getCount, getItem and getView read searchdata, and filter rebuilds it from data
 * before calling notifyDataSetChanged. Views are sized once per inflation and cached in a
 * RecordHolder tag, while per-buddy state is reset on every bind. Clicks do no work here: each one
 * posts a Message with a numeric what code to the activity's handler. The payload is the buddy's
 * id and name, or a table id.
 */
package adapters;

import DataStore.Item_Buddy;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_Buddies;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;

public class Adapter_BuddiesGridView extends BaseAdapter
{
	int									layoutResourceId;

	Activity_Buddies						context;

	ArrayList<Item_Buddy>				data			= new ArrayList<Item_Buddy>();
	/**
	 * This is the filtered view of data and starts as a full copy, so later changes to the
	 * caller's list appear only after filter runs.
	 */
	ArrayList<Item_Buddy>				searchdata		= new ArrayList<Item_Buddy>();

	C									c				= C.getInstance();

	DisplayImageOptions					defaultOptions;
	/**
	 * When false, the delete button is hidden and disabled on every row.
	 */
	boolean								isBuddies;

	public Adapter_BuddiesGridView(Activity_Buddies context, int layoutResourceId, ArrayList<Item_Buddy> data,
			boolean isbuddies)
	{

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.isBuddies = isbuddies;
		this.searchdata.addAll(this.data);

		this.defaultOptions = new DisplayImageOptions.Builder()

		.showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile)
				.showImageOnFail(R.drawable.photo_profile).cacheInMemory(true)
				.cacheOnDisc(true).build();

	}

	@Override
	public int getCount() 
	{
		return searchdata.size();
	}

	@Override
	public Item_Buddy getItem(int arg0) 
	{
		return searchdata.get(arg0);
	}

	@Override
	public long getItemId(int arg0) 
	{
		// Ids are positions in searchdata, so they shift whenever filter removes rows.
		return arg0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder = null;
		if (row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			LinearLayout list_layout = (LinearLayout) row.findViewById(R.id.layout_list);
			FrameLayout send_layout = (FrameLayout) row.findViewById(R.id.send_layout);

			holder.isonline = (ImageView) row.findViewById(R.id.isonline);
			holder.Profile_pic_img = (CircularImageView) row.findViewById(R.id.buddies_userimage);
			holder.UserName_tv = (TextView) row.findViewById(R.id.buddies_username);
			holder.Level_tv = (TextView) row.findViewById(R.id.buddies_level);
			holder.Buddies_chips = (TextView) row.findViewById(R.id.buddies_chips);
			holder.chat_btn = (Button) row.findViewById(R.id.chat_btn);
			holder.trash_btn = (Button) row.findViewById(R.id.trash_btn);
			// This only sets an initial state; on each bind the visibility is set again from
			// isBuddies.
			holder.trash_btn.setVisibility(View.VISIBLE);
			holder.Send_Button = (TextView) row.findViewById(R.id.buddies_sendbtn);
			holder.Join_tbl = (Button) row.findViewById(R.id.join_table);

			holder.UserName_tv.setTypeface(c.tf);
			holder.UserName_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(24));
			holder.UserName_tv.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));

			holder.Level_tv.setTypeface(c.tf);
			holder.Level_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(22));
			holder.Level_tv.setTextColor(context.getResources().getColor(R.color.text_yellow_color));

			holder.Buddies_chips.setTypeface(c.tf);
			holder.Buddies_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(24));
			holder.Buddies_chips.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));

			holder.Send_Button.setTypeface(c.tf);
			holder.Send_Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.Send_Button.setTextColor(Color.WHITE);
			holder.Send_Button.setCompoundDrawablePadding(context.c.getWidth(3));

			holder.Join_tbl.setTypeface(c.tf);
			holder.Join_tbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.Join_tbl.setTextColor(Color.WHITE);

			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					context.c.getHeight(90));
			list_layout.setLayoutParams(ll);

			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(context.c.getHeight(55),
					context.c.getHeight(55));
			holder.Profile_pic_img.setLayoutParams(fl);

			// Gravity RIGHT|TOP pins the online dot to the top-right corner of the frame that
			// holds the profile picture.
			FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(context.c.getHeight(14),
					context.c.getHeight(14), Gravity.RIGHT | Gravity.TOP);
			holder.isonline.setLayoutParams(fl1);

			ll = new LinearLayout.LayoutParams(context.c.getWidth(220), LayoutParams.WRAP_CONTENT);
			ll.leftMargin = context.c.getWidth(13);
			holder.UserName_tv.setLayoutParams(ll);
			holder.UserName_tv.setEllipsize(TruncateAt.MARQUEE);
			holder.UserName_tv.setHorizontallyScrolling(true);
			// A marquee only scrolls while its view is selected, so without setSelected(true) long
			// names would not move.
			holder.UserName_tv.setSelected(true);

			ll = new LinearLayout.LayoutParams(context.c.getWidth(190), LayoutParams.WRAP_CONTENT);
			ll.leftMargin = context.c.getWidth(15);
			holder.Buddies_chips.setLayoutParams(ll);
			holder.Buddies_chips.setEllipsize(TruncateAt.MARQUEE);
			holder.Buddies_chips.setHorizontallyScrolling(true);
			holder.Buddies_chips.setSelected(true);

			ll = new LinearLayout.LayoutParams(context.c.getWidth(160), LayoutParams.WRAP_CONTENT);
			ll.leftMargin = context.c.getWidth(30);
			holder.Level_tv.setLayoutParams(ll);

			ll = new LinearLayout.LayoutParams(context.c.getWidth(85), context.c.getHeight(60));
			ll.leftMargin = context.c.getWidth(40);
			holder.Join_tbl.setLayoutParams(ll);

			ll = new LinearLayout.LayoutParams(context.c.getHeight(60), context.c.getHeight(60));
			ll.leftMargin = context.c.getWidth(12);
			holder.chat_btn.setLayoutParams(ll);

			ll = new LinearLayout.LayoutParams(context.c.getWidth(220), context.c.getHeight(60));
			ll.leftMargin = context.c.getWidth(12);
			send_layout.setLayoutParams(ll);

			ll = new LinearLayout.LayoutParams(context.c.getHeight(55), context.c.getHeight(55));
			ll.leftMargin = context.c.getWidth(12);
			holder.trash_btn.setLayoutParams(ll);

			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}

		// Texts and visibilities are reset on every bind because a recycled row keeps whatever the
		// previous buddy set.
		holder.Send_Button.setText("" + context.getResources().getString(R.string.Send_Chips_buddie));
		holder.Join_tbl.setText("" + context.getResources().getString(R.string.join));
		holder.Join_tbl.setVisibility(View.INVISIBLE);
		holder.Send_Button.setVisibility(View.VISIBLE);
		// An empty table id hides and disables the join button; any other value shows and enables
		// it.
		if (searchdata.get(position).getTable_id().equals(""))
		{
			holder.Join_tbl.setVisibility(View.INVISIBLE);
			holder.Join_tbl.setEnabled(false);
		}
		else
		{
			holder.Join_tbl.setVisibility(View.VISIBLE);
			holder.Join_tbl.setEnabled(true);
		}

		if (isBuddies)
		{
			holder.trash_btn.setVisibility(View.VISIBLE);
			holder.trash_btn.setEnabled(true);
		}
		else
		{
			holder.trash_btn.setVisibility(View.INVISIBLE);
			holder.trash_btn.setEnabled(false);
		}

		// Paths containing "uploads" get the remote asset base URL prepended; any other value is
		// passed to the loader as a full URI.
		if ((searchdata.get(position).getProfilePicture()).contains("uploads"))
		{
			ImageLoader.getInstance().displayImage(
					(c.REMOTE_ASSET_BASE_URL) + (searchdata.get(position).getProfilePicture()),
					holder.Profile_pic_img, defaultOptions);
		}
		else
		{
			ImageLoader.getInstance().displayImage((searchdata.get(position).getProfilePicture()),
					holder.Profile_pic_img, defaultOptions);
		}

		String uname = searchdata.get(position).getUserName();
		// Names longer than 15 characters are cut to 14 plus "...": a 20-character name becomes 17
		// characters, while a 15-character name is shown whole.
		if (uname.length() > 15)
		{
			uname = uname.substring(0, 14) + "...";
		}
		holder.UserName_tv.setText(uname);
		holder.Level_tv.setText(context.getResources().getString(R.string.level) + " : "
				+ searchdata.get(position).getLevelCompleted());
		try
		{
			// Only the integer part of the chip count is used: "12345.67" splits into "12345" and
			// "67", and "12345" is parsed as a long. A parse failure is caught and the chip text
			// is not updated.
			String[] parts = (searchdata.get(position).getChips() + "").split("\\.", 2);
			holder.Buddies_chips.setText(c.numDifferentiation(Long.parseLong(parts[0])) + "");
		}
		catch (Exception e)
		{

		}
		// Online state controls both the dot drawable and the chat button, which is shown and
		// enabled only for online buddies.
		if (searchdata.get(position).isFlagIsOnline())
		{
			holder.isonline.setBackgroundResource(R.drawable.green_dot);
			holder.chat_btn.setVisibility(View.VISIBLE);
			holder.chat_btn.setEnabled(true);
		}
		else
		{
			holder.isonline.setBackgroundResource(R.drawable.red_dot);
			holder.chat_btn.setVisibility(View.INVISIBLE);
			holder.chat_btn.setEnabled(false);
		}

		// Listeners are attached again on every bind so each one captures this call's position; an
		// earlier listener on a recycled row would act on a different buddy.
		holder.chat_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The click is ignored unless the button is visible. If building the JSON fails,
				// the message is still sent with whatever fields were put.
				if (v.getVisibility() == View.VISIBLE)
				{
					JSONObject jObj = new JSONObject();
					try
					{
						jObj.put("ToUserId", searchdata.get(position).get_id());
						jObj.put(c.parameters_obj.User_Name, searchdata.get(position).getUserName());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 500;
					msg.obj = jObj;
					context.handler.sendMessage(msg);
				}
			}

		});

		holder.Send_Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (arg0.getVisibility() == View.VISIBLE)
				{
					JSONObject jObj = new JSONObject();
					try
					{
						jObj.put("ToUserId", searchdata.get(position).get_id());
						jObj.put(c.parameters_obj.User_Name, searchdata.get(position).getUserName());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}

					Message msg = new Message();
					// Send, chat and delete post the same ToUserId and user-name payload and
					// differ only in the what code: 2 here, 500 for chat, 505 for delete.
					msg.what = 2;
					msg.obj = jObj;
					context.handler.sendMessage(msg);

				}

			}
		});

		// There is no visibility check here; when the row has no table id the button is disabled,
		// and disabled views do not fire click listeners.
		holder.Join_tbl.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				Message msg = new Message();
				msg.what = 509;
				// The payload is the table id string itself, not a JSON object.
				msg.obj = searchdata.get(position).getTable_id();
				context.handler.sendMessage(msg);
			}
		});

		holder.trash_btn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (v.getVisibility() == View.VISIBLE)
				{
					JSONObject jObj = new JSONObject();
					try
					{
						jObj.put("ToUserId", searchdata.get(position).get_id());
						jObj.put(c.parameters_obj.User_Name, searchdata.get(position).getUserName());
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					Message msg = new Message();
					msg.what = 505;
					msg.obj = jObj;
					context.handler.sendMessage(msg);
				}

			}
		});
		return row;
	}

	/**
	 * Matching is a case-insensitive substring test on user names: "pla" keeps "Player7" and
	 * "PLANET" but not "Ace". An empty string restores every entry in its original order, and a
	 * null argument throws NullPointerException at toLowerCase.
	 */
	public void filter(String charText) throws Exception
	{
		charText = charText.toLowerCase();
		searchdata.clear();
		if (charText.length() == 0)
		{
			searchdata.addAll(this.data);
		}
		else
		{
			for (Item_Buddy wp : data)
			{
				if ((wp.getUserName().toLowerCase()).contains(charText))
				{
					searchdata.add(wp);
				}
			}
		}
		// Needed so the list reads getCount and getView again after searchdata was rebuilt.
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views so that recycled rows skip findViewById.
	 */
	public class RecordHolder
	{
		CircularImageView	Profile_pic_img;
		ImageView			isonline;
		TextView			UserName_tv;
		TextView			Level_tv;
		TextView			Buddies_chips;
		TextView			Send_Button;
		Button				Join_tbl;
		Button				chat_btn;
		Button				trash_btn;
	}
}
