/*
 * Scene whose back key first runs the owning connect dialog's cancel handling, then the default
 * back-key behaviour.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class ConnectBackScene extends BaseScene
{
	final ConnectDialogScene owner;

	ConnectBackScene(ConnectDialogScene owner)
	{
		super();
		
		this.owner = owner;
	}

	@Override
	public boolean onBackKey()
	{
		owner.onCancel();
		return super.onBackKey();
	}
}
