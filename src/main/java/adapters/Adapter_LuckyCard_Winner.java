/*
 * Lists lucky-card winners from a JSONArray, one row per element, with rank, profile picture, user
 * name and reward amount. The constructor keeps the array and builds the inflater and the shared
 * image options, and getCount follows the array length. When no row is recycled, getView inflates
 * and styles one. It then fills the row from the JSON object at that position, catching any read
 * error so the row is still returned.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;

import utils.C;
import utils.CircularImageView;

public class Adapter_LuckyCard_Winner extends BaseAdapter implements View.OnTouchListener {
	
	
	LayoutInflater inflater = null;
	Context context;
	Activity activity;
	Holder holder;

	C config = C.getInstance();
	JSONArray mJSONArray;
	DisplayImageOptions defaultOptions;

	/**
	 * The Context must be an Activity, since it is cast to one to reach the inflater service.
	 */
	public Adapter_LuckyCard_Winner(JSONArray JArray,Context c) {
		
		mJSONArray = JArray;
		
		activity = (Activity)c;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		context = c;
		// Image options shared by all rows: the photo drawable stands in while loading, for an
		// empty URI and on failure, with memory and disk caching.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.photo)
				.showImageForEmptyUri(R.drawable.photo)
				.showImageOnFail(R.drawable.photo)
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(true)
				.build();
		
	}

	public int getCount() {
		return mJSONArray.length();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
			return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		holder = new Holder();
		View vi=convertView;
		if(convertView==null){
			// With a null root, the layout file's attributes on its root element are not turned
			// into layout params.
			vi = inflater.inflate(R.layout.adapter_luckydraw_winner, null);

			holder.pic = (CircularImageView) vi.findViewById(R.id.pic);
			holder.Rank = (TextView) vi.findViewById(R.id.rank);
			holder.username_txt = (TextView)vi.findViewById(R.id.username);
			holder.totalChips = (TextView)vi.findViewById(R.id.totle_chips);

			
		      RelativeLayout.LayoutParams
		       layoutParams = (RelativeLayout.LayoutParams)vi.findViewById(R.id.layout_main).getLayoutParams();
				LinearLayout
						layout_main = (LinearLayout)vi.findViewById(R.id.layout_main);
				     layout_main.setPadding(0, config.getHeight(10), 0, config.getHeight(10));


		       
		       
		       LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)vi.findViewById(R.id.rank).getLayoutParams();
		       int tw=config.getWidth(80);
		       
		       holder.Rank.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(36));
		       holder.Rank.setTypeface(config.tf);
		       lin.width = tw;
		       
		       // Width and height both take config.getWidth(80), which keeps the picture square.
		       LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)vi.findViewById(R.id.pic).getLayoutParams();
		        int th=config.getWidth(80);
		         tw  = th;
		       lin1.width = tw;
		       lin1.height = th;
		       
		       LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)vi.findViewById(R.id.username).getLayoutParams();
		      tw=config.getWidth(80);
		       lin2.leftMargin = config.getWidth(10);

		       holder.username_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(36));
		       holder.username_txt.setTypeface(config.tf);



			      RelativeLayout.LayoutParams
			       layoutParams1 = (RelativeLayout.LayoutParams)vi.findViewById(R.id.totle_chips).getLayoutParams();
	
			       holder.totalChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(30));
			       holder.totalChips.setTypeface(config.tf);
			       holder.totalChips.setPadding(config.getWidth(10), config.getHeight(10), config.getWidth(10), config.getHeight(10));




			
			vi.setTag(holder);
			
		}
		else
			holder=(Holder)vi.getTag();
		
		try {
			// A picture value containing "uploads" is prefixed with the remote asset base URL; any
			// other value goes to the loader unchanged.
			if (mJSONArray.getJSONObject(position).getString(config.parameters_obj.ProfilePicture).contains("uploads")) {
				ImageLoader.getInstance().displayImage(config.REMOTE_ASSET_BASE_URL + mJSONArray.getJSONObject(position).getString(config.parameters_obj.ProfilePicture),holder.pic,defaultOptions);
			} else {
				ImageLoader.getInstance().displayImage(mJSONArray.getJSONObject(position).getString(config.parameters_obj.ProfilePicture),holder.pic,defaultOptions);
			}
		// Ranks are one-based, so position 0 shows #1.
		holder.Rank.setText("#"+(position+1));
		holder.username_txt.setText(mJSONArray.getJSONObject(position).
				getString(config.parameters_obj.User_Name).toString());
			
			// Every row shows the same amount, config.LuckyWinnerReward passed through
			// numDifferentiation1, not a value from its JSON object.
			holder.totalChips.setText(""+ config.numDifferentiation1(config.LuckyWinnerReward));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return vi;
	}

	


	class Holder {
		CircularImageView  pic;
		TextView Rank;
		TextView username_txt;
		TextView totalChips;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
