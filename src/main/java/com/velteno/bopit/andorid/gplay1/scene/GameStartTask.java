package com.velteno.bopit.andorid.gplay1.scene;

/**
 * Runnable that calls owner.showGrid() when run.
 */
class GameStartTask implements Runnable{
	final CommandSelectScene owner;
	GameStartTask(CommandSelectScene owner)
	{
		this.owner=owner;
	}
	@Override
    public void run() 
     {
             owner.showGrid();
             
     }
}
