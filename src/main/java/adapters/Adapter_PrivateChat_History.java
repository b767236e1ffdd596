/*
 * Shows a private chat history as list rows, one per JSON object, with the sender name followed by
 * ": " and then the message text. Rows are inflated from the layout id given to the constructor,
 * sized once on creation and reused through a RecordHolder tag.
 */
package adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Chat_screen;
import com.brivovia.teenpattithreecardspoker.R;

import org.json.JSONArray;
import org.json.JSONException;

import utils.C;

public class Adapter_PrivateChat_History extends BaseAdapter {

	JSONArray chatHistory;
	Chat_screen context;
	int layoutResourceId;
	C appState;

	/**
	 * Only keeps the references; the array is read again on every getCount and getView, so later
	 * changes to it show up once the list is redrawn.
	 */
	public Adapter_PrivateChat_History(Chat_screen context,int layoutResourceId, JSONArray chatHistory) {
		appState=C.getInstance();

		try{
			this.layoutResourceId=layoutResourceId;
			this.context=context;
			this.chatHistory = chatHistory;
		}catch(Exception e){}
		
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row=convertView;

		try{
			RecordHolder holder = null;

			if (row == null)
			{                
				LayoutInflater inflater = context.getLayoutInflater();
				// Inflating with the parent and false applies the parent's layout parameters
				// without attaching the row, which the ListView does itself.
				row = inflater.inflate(layoutResourceId, parent, false);

				holder = new RecordHolder();
				holder.Username = (TextView) row.findViewById(R.id.username);
				holder.Text = (TextView) row.findViewById(R.id.text);
				// A new WrapContent LayoutParams replaces the username's params from the layout
				// file, so any layout-file margins are lost apart from the left and bottom margins
				// set here.
				LinearLayout.LayoutParams l= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				l.leftMargin = context.c.getWidth(20);
				l.bottomMargin = context.c.getHeight(12);
				holder.Username.setLayoutParams(l);
				
				holder.Username.setTypeface(appState.tf);
				holder.Username.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(22));
				
				holder.Text.setTypeface(appState.tf);
				holder.Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(26));
				
				row.setTag(holder);
			}
			else
			{
				holder = (RecordHolder)row.getTag();
			}
			
			try {
				// A missing User_Name or Message key throws before both texts are set, and the
				// silent catch leaves a reused row showing its old text.
				holder.Username.setText(chatHistory.getJSONObject(position).getString(appState.parameters_obj.User_Name)+": ");
				holder.Text.setText(chatHistory.getJSONObject(position).getString(appState.parameters_obj.Message));
			} catch (JSONException e) {}

			
		} catch (Exception e) {}
		return row;
	}

	class RecordHolder
	{
		TextView Username, Text;
	}

	public int getCount() {
		return chatHistory.length();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}
}
