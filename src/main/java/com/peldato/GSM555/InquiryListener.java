/*
 * When the right image's animation ends, this shows the alarm mode toast. Outside alarm mode, if
 * the image was touched, it offers to send command 3, which is the password followed by 3.
 */
package com.peldato.GSM555;

import android.widget.Toast;

import com.ctdok.GSM555.R;
import com.pelsarix.ani.OnAnimationEndListener;

final class InquiryListener implements OnAnimationEndListener
{
	final MainActivity activity;
	
	InquiryListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onAnimationEnd()
	{
		if (activity.alarmMode)
		{
			Toast.makeText(activity, R.string.alarmmode,Toast.LENGTH_SHORT).show();
		}
		else
		{
			if (activity.rightImage.isTouched())
			{
				activity.showSmsDialog(3);
			}
		}
		
		System.out.println("Inquiry");
	
	}
}
