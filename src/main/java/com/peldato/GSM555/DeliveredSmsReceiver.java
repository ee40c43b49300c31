/*
 * Receives the delivery report broadcast for DELIVERED_SMS_ACTION, registered by MainActivity, and
 * shows a long sendops toast for each report.
 */
package com.peldato.GSM555;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ctdok.GSM555.R;

final class DeliveredSmsReceiver extends BroadcastReceiver
{
	
	final MainActivity activity;
	
	DeliveredSmsReceiver(MainActivity activity)
	{
		this.activity	=	activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		Toast.makeText(activity.getBaseContext(), R.string.sendops, Toast.LENGTH_LONG).show();			
	}

}
