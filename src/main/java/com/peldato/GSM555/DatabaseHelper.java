/*
 * Owns the SQLite database at version 1. On creation it builds the account table and a command
 * table seeded with two choices. On upgrade it drops both tables and rebuilds them, losing stored
 * accounts.
 */
package com.peldato.GSM555;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// 数据库辅助类
	public final class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context)
		{
			super(context, "WolfGuardDatabase", null, 1);
		}

		/**
		 * choiceItems and choiceCmds are parallel arrays in which index i pairs a label with its
		 * command, so both must keep the same length.
		 */
		private static final String[] choiceItems =
			{ "Activar relay", "Desactivar Relay" };
		private static final String[] choiceCmds =
			{ "5", "6" };
		/**
		 * Runs when the database file is first made. The account table keeps name, phone, password
		 * and arm flag as text, with no unique constraint on the name.
		 */
		@Override
		public final void onCreate(SQLiteDatabase database)
		{
			// 建立WolfGuard表，存储输入框的信息
			database.execSQL(String
					.format("Create table %s (%s integer primary key autoincrement,%s text, %s text, %s text, %s text);"					,
							"WolfGuardTable", "ID", "setup_acount_name",
							"setup_phone_number", "setup_passwd_number",
							"arm_flag"));

			// 建立Choice表，存储可选的命令
			database.execSQL(String
					.format("Create table %s (%s integer primary key autoincrement, %s text, %s text);",
							"ChoiceTable", "ID", "ChoiceItem", "ChoiceCmd"));

			// One ContentValues is reused, and each put overwrites the previous pair before the
			// next insert. This yields the rows (Activar relay, 5) and (Desactivar Relay, 6).
			ContentValues values = new ContentValues();

			for (int index = 0; index < choiceCmds.length; index++)
			{
				Log.v("2", "dddd");
				values.put("ChoiceItem", choiceItems[index]);
				values.put("ChoiceCmd", choiceCmds[index]);

				database.insert("ChoiceTable", null, values);
			}
		}

		@Override
		public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
		{
			// Dropping both tables discards every saved account before onCreate recreates them
			// empty.
			database.execSQL("DROP TABLE IF EXISTS " + "WolfGuardTable");
			
			database.execSQL("DROP TABLE IF EXISTS "	+	"ChoiceTable");
			
			onCreate(database);
		}
	}
