/*
 * Computes five shared screen anchors for the play level from ScreenMetrics: a middle point pushed
 * down by offsetY scaled units, and four corners placed symmetrically around it. computePositions
 * must run after ScreenMetrics holds its values and before anything reads these static fields,
 * which stay null until the first call.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

// Compute the positions for screen elements on the play level
public class CornerPositions {
	private static final String TAG = CornerPositions.class.getSimpleName();
	/**
	 * Read only inside computePositions, so a change takes effect on the next call.
	 */
	public static float offsetY = 15;
	public static PointF topLeftPos;
	public static PointF topRightPos;
	public static PointF bottomLeftPos;
	public static PointF bottomRightPos;
	public static PointF middlePos;
	

	public static void computePositions()
	{
		middlePos = new PointF(ScreenMetrics.width/2, ScreenMetrics.height/2 + offsetY * ScreenMetrics.scale);
		Logger.debug(TAG, "middlePos=[" + middlePos.x + "," + middlePos.y + "]");
	
		// Each corner is 85 scaled units left or right and 113 up or down from middlePos; at width
		// 800, height 1280 and scale 2, middlePos is (400, 670) and topLeftPos is (230, 444).
		topLeftPos = new PointF(middlePos.x - 85*ScreenMetrics.scale, middlePos.y - 113*ScreenMetrics.scale);
		Logger.debug(TAG, "topLeftPos=[" + topLeftPos.x + "," + topLeftPos.y + "]");
		
		topRightPos = new PointF(middlePos.x + 85*ScreenMetrics.scale, middlePos.y - 113*ScreenMetrics.scale);
		Logger.debug(TAG, "topRightPos=[" + topRightPos.x + "," + topRightPos.y + "]");
		
		bottomLeftPos = new PointF(middlePos.x - 85*ScreenMetrics.scale, middlePos.y + 113*ScreenMetrics.scale);
		Logger.debug(TAG, "bottomLeftPos=[" + bottomLeftPos.x + "," + bottomLeftPos.y + "]");
		
		bottomRightPos = new PointF(middlePos.x + 85*ScreenMetrics.scale, middlePos.y + 113*ScreenMetrics.scale);
		Logger.debug(TAG, "bottomRightPos=[" + bottomRightPos.x + "," + bottomRightPos.y + "]");
		
	}
	

}
