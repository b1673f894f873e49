/*
 * Binds a List of Map rows with "name", "score" and "fb_id" to rows inflated from score_lv_basic,
 * each with a profile photo. For a row with an id, it builds a picture URL, tags the ImageView
 * with it and asks ImageCache for the drawable. On a miss the launcher icon shows until
 * PhotoLoadCallback finds the view by that tag in the parent and sets the loaded image. Scores are
 * shown with English digit grouping.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import com.velteno.bopit.andorid.gplay1.util.ImageCache;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FacebookScoreAdapter extends BaseAdapter {
	/** R.layout.score_lv_basic **/
	private LayoutInflater inflater;

    private List           items;

    private String         name;
    private String         facebookId;
    private String         score;

    private ImageCache     imageCache;

	/**
	 * A field rather than a local, so it refers to the holder of whichever row was bound most
	 * recently.
	 */
	private FacebookScoreViewHolder holder = null;

	public FacebookScoreAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
		this.items = items;
        // One cache per adapter, shared by the photo loads of all rows.
        this.imageCache = new ImageCache();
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
		if (convertView == null) {
		    // init
			holder = new FacebookScoreViewHolder(this);
			convertView = inflater.inflate(R.layout.score_lv_basic, null);

			holder.nameLayout  = (LinearLayout) convertView.findViewById(R.id.layout_blitz_name);
			holder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.layout_blitz_time);

			holder.photo       = (ImageView   ) convertView.findViewById(R.id.lv_blitz_photo  );
			holder.nameText    = (TextView    ) convertView.findViewById(R.id.lv_blitz_name   );
			holder.scoreText   = (TextView    ) convertView.findViewById(R.id.lv_blitz_time   );

            holder.nameText .setTypeface(ScoreScene.font);
            holder.scoreText.setTypeface(ScoreScene.font);

			convertView.setTag(holder);
		} else {
			holder = (FacebookScoreViewHolder)convertView.getTag();
		}

		name       = String.valueOf(((Map)items.get(position)).get("name"));
		score      = String.valueOf(((Map)items.get(position)).get("score"));
		// A missing or null fb_id becomes the text "null" through String.valueOf, which the check
		// below treats as "no photo".
		facebookId = String.valueOf(((Map)items.get(position)).get("fb_id"));

		if(facebookId != null && !facebookId.equals("null")) {
            // A setting may point the photos at another server (e.g. a local one); this URL stays the default.
            String url = System.getProperty("graph.server.url", "https://graph.facebook.com") + "/" + facebookId + "/picture?type=small";
            Drawable cachedImage = null;
            // The URL is set as the tag before loading, so a callback for this URL can locate this
            // ImageView with findViewWithTag. Once a recycled row is retagged with another URL, a
            // late callback for the old URL no longer finds it.
            holder.photo.setTag(url);
            // A new callback is made on each bind. A non-null return is shown at once; on null the
            // launcher icon stays until the callback replaces it.
            cachedImage = imageCache.load(url, new PhotoLoadCallback(this, parent ));

            if (cachedImage == null)
                holder.photo.setImageResource(R.drawable.ic_launcher);
            else
                holder.photo.setImageDrawable(cachedImage);
        } else {
            // A recycled row drops the previous person's photo and URL tag.
            holder.photo.setTag(null);
            holder.photo.setImageDrawable(null);
        }

        holder.nameText.setText(name);

		NumberFormat f = NumberFormat.getIntegerInstance(Locale.ENGLISH);
        // An empty score (the placeholder row below) shows as it is; any other must parse as a long,
        // or this throws NumberFormatException. For example, 2500 shows as "2,500".
        holder.scoreText.setText(score.equals("") ? score : f.format(Long.parseLong(score)));

		// Both branches set a background, so recycled rows do not keep the previous row's look.
		// The placeholder test here uses name and score.
		if(name.equals("") && score.equals("")) {
			holder.nameLayout .setBackgroundResource(R.drawable.score_bg_name);
			holder.scoreLayout.setBackgroundResource(R.drawable.score_bg_point);
		} else {
			holder.nameLayout .setBackgroundResource(R.drawable.middle_bar_name);
			holder.scoreLayout.setBackgroundResource(R.drawable.middle_bar_point);
		}

		return convertView;
	}


}
