/*
 * Splash step: one second after creation it runs StartMainRunnable, which, as LoginTest shows,
 * opens MainActivity and finishes Login.
 */
package com.peldato.GSM555;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

// 启动界面，稍后进入主界面
public class Login extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new Handler().postDelayed(new StartMainRunnable(this),1000);
	}
}
