/*
 * Back button handler that delegates to add_acount.onBackPressed, which opens MainActivity and
 * finishes.
 */
package com.peldato.GSM555;

import android.view.View;

// 返回主界面
final class BackClickListener implements View.OnClickListener
{
	final add_acount activity;
	
	BackClickListener(add_acount activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.onBackPressed();
	}
}
