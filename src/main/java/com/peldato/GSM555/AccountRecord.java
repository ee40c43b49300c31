/*
 * Loads the password, phone number and arm flag of one named account from WolfGuardTable in the
 * constructor and exposes them through getters. If no row matches, all three fields stay null.
 */
package com.peldato.GSM555;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// 封装从数据库中读取的一条记录
public final class AccountRecord
{

	private String password;
	private String phoneNumber;
	private String armFlag;

	public AccountRecord(SQLiteDatabase database, String accountName)
	{
		Cursor cursor = database
				.rawQuery(
						"select * from WolfGuardTable where setup_acount_name = ?",
						new String[] { accountName });

		// Only the first matching row is read, and any later rows with the same name are ignored.
		if (cursor.moveToFirst())
		{
			password	=	cursor.getString(cursor.getColumnIndex("setup_passwd_number"));
			phoneNumber	=	cursor.getString(cursor.getColumnIndex("setup_phone_number"));
			armFlag		=	cursor.getString(cursor.getColumnIndex("arm_flag"));			
		}
		cursor.close();
	}

	public final String getPhoneNumber()
	{
		return phoneNumber;
	}

	public final String getArmFlag()
	{
		return armFlag;
	}

	public final String getPassword()
	{
		return password;
	}
}
