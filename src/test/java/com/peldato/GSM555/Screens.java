/*
 * Shared steps for the tests: writing and reading account rows in WolfGuardTable through
 * DatabaseHelper, setting and reading the chosen name kept under name in the title preferences,
 * playing touches, clicks and the back key, and following the intent a screen started. Each input
 * step idles the main looper afterwards so posted work is done before the caller asserts.
 */
package com.peldato.GSM555;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// What the tests do as a user or as the app's earlier sessions did
final class Screens
{
	static void storeAccount(String name,String phone,String password,String armFlag)
	{
		// A fresh helper per call, closed after the insert, so screens built later open the
		// database and see the row.
		SQLiteDatabase database=new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("setup_acount_name",name);
		values.put("setup_phone_number",phone);
		values.put("setup_passwd_number",password);
		values.put("arm_flag",armFlag);
		database.insert("WolfGuardTable",null,values);
		database.close();
	}

	static void choose(String name)
	{
		// commit writes at once, so an activity built right after reads the name.
		RuntimeEnvironment.getApplication().getSharedPreferences("title",Context.MODE_PRIVATE).edit().putString("name",name).commit();
	}

	static String title()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("title",Context.MODE_PRIVATE).getString("name",null);
	}

	// The row's columns, or null when no row has this name
	static String[] row(String name)
	{
		SQLiteDatabase database=new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor=database.rawQuery("select setup_phone_number, setup_passwd_number, arm_flag from WolfGuardTable where setup_acount_name = ?",new String[]{name});
		// Only the first row with the name is returned.
		String[] row=cursor.moveToFirst() ? new String[]{cursor.getString(0),cursor.getString(1),cursor.getString(2)} : null;
		cursor.close();
		database.close();
		return row;
	}

	static void touch(View view,int action,float x,float y)
	{
		long now=SystemClock.uptimeMillis();
		// Coordinates are relative to the view; down time and event time are the same instant.
		view.dispatchTouchEvent(MotionEvent.obtain(now,now,action,x,y,0));
		ShadowLooper.idleMainLooper();
	}

	static void tap(View view)
	{
		touch(view,MotionEvent.ACTION_DOWN,view.getWidth()/2f,view.getHeight()/2f);
		touch(view,MotionEvent.ACTION_UP,view.getWidth()/2f,view.getHeight()/2f);
	}

	static void click(View view)
	{
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	static void pressBack(Activity activity)
	{
		// Both key events are sent because an activity acts on back at the release of a press it
		// saw go down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	// Opens the screen that the given one started last, from the intent it sent
	static <T extends Activity> T next(Activity from,Class<T> screen)
	{
		Intent intent=shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity also removes the intent, so each started screen can be followed
		// once.
		if (intent==null || !screen.getName().equals(intent.getComponent().getClassName()))
		{
			throw new AssertionError("expected "+screen.getSimpleName()+" to be started, got "+intent);
		}
		return Robolectric.buildActivity(screen,intent).setup().get();
	}
}
