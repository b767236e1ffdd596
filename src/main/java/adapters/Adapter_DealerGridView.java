/*
 * Shows purchasable dealers in a grid for Activity_Tip, each cell with a circular picture, a name
 * and a price. Each newly inflated cell is sized and styled and gets a one-shot layout listener
 * that reports its measured size to the activity's handler. Recycled cells reuse the holder stored
 * on their tag. For each position, the price reads Free when it is zero and is formatted
 * otherwise, and the picture loads from the remote asset base URL with a profile placeholder.
 */
package adapters;

import DataStore.Item_Dealer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_Tip;
import com.brivovia.teenpattithreecardspoker.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import utils.C;
import utils.CircularImageView;

public class Adapter_DealerGridView extends ArrayAdapter<Item_Dealer>{
	 	Activity_Tip context;
	 	int layoutResourceId;
	 	DisplayImageOptions defaultOptions;
	 	ArrayList<Item_Dealer> data        = new ArrayList<Item_Dealer>();
	 	C config = C.getInstance();
	 	/**
	 	 * Held as a field rather than a local so that the anonymous layout listener below can read
	 	 * it.
	 	 */
	 	RecordHolder holder = null;

	 	public Adapter_DealerGridView(Activity_Tip context, int layoutResourceId,ArrayList<Item_Dealer> data) {
	 		super(context, layoutResourceId, data);
	 		this.layoutResourceId    = layoutResourceId;
	 		this.context   = context;
	 		this.data = data;
	 		
	 		 // Built once and shared by every image request: memory and disk caching, RGB_565
	 		 // bitmaps, exact scaling, and the profile photo shown while loading, for an empty URI
	 		 // and on failure.
	 		 defaultOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(true)
	    		.bitmapConfig(Bitmap.Config.RGB_565)
	    		.imageScaleType(ImageScaleType.EXACTLY)
	   			.cacheOnDisc(true)
		        .cacheOnDisc(true)
		        .showImageOnLoading(R.drawable.photo_profile)
		        .showImageForEmptyUri(R.drawable.photo_profile)
				.showImageOnFail(R.drawable.photo_profile)
		        .build();
	 	}
	 	
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View row        = convertView;
	        
	        if (row == null) {
	        	LayoutInflater inflater = context.getLayoutInflater();
	        	row = inflater.inflate(layoutResourceId, parent, false);
	            
	            holder = new RecordHolder();
	            holder.name = (TextView)row.findViewById(R.id.dealer_name);
	            holder.price = (TextView)row.findViewById(R.id.dealer_price);
	            holder.image = (CircularImageView)row.findViewById(R.id.dealer_image);
	            holder.gridItemContainer = (LinearLayout) row.findViewById(R.id.gridItemContainer);
	            
	            ViewTreeObserver vto = holder.gridItemContainer.getViewTreeObserver(); 
	            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
	                @Override
	                public void onGlobalLayout() {
	               	 // The listener unregisters itself on its first call, so the measured size is
	               	 // sent once per inflated cell rather than after every later layout pass.
	               	 holder.gridItemContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                    int width  = holder.gridItemContainer.getMeasuredWidth();
	                    int height = holder.gridItemContainer.getMeasuredHeight();
	                    
	                    // The handler receives what 3001, with the height in arg1 and the width in
	                    // arg2.
	                    Message m=new Message();
	                    m.what= 3001;
	                    m.arg1=height;
	                    m.arg2=width;
	                    						                    
	                    context.handler.sendMessage(m);
	                }
	            });
	           
	           // Layout params are edited in place rather than replaced, so the new sizes take
	           // effect on the next layout of the row.
	           LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)row.findViewById(R.id.main_layout).getLayoutParams();
	           int tw=config.getWidth(160);
	           int th=config.getHeight(160);
	           lin.width = tw;
	           lin.height = th;
	               
	           
	           LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams)row.findViewById(R.id.dealer_image).getLayoutParams();
				// The picture is kept square by copying its height into its width.
				th=config.getHeight(160);
	        	tw  = th;
	        	holder.image.setPadding(config.getWidth(10), config.getHeight(10), config.getWidth(10), config.getHeight(10));
		        lin1.width = tw;
		        lin1.height = th;

		        
		        
			   LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams)holder.price.getLayoutParams();
			   lin2.width = config.getWidth(120);
			   // The height follows the width at a ratio of 45/120, so a width of 240 gives
			   // 240*45/120 = 90.
			   lin2.height = config.getWidth(120) * 45 /120;
			   lin2.topMargin = config.getHeight(-20);
			   
			   holder.price.setPadding(config.getWidth(30), 0, 0, 0);
			   
			   holder.price.setTypeface(config.tf);
			   holder.name.setTypeface(config.tf);
			   
	           holder.price.setTextColor(Color.WHITE);
			   holder.name.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
			   holder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			   holder.name.setHorizontallyScrolling(true);
			   // Marquee scrolling of long names only runs while the view is selected, hence
			   // setSelected(true).
			   holder.name.setSelected(true);
			   holder.price.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(22));
			   holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(20));
		        
	            row.setTag(holder);
	        }
	        else{
	        	holder = (RecordHolder)row.getTag();
	        }
	        
	        Item_Dealer item = data.get(position);
	        
	        // A zero price shows the Free string instead of a formatted 0.
	        if(item.getDealerPrice()==0){
				holder.price.setText(""+context.getString(R.string.Free));
			}else{
				holder.price.setText("" + config.formatter.format(item.getDealerPrice()));
			}
	        holder.name.setText(item.getDealerName());

			ImageLoader.getInstance().displayImage(config.REMOTE_ASSET_BASE_URL+item.getDealerImage(),holder.image,defaultOptions);
	        
	        return row;
	    }
	 
	    class RecordHolder {
	    	CircularImageView image;
	        TextView name;
	        TextView price;
	        LinearLayout gridItemContainer;
	    }
}
