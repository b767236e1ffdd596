/*
 * Shows a list of ticket strings, splitting each entry at its first dash into two text lines.
 * getView inflates the given layout once per new row, sizes it and styles its texts, and caches
 * the views in a RecordHolder tag. On every call it then binds the two parts of the entry at that
 * position.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.R;

import java.util.ArrayList;

import utils.C;

public class Adapter_tickets extends ArrayAdapter<String> {

	int layoutResourceId;
	Activity context;
	ArrayList<String> data = new ArrayList<String>();
	C appSession = C.getInstance();

	public Adapter_tickets(Context context, int layoutResourceId, ArrayList<String> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		// The cast requires an Activity, because getLayoutInflater is taken from it; any other
		// Context throws ClassCastException here.
		this.context = (Activity) context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		// Sizes, margins, typeface and colors are applied only to newly inflated rows; recycled
		// rows keep them and return their holder from the tag.
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.ticket_anim_layout = (LinearLayout) row
					.findViewById(R.id.tickt_layout);
			holder.real_ticket_txt = (TextView) row
					.findViewById(R.id.real_lucky_draw_txt);
			holder.ticket_txt1 = (TextView) row
					.findViewById(R.id.ticket_txt1);
			holder.ticket_txt2 = (TextView) row
					.findViewById(R.id.ticket_txt2);

			LinearLayout.LayoutParams ll;

			ll = (LinearLayout.LayoutParams) holder.ticket_anim_layout.getLayoutParams();
				// The ticket block's width, height and all four margins take values from
				// appSession; the top and bottom margins come from getWidth, like the side
				// margins.
				ll.width = appSession.getWidth(302);
				ll.height = appSession.getHeight(125);
				ll.leftMargin = appSession.getWidth(10);
				ll.rightMargin = appSession.getWidth(10);
				ll.topMargin = appSession.getWidth(10);
				ll.bottomMargin = appSession.getWidth(10);
			
			holder.real_ticket_txt.setTypeface(appSession.tf);
			holder.real_ticket_txt.setTextColor(context.getResources().getColor(R.color.dark_brown));
			holder.real_ticket_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(19));

			holder.ticket_txt1.setTypeface(appSession.tf);
			holder.ticket_txt1.setTextColor(context.getResources().getColor(R.color.dark_brown));
			holder.ticket_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(22));

			holder.ticket_txt2.setTypeface(appSession.tf);
			holder.ticket_txt2.setTextColor(context.getResources().getColor(R.color.dark_brown));
			holder.ticket_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(22));

			ll = (LinearLayout.LayoutParams) holder.ticket_txt1.getLayoutParams();
			ll.topMargin = appSession.getHeight(5);

			ll = (LinearLayout.LayoutParams) holder.ticket_txt2.getLayoutParams();
			ll.topMargin = appSession.getHeight(5);

			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// Splitting with a limit of 2 cuts only at the first dash, so "AB-12-34" gives "AB" and
		// "12-34". An entry with no dash yields one part, so temp[1] throws
		// ArrayIndexOutOfBoundsException.
		String[] temp = data.get(position).split("-", 2);
		holder.ticket_txt1.setText(temp[0]+"");
		holder.ticket_txt2.setText(temp[1]+"");
		return row;
	}

	class RecordHolder {
		LinearLayout ticket_anim_layout;
		TextView real_ticket_txt;
		TextView ticket_txt1, ticket_txt2;
	}
}
