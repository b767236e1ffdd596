/*
 * Lists gift categories as radio buttons in a single-choice list driven by each item's selected
 * flag. Clicking a row clears every flag and sets the clicked one. It then tells the caller's
 * handler which position was chosen and redraws the list so the checks follow the flags.
 */
package adapters;

import DataStore.Item_GiftCategories;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.brivovia.teenpattithreecardspoker.R;

import java.util.ArrayList;

import utils.C;

public class Adapter_GiftCategory extends ArrayAdapter<Item_GiftCategories>{
	 	Context context;
	 	int layoutResourceId;
	 	/**
	 	 * Receives what 100 messages whose arg1 is the chosen position.
	 	 */
	 	Handler handler;
	 	ArrayList<Item_GiftCategories> data        = new ArrayList<Item_GiftCategories>();
		C config;


		public Adapter_GiftCategory(Context context, int layoutResourceId,ArrayList<Item_GiftCategories> data,Handler handler) {
	 		super(context, layoutResourceId, data);
	 		this.layoutResourceId    = layoutResourceId;
	 		this.context   = context;
	 		this.data = data;
	 		this.handler = handler;
	 		config = C.getInstance();
	 	}
	 
	    @SuppressLint("ViewHolder")
		public View getView(final int position, View convertView, ViewGroup parent) {
	        View row        = convertView;
	        RecordHolder holder = null;
	        
	        if (row == null) {
	        	// The context is cast to Activity to get its inflater, so it must be an Activity
	        	// or this throws ClassCastException.
	        	LayoutInflater inflater = ((Activity) context).getLayoutInflater();
	        	row = inflater.inflate(layoutResourceId, parent, false);
	            
	            holder = new RecordHolder();
	            holder.category = (RadioButton)row.findViewById(R.id.giftshop_category);
	            LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)holder.category.getLayoutParams();
	           
	            holder.category.setTextSize(TypedValue.COMPLEX_UNIT_PX,config.getHeight(28));
	            holder.category.setPadding(0, config.getHeight(20), 0, config.getHeight(20));
	            
	            lin.bottomMargin = config.getHeight(20);
	            
	            holder.category.setTypeface(config.tf);
	            row.setTag(holder);
	        }
	        else{
	        	holder = (RecordHolder)row.getTag();
	        }
	        
	        Item_GiftCategories item = data.get(position);
	        holder.category.setText(item.getCategoryName());
            // The checked state comes from the data, not the button, so a recycled row never keeps
            // a stale check.
            holder.category.setChecked(item.isSelected());
            
            // The listener is attached on every call, not only for new rows, so a recycled button
            // captures its current position instead of an old one.
            holder.category.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selection state lives in the items, and clearing all of them before setting
					// one keeps at most one selected.
					for (int i = 0; i < data.size(); i++) {
						 data.get(i).setSelected(false);
					}
					data.get(position).setSelected(true);
					
					Message msg = new Message();
					msg.what = 100;
					msg.arg1 = position;
					handler.sendMessage(msg);
					notifyDataSetChanged();
				}
			});
	        
	        return row;
	    }
	 
	    class RecordHolder {
	    	RadioButton category;
	    }
}
