/*
 * Shows chat history from a Chat_Data list, each row pairing a user name with message text. It
 * inflates and styles a row once and caches its two TextViews in a RecordHolder on the row's tag.
 * On every call it fills them from the item at that position.
 */
package adapters;

import DataStore.Chat_Data;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Chat_screen;
import com.brivovia.teenpattithreecardspoker.R;

import java.util.ArrayList;

import utils.C;

public class Adapter_Chat_History extends ArrayAdapter<Chat_Data> {

	 	Chat_screen context;
	 	int layoutResourceId;
	 	/**
	 	 * The constructor replaces this with the list it was given. That is the same list handed
	 	 * to ArrayAdapter, so items added to it appear after notifyDataSetChanged.
	 	 */
	 	ArrayList<Chat_Data> data        = new ArrayList<Chat_Data>();
		C config = C.getInstance();

	 	public Adapter_Chat_History(Chat_screen context, int layoutResourceId,ArrayList<Chat_Data> data) {
	 		super(context, layoutResourceId, data);
	 		this.layoutResourceId    = layoutResourceId;
	 		this.context   = context;
	 		this.data = data;
	 	}
	 
	    @SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
	        View row        = convertView;
	        RecordHolder holder = null;
	        
	        if (row == null) {
	        	LayoutInflater inflater = context.getLayoutInflater();
	        	row = inflater.inflate(layoutResourceId, parent, false);
	            
	        	holder = new RecordHolder();
	            holder.Username = (TextView) row.findViewById(R.id.username);
				holder.Text = (TextView) row.findViewById(R.id.text);
				
				// Fresh wrap-content params replace whatever the layout set for the user name,
				// keeping only these left and bottom margins.
				LinearLayout.LayoutParams l=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				l.leftMargin=context.c.getWidth(20);
				l.bottomMargin=context.c.getHeight(12);
				
				holder.Username.setLayoutParams(l);
				
				holder.Username.setTypeface(config.tf);
				holder.Username.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.c.getHeight(22));
				
				holder.Text.setTypeface(config.tf);
				holder.Text.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.c.getHeight(26));
				
	            row.setTag(holder);
	        }
	        else{
	        	holder = (RecordHolder)row.getTag();
	        }
	        
	        Chat_Data item = data.get(position);
	        
	        // The colon and the leading space split the name from the message, so a user named
	        // "player" saying "hi" shows as "player:" and " hi".
	        holder.Username.setText(item.getUserName()+":");
	        holder.Text.setText(" "+item.getText());
	        
	        return row;
	    }
	 
	    class RecordHolder {
	        TextView Username;
			TextView Text;
	    }
}
