/*
 * Robolectric tests of the account list screen (add_acount) and the account editor (setup). Each
 * test stores rows in WolfGuardTable and the chosen name through Screens, and opens the list the
 * way MainActivity's accounts button does. It then drives clicks and row taps and checks stored
 * rows, which buttons show, row highlighting and which screen starts next. Screens.next checks and
 * also consumes the last started intent, so screens are followed in the order they were opened.
 */
package com.peldato.GSM555;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ctdok.GSM555.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest
{
	// The account list as the main screen's accounts button opens it
	private static add_acount openList()
	{
		// setup() runs create, start and resume, so the button exists and the list built below
		// reads the rows stored before this call.
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.click(main.findViewById(R.id.wolfguard_host_bt));
		// The list is built from the intent MainActivity sent, so anything that intent carries
		// reaches it as on a device.
		return Screens.next(main,add_acount.class);
	}

	private static String name(add_acount list,int position)
	{
		// getChildAt counts laid-out rows, so the index matches the adapter position only while
		// the list starts at its first row, which holds for the two or three rows these tests
		// store.
		return ((TextView) list.accountList.getChildAt(position).findViewById(R.id.add_account_name_choice_item)).getText().toString();
	}

	private static void tapRow(add_acount list,int position)
	{
		// The position doubles as the row id; idling afterwards runs anything the click posted
		// before the caller checks colours.
		list.accountList.performItemClick(list.accountList.getChildAt(position),position,position);
		ShadowLooper.idleMainLooper();
	}

	private static void fill(setup screen,String name,String phone,String password)
	{
		((EditText) screen.findViewById(R.id.setup_name_et)).setText(name);
		((EditText) screen.findViewById(R.id.setup_phone_et)).setText(phone);
		((EditText) screen.findViewById(R.id.setup_passwd_et)).setText(password);
	}

	private static String text(setup screen,int id)
	{
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	private static boolean shown(add_acount list,int id)
	{
		return list.findViewById(id).getVisibility()==View.VISIBLE;
	}

	@Test
	public void listShowsStoredAccountsAndHighlightsTappedRow()
	{
		// With no rows only the create hint shows, and the three buttons that act on a selected
		// row are hidden.
		add_acount empty=openList();
		assertTrue(shown(empty,R.id.add_create_tv));
		assertFalse(shown(empty,R.id.add_acount_choice_bt));
		assertFalse(shown(empty,R.id.add_acount_delete_bt));
		assertFalse(shown(empty,R.id.add_acount_edit_bt));

		Screens.storeAccount("home","1","1","none");
		Screens.storeAccount("work","2","2","none");
		add_acount list=openList();
		assertEquals(2,list.accountList.getChildCount());
		assertEquals("home",name(list,0));
		assertEquals("work",name(list,1));
		assertFalse(shown(list,R.id.add_create_tv));
		assertTrue(shown(list,R.id.add_acount_choice_bt));
		assertTrue(shown(list,R.id.add_acount_delete_bt));
		assertTrue(shown(list,R.id.add_acount_edit_bt));

		// Tapping row 1 paints it blue and leaves row 0 transparent; the casts assume both rows
		// have plain colour backgrounds.
		tapRow(list,1);
		assertEquals(Color.BLUE,((ColorDrawable) list.accountList.getChildAt(1).getBackground()).getColor());
		assertEquals(Color.TRANSPARENT,((ColorDrawable) list.accountList.getChildAt(0).getBackground()).getColor());
	}

	@Test
	public void newAccountIsStoredOnlyWhenComplete()
	{
		add_acount list=openList();
		Screens.click(list.findViewById(R.id.add_acount_new_bt));
		setup screen=Screens.next(list,setup.class);

		// An empty password blocks saving: no row is stored, the screen stays open and nothing is
		// started.
		fill(screen,"home","5551234","");
		Screens.click(screen.findViewById(R.id.setup_save_bt));
		assertNull(Screens.row("home"));
		assertFalse(screen.isFinishing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// The same screen is refilled and saved again; the row gets arm flag none and the list is
		// started anew.
		fill(screen,"home","5551234","1234");
		Screens.click(screen.findViewById(R.id.setup_save_bt));
		assertArrayEquals(new String[]{"5551234","1234","none"},Screens.row("home"));
		add_acount back=Screens.next(screen,add_acount.class);
		assertEquals("home",name(back,0));
	}

	@Test
	public void editedAccountIsStoredAndBecomesTitle()
	{
		// Both rows share phone and password, so only the name tells them apart and the check on
		// work shows the edit touched one row.
		Screens.storeAccount("home","5551234","1234","true");
		Screens.storeAccount("work","5551234","1234","false");
		add_acount list=openList();
		tapRow(list,0);
		Screens.click(list.findViewById(R.id.add_acount_edit_bt));
		setup screen=Screens.next(list,setup.class);
		assertEquals("home",text(screen,R.id.setup_name_et));
		assertEquals("5551234",text(screen,R.id.setup_phone_et));
		assertEquals("1234",text(screen,R.id.setup_passwd_et));

		// Saving renames the row instead of adding one: home is gone, cottage keeps home's flag
		// true, and the chosen name moves to cottage.
		fill(screen,"cottage","5559876","4321");
		Screens.click(screen.findViewById(R.id.setup_save_bt));
		assertNull(Screens.row("home"));
		assertArrayEquals(new String[]{"5559876","4321","true"},Screens.row("cottage"));
		assertArrayEquals(new String[]{"5551234","1234","false"},Screens.row("work"));
		assertEquals("cottage",Screens.title());
		Screens.next(screen,add_acount.class);
	}

	@Test
	public void upgradeRebuildsBothTables()
	{
		Screens.storeAccount("home","1","1","none");
		DatabaseHelper helper=new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase database=helper.getWritableDatabase();
		// Called directly for versions 1 to 2; afterwards the stored account is gone and
		// ChoiceTable holds two rows.
		helper.onUpgrade(database,1,2);
		assertEquals(0,DatabaseUtils.queryNumEntries(database,"WolfGuardTable"));
		assertEquals(2,DatabaseUtils.queryNumEntries(database,"ChoiceTable"));
		database.close();
	}

	@Test
	public void deleteRemovesSelectedAccountAndClearsItsTitle()
	{
		Screens.storeAccount("home","1","1","none");
		Screens.storeAccount("work","2","2","none");
		Screens.choose("home");
		add_acount list=openList();
		View delete=list.findViewById(R.id.add_acount_delete_bt);

		// With no row selected, delete leaves both rows.
		Screens.click(delete);
		assertEquals(2,list.accountList.getChildCount());

		// Deleting work, which is not the chosen account, keeps the chosen name home.
		tapRow(list,1);
		Screens.click(delete);
		assertNull(Screens.row("work"));
		assertEquals(1,list.accountList.getChildCount());
		assertEquals("home",Screens.title());
		assertFalse(shown(list,R.id.add_create_tv));

		// Deleting the chosen account leaves its name empty rather than removed, and the create
		// hint returns.
		tapRow(list,0);
		Screens.click(delete);
		assertNull(Screens.row("home"));
		assertEquals(0,list.accountList.getChildCount());
		assertEquals("",Screens.title());
		assertTrue(shown(list,R.id.add_create_tv));
	}

	@Test
	public void chosenAccountOpensMainScreen()
	{
		Screens.storeAccount("home","1","1","none");
		Screens.storeAccount("work","2","2","none");
		add_acount list=openList();
		View choose=list.findViewById(R.id.add_acount_choice_bt);

		// Choose starts nothing until a row is selected.
		Screens.click(choose);
		assertNull(shadowOf(list).getNextStartedActivity());

		// Selecting work and choosing stores it as the chosen name, and the main screen built from
		// the started intent shows it in its header.
		tapRow(list,1);
		Screens.click(choose);
		assertEquals("work",Screens.title());
		MainActivity main=Screens.next(list,MainActivity.class);
		assertEquals("work",((TextView) main.findViewById(R.id.wolfguard_main_head_tv)).getText().toString());
	}

	@Test
	public void backLeadsFromSetupToListToMainScreen()
	{
		add_acount list=openList();
		// The list's own back button finishes it and starts the main screen; the back key below
		// starts the main screen too.
		Screens.click(list.findViewById(R.id.add_account_bt));
		assertTrue(list.isFinishing());
		Screens.next(list,MainActivity.class);

		list=openList();
		Screens.pressBack(list);
		Screens.next(list,MainActivity.class);

		list=openList();
		Screens.click(list.findViewById(R.id.add_acount_new_bt));
		setup screen=Screens.next(list,setup.class);
		// The editor's button finishes it and restarts the list; the list rebuilt here serves the
		// back-key case that follows.
		Screens.click(screen.findViewById(R.id.setup_button_bt));
		assertTrue(screen.isFinishing());
		list=Screens.next(screen,add_acount.class);

		Screens.click(list.findViewById(R.id.add_acount_new_bt));
		screen=Screens.next(list,setup.class);
		Screens.pressBack(screen);
		Screens.next(screen,add_acount.class);
	}
}
