/*
 * Binds Item_Avtar entries to grid cells, each showing a circular image and a price label, and
 * reuses recycled cells through a RecordHolder kept in the view tag. For every cell getView picks
 * one of three labels: a prompt for the first cell when the activity's my_avtar flag is set, a
 * free label for price "0", or a formatted chip amount with a chip icon. Each image is loaded by
 * the shared ImageLoader from the remote asset base URL plus the item's link.
 */
package adapters;

import DataStore.Item_Avtar;

import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_AvtarSelection;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import utils.C;
import utils.CircularImageView;

public class Adapter_AvtarGridView extends ArrayAdapter<Item_Avtar>
{
	int									layoutResourceId;

	Activity_AvtarSelection						context;

	ArrayList<Item_Avtar>				data			= new ArrayList<Item_Avtar>();
	C									c				= C.getInstance();
	boolean								isFree			= true;
	/**
	 * Built once in the constructor and shared by every cell, so the profile placeholder is shown
	 * while loading, for an empty URI and on failure.
	 */
	DisplayImageOptions					defaultOptions;

	public Adapter_AvtarGridView(Activity_AvtarSelection context, int layoutResourceId, ArrayList<Item_Avtar> data,
			boolean isFree)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;

		this.defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile)
				.showImageOnFail(R.drawable.photo_profile).build();
		this.isFree = isFree;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder = null;
		if (row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.price = (TextView) row.findViewById(R.id.avtar_price);
			holder.image = (CircularImageView) row.findViewById(R.id.avtar_image);

			// Width and height both come from c.getWidth(160), so the circular image is always
			// square.
			LayoutParams lin = (LinearLayout.LayoutParams) row.findViewById(R.id.avtar_image).getLayoutParams();
			int th = c.getWidth(160);
			int tw = th;

			lin.width = tw;
			lin.height = th;

			LayoutParams lin1 = (LinearLayout.LayoutParams) holder.price.getLayoutParams();
			lin1.topMargin = c.getHeight(10);
			lin1.bottomMargin = c.getHeight(10);

			// COMPLEX_UNIT_PX makes the value from c.getHeight(22) a raw pixel size.
			holder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
			holder.price.setTypeface(c.tf);
			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		Item_Avtar item = data.get(position);

		// Every branch sets the compound drawable explicitly, because a recycled cell may still
		// show the chip icon from an earlier priced item.
		if (position == 0 && context.my_avtar)
		{
			holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.price.setText("" + context.getResources().getString(R.string.choose_pic));
		}
		else if (item.getPrice().equals("0"))
		{
			holder.price.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.price.setText("" + context.getResources().getString(R.string.Free));
		}
		else
		{
			holder.price.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chips_white, 0, 0, 0);
			// The price must be an integer string: "2500" is parsed and passed to c.formatter,
			// while a non-numeric price throws NumberFormatException out of getView.
			holder.price.setText(c.formatter.format(Integer.parseInt(item.getPrice())));
		}
		ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL + item.getLink(), holder.image,
				defaultOptions);

		return row;
	}

	class RecordHolder
	{
		TextView			price;
		CircularImageView	image;
	}
}
