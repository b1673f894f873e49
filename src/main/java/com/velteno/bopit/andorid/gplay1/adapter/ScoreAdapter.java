/*
 * Binds a List of Map rows with "name", "moves" and "score" to three-column rows inflated from
 * score_listview, keeping the views in a ScoreViewHolder stored in each row's tag. The score is
 * parsed as a long and formatted with English digit grouping. Rows whose name and moves are both
 * empty get the score_bg backgrounds, and the rest get the middle_bar ones.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ScoreAdapter extends BaseAdapter {
	/** R.layout.score_listview **/
	private LayoutInflater inflater;

    private List             items;
    private String           name;
    private String           moves;
    private String           score;

	public ScoreAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);

		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) { 
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    // Logged on every bind, including each scroll that rebinds a recycled row.
	    Logger.debug("method" , "getView");
		ScoreViewHolder holder;

		// The first inflation of a row looks up its views once; recycled views take the holder
		// from their tag.
		if (convertView == null) {
			holder = new ScoreViewHolder(this);
			convertView = inflater.inflate(R.layout.score_listview, null);

			holder.nameLayout  = (LinearLayout ) convertView.findViewById(R.id.lv_layout_name );
			holder.moveLayout  = (LinearLayout ) convertView.findViewById(R.id.lv_layout_move );
			holder.pointLayout = (LinearLayout ) convertView.findViewById(R.id.lv_layout_point);

			holder.moveText    = (TextView     ) convertView.findViewById(R.id.LV_middle_move );
			holder.pointText   = (TextView     ) convertView.findViewById(R.id.LV_middle_point);
			holder.nameText    = (TextView     ) convertView.findViewById(R.id.LV_middle_name );

			holder.moveText	   = (TextView     ) convertView.findViewById(R.id.LV_middle_move );
			holder.pointText   = (TextView     ) convertView.findViewById(R.id.LV_middle_point);

            holder.nameText .setTypeface(ScoreScene.font);
			holder.moveText .setTypeface(ScoreScene.font);
			holder.pointText.setTypeface(ScoreScene.font);

            convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder)convertView.getTag();
		}

		// Each value goes through String.valueOf, so a missing key reads as the text "null".
		name  = String.valueOf(((Map)items.get(position)).get("name" ));
		moves = String.valueOf(((Map)items.get(position)).get("moves"));
		score = String.valueOf(((Map)items.get(position)).get("score"));

		NumberFormat f = NumberFormat.getIntegerInstance(Locale.ENGLISH);

		holder.nameText .setText(name);
		holder.moveText .setText(moves);
		// There is no empty check here, so every row, including placeholders, needs a score that
		// parses as a long, or Long.parseLong throws NumberFormatException. For example, "12345"
		// shows as "12,345".
		holder.pointText.setText(f.format(Long.parseLong(score)));

		// The placeholder test uses name and moves rather than score, so a placeholder row can
		// still carry a numeric score for the line above.
		if(name.equals("") && moves.equals("")) {
			holder.nameLayout .setBackgroundResource(R.drawable.score_bg_name);
			holder.moveLayout .setBackgroundResource(R.drawable.score_bg_move);
			holder.pointLayout.setBackgroundResource(R.drawable.score_bg_point);
		} else {
			holder.nameLayout .setBackgroundResource(R.drawable.middle_bar_name);
			holder.moveLayout .setBackgroundResource(R.drawable.middle_bar_move);
			holder.pointLayout.setBackgroundResource(R.drawable.middle_bar_point);
		}

		return convertView;
	}

}
