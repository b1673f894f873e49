/*
 * Builds a vertical stack of rows of CommandCell views. addCell starts a new row whenever the
 * current row holds four cells, so eleven cells make rows of 4, 4 and 3, and twelve cells (with
 * Bop) make three full rows. Every cell sends its clicks to this grid's onClick, which forwards
 * them to the listener set later.
 */
package com.velteno.bopit.andorid.gplay1.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The command picker: one cell per command, four to a row. A tap on an enabled cell goes to the
 * listener; what a tap does is the listener's choice.
 */
public class CommandGrid extends LinearLayout implements View.OnClickListener {
	public CommandCell bopCell;
	public CommandCell twistCell;
	public CommandCell pullCell;
	public CommandCell spinCell;
	public CommandCell flickCell;
	public CommandCell shoutCell;
	public CommandCell squeezeCell;
	public CommandCell crankCell;
	public CommandCell shakeCell;
	public CommandCell pokeCell;
	public CommandCell nailCell;
	public CommandCell brushCell;

	private CellListener listener;
	/**
	 * The row being filled at the moment; it is null until the first cell is added.
	 */
	private LinearLayout row;

	public CommandGrid(Context context) {
		this(context, false);
	}

	/**
	 * withBop adds bop before the rest, so it takes the first slot of the top row; without it,
	 * bopCell stays null.
	 */
	protected CommandGrid(Context context, boolean withBop) {
		super(context);
		setOrientation(VERTICAL);
		if (withBop) {
			bopCell = addCell("bop");
		}
		twistCell = addCell("twist");
		pullCell = addCell("pull");
		spinCell = addCell("spin");
		flickCell = addCell("flick");
		shoutCell = addCell("shout");
		squeezeCell = addCell("squeeze");
		crankCell = addCell("crank");
		shakeCell = addCell("shake");
		pokeCell = addCell("poke");
		nailCell = addCell("nail");
		brushCell = addCell("brush");
	}

	private CommandCell addCell(String key) {
		if (row == null || row.getChildCount() == 4) {
			row = new LinearLayout(getContext());
			// Each row has weight 1, so the rows share the grid's height equally.
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f));
		}
		float density = getResources().getDisplayMetrics().density;
		CommandCell cell = new CommandCell(getContext(), key);
		// Minimum sizes are given in density units and converted to pixels; the margins below are
		// raw pixels.
		cell.setMinimumWidth((int) (90 * density));
		cell.setMinimumHeight((int) (80 * density));
		// Width 0 with weight 1 splits a row evenly among its cells, so a row of three has wider
		// cells than a row of four.
		LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		params.setMargins(4, 4, 4, 4);
		row.addView(cell, params);
		cell.setOnClickListener(this);
		return cell;
	}

	public void setCommandButtonListener(CellListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A disabled cell, or a missing listener, drops the tap. The cast relies on v being a
		// cell, and addCell is the only place here that registers this grid as a click listener.
		if (listener != null && v.isEnabled()) {
			listener.onCellSelected((CommandCell) v);
		}
	}
}
