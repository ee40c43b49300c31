/*
 * Looks up the selected account's name, phone number and password in the database. It then opens
 * setup in edit mode with these as extras and finishes this screen.
 */
package com.peldato.GSM555;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import java.util.Map;

// 编辑账户信息，跳转到设置界面
final class EditAccountListener implements View.OnClickListener
{
	final add_acount activity;
	
	private String accountName;
	private String password;
	private String phoneNumber;
	
	EditAccountListener(add_acount activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		// The click does nothing when selectedIndex is -1 or the list is empty.
		if(activity.selectedIndex==-1 || activity.accounts.size()==0)
			return;
		
		Map map		=	(Map)activity.accountList.getItemAtPosition(activity.selectedIndex);
		String name	=	(String) map.get("name");

		SQLiteDatabase db = activity.databaseHelper.getReadableDatabase();
		Cursor cursor	=	db.rawQuery("select * from WolfGuardTable where setup_acount_name=?",	new String[]{name});
		Log.v("xx","dd");
		// With duplicate names the loop keeps the last matching row. With no match, the fields
		// keep values from an earlier click or stay null.
		while(cursor.moveToNext())
		{
			accountName			=			cursor.getString(cursor.getColumnIndex("setup_acount_name"));
			password			=			cursor.getString(cursor.getColumnIndex("setup_passwd_number"));
			phoneNumber			=			cursor.getString(cursor.getColumnIndex("setup_phone_number"));
		}
		cursor.close();

		Intent intent	=	new Intent(activity,	setup.class);
		intent.putExtra("name",accountName);
		intent.putExtra("password",password);
		intent.putExtra("phonenum",phoneNumber);
		// A buttonvalue of 0 makes setup attach UpdateClickListener to its save button.
		intent.putExtra("buttonvalue","0");
		activity.startActivity(intent);
		activity.finish();
	}
}
