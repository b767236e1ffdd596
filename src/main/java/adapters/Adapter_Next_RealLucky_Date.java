/*
 * Binds a JSONArray of draw-result rows to list rows inside an Activity_Next_RealLuckyDraw_Date
 * screen. Each row shows a name, avatar, online dot, rank, amount, description, a ticket split
 * into two labels and a prize image loaded through ImageLoader. It uses the view-holder pattern: a
 * new view is inflated, looked up and sized once, its Holder is stored as the tag, and every
 * getView call then rebinds the text and images from the row at that position. When a row's "uid"
 * matches PreferenceManager.get_id() and its status is pending, a claim button is shown. Tapping
 * it writes that row's "_id" into the shared config.Claim_id and starts Claim_Prize.
 */
package adapters;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_Next_RealLuckyDraw_Date;
import com.brivovia.teenpattithreecardspoker.Claim_Prize;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;

import utils.C;
import utils.CircularImageView;
import utils.Parameters;
import utils.PreferenceManager;

public class Adapter_Next_RealLucky_Date extends BaseAdapter {

	Activity_Next_RealLuckyDraw_Date activity;

	C config = C.getInstance();

	/**
	 * Held by reference, not copied, so getCount and getView always read the current contents of
	 * this array.
	 */
	JSONArray item_data;
	DisplayImageOptions defaultOptions;

	public Adapter_Next_RealLucky_Date(Activity_Next_RealLuckyDraw_Date context, JSONArray array) {

		this.activity = context;
		item_data = array;

		// Memory and disc caching are both on, so recycled rows can reuse avatars and prize images
		// that have already loaded instead of fetching them again.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// An empty array gives an empty list.
		return item_data.length();
	}

	@Override
	public Object getItem(int arg0) {
		// Always null, so getItemAtPosition gives callers nothing; getView reads row data straight
		// from item_data by position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		// The id is just the position, so it only identifies the same row while the array order
		// stays unchanged.
		return arg0;
	}

	/**
	 * Caches one inflated row's child views so a recycled row skips every findViewById call.
	 */
	public class Holder {
		TextView Winner_name, claim_btn, date, rank, winner, gold, desc, real_ticket_txt, processing_tv;
		ImageView img_gold, dot;
		TextView ticket_txt1, ticket_txt2;
		LinearLayout ticket_anim_layout;
		CircularImageView user_pic;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		Holder holder;
		// Typefaces, sizes and margins are set only in this branch, and they persist on the view
		// when it is recycled.
		if (convertView == null) {
			vi = activity.getLayoutInflater().inflate(R.layout.adapter_next_real_luckydraw, null);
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

			holder.Winner_name.setTypeface(config.tf);
			holder.date.setTypeface(config.tf);
			holder.rank.setTypeface(config.tf);
			holder.winner.setTypeface(config.tf);
			holder.gold.setTypeface(config.tf);
			holder.desc.setTypeface(config.tf);
			holder.processing_tv.setTypeface(config.tf);
			holder.claim_btn.setTypeface(config.tf);

			{

				holder.ticket_anim_layout = (LinearLayout) vi.findViewById(R.id.tickt_layout);
				holder.real_ticket_txt = (TextView) vi.findViewById(R.id.real_lucky_draw_txt);
				holder.ticket_txt1 = (TextView) vi.findViewById(R.id.ticket_txt1);
				holder.ticket_txt2 = (TextView) vi.findViewById(R.id.ticket_txt2);

				// The cast needs this view's parent in the layout to be a LinearLayout. It runs
				// outside the try, so a mismatch would throw out of getView.
				LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) holder.ticket_anim_layout.getLayoutParams();
				// These params are changed in place with no requestLayout call; that works because
				// the fresh view is not attached until it is returned.
				lin.width = config.getWidth(302);
				lin.height = config.getHeight(125);
				lin.leftMargin = config.getWidth(10);
				lin.rightMargin = config.getWidth(10);

				holder.real_ticket_txt.setTypeface(config.tf);
				holder.real_ticket_txt.setTextColor(activity.getResources().getColor(R.color.dark_brown));
				holder.real_ticket_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(19));

				holder.ticket_txt1.setTypeface(config.tf);
				holder.ticket_txt1.setTextColor(activity.getResources().getColor(R.color.dark_brown));
				holder.ticket_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(22));

				holder.ticket_txt2.setTypeface(config.tf);
				holder.ticket_txt2.setTextColor(activity.getResources().getColor(R.color.dark_brown));
				holder.ticket_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(22));

				LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) holder.ticket_txt1.getLayoutParams();
				lin1.topMargin = config.getHeight(5);

				LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) holder.ticket_txt2.getLayoutParams();
				lin2.topMargin = config.getHeight(5);
			}

			LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_main).getLayoutParams();
			lin3.bottomMargin = config.getHeight(20);
			lin3.topMargin = config.getHeight(20);

			{

				LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layut_image).getLayoutParams();
				lin4.topMargin = config.getHeight(30);

				FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) holder.user_pic.getLayoutParams();
				frm.width = config.getWidth(80);
				// Width and height both use getWidth(80), so the avatar stays square.
				frm.height = config.getWidth(80);

				LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_winner_name)
						.getLayoutParams();
				lin5.width = config.getWidth(190);

				holder.Winner_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.Winner_name.setPadding(config.getWidth(10), 0, 0, 0);

				holder.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.date.setPadding(config.getWidth(10), 0, 0, 0);

				holder.processing_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.processing_tv.setPadding(config.getWidth(10), 0, 0, 0);

				holder.claim_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.claim_btn.setTextColor(Color.WHITE);

				LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) holder.claim_btn.getLayoutParams();
				lin6.width = config.getWidth(155);
				lin6.height = config.getHeight(52);
				lin6.topMargin = config.getHeight(3);
				lin6.leftMargin = config.getWidth(10);

				LinearLayout.LayoutParams lin7 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_winner)
						.getLayoutParams();
				lin7.leftMargin = config.getWidth(10);

				holder.rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(18));

				LinearLayout.LayoutParams lin8 = (LinearLayout.LayoutParams) vi.findViewById(R.id.layout_gold)
						.getLayoutParams();
				lin8.leftMargin = config.getWidth(10);

				LinearLayout.LayoutParams lin9 = (LinearLayout.LayoutParams) holder.img_gold.getLayoutParams();
				lin9.width = config.getWidth(125);
				lin9.height = config.getHeight(125);

				holder.gold.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(20));
				holder.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getHeight(18));
				holder.desc.setTextColor(activity.getResources().getColor(R.color.text_yellow_color));
			}

			// Stored so the else branch can recover the same Holder when the view is recycled.
			vi.setTag(holder);
		} else {
			holder = (Holder) vi.getTag();
		}

		// All binding shares one try. A missing key or a wrong JSON type stops binding at that
		// point, and the later fields keep whatever the recycled view last showed.
		try {
			holder.date.setText("" + item_data.getJSONObject(position).getString("wd"));
			holder.Winner_name.setText("" + item_data.getJSONObject(position).getString(Parameters.User_Name));
			holder.gold.setText("" + item_data.getJSONObject(position).getString("um"));
			holder.desc.setText("(" + item_data.getJSONObject(position).getString("dis") + ")");
			holder.rank.setText("" + item_data.getJSONObject(position).getString("wno"));

			String status = item_data.getJSONObject(position).getString("stat");

			// The raw "stat" value is matched without regard to case and replaced by its localized
			// text; any other value is shown as received.
			if (status.equalsIgnoreCase("pending")) {
				status = activity.getResources().getString(R.string.pending);
			} else if (status.equalsIgnoreCase("processing")) {
				status = activity.getResources().getString(R.string.processing);
			} else if (status.equalsIgnoreCase("completed")) {
				status = activity.getResources().getString(R.string.completed);
			}

			// The uid match is exact and case-sensitive. Because status has already been
			// localized, this succeeds only for a "pending" row, or for a raw value equal to the
			// localized pending text.
			if (item_data.getJSONObject(position).getString("uid").equals(PreferenceManager.get_id())
					&& status.equalsIgnoreCase((activity.getResources().getString(R.string.pending)))) {

				// config.Claim_id is one shared field, and every visible pending row for this user
				// overwrites it as it is drawn. The click listener sets it again to the tapped
				// row's id before Claim_Prize opens.
				config.Claim_id = item_data.getJSONObject(position).getString("_id");
				holder.claim_btn.setVisibility(Button.VISIBLE);
				holder.processing_tv.setVisibility(TextView.GONE);
			} else {
				// Both branches set both visibilities, since a recycled view may still carry the
				// other state.
				holder.claim_btn.setVisibility(Button.GONE);
				// Shows the localized status label, then ":- ", then the status text.
				holder.processing_tv.setText(activity.getResources().getString(R.string.status) + ":- " + status);
				holder.processing_tv.setVisibility(TextView.VISIBLE);
			}

			String Profile_Pic = item_data.getJSONObject(position).getString(config.parameters_obj.ProfilePicture);

			// Values containing "uploads" are treated as relative and get
			// config.REMOTE_ASSET_BASE_URL prepended, e.g. "uploads/a.png" becomes base +
			// "uploads/a.png"; any other value is passed unchanged.
			if (Profile_Pic.contains("uploads")) {

				ImageLoader.getInstance().displayImage(config.REMOTE_ASSET_BASE_URL + Profile_Pic, holder.user_pic, defaultOptions);
			} else {

				ImageLoader.getInstance().displayImage(Profile_Pic, holder.user_pic, defaultOptions);
			}
			// Only the integer 1 gives the green dot; any other number gives red, and a
			// non-numeric value throws into the catch.
			if (item_data.getJSONObject(position).getInt(config.parameters_obj.FlagIsOnline) == 1) {

				holder.dot.setImageResource(R.drawable.green_dot);
			} else {

				holder.dot.setImageResource(R.drawable.red_dot);
			}

			// A limit of 2 splits only at the first hyphen, so "AB-12-34" gives "AB" and "12-34".
			// With no hyphen there is one element, temp[1] throws, and the prize image and click
			// listener below are not updated for this row.
			String temp[] = item_data.getJSONObject(position).getString("tkt").split("-", 2);
			holder.ticket_txt1.setText("" + temp[0]);
			holder.ticket_txt2.setText("" + temp[1]);

			// Unlike the avatar, the prize "url" always gets the base URL prepended.
			ImageLoader.getInstance().displayImage(config.REMOTE_ASSET_BASE_URL + item_data.getJSONObject(position).getString("url"),
					holder.img_gold, defaultOptions);

			// A new listener is set on each bind. The button stores this row's id in
			// config.Claim_id, opens the claim screen and passes no row data in the Intent.
			final String row_claim_id = item_data.getJSONObject(position).optString("_id");
			// Captures the id at bind time rather than the position, so a click uses the row that
			// was drawn here.
			holder.claim_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					config.Claim_id = row_claim_id;
					Intent i = new Intent(activity, Claim_Prize.class);
					activity.startActivity(i);
				}
			});

		} catch (Exception e) {
			// Errors are only printed; the row is still returned, possibly half-bound.
			e.printStackTrace();
		}
		return vi;
	}
}
