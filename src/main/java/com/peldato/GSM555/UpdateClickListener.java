/*
 * Applies edits made on the setup screen to an existing account row by comparing each field with
 * the value it held when the screen opened. The typed name is saved to shared preferences on every
 * click. Then, if all three fields are non-empty, only the changed columns are written. The name
 * is written first, because the later updates find the row by its new name. The screen is left
 * only after a submission with no empty field.
 */
package com.peldato.GSM555;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

final class UpdateClickListener implements View.OnClickListener {

	final setup setupActivity;

	/**
	 * These are the values the row held when the screen was filled. They locate the row, and a
	 * field still equal to its original is not written.
	 */
	private final String original_acount_name;
	private final String original_phone_number;
	private final String original_passwd_number;

	UpdateClickListener(setup setup, String originalName, String originalPhone, String originalPassword) {
		setupActivity = setup;
		original_acount_name = originalName;
		original_phone_number = originalPhone;
		original_passwd_number = originalPassword;
	}

	@Override
	public final void onClick(View view) {
		String acount_name = setupActivity.nameEdit.getText().toString();
		String phone_number = setupActivity.phoneEdit.getText().toString();
		String passwd_number = setupActivity.passwordEdit.getText().toString();
		
		// This runs before the empty-field check, so an empty name is still stored in the title
		// preferences even when no row changes.
		SharedPreferences settings = setupActivity.getSharedPreferences("title", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();//获取编辑器
        editor.putString("name", acount_name);
        editor.commit();
		
		if (acount_name.length() != 0 && phone_number.length() != 0 && passwd_number.length() != 0) {
			
			// Each column is updated on its own; the phone and password are matched by the account's
			// name as well as their old value, so other accounts sharing that old value keep it.
			if(!acount_name.equals(original_acount_name)){
				SQLiteDatabase db = setupActivity.databaseHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("setup_acount_name", acount_name);
				db.update("WolfGuardTable", cv, "setup_acount_name = ?",
						new String[] { original_acount_name });
				db.close();
			}
			
			if(!phone_number.equals(original_phone_number)){
				SQLiteDatabase db = setupActivity.databaseHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("setup_phone_number", phone_number);
				// The row holds the new name at this point, whether or not it changed above.
				db.update("WolfGuardTable", cv, "setup_acount_name = ? and setup_phone_number = ?",
						new String[] { acount_name, original_phone_number });
				db.close();
			}
			
			if(!passwd_number.equals(original_passwd_number)){
				SQLiteDatabase db = setupActivity.databaseHelper.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put("setup_passwd_number", passwd_number);
				db.update("WolfGuardTable", cv, "setup_acount_name = ? and setup_passwd_number = ?",
						new String[] { acount_name, original_passwd_number });
				db.close();
			}

			// The screen is left even when no field changed, so no database write happened.
			setupActivity.onBackPressed();
		}
	}

}
