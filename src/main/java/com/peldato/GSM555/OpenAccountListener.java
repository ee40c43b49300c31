/*
 * Host button handler. It saves the current armFlag into every row named accountName and closes
 * the database. It then opens add_acount with the account name as the name extra and finishes
 * MainActivity.
 */
package com.peldato.GSM555;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

final class OpenAccountListener implements View.OnClickListener
{
	final MainActivity activity;
	
	OpenAccountListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		SQLiteDatabase database =	activity.databaseHelper.getWritableDatabase();
		ContentValues values	=	new ContentValues();
				
		values.put("arm_flag",	activity.armFlag);
		database.update("WolfGuardTable",	values,	"setup_acount_name = ?",	new String[]{activity.accountName});
	
		database.close();
			
		Intent intent	=	new Intent(activity,	add_acount.class);
		// add_acount reads this extra as currentName and compares it with any account it deletes.
		intent.putExtra("name",	activity.accountName);
		activity.startActivity(intent);
		activity.finish();
	}
}
