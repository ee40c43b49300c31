/*
 * Robolectric test of starting from the launcher intent: after its delay Login must start
 * MainActivity and finish, and the main screen built from that intent must show the default
 * header, as no account is chosen.
 */
package com.peldato.GSM555;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ctdok.GSM555.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Starts the app as the phone's launcher does: Login, then the main screen
@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
	@Test
	public void launcherOpensMainScreen()
	{
		Context context=RuntimeEnvironment.getApplication();
		Intent launch=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Login login=Robolectric.buildActivity(Login.class,launch).setup().get();

		// Two seconds of main-looper time pass the one-second delay, so the posted runnable has
		// run.
		ShadowLooper.idleMainLooper(2,TimeUnit.SECONDS);

		Intent started=shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(),started.getComponent().getClassName());
		assertTrue(login.isFinishing());

		// Built from the started intent, so anything Login put in it reaches the main screen.
		MainActivity main=Robolectric.buildActivity(MainActivity.class,started).setup().get();
		TextView head=main.findViewById(R.id.wolfguard_main_head_tv);
		assertEquals(main.getString(R.string.wolfguard_head),head.getText().toString());
	}
}
