/*
 * Back button on setup that calls setup.onBackPressed, which reopens add_acount and finishes.
 */
package com.peldato.GSM555;

import android.view.View;

// 返回添加账户界面
	final class SetupBackListener implements View.OnClickListener
	{
		final setup activity;
		
		SetupBackListener(setup activity)
		{
			this.activity	=	activity;
		}
		
		@Override
		public final void onClick(View v)
		{		
			activity.onBackPressed();
		}
	}
