package com.velteno.bopit.andorid.gplay1.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One command of a grid: shows the command's name and carries its key ("bop", "twist", ...).
 * Selected and disabled cells have their own colours.
 */
public class CommandCell extends TextView {
	private final String data;

	public CommandCell(Context context, String key) {
		super(context);
		data = key;
		setText(Character.toUpperCase(key.charAt(0)) + key.substring(1));
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { -android.R.attr.state_enabled }, new ColorDrawable(Color.rgb(90, 90, 90)));
		states.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(Color.rgb(40, 150, 40)));
		states.addState(new int[] {}, new ColorDrawable(Color.rgb(30, 60, 150)));
		setBackground(states);
	}

	public String getData() {
		return data;
	}
}
