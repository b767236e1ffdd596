/*
 * Shows gift images in a grid from an Item_Gift list, each cell with an image and a progress bar.
 * Each image loads from the remote asset base URL, and loader callbacks show and hide the progress
 * bar. The selected gift gets a rounded, tinted background and the others get a transparent one.
 */
package adapters;

import DataStore.Item_Gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import utils.C;

public class Adapter_GiftGridView extends ArrayAdapter<Item_Gift>{
	 	Context context;
	 	int layoutResourceId;
	 	ArrayList<Item_Gift> data        = new ArrayList<Item_Gift>();
	 	C config = C.getInstance();

		public Adapter_GiftGridView(Context context, int layoutResourceId,ArrayList<Item_Gift> data) {
	 		super(context, layoutResourceId, data);
	 		this.layoutResourceId    = layoutResourceId;
	 		this.context   = context;
	 		this.data = data;
	 	}
	 
	    @SuppressLint({ "NewApi", "ViewHolder" })
		public View getView(final int position, View convertView, ViewGroup parent) {
	        View row        = convertView;
	        
	        // Final so that the image-loading listener created below can capture it.
	        final RecordHolder holder;
	        
	        if (row == null) {
	        	// The context must be an Activity for this cast to succeed.
	        	LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        	row = inflater.inflate(layoutResourceId, parent, false);
	            
	            holder = new RecordHolder();
	            holder.image = (ImageView)row.findViewById(R.id.gift_image);
	            holder.progress = (ProgressBar)row.findViewById(R.id.progressBar1);

	            holder.image.setImageDrawable(null);

	            
	            FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams)holder.image.getLayoutParams();
	            // The image is a square whose side is config.getWidth(100), used for both width
	            // and height.
	            int th=config.getWidth(100);
	           int tw=th;
      	      	holder.image.setPadding(config.getWidth(5), config.getHeight(5), config.getWidth(5), config.getHeight(5));
	            frm.width = tw;
	            frm.height = th;
	            
	            row.setTag(holder);
	        }
	        else{
	        	holder = (RecordHolder)row.getTag();
	        }
	        
	        Item_Gift item = data.get(position);
	        
			// The spinner is shown when loading starts and hidden on completion, failure or
			// cancellation, so every way the request can end clears it.
			ImageLoader.getInstance().displayImage(config.REMOTE_ASSET_BASE_URL+item.getGiftImage(),holder.image,new SimpleImageLoadingListener() {
				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					holder.progress.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					holder.progress.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					holder.progress.setVisibility(View.GONE);
				}

				@Override
				public void onLoadingStarted(String imageUri, View view) {
					holder.progress.setVisibility(View.VISIBLE);
				}
			});
	        
	        // Selection hides the spinner at once, even if the image is still loading.
	        if(item.isSelected()){
	  		    holder.progress.setVisibility(View.GONE);

	   		    // Setting the rounded-corner resource first makes getBackground return that
	   		    // drawable. The cast then assumes it is a GradientDrawable before its fill color
	   		    // is changed.
	   		    holder.image.setBackgroundResource(R.drawable.tags_rounded_corners);
	   		    GradientDrawable d= (GradientDrawable)holder.image.getBackground();
	            d.setColor(Color.parseColor("#420303"));
	        }else{
	        	// Unselected cells get a fully transparent background, which also clears any tint
	        	// a recycled cell carries from a selected gift.
	        	holder.image.setBackgroundColor(Color.parseColor("#00000000"));
	        }
	                
	        return row;
	    }
	 
	    class RecordHolder {
	    	ImageView image;
	    	ProgressBar progress;
	    }
}
