/*
 * Cancel button of the SMS dialog; it sends nothing and only lets the dialog close.
 */
package com.peldato.GSM555;

import android.content.DialogInterface;

final class SmsCancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	SmsCancelListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 取消按钮点击事件，不做任何操作	
	}
}
