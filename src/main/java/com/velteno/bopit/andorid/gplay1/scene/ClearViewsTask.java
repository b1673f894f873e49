/*
 * A Runnable that, when run, removes every child view from MainActivity's static contentLayout,
 * holding its CommandSelectScene owner.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class ClearViewsTask implements Runnable{
	final  CommandSelectScene owner;
	
	ClearViewsTask(CommandSelectScene owner)
	{
		this.owner=owner;
	}
	@Override
    public void run() 
	{
		
		MainActivity.contentLayout.removeAllViews();
          
     }
	
}
