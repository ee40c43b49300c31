/*
 * Makes the selected account current by storing its name under the name key in the title
 * preferences. It then opens MainActivity, which reads that value on creation, and finishes this
 * screen.
 */
package com.peldato.GSM555;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.util.Map;

		// 选择已存在的账户，将账户名设置为title
final class SelectAccountListener implements View.OnClickListener
{
	final add_acount activity;
	
	SelectAccountListener(add_acount activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(View v)
	{	
		// 只有选中了账户，才能进入主界面
		if(activity.selectedIndex!=-1 && activity.accounts.size()>0)
		{
			// 获取点击的这项用户名，设置title为该用户名
			Map map		=	(Map)activity.accountList.getItemAtPosition(activity.selectedIndex);
			String name	=	(String) map.get("name");

			// 建立Activity内部存储标题,等待被修改和读取
			SharedPreferences settings	= 	activity.getSharedPreferences("title",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor	=	settings.edit();
			editor.putString("name", name);
			// commit writes synchronously, so the name is stored before MainActivity reads it in
			// onCreate.
			editor.commit();

			// 进入主界面
			Intent intent	=	new Intent(activity, MainActivity.class);
			Log.v("jb",name);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
