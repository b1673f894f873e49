/*
 * Binds a List of Map rows, each with "name" and "score" entries, to list rows inflated from
 * score_lv_blitz. Each row keeps its looked-up views in a BlitzScoreViewHolder stored as the
 * view's tag. Rows whose name and score are both empty get the score_bg backgrounds, and the rest
 * get the middle_bar ones.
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

import java.util.List;
import java.util.Map;

public class BlitzScoreAdapter extends BaseAdapter {
	/** R.layout.score_lv_blitz **/
	private LayoutInflater inflater;

    private List items;
    /**
     * Scratch fields rewritten on every getView call; they only hold the row currently being
     * bound.
     */
    private String           name;
    private String           score;

	public BlitzScoreAdapter(Context context, List items) {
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
		BlitzScoreViewHolder holder;
		// A new row is inflated and its views found once. A recycled row reuses the holder from
		// its tag and skips the findViewById calls.
		if (convertView == null) {
			holder = new BlitzScoreViewHolder(this);
			convertView = inflater.inflate(R.layout.score_lv_blitz, null);

			holder.nameLayout  = (LinearLayout) convertView.findViewById(R.id.layout_blitz_name);
			holder.timeLayout  = (LinearLayout) convertView.findViewById(R.id.layout_blitz_time);

			holder.nameText    = (TextView    ) convertView.findViewById(R.id.lv_blitz_name );
			holder.timeText    = (TextView    ) convertView.findViewById(R.id.lv_blitz_time );

            holder.nameText.setTypeface(ScoreScene.font);
			holder.timeText.setTypeface(ScoreScene.font);

			convertView.setTag(holder);
		} else {
			holder = (BlitzScoreViewHolder)convertView.getTag();
		}

		// String.valueOf turns a missing key into the text "null", so only a stored empty string
		// yields "". An item that is not a Map throws ClassCastException.
		name  = String.valueOf(((Map)items.get(position)).get("name" ));
		score = String.valueOf(((Map)items.get(position)).get("score"));

		holder.nameText.setText(name);
		holder.timeText.setText(score);
		
		// Both branches set a background, so a recycled view never keeps the look of the row it
		// showed before.
		if(name.equals("") && score.equals("")) {
			holder.nameLayout.setBackgroundResource(R.drawable.score_bg_name);
			holder.timeLayout.setBackgroundResource(R.drawable.score_bg_point);
		} else {
			holder.nameLayout.setBackgroundResource(R.drawable.middle_bar_name);
			holder.timeLayout.setBackgroundResource(R.drawable.middle_bar_point);
		}

		return convertView;
	}
}
