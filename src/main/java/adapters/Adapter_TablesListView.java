/*
 * Fills table-list rows for Activity_Tables from an ArrayList of Item_Table. The same list is
 * handed to ArrayAdapter, which answers count and item lookups. getView inflates and styles a row
 * once and keeps its views in a RecordHolder tag. On every call it writes the table name, the
 * formatted boot and max boot values, and an active/max seat count.
 */
package adapters;

import DataStore.Item_Table;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivovia.teenpattithreecardspoker.Activity_Tables;
import com.brivovia.teenpattithreecardspoker.R;

import java.util.ArrayList;

import utils.C;

public class Adapter_TablesListView extends ArrayAdapter<Item_Table>
{
	ArrayList<Item_Table>	data	= new ArrayList<Item_Table>();
	int						layoutResourceId;
	Activity_Tables			context;
	C						appSession	= C.getInstance();

	/**
	 * layoutResourceId is kept for inflating rows in getView. context is typed as Activity_Tables
	 * so getView can use its c field and its layout inflater.
	 */
	public Adapter_TablesListView(Activity_Tables context, int layoutResourceId, ArrayList<Item_Table> data)
	{
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		RecordHolder holder = null;
		if(row == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			// Passing parent with attachToRoot false lets the row's XML root layout params resolve
			// against the list without adding the row to it; the list attaches the returned view
			// itself.
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.table_name = (TextView) row.findViewById(R.id.adapter_table_name);
			holder.table_bootvalue = (TextView) row.findViewById(R.id.adapter_table_bootvalue);
			holder.table_betvalue = (TextView) row.findViewById(R.id.adapter_table_betvalue);
			holder.table_players = (TextView) row.findViewById(R.id.adapter_table_players);
			holder.players_progressbar = (SeekBar) row.findViewById(R.id.adapter_table_playerprogress);

			holder.table_name.setTypeface(appSession.tf);
			holder.table_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.table_name.setTextColor(context.getResources().getColor(R.color.text_yellow_color));

			holder.table_bootvalue.setTypeface(appSession.tf);
			holder.table_bootvalue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.table_bootvalue.setTextColor(context.getResources().getColor(R.color.text_yellow_color));
			holder.table_bootvalue.setCompoundDrawablePadding(appSession.getWidth(10));

			holder.table_betvalue.setTypeface(appSession.tf);
			holder.table_betvalue.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(28));
			holder.table_betvalue.setTextColor(context.getResources().getColor(R.color.text_yellow_color_light));
			holder.table_betvalue.setCompoundDrawablePadding(appSession.getWidth(10));
			holder.table_betvalue.setPadding(appSession.getWidth(60), 0, 0, 0);

			holder.table_players.setTypeface(appSession.tf);
			holder.table_players.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.c.getHeight(25));
			holder.table_players.setTextColor(context.getResources().getColor(R.color.text_yellow_color));

			LinearLayout list_layout = (LinearLayout) row.findViewById(R.id.layout_list);

			// The row container gets brand-new params with MATCH_PARENT width and a height from
			// context.c.getHeight(90), replacing whatever the XML set.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					context.c.getHeight(90));
			list_layout.setLayoutParams(ll);

			row.setTag(holder);
		}
		else
		{
			holder = (RecordHolder) row.getTag();
		}
		// The seek bar is hidden on every bind, yet its progress is still computed and set just
		// below.
		holder.players_progressbar.setVisibility(View.GONE);
		Item_Table item = data.get(position);
		holder.table_name.setText(String.valueOf(item.getTableName()));
		holder.table_bootvalue.setText(appSession.formatter.format(item.getBootValue()));
		holder.table_betvalue.setText(appSession.formatter.format(item.getMaxBootValue()));
		holder.table_players.setText(item.getActivePlayers() + "/" + item.getMaxSeat());
		// Integer division truncates, e.g. 3 active of 7 seats gives 300 / 7 = 42. getMaxSeat()
		// must be nonzero, or the division throws ArithmeticException.
		int ProgressPercent = item.getActivePlayers() * 100 / (item.getMaxSeat());
		holder.players_progressbar.setProgress(ProgressPercent);

		// Returning true consumes every touch event, so the user cannot drag the bar to change its
		// value.
		holder.players_progressbar.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return true;
			}
		});
		return row;
	}

	class RecordHolder
	{
		TextView	table_name, table_bootvalue, table_betvalue, table_players;
		SeekBar		players_progressbar;
	}
}
