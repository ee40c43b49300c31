/*
 * Receives the sent-status broadcast for each SMS part. It toasts success when the result code is
 * RESULT_OK, and failure for any other code.
 */
package com.peldato.GSM555;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ctdok.GSM555.R;

final class SmsResultReceiver extends BroadcastReceiver
{	
	final MainActivity activity;
	
	SmsResultReceiver(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// The result code is the one SmsManager set when it fired the sent PendingIntent.
		int result	=	getResultCode();
		switch(result)
		{
		case Activity.RESULT_OK:
			Toast.makeText(context, R.string.sendsus,Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(context, R.string.sendfail,Toast.LENGTH_LONG).show();
			break;
		}
	}
}
