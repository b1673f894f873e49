/*
 * List adapter for the trophies screen. It gives one row per enabled achievement, uses the
 * position as the item ID, and inflates each row fresh from trophics_item with a title and an
 * icon.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.achievements.Achievement;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

/**
 * Rows come from screen.enabledTrophies as it is at call time; showTrophies fills it before
 * setAdapter.
 */
class TrophiesAdapter extends BaseAdapter
{

    final TrophiesScreen screen;

    TrophiesAdapter(TrophiesScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public int getCount()
    {
        return screen.enabledTrophies.size();
    }

    @Override
    public Object getItem(int position)
    {
        // The position must lie in 0..getCount()-1, or the list's get throws
        // IndexOutOfBoundsException.
        return screen.enabledTrophies.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return (long)position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        view = LayoutInflater.from(MainActivity.appContext).inflate(R.layout.trophics_item, null);
        TextView textview = (TextView)view.findViewById(R.id.trophics_title);
        ImageView imageview = (ImageView)view.findViewById(R.id.trophics_icon);
        Achievement achievement = (Achievement)screen.enabledTrophies.get(position);
        // Logs the achievementId once for each getView call, so scrolling logs the same id again.
        Logger.log((new StringBuilder()).append("trophy.key====").append(achievement.achievementId).toString());
        // This is an exact float comparison. Only densities of exactly 0.91 or 1.0 set size 20;
        // any other density keeps the size from the inflated layout.
        if(ScreenMetrics.density == 0.91F || ScreenMetrics.density == 1.0F)
            textview.setTextSize(20F);
        textview.setText(achievement.achievementId);
        textview.setTextColor(Color.WHITE);
        // screen.typeface is set by showTrophies before it attaches this adapter.
        textview.setTypeface(screen.typeface);
        // For an unlocked achievement the icon is chosen by an exact imageName match. The gold,
        // silver and bronze file names map to their drawables, and any other name gets the lock
        // icon.
        if(achievement.unlocked)
            if(achievement.imageName.equals("trophies_goldTrophy.png"))
                imageview.setImageResource(R.drawable.trophies_gold_trophy);
            else
            if(achievement.imageName.equals("trophies_silverTrophy.png"))
                imageview.setImageResource(R.drawable.trophies_silver_trophy);
            else
            if(achievement.imageName.equals("trophies_bronzeTrophy.png"))
                imageview.setImageResource(R.drawable.trophies_bronze_trophy);
            else
                imageview.setImageResource(R.drawable.trophies_lock_icon);
        return view;
    }
}
