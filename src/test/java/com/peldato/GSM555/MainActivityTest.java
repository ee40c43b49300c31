/*
 * Robolectric tests of the main screen. Helpers store one account named home with phone 5551234
 * and password 1234, choose it and build MainActivity, and the shadow SmsManager records the last
 * message sent. Tests cover the header and arm images taken from the chosen account, the confirm
 * dialog that sends password plus a command digit, the sent and delivery toasts, the arm flag
 * written back when leaving, and how the images react to touches.
 */
package com.peldato.GSM555;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ctdok.GSM555.R;
import com.pelsarix.ani.MyImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	// SmsManager.getDefault() is one object for the whole run
	@Before
	public void forgetSentSms()
	{
		// Without this, a message sent in an earlier test would make assertNull(lastSms()) fail.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	private static MainActivity open(String armFlag)
	{
		Screens.storeAccount("home","5551234","1234",armFlag);
		// The name is stored before the activity is built, so its create step already sees the
		// chosen account.
		Screens.choose("home");
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ShadowSmsManager.TextSmsParams lastSms()
	{
		// Null until a message has been sent since the last clear.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	// Touches the image, then answers the send dialog that it opens
	private static void touchAndAnswer(MainActivity main,int imageId,int button)
	{
		Screens.tap(main.findViewById(imageId));
		// The latest dialog is the one this tap opened; clicking its button idles the looper so
		// any send completes first.
		Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
	}

	// Touches the image twice: Cancel sends nothing, OK sends the command to the account's unit
	private static MainActivity sendFrom(String armFlag,int imageId,String text)
	{
		MainActivity main=open(armFlag);
		touchAndAnswer(main,imageId,AlertDialog.BUTTON_NEGATIVE);
		assertNull(lastSms());
		touchAndAnswer(main,imageId,AlertDialog.BUTTON_POSITIVE);
		// OK sends the password followed by the digit, so 1234 and 1 give 12341.
		assertEquals("5551234",lastSms().getDestinationAddress());
		assertEquals(text,lastSms().getText());
		return main;
	}

	private static int image(MainActivity main,int imageId)
	{
		// Compares the resource the drawable was loaded from, so a test checks which picture is
		// shown without comparing pixels.
		return shadowOf(((ImageView) main.findViewById(imageId)).getDrawable()).getCreatedFromResId();
	}

	private static String title(MainActivity main)
	{
		return ((TextView) main.findViewById(R.id.wolfguard_main_head_tv)).getText().toString();
	}

	@Test
	public void withoutAccountImagesOnlyAskForOne()
	{
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(main.getString(R.string.wolfguard_head),title(main));

		for (int imageId : new int[]{R.id.left_top,R.id.left_bottom,R.id.right})
		{
			Screens.tap(main.findViewById(imageId));
		}
		// With no chosen account each of the three taps only shows the alarmmode toast; no dialog
		// opens and no message goes out.
		assertEquals(3,ShadowToast.shownToastCount());
		assertEquals(main.getString(R.string.alarmmode),ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(lastSms());
	}

	@Test
	public void chosenAccountShowsItsNameAndArmState()
	{
		Screens.storeAccount("armed","1","1","true");
		Screens.storeAccount("disarmed","2","2","false");
		Screens.storeAccount("new","3","3","none");
		// Row i holds the expected left_top and left_bottom pictures for names[i]: true presses
		// left_top, false presses left_bottom, none leaves both normal.
		int[][] images={
				{R.drawable.left_top_press_es,R.drawable.left_bottom_normal_es},
				{R.drawable.left_top_normal_es,R.drawable.left_bottom_press_es},
				{R.drawable.left_top_normal_es,R.drawable.left_bottom_normal_es}};
		String[] names={"armed","disarmed","new"};
		for (int i=0;i<names.length;i++)
		{
			Screens.choose(names[i]);
			MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
			assertEquals(names[i],title(main));
			// The name is the assertion message, so a failure tells which account broke.
			assertEquals(names[i],images[i][0],image(main,R.id.left_top));
			assertEquals(names[i],images[i][1],image(main,R.id.left_bottom));
		}
	}

	@Test
	public void armSendsPasswordAnd1()
	{
		MainActivity main=sendFrom("false",R.id.left_top,"12341");
		// Only the in-memory flag is checked here; the database row is left to other tests.
		assertEquals("true",main.armFlag);
		assertEquals(R.drawable.left_top_press_es,image(main,R.id.left_top));
		assertEquals(R.drawable.left_bottom_normal_es,image(main,R.id.left_bottom));
	}

	@Test
	public void disarmSendsPasswordAnd2()
	{
		MainActivity main=sendFrom("true",R.id.left_bottom,"12342");
		assertEquals("false",main.armFlag);
		assertEquals(R.drawable.left_top_normal_es,image(main,R.id.left_top));
		assertEquals(R.drawable.left_bottom_press_es,image(main,R.id.left_bottom));
	}

	@Test
	public void querySendsPasswordAnd3AndKeepsArmState()
	{
		// Query sends digit 3 and leaves an armed flag at true.
		assertEquals("true",sendFrom("true",R.id.right,"12343").armFlag);
	}

	@Test
	public void smsReportsShowToasts() throws Exception
	{
		MainActivity main=open("none");
		touchAndAnswer(main,R.id.right,AlertDialog.BUTTON_POSITIVE);

		// Firing the recorded sent intent with a result code plays the radio's report; idling lets
		// the receiver show its toast.
		lastSms().getSentIntent().send(main,Activity.RESULT_OK,null);
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.sendsus),ShadowToast.getTextOfLatestToast());

		// An error code such as no service gives the failure toast.
		lastSms().getSentIntent().send(main,SmsManager.RESULT_ERROR_NO_SERVICE,null);
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.sendfail),ShadowToast.getTextOfLatestToast());

		// The delivery intent with RESULT_OK gives the delivered toast.
		lastSms().getDeliveryIntent().send(main,Activity.RESULT_OK,null);
		ShadowLooper.idleMainLooper();
		assertEquals(main.getString(R.string.sendops),ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void accountsButtonStoresArmStateAndOpensList()
	{
		MainActivity main=open("none");
		// After a cancelled left_top touch the accounts button writes true into home's row,
		// finishes, and hands the current name to the list.
		touchAndAnswer(main,R.id.left_top,AlertDialog.BUTTON_NEGATIVE);

		Screens.click(main.findViewById(R.id.wolfguard_host_bt));
		assertEquals("true",Screens.row("home")[2]);
		assertTrue(main.isFinishing());
		add_acount list=Screens.next(main,add_acount.class);
		assertEquals("home",list.currentName);
	}

	@Test
	public void backKeyAsksBeforeExit()
	{
		MainActivity main=open("none");
		touchAndAnswer(main,R.id.left_bottom,AlertDialog.BUTTON_NEGATIVE);

		// Back asks first with the exit message; Cancel keeps the screen and the row's none, OK
		// finishes and writes false after the left_bottom touch.
		Screens.pressBack(main);
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exit),shadowOf(dialog).getMessage().toString());
		Screens.click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(main.isFinishing());
		assertEquals("none",Screens.row("home")[2]);

		Screens.pressBack(main);
		Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
		assertEquals("false",Screens.row("home")[2]);
	}

	@Test
	public void imagesZoomInTheMiddleTiltElsewhereAndIgnoreGesturesLeavingThem()
	{
		MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
		MyImageView image=main.findViewById(R.id.right);
		// A frame is drawn before anyone can touch the screen
		View screen=main.getWindow().getDecorView();
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(),screen.getHeight(),Bitmap.Config.ARGB_8888)));
		float middleX=image.getWidth()/2f, middleY=image.getHeight()/2f;
		float[] matrix=new float[9];

		Screens.touch(image,MotionEvent.ACTION_DOWN,middleX,middleY);
		image.getImageMatrix().getValues(matrix);
		// matrix[0] is the horizontal scale; below 1 means the pressed image is drawn smaller.
		assertTrue(matrix[0]<1);
		Screens.touch(image,MotionEvent.ACTION_UP,middleX,middleY);
		// Releasing in the middle with no account gives the first toast.
		assertEquals(1,ShadowToast.shownToastCount());

		// Robolectric's Camera turns nothing: a corner touch shows only as no zoom
		Screens.touch(image,MotionEvent.ACTION_DOWN,2,2);
		image.getImageMatrix().getValues(matrix);
		assertEquals(1,matrix[0],0.01);
		Screens.touch(image,MotionEvent.ACTION_UP,2,2);
		// A corner release still counts as a tap and toasts.
		assertEquals(2,ShadowToast.shownToastCount());

		Screens.touch(image,MotionEvent.ACTION_DOWN,2,2);
		// The move ends at x = -50, left of the view, so the release that follows is ignored and
		// no toast is added.
		Screens.touch(image,MotionEvent.ACTION_MOVE,-50,middleY);
		Screens.touch(image,MotionEvent.ACTION_UP,-50,middleY);
		assertEquals(2,ShadowToast.shownToastCount());
	}
}
