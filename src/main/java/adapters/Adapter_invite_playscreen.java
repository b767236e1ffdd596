/*
 * Backs a list of players to invite; each row shows a profile picture, a name, an online dot and a
 * checkbox. The constructor copies the parallel arrays, all indexed by position, and builds the
 * image options. getView inflates and sizes a row once, keeps its views in a RecordHolder, and
 * then binds that position's data on every call. Ticking a box writes the adapter's own click copy
 * and sends message 1 to the Invite_playscreen handler with the position and the new state.
 */
package adapters;

import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Invite_playscreen;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import utils.C;
import utils.CircularImageView;

public class Adapter_invite_playscreen extends BaseAdapter{

	LayoutInflater inflater = null;
	String[] UserName;
	String[] Profile_Pic;
	Invite_playscreen context;
	C appSession = C.getInstance();
	boolean[] click;
	String[] _id, OnLineFlag;
	DisplayImageOptions defaultOptions;
	
	public Adapter_invite_playscreen(Invite_playscreen activity, String[] UserName, String[] _id,
			String[] OnLineFlag, String[] Profile_Pic,boolean[] click) {
		this.context = activity;
		this.UserName = new String[UserName.length];
		this._id = new String[_id.length];
		this.Profile_Pic = new String[Profile_Pic.length];
		this.OnLineFlag = new String[OnLineFlag.length];
		this.click = new boolean[click.length];
		// clone gives the adapter separate arrays, so changes to click here never reach the
		// caller's array; the caller learns of them only through the handler messages.
		this.UserName = UserName.clone();
		this._id = _id.clone();
		this.Profile_Pic = Profile_Pic.clone();
		this.OnLineFlag = OnLineFlag.clone();
		this.click = click.clone();
		
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The same placeholder drawable is shown while loading, for an empty URI and on failure,
		// and loaded images are cached in memory and on disk.
		defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.photo_profile)
		.showImageForEmptyUri(R.drawable.photo_profile)
		.showImageOnFail(R.drawable.photo_profile).cacheInMemory(true)
		.cacheOnDisc(true).build();
	}
	@Override
	public int getCount() {
		// The row count follows UserName, so _id, OnLineFlag, Profile_Pic and click must each be
		// at least as long.
		return UserName.length;
	}

	@Override
	public Object getItem(int arg0) {
		return UserName[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		// Sizing and holder setup run only when a new row is inflated; a recycled row keeps these
		// params and supplies its holder from its tag.
		if (row == null) {
			row = inflater.inflate(R.layout.adapter_invite_playscreen,
					parent, false);
			holder = new RecordHolder();
			holder.Profile_pic_img = (CircularImageView) row
					.findViewById(R.id.photo);
			holder.UserName_tv = (TextView) row
					.findViewById(R.id.user_name_text);
			holder.OnLine = (ImageView) row.findViewById(R.id.green_dots);
			holder.check = (CheckBox) row.findViewById(R.id.select_check);

			FrameLayout.LayoutParams frm;
			LinearLayout.LayoutParams ll;
			

			frm = (FrameLayout.LayoutParams) row.findViewById(R.id.photo)
					.getLayoutParams();
			// The photo is square, with both sides from appSession.getWidth(60); the online dot
			// below is square too, using getWidth(14) for both sides.
			int th = appSession.getWidth(60);
			int	tw = th;
			
			frm.leftMargin = appSession.getWidth(6);
			frm.topMargin = appSession.getHeight(5);
			frm.bottomMargin = appSession.getHeight(5);
			frm.width = tw;
			frm.height = th;

			FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) row.findViewById(R.id.green_dots)
					.getLayoutParams();
			th = appSession.getWidth(14);
			tw = th;
			
			frm1.rightMargin = appSession.getWidth(4);
			frm1.topMargin = appSession.getHeight(4);
			frm1.width = tw;
			frm1.height = th;
			
			 ll = (LinearLayout.LayoutParams) row
					.findViewById(R.id.user_name_text).getLayoutParams();
			th = appSession.getHeight(60);
			ll.leftMargin = appSession.getWidth(6);
			holder.UserName_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(24));
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}
		
	
		// Paths containing "uploads" get REMOTE_ASSET_BASE_URL in front; any other value goes to
		// the loader unchanged.
		if(Profile_Pic[position].contains("uploads")){
			ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL+Profile_Pic[position],holder.Profile_pic_img,defaultOptions);
 		}else {
 			ImageLoader.getInstance().displayImage(Profile_Pic[position],holder.Profile_pic_img,defaultOptions);
 		}

		holder.UserName_tv.setText(UserName[position].toString());
		// Only the exact string "1" shows the green dot; any other flag shows red.
		if(OnLineFlag[position].equals("1"))
		holder.OnLine.setImageResource(R.drawable.green_dot);
		else
		holder.OnLine.setImageResource(R.drawable.red_dot);

		// detach the recycled row's listener so restoring the state does not report it for the old position
		holder.check.setOnCheckedChangeListener(null);
		if (click[position])
			holder.check.setChecked(true);
		else
			holder.check.setChecked(false);

		// The listener captures this call's position, so each rebinding replaces it; message
		// what=1 carries the position in arg1 and the checked state as a Boolean in obj.
		holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				click[position] = arg1;
				
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position;
				msg.obj = arg1;
				context.handler.sendMessage(msg);
			}
		});

		

		return row;
	}

	public class RecordHolder {
		CircularImageView Profile_pic_img;
		TextView UserName_tv;
		ImageView OnLine;
		CheckBox check;
	}

}
