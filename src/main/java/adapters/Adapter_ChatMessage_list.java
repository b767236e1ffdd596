/*
 * Lists chat messages held in a JSONArray, one row per element, each with a profile picture, a
 * "name : message" line and reply and block buttons. getCount returns the array length. getView
 * reads the element at the same index, using key names taken from c.parameters_obj. Clicks do no
 * work here: tapping the row or reply posts what 503 and block posts 504 to the handler passed in.
 * Each of these messages carries that element's JSONObject.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;

public class Adapter_ChatMessage_list extends BaseAdapter
{
	JSONArray						data;
	Holder							holder;
	LayoutInflater					inflater	= null;
	C								c			= C.getInstance();
	Activity						activity;
	Handler							xhandler;
	DisplayImageOptions				defaultOptions;

	public Adapter_ChatMessage_list(Context a, JSONArray d, Handler xhandler)
	{
		this.data = d;
		this.xhandler = xhandler;
		activity = (Activity) a;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile)
				.showImageOnFail(R.drawable.photo_profile).cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true)
				.build();
	}

	public int getCount()
	{
		return data.length();

	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		holder = new Holder();
		View vi = convertView;

		if (convertView == null)
		{
			vi = inflater.inflate(R.layout.adapter_request, null);

			holder.bg = (LinearLayout) vi.findViewById(R.id.request_bg);
			holder.pic = (ImageView) vi.findViewById(R.id.picture);
			holder.Text_line = (TextView) vi.findViewById(R.id.text);
			holder.boot_txt = (TextView) vi.findViewById(R.id.Bootvalue);
			holder.go = (Button) vi.findViewById(R.id.go_btn);
			holder.replyButton = (Button) vi.findViewById(R.id.reply_btn);
			holder.blockButton = (Button) vi.findViewById(R.id.block_btn);
			holder.Time_txt = (TextView) vi.findViewById(R.id.Time);
			// This list hides the boot value, time and go controls of the request layout; go is
			// INVISIBLE rather than GONE, so it keeps its space.
			holder.boot_txt.setVisibility(View.GONE);
			holder.Time_txt.setVisibility(View.GONE);
			holder.go.setVisibility(View.INVISIBLE);

			holder.Text_line.setTypeface(c.tf);
			holder.boot_txt.setTypeface(c.tf);
			holder.go.setTypeface(c.tf);
			holder.replyButton.setTypeface(c.tf);
			holder.blockButton.setTypeface(c.tf);
			holder.Time_txt.setTypeface(c.tf);
			vi.setTag(holder);
		}
		else
		{
			holder = (Holder) vi.getTag();
		}

		try
		{
			String url = data.getJSONObject(position).getString(c.parameters_obj.ProfilePicture);
			// Paths containing "uploads" get the remote asset base URL prepended; any other string
			// is loaded as given.
			if (url.contains("uploads"))
			{
				ImageLoader.getInstance().displayImage((c.REMOTE_ASSET_BASE_URL) + url, holder.pic, defaultOptions);
			}
			else
			{
				ImageLoader.getInstance().displayImage(url, holder.pic, defaultOptions);
			}
			// A missing ProfilePicture, User_Name or Message key throws JSONException, which is
			// only printed, and the rest of this block is skipped for the row.
			holder.Text_line.setText(data.getJSONObject(position).getString(c.parameters_obj.User_Name) + " : "
					+ data.getJSONObject(position).getString(c.parameters_obj.Message));

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Listeners are attached again on every bind so each one captures the current position
		// rather than the one from a recycled row.
		holder.bg.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Message msg = new Message();
				msg.what = 503;
				try
				{
					// If the element cannot be read, obj stays null and the message is still sent.
					msg.obj = data.getJSONObject(position);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				xhandler.sendMessage(msg);
			}
		});

		holder.replyButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Message msg = new Message();
				msg.what = 503;
				try
				{
					msg.obj = data.getJSONObject(position);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				xhandler.sendMessage(msg);
			}
		});

		// Block shares the payload of reply and differs only in posting what 504.
		holder.blockButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Message msg = new Message();
				msg.what = 504;
				try
				{
					msg.obj = data.getJSONObject(position);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				xhandler.sendMessage(msg);
			}
		});
		return vi;
	}

	class Holder
	{
		ImageView	pic;
		Button		go;
		Button		replyButton;
		Button		blockButton;
		TextView	Text_line;
		TextView	boot_txt;
		TextView	Time_txt;
		LinearLayout	bg;
	}

}
