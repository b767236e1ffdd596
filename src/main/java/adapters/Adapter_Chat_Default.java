/*
 * Lists fixed chat phrases from a String array, one row per entry, for a Chat_screen. Rows are
 * inflated once, sized and styled, and then reused through a tag-held RecordHolder, so later calls
 * only swap the text.
 */
package adapters;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Chat_screen;
import com.brivovia.teenpattithreecardspoker.R;

import utils.C;
import utils.PreferenceManager;

public class Adapter_Chat_Default extends BaseAdapter{
	
	Chat_screen context;
	int layoutResourceId;
	String data[] = null;
	C config = C.getInstance();

	public Adapter_Chat_Default(Chat_screen context, int layoutResourceId,String[] str) {
		this.layoutResourceId    = layoutResourceId;
		this.context   = context;
		this.data = str;
	}
    
	/**
	 * New rows get all the sizing and styling. Recycled rows skip it and reuse the holder from
	 * their tag, so only the text set at the end changes per position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View row        = convertView;
		RecordHolder holder = null;
    	
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new RecordHolder();
			holder.Text = (TextView)row.findViewById(R.id.rowTextView);
			holder.frame = (FrameLayout) row.findViewById(R.id.frame); 	
						
			// The height is derived from the width to keep a 456 by 64 shape. The multiplication
			// runs before the integer division, so a width of 912 gives 912*64/456 = 128.
			FrameLayout.LayoutParams v = new FrameLayout.LayoutParams(context.c.getWidth(456),context.c.getWidth(456) * 64/456);
			v.setMargins(context.c.getHeight(14),context.c.getHeight(14),context.c.getHeight(14), 0);
			holder.frame.setLayoutParams(v);
			
			holder.Text.setGravity(Gravity.CENTER);
			
			holder.Text.setTypeface(config.tf);
			
				// English text gets the larger size, 24; every other language gets 22.
				if(PreferenceManager.getLanguage().equalsIgnoreCase("en")){
			        holder.Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(24));

				}else {
			        holder.Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(22));

				}

			row.setTag(holder);
		}
		else{
			holder = (RecordHolder)row.getTag();
		}
		
		holder.Text.setText(data[position]);
		
		return row; 
	}

	class RecordHolder {
		TextView Text;
		FrameLayout frame;
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return data[position];
	}

	public long getItemId(int position) {
		return position;
	}
}
