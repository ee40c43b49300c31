/*
 * Confirm button of the SMS dialog. Commands 1, 2 and 3 each send the stored password followed by
 * that digit to the account's phone number, so password 1234 with command 2 sends 12342.
 */
package com.peldato.GSM555;

import android.content.DialogInterface;

final class SendCodeListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	private final int smsCommand;
	
	SendCodeListener(MainActivity activity,int smsCommand)
	{
		this.activity	=	activity;
		
		this.smsCommand	=	smsCommand;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 确认按钮点击事件
		switch (smsCommand)
		{
		// 布防
		case 1:
	        activity.sendSms(activity.phoneNumber,	activity.password+"1");
			break;
		// 撤防
		case 2:
	        activity.sendSms(activity.phoneNumber,	activity.password+"2");
			break;
		// 查询
		case 3:
	        activity.sendSms(activity.phoneNumber,	activity.password+"3");
			break;
		// Any other command sends nothing.
		default:break;
		}
		
	}
}
