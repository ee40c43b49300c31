/*
 * Negative button of the exit dialog. It does nothing, so the dialog closes and the app keeps
 * running.
 */
package com.peldato.GSM555;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	ExitCancelListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 取消按钮点击事件，不做任何操作
	}
}
