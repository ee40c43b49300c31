/*
 * Opens setup in create mode and finishes this screen. A buttonvalue of 1 selects the insert
 * listener, and with no account extras the fields start empty.
 */
package com.peldato.GSM555;

import android.content.Intent;
import android.view.View;

//points to the setup page
final class NewAccountListener implements View.OnClickListener
{
	final add_acount activity;
	
	NewAccountListener(add_acount activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		Intent intent	=	new Intent(activity, setup.class);
		intent.putExtra("buttonvalue","1");
		activity.startActivity(intent);
		activity.finish();
	}
}
