/*
 * Runs when the disarm image's animation ends. In alarm mode it shows a toast. Otherwise it sets
 * armFlag to false, shows disarm pressed and arm normal, and offers to send the disarm SMS if the
 * image was touched.
 */
package com.peldato.GSM555;

import android.widget.Toast;

import com.ctdok.GSM555.R;
import com.pelsarix.ani.OnAnimationEndListener;

final class DisarmListener implements OnAnimationEndListener
{
	final MainActivity activity;
	
	DisarmListener(MainActivity activity)
	{
		this.activity	=	activity;
	}

	@Override
	public final void onAnimationEnd()
	{
		if(activity.alarmMode)
		{
			Toast.makeText(activity,R.string.alarmmode,Toast.LENGTH_SHORT).show();
		}
		else
		{
			activity.armFlag		=		"false";
			// zh1 picks the plain drawables; any other language picks the _es ones.
			if (activity.language.equals("zh1"))
			{
				activity.leftBottomImage.setImageResource(R.drawable.left_bottom_press);
				
				// leftBottomActivated makes enableAntiAlias run at most once for this image.
				if (!activity.leftBottomActivated)
				{
					activity.leftBottomImage.enableAntiAlias();
					activity.leftBottomActivated=true;
				}
				activity.leftTopImage.setImageResource(R.drawable.left_top_normal);
			}
			else
			{
				activity.leftBottomImage.setImageResource(R.drawable.left_bottom_press_es);
				if (!activity.leftBottomActivated)
				{
					activity.leftBottomImage.enableAntiAlias();
					activity.leftBottomActivated=true;
				}
				activity.leftTopImage.setImageResource(R.drawable.left_top_normal_es);
			}
			
			if (activity.leftBottomImage.isTouched())
			{
				// Command 2 makes SendCodeListener send the password followed by 2.
				activity.showSmsDialog(2);
			}
		}
		
		System.out.println("Disarm");
	}
}
