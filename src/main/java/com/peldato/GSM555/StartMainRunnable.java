/*
 * Runnable that opens MainActivity from Login and finishes Login, so Back does not return to it.
 */
package com.peldato.GSM555;

import android.content.Intent;

final class StartMainRunnable implements Runnable
{
	final Login login;
	
	StartMainRunnable(Login login)
	{
		this.login	=	login;
	}
	
	@Override
	public final void run()
	{
		// 进入主界面
		Intent intent = new Intent(login,MainActivity.class);
		login.startActivity(intent);
		login.finish();
	}
}
