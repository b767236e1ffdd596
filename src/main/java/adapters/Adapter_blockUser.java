/*
 * Lists blocked users for Activity_Buddies, each row showing a picture, name, chip count, level,
 * online dot and an unblock button. getCount, getItem and getView all read searchdata, which the
 * constructor points at the same list as data. Rows are built and styled once, kept in a
 * RecordHolder tag, and rebound on every call. Pressing the button emits an UnBlockBuddy event
 * through EmitManager with the user's id under the BuddyId key. It then posts a Message to the
 * activity's handler.
 */
package adapters;

import DataStore.Block_user;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_Buddies;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;

public class Adapter_blockUser extends BaseAdapter
{
	ArrayList<Block_user>	data		= new ArrayList<Block_user>();
	int								layoutResourceId;
	Activity_Buddies				context;
	/**
	 * This starts as its own empty list, but the constructor replaces it with the caller's list,
	 * so both fields end up referring to one ArrayList.
	 */
	ArrayList<Block_user>		searchdata	= new ArrayList<Block_user>();
	C								appSession	= C.getInstance();
	DisplayImageOptions				defaultOptions;
	
	public Adapter_blockUser(Activity_Buddies context, int layoutResourceId, ArrayList<Block_user> data)
	{
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		searchdata = data;
		// The R.drawable.photo placeholder covers three cases: while an image loads, when the URI
		// is empty, and when loading fails. Results are cached in memory and on disc.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo)
				.showImageForEmptyUri(R.drawable.photo)
				.showImageOnFail(R.drawable.photo)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}

	@Override
	public int getCount()
	{
		return searchdata.size();
	}

	@Override
	public Block_user getItem(int arg0)
	{
		return searchdata.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder = null;
		// Lookup and styling run only for a newly inflated row; recycled rows take the holder from
		// the tag and go straight to binding.
		if(row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();

			holder.Profile_pic_img = (ImageView) row.findViewById(R.id.block_image);
			holder.UserName_tv = (TextView) row.findViewById(R.id.block_username);
			holder.Send_Button = (Button) row.findViewById(R.id.block_btn);
			holder.Buddies_chips = (TextView) row.findViewById(R.id.buddies_chips);
			holder.Level_tv = (TextView) row.findViewById(R.id.buddies_level);
			holder.isonline = (ImageView) row.findViewById(R.id.isonline);

			holder.UserName_tv.setTypeface(appSession.tf);
			holder.UserName_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(24));
			holder.UserName_tv.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));
			// A marquee ellipsis only scrolls while the view is selected, hence setSelected(true).
			// Horizontal scrolling keeps the name on one line.
			holder.UserName_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.UserName_tv.setHorizontallyScrolling(true);
			holder.UserName_tv.setSelected(true);

			holder.Level_tv.setTypeface(appSession.tf);
			holder.Level_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(22));
			holder.Level_tv.setTextColor(context.getResources().getColor(R.color.text_yellow_color));

			holder.Buddies_chips.setTypeface(appSession.tf);
			holder.Buddies_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(24));
			holder.Buddies_chips.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));
			holder.Buddies_chips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.Buddies_chips.setHorizontallyScrolling(true);
			holder.Buddies_chips.setSelected(true);

			holder.Send_Button.setTypeface(appSession.tf);
			holder.Send_Button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.Send_Button.setTextColor(Color.WHITE);
			holder.Send_Button.setCompoundDrawablePadding(context.c.getWidth(3));
			holder.Send_Button.setText(""+context.getResources().getString(R.string.Unblock_User));
			

			LinearLayout list_layout = (LinearLayout) row.findViewById(R.id.layout_list);

			// Each view below receives new LayoutParams objects rather than edited ones, so sizes
			// and margins from the XML are replaced by these values.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					context.c.getHeight(90));
			list_layout.setLayoutParams(ll);

			// The picture is square, with both sides from context.c.getHeight(55). The online dot
			// below is pinned to the top-right of its FrameLayout parent.
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(context.c.getHeight(55), context.c.getHeight(55));
			holder.Profile_pic_img.setLayoutParams(fl);

			FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(context.c.getHeight(14), context.c.getHeight(14), Gravity.RIGHT | Gravity.TOP);
			holder.isonline.setLayoutParams(fl1);

			LinearLayout.LayoutParams ll1 = new LinearLayout.LayoutParams(context.c.getWidth(210),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ll1.leftMargin = context.c.getWidth(13);
			holder.UserName_tv.setLayoutParams(ll1);
			holder.UserName_tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.UserName_tv.setHorizontallyScrolling(true);
			holder.UserName_tv.setSelected(true);

			LinearLayout.LayoutParams ll2 = new LinearLayout.LayoutParams(context.c.getWidth(240),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ll2.leftMargin = context.c.getWidth(100);
			holder.Buddies_chips.setLayoutParams(ll2);
			holder.Buddies_chips.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			holder.Buddies_chips.setHorizontallyScrolling(true);
			holder.Buddies_chips.setSelected(true);

			LinearLayout.LayoutParams ll3 = new LinearLayout.LayoutParams(context.c.getWidth(160),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ll3.leftMargin = context.c.getWidth(90);
			holder.Level_tv.setLayoutParams(ll3);

			LinearLayout.LayoutParams ll4 = new LinearLayout.LayoutParams(context.c.getWidth(170), context.c.getHeight(60));
			ll4.leftMargin = context.c.getWidth(160);
			holder.Send_Button.setLayoutParams(ll4);
			
			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		
		// A path containing "uploads" is treated as relative and prefixed with
		// REMOTE_ASSET_BASE_URL; otherwise it is loaded as a full URI.
		if(searchdata.get(position).getProfilePicture().contains("uploads"))
		{
			ImageLoader.getInstance().displayImage(
					appSession.REMOTE_ASSET_BASE_URL + searchdata.get(position).getProfilePicture(),
					holder.Profile_pic_img, defaultOptions);
		}
		else
		{
			ImageLoader.getInstance().displayImage(
					searchdata.get(position).getProfilePicture(), holder.Profile_pic_img, defaultOptions);
		}
		holder.UserName_tv.setText("" + searchdata.get(position).getUserName());
		// The chip value is turned into text and everything from the first dot on is dropped
		// before parsing. For example, "1500.75" becomes 1500, which is passed to
		// numDifferentiation; a value with no dot is parsed whole.
		String str = searchdata.get(position).getChips() + "";
		String[] temp = str.split("\\.", 2);
		holder.Buddies_chips.setText("" + appSession.numDifferentiation(Long.parseLong(temp[0])));
		holder.Level_tv.setText(context.getResources().getString(R.string.level) + " : "
				+ searchdata.get(position).getLevelCompleted());

		// The dot is set as the background resource here, so this view's image content is left
		// untouched.
		if(searchdata.get(position).isFlagIsOnline())
		{
			holder.isonline.setBackgroundResource(R.drawable.green_dot);
		}
		else
		{
			holder.isonline.setBackgroundResource(R.drawable.red_dot);
		}
		
		// The listener is replaced on every bind and captures the final position. searchdata is
		// read again at click time, so the id comes from whatever the list holds at that index
		// when pressed.
		holder.Send_Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				String str_id = searchdata.get(position).get_id();
				
				try
				{
					// If building the JSON fails, the exception is only printed and the emit is
					// skipped. The handler message below is still sent either way.
					JSONObject jobj = new JSONObject();
					jobj.put(appSession.parameters_obj.BuddyId, str_id);
					EmitManager.Process(jobj, appSession.events.UnBlockBuddy);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
				// The activity's handler is notified as soon as EmitManager.Process returns,
				// without waiting for any reply to the emitted event.
				Message msg = new Message();
				// unblock-user response code
				msg.what = 2511;
				context.handler.sendMessage(msg);
			}
		});
		
		return row;
	}

	/**
	 * Per-row cache of the found views, stored as the row's tag so recycled rows skip the lookups.
	 */
	public class RecordHolder
	{
		ImageView	Profile_pic_img;
		TextView	UserName_tv, Level_tv, Buddies_chips;
		ImageView	isonline;
		Button		Send_Button;
	}
}
