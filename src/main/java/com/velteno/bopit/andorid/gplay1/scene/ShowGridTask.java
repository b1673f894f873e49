/*
 * Lets any code that takes a Runnable show a CommandSelectScene's grid on that scene.
 */
package com.velteno.bopit.andorid.gplay1.scene;

/**
 * Runnable that calls owner.showGrid() when run.
 */
class ShowGridTask implements Runnable{
	final CommandSelectScene owner;
	ShowGridTask(CommandSelectScene owner)
	{
		this.owner=owner;
	}
	@Override
    public void run() 
     {
             owner.showGrid();
             
     }
}
