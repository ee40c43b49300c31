/*
 * Runs when the arm image's animation ends. In alarm mode it only shows a toast. Otherwise it
 * marks the state armed, shows arm pressed and disarm normal, and offers to send the arm SMS if
 * the image was touched.
 */
package com.peldato.GSM555;

import android.widget.Toast;

import com.ctdok.GSM555.R;
import com.pelsarix.ani.OnAnimationEndListener;

final class ArmListener implements OnAnimationEndListener
{
	final MainActivity activity;
	
	ArmListener(MainActivity activity)
	{
		this.activity	=	activity;
	}
	
	@Override
	public final void onAnimationEnd()
	{
		if (activity.alarmMode)
		{
			Toast.makeText(activity, R.string.alarmmode, Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.armFlag		=	"true";
			// A language of zh1 selects the plain drawables; any other value uses the _es set.
			if (activity.language.equals("zh1"))
			{
				activity.leftTopImage.setImageResource(R.drawable.left_top_press);
				// leftTopActivated makes enableAntiAlias run at most once for this image.
				if (!activity.leftTopActivated)
				{
					activity.leftTopImage.enableAntiAlias();
					activity.leftTopActivated		=	true;
				}
				activity.leftBottomImage.setImageResource(R.drawable.left_bottom_normal);
			}
			else
			{
				activity.leftTopImage.setImageResource(R.drawable.left_top_press_es);
				if (!activity.leftTopActivated)
				{
					activity.leftTopImage.enableAntiAlias();
					activity.leftTopActivated		=	true;
				}
				activity.leftBottomImage.setImageResource(R.drawable.left_bottom_normal_es);
			}
			
			if (activity.leftTopImage.isTouched())
			{
				// Command 1 makes SendCodeListener send the password followed by 1.
				activity.showSmsDialog(1);
			}
		}
		
		System.out.println("Arm");
	}
}
