/*
 * Backs the leaderboard list, with one row per entry of parallel arrays of chips, names, ids,
 * pictures, online flags and levels. getView builds and sizes a row once and stores its views in a
 * Holder tag. It then binds the rank, name, level, formatted chips, picture and the chat and info
 * buttons for that position. Button visibility comes from a sequence of checks, and later checks
 * override earlier ones. A click on a visible chat or info button sends message 500 or 501 with a
 * JSON payload to the Leaderboard activity's handler.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Leaderboard;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

public class Adapter_leaderboard extends BaseAdapter implements View.OnTouchListener {

	LayoutInflater inflater = null;
	String[] Chips, UserName, _id, ProfilePic, OnLineFlag, Level;
	Leaderboard activity;
	C appSession = C.getInstance();
	Holder holder;
	DisplayImageOptions defaultOptions;
	public Adapter_leaderboard(String[] Chips, String[] UserName, String[] _id,
			String[] ProfilePic, String[] OnLineFlag, String[] Level, Leaderboard activity) {
		this.Chips  = new String[Chips.length];
		this.UserName  = new String[UserName.length];
		this._id  = new String[_id.length];
		this.ProfilePic  = new String[ProfilePic.length];
		this.OnLineFlag  = new String[OnLineFlag.length];
		this.Level  = new String[Level.length];
		
		// Each array is cloned, so later changes to the caller's arrays do not affect the rows,
		// and the chip trimming in getView leaves the caller's Chips untouched.
		this.Chips = Chips.clone();
		this.UserName = UserName.clone();
		this._id = _id.clone();
		this.ProfilePic = ProfilePic.clone();
		this.OnLineFlag = OnLineFlag.clone();
		this.Level = Level.clone();
		
		this.activity = activity;

		// Besides the placeholder for loading, empty URI and failure, RGB_565 uses two bytes per
		// pixel instead of four, and EXACTLY decodes the image scaled down to the target view
		// size.
		defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.photo)
		.showImageForEmptyUri(R.drawable.photo)
		.showImageOnFail(R.drawable.photo).cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(true).build();
		
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The row count follows _id; the other five arrays are read at the same position, so each
		// must be at least as long.
		return _id.length;
	}

	@Override
	public Object getItem(int arg0) {
		return _id[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View arg1, ViewGroup arg2) {
		holder = new Holder();
		View vi = arg1;

		// Everything up to setTag runs only for a newly inflated row; a recycled row keeps its
		// sizes, fonts and colors and supplies its Holder from the tag.
		if (vi == null) {
			vi = inflater.inflate(R.layout.adapter_leaderboard, null);

			LinearLayout list_layout = (LinearLayout) vi	.findViewById(R.id.layout_list);
			
			holder.pic = (ImageView) vi.findViewById(R.id.pic);
			holder.online = (ImageView) vi.findViewById(R.id.online_dot);
			holder.Rank = (TextView) vi.findViewById(R.id.rank);
			holder.username_txt = (TextView) vi.findViewById(R.id.username);
			holder.level_txt = (TextView) vi.findViewById(R.id.level);
			holder.chips_txt = (TextView) vi.findViewById(R.id.totle_chips);
			holder.chat_btn = (Button) vi.findViewById(R.id.chat_btn);
			holder.info_btn = (Button) vi.findViewById(R.id.info_btn);
			
			/****  Parameters set***/
			holder.Rank.setTypeface(appSession.tf);
			holder.Rank.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.c.getHeight(22));
			holder.Rank.setTextColor(Color.WHITE);
			
			holder.username_txt.setTypeface(appSession.tf);
			holder.username_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.c.getHeight(24));
			holder.username_txt.setTextColor(activity.getResources().getColor(R.color.text_yellow_color_light));
			
			holder.level_txt.setTypeface(appSession.tf);
			holder.level_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.c.getHeight(22));
			holder.level_txt.setTextColor(activity.getResources().getColor(R.color.text_yellow_color));
			
			holder.chips_txt.setTypeface(appSession.tf);
			holder.chips_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,activity.c.getHeight(24));
			holder.chips_txt.setTextColor(activity.getResources().getColor(R.color.text_yellow_color_light));
			
			// The row height and every width and margin below come from activity.c; the picture
			// and the online dot are square, with both sides using the same getHeight value.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.c.getHeight(90));
			list_layout.setLayoutParams(ll);
			
			ll = new LinearLayout.LayoutParams(activity.c.getWidth(50), LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.leftMargin = activity.c.getWidth(5);
			holder.Rank.setLayoutParams(ll);
			holder.Rank.setGravity(Gravity.LEFT);
			
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(activity.c.getHeight(55), activity.c.getHeight(55));
			holder.pic.setLayoutParams(fl);
			
			// TOP | RIGHT gravity places the online dot at the top-right corner of its FrameLayout
			// parent.
			fl = new FrameLayout.LayoutParams(activity.c.getHeight(14), activity.c.getHeight(14),Gravity.TOP | Gravity.RIGHT);
			holder.online.setLayoutParams(fl);
			
			ll = new LinearLayout.LayoutParams(activity.c.getWidth(180), LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.leftMargin = activity.c.getWidth(13);
			holder.username_txt.setLayoutParams(ll);
			// A MARQUEE ellipsis only scrolls while the view is selected, so setSelected(true) is
			// needed alongside horizontal scrolling for long text to scroll.
			holder.username_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.username_txt.setHorizontallyScrolling(true);
			holder.username_txt.setSelected(true);
			
			ll = new LinearLayout.LayoutParams(activity.c.getWidth(180), LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.leftMargin = activity.c.getWidth(20);
			holder.chips_txt.setLayoutParams(ll);
			holder.chips_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.chips_txt.setHorizontallyScrolling(true);
			holder.chips_txt.setSelected(true);

			
			ll = new LinearLayout.LayoutParams(activity.c.getWidth(160), LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.leftMargin = activity.c.getWidth(20);
			holder.level_txt.setLayoutParams(ll);
			holder.level_txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.level_txt.setHorizontallyScrolling(true);
			holder.level_txt.setSelected(true);
			
			ll = new LinearLayout.LayoutParams(activity.c.getHeight(60), activity.c.getHeight(60));
			ll.leftMargin = activity.c.getWidth(10);
			holder.chat_btn.setLayoutParams(ll);
			
			ll = new LinearLayout.LayoutParams(activity.c.getHeight(60), activity.c.getHeight(60));
			ll.leftMargin = activity.c.getWidth(10);
			holder.info_btn.setLayoutParams(ll);
			
			vi.setTag(holder);
		} else {
			holder = (Holder) vi.getTag();
		}

		// Only "0" counts as offline here; it hides both buttons with INVISIBLE, so they keep
		// their space. Any other flag shows the green dot and the buttons.
		if(OnLineFlag[position].equals("0")) {
			holder.online.setImageResource(R.drawable.red_dot);
			holder.chat_btn.setVisibility(View.INVISIBLE);
			holder.info_btn.setVisibility(View.INVISIBLE);
		}else {
			holder.online.setImageResource(R.drawable.green_dot);
			holder.chat_btn.setVisibility(View.VISIBLE);
			holder.info_btn.setVisibility(View.VISIBLE);
		}
		
		// Runs after the online check, so the current user's own row never offers chat or info,
		// even when online.
		if(_id[position].equals(PreferenceManager.get_id())) {
			holder.chat_btn.setVisibility(View.INVISIBLE);
			holder.info_btn.setVisibility(View.INVISIBLE);
		}

		// Paths containing "uploads" get the REMOTE_ASSET_BASE_URL prefix; others go to the loader
		// as given.
		if(ProfilePic[position].contains("uploads")){
			ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL+ProfilePic[position],holder.pic,defaultOptions);
		}else {
			ImageLoader.getInstance().displayImage(ProfilePic[position],holder.pic,defaultOptions);
		}
		
		// In global mode the buttons become GONE, which overrides both checks above and frees
		// their space in the row.
		if (activity.isGlobal){
			holder.chat_btn.setVisibility(View.GONE);
			holder.info_btn.setVisibility(View.GONE);
		}

		// The rank is the 1-based position, so position 0 shows "1."; the order of the arrays
		// therefore sets the displayed rank.
		holder.Rank.setText((position + 1) + ".");
		holder.username_txt.setText(UserName[position].toString());
		holder.level_txt.setText(activity.getResources().getString(R.string.level) + " : " + Level[position].toString());
		
		// Keeps only the text before the first dot, so "12500.75" becomes "12500". It writes the
		// result back into the adapter's copy, so later binds see the trimmed value. What remains
		// must parse as a long, or parseLong throws NumberFormatException.
		Chips[position]	= Chips[position].split("\\.", 2)[0];
		
		holder.chips_txt.setText(" "+appSession.numDifferentiation(Long.parseLong(Chips[position].toString())));

		holder.chat_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Because of the visibility check, a hidden button sends nothing; message 500
				// carries the target id under "ToUserId" and the name under the User_Name key.
				if (v.getVisibility() == View.VISIBLE) {
					JSONObject jObj = new JSONObject();
					try {
						jObj.put("ToUserId", _id[position]);
						jObj.put(appSession.parameters_obj.User_Name, UserName[position]);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					
					Message msg = new Message();
					msg.what = 500;
					msg.obj = jObj;
					activity.handler.sendMessage(msg);
				}
			}
		});

		holder.info_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Message 501 carries only the row's id, under the User_Id key.
				if (v.getVisibility() == View.VISIBLE) {
					JSONObject jObj = new JSONObject();
					try {
						jObj.put(appSession.parameters_obj.User_Id, _id[position]);

					} catch (JSONException e) {
						e.printStackTrace();
					}

					
					Message msg = new Message();
					msg.what = 501;
					msg.obj = jObj;
					activity.handler.sendMessage(msg);
				}
			}
		});
		
		return vi;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events to the view's normal handling.
		return false;
	}

	class Holder {
		TextView Rank, username_txt, level_txt, chips_txt;
		ImageView pic, online;
		Button chat_btn, info_btn;
	}
}
