/*
 * Positive button of the exit dialog. It saves the current armFlag into the account's row, closes
 * the database and finishes MainActivity.
 */
package com.peldato.GSM555;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	
	ExitConfirmListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{			
		// 将最近设置的布防状态存入数据库
		SQLiteDatabase database		=	activity.databaseHelper.getWritableDatabase();
		ContentValues values		=	new ContentValues();
		values.put("arm_flag",		activity.armFlag);
		// The update matches by name, so every row with that name receives the flag.
		database.update("WolfGuardTable",		values,		"setup_acount_name = ?",		new String[]{activity.accountName});
		database.close();

		// 取消提示窗口，关闭应用
		activity.finish();
	}
}
