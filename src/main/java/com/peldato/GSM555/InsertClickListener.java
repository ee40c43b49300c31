/*
 * Saves a new account row from the setup screen's three text fields on click, then leaves the
 * screen. Nothing is written unless every field is non-empty.
 */
package com.peldato.GSM555;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

final class InsertClickListener implements View.OnClickListener {

	final setup setupActivity;

	InsertClickListener(setup setup) {
		setupActivity = setup;
	}

	@Override
	public final void onClick(View view) {
		String acount_name = setupActivity.nameEdit.getText().toString();
		String phone_number = setupActivity.phoneEdit.getText().toString();
		String passwd_number = setupActivity.passwordEdit.getText().toString();
		// An empty field makes the click do nothing at all: no row, no message and no navigation.
		if (acount_name.length() != 0 && phone_number.length() != 0 && passwd_number.length() != 0) {
			SQLiteDatabase db = setupActivity.databaseHelper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("setup_acount_name", acount_name);
			cv.put("setup_phone_number", phone_number);
			cv.put("setup_passwd_number", passwd_number);
			cv.put("arm_flag", "none");
			db.insert("WolfGuardTable", null, cv);
			db.close();
			// The screen is left only after the row has been handed to the database.
			setupActivity.onBackPressed();
		}
	}

}
