/*
 * Binds a JSONArray of past lucky-draw winners to list rows for an
 * activity_Real_Lucky_Draw_past_winner screen. getView inflates and styles each row view once
 * through the shared C instance and caches its views in a Holder tag. On every call it then fills
 * the row from the JSON object at that position. A claim button appears only when the entry's
 * "uid" equals PreferenceManager.get_id() and its status is pending. Tapping it stores the entry's
 * "_id" in appSession.Claim_id and starts Claim_Prize. All images go through the ImageLoader
 * singleton using one shared set of caching options.
 */
package adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Claim_Prize;
import com.brivovia.teenpattithreecardspoker.R;
import com.brivovia.teenpattithreecardspoker.activity_Real_Lucky_Draw_past_winner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.PreferenceManager;

/**
 * Holds the caller's JSONArray reference and reads it by index on every bind, so the rows always
 * reflect whatever that array holds when the list asks for views.
 */
public class Adapter_Real_luckyDraw_past_winner extends BaseAdapter
{
	Activity								activity;
	JSONArray								item_data;
	/**
	 * Shared C instance used here for tf, getHeight/getWidth, REMOTE_ASSET_BASE_URL, the
	 * parameters_obj key names and the Claim_id field written by the claim button.
	 */
	C										appSession	= C.getInstance();
	DisplayImageOptions						defaultOptions;

	public Adapter_Real_luckyDraw_past_winner(activity_Real_Lucky_Draw_past_winner activity, JSONArray item_data)
	{
		this.activity = activity;
		this.item_data = item_data;
		// Built once and reused for every image load in this adapter, with in-memory and on-disc
		// caching turned on.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
	}
	
	@Override
	public int getCount()
	{
		// The row count comes straight from the array length, so an empty array gives an empty
		// list.
		return item_data.length();
	}

	@Override
	public Object getItem(int postion)
	{
		return null;
	}

	@Override
	public long getItemId(int postion)
	{
		return postion;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View vi = convertView;
		Holder holder;
		// Only a freshly inflated view is looked up and styled. A recycled view reuses the Holder
		// from its tag, so the styling below runs once per view while the data binding in the try
		// block runs on every call.
		if(convertView == null)
		{
			vi = activity.getLayoutInflater().inflate(R.layout.adapter_real_luckydraw_priview_winner, null);
			holder = new Holder();
			holder.Winner_name = (TextView) vi.findViewById(R.id.txt_Winner_Name);
			holder.date = (TextView) vi.findViewById(R.id.txt_date);
			holder.rank = (TextView) vi.findViewById(R.id.txt_rank);
			holder.winner = (TextView) vi.findViewById(R.id.txt_winner);
			holder.gold = (TextView) vi.findViewById(R.id.txt_gold);
			holder.desc = (TextView) vi.findViewById(R.id.txt_desc);
			holder.img_gold = (ImageView) vi.findViewById(R.id.img_gold);
			holder.user_pic = (CircularImageView) vi.findViewById(R.id.pic);
			holder.dot = (ImageView) vi.findViewById(R.id.online_dot);
			holder.processing_tv = (TextView) vi.findViewById(R.id.processing);
			holder.claim_btn = (TextView) vi.findViewById(R.id.claim_btn);

			holder.Winner_name.setTypeface(appSession.tf);
			holder.date.setTypeface(appSession.tf);
			holder.rank.setTypeface(appSession.tf);
			holder.winner.setTypeface(appSession.tf);
			holder.gold.setTypeface(appSession.tf);
			holder.desc.setTypeface(appSession.tf);
			holder.processing_tv.setTypeface(appSession.tf);
			holder.claim_btn.setTypeface(appSession.tf);

			// The existing layout params are fetched and changed in place rather than replaced, so
			// attributes set in XML other than these margins and sizes stay as they were.
			LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_main)
					.getLayoutParams();
			lin.bottomMargin = appSession.getHeight(20);
			lin.topMargin = appSession.getHeight(20);

			LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layut_image)
					.getLayoutParams();
			lin1.topMargin = appSession.getHeight(30);

			// Width and height both come from getWidth(80), so the profile picture stays square.
			FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) holder.user_pic.getLayoutParams();
			frm.width = appSession.getWidth(80);
			frm.height = appSession.getWidth(80);

			LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) holder.Winner_name.getLayoutParams();
			lin2.width = appSession.getWidth(290);
			holder.Winner_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
			holder.Winner_name.setPadding(appSession.getWidth(20), 0, 0, 0);

			holder.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
			holder.date.setPadding(appSession.getWidth(20), 0, 0, 0);

			LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) vi.findViewById(R.id.pro_layout)
					.getLayoutParams();
			lin3.width = appSession.getWidth(230);

			holder.processing_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));

			holder.claim_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
			holder.claim_btn.setTextColor(Color.WHITE);
			LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) holder.claim_btn.getLayoutParams();
			lin4.width = appSession.getWidth(190);
			lin4.height = appSession.getHeight(55);

			holder.ticket_anim_layout = (LinearLayout) vi.findViewById(R.id.tickt_layout);
			holder.real_ticket_txt = (TextView) vi.findViewById(R.id.real_lucky_draw_txt);
			holder.ticket_txt1 = (TextView) vi.findViewById(R.id.ticket_txt1);
			holder.ticket_txt2 = (TextView) vi.findViewById(R.id.ticket_txt2);

			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) holder.ticket_anim_layout.getLayoutParams();
			ll.width = appSession.getWidth(302);
			ll.height = appSession.getHeight(125);
			ll.leftMargin = appSession.getWidth(10);
			ll.rightMargin = appSession.getWidth(10);

			holder.real_ticket_txt.setTypeface(appSession.tf);
			holder.real_ticket_txt.setTextColor(activity.getResources().getColor(R.color.dark_brown));
			holder.real_ticket_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(19));

			holder.ticket_txt1.setTypeface(appSession.tf);
			holder.ticket_txt1.setTextColor(activity.getResources().getColor(R.color.dark_brown));
			holder.ticket_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

			holder.ticket_txt2.setTypeface(appSession.tf);
			holder.ticket_txt2.setTextColor(activity.getResources().getColor(R.color.dark_brown));
			holder.ticket_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

			LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) holder.ticket_txt1.getLayoutParams();
			ll1.topMargin = appSession.getHeight(5);
			LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) holder.ticket_txt2.getLayoutParams();
			ll2.topMargin = appSession.getHeight(5);

			LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_winner)
					.getLayoutParams();
			lin5.leftMargin = appSession.getWidth(40);

			holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
			holder.winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

			LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_gold)
					.getLayoutParams();
			lin6.leftMargin = appSession.getWidth(20);

			LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) holder.img_gold.getLayoutParams();
			lin7.width = appSession.getWidth(125);
			lin7.height = appSession.getHeight(125);

			holder.gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

			holder.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
			holder.desc.setTextColor(activity.getResources().getColor(R.color.text_yellow_color));

			// The tag is what the else branch reads back when the list hands this view in again as
			// convertView.
			vi.setTag(holder);
		}
		else
		{
			holder = (Holder) vi.getTag();
		}
		try
		{
			// Each field rereads item_data.getJSONObject(position). getString throws JSONException
			// on a missing key, which jumps to the catch: fields set before that point keep their
			// new text, and fields after it keep whatever the recycled view showed before.
			holder.date.setText("" + item_data.getJSONObject(position).getString("wd"));
			// The name key is taken from parameters_obj.User_Name rather than a literal, unlike
			// the other keys in this block.
			holder.Winner_name.setText(""+item_data.getJSONObject(position).getString( appSession.parameters_obj.User_Name));
			holder.gold.setText("" + item_data.getJSONObject(position).getString("um"));
			holder.desc.setText("(" + item_data.getJSONObject(position).getString("dis") + ")");
			holder.rank.setText("" + item_data.getJSONObject(position).getString("wno"));

			// Known raw values are matched case-insensitively and replaced with their localized
			// text. Any other value passes through unchanged and is shown as-is in processing_tv.
			String status = item_data.getJSONObject(position).getString("stat");

			if(status.equalsIgnoreCase("pending"))
			{
				status = activity.getResources().getString(R.string.pending);
			}
			else if(status.equalsIgnoreCase("processing"))
			{
				status = activity.getResources().getString(R.string.processing);
			}
			else if(status.equalsIgnoreCase("completed"))
			{
				status = activity.getResources().getString(R.string.completed);
			}

			// Comparing against R.string.pending works because a raw "pending", in any case, was
			// replaced by that same string above. Both views get their visibility set in each
			// branch, so a recycled row never keeps the other state.
			if(item_data.getJSONObject(position).getString("uid").equals(PreferenceManager.get_id())
					&& status.equalsIgnoreCase(activity.getResources().getString(R.string.pending)))
			{
				holder.claim_btn.setVisibility(View.VISIBLE);
				holder.processing_tv.setVisibility(View.GONE);
			}
			else
			{
				holder.claim_btn.setVisibility(View.GONE);
				holder.processing_tv.setText("" + status);
				holder.processing_tv.setVisibility(View.VISIBLE);
			}

			// A path containing "uploads" is treated as relative and prefixed with
			// REMOTE_ASSET_BASE_URL. Anything else is passed to the loader as a full URI.
			String Profile_Pic = item_data.getJSONObject(position).getString(appSession.parameters_obj.ProfilePicture);
			if(Profile_Pic.contains("uploads"))
			{
				ImageLoader.getInstance().displayImage(
						appSession.REMOTE_ASSET_BASE_URL + Profile_Pic, holder.user_pic, defaultOptions);
			}
			else
			{
				ImageLoader.getInstance().displayImage(
						Profile_Pic, holder.user_pic, defaultOptions);
			}

			// 1 : online, otherwise offline
			if(item_data.getJSONObject(position).getInt(appSession.parameters_obj.FlagIsOnline) == 1)
			{
				holder.dot.setImageResource(R.drawable.green_dot);
			}
			else
			{
				holder.dot.setImageResource(R.drawable.red_dot);
			}

			// split with limit 2 cuts only at the first hyphen, e.g. "A-12-7" gives "A" and
			// "12-7". The two halves fill the two ticket lines.
			String str = item_data.getJSONObject(position).getString("tkt");
			String[] temp = str.split("-", 2);
			holder.ticket_txt1.setText("" + temp[0]);
			holder.ticket_txt2.setText("" + temp[1]);

			// Unlike the profile picture, the "url" value is always prefixed with
			// REMOTE_ASSET_BASE_URL, with no "uploads" check.
			ImageLoader.getInstance().displayImage(
					appSession.REMOTE_ASSET_BASE_URL + item_data.getJSONObject(position).getString("url"), holder.img_gold, defaultOptions);

			// A new listener is attached on every bind and replaces the one left from the view's
			// previous position. It captures the final position and reads item_data again at click
			// time; optString yields an empty string rather than throwing when "_id" is absent.
			holder.claim_btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The id travels through the shared session field set just before the activity
					// starts; the Intent itself carries no extras.
					appSession.Claim_id = item_data.optJSONObject(position).optString("_id");
					Intent i = new Intent(activity, Claim_Prize.class);
					activity.startActivity(i);
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Per-row cache of the found views, kept as the row's tag so recycled rows skip findViewById.
	 */
	public class Holder
	{
		TextView			Winner_name, date, winner, gold, desc, processing_tv, rank;
		TextView 			claim_btn;
		CircularImageView	user_pic;
		ImageView			dot, img_gold;
		LinearLayout		ticket_anim_layout;
		TextView			real_ticket_txt, ticket_txt1, ticket_txt2;
	}
}
