/*
 * Drives the 3D tilt for touches outside the image's center by posting messages to its own view's
 * handler. Message 1 starts from zero degrees. Message 2 tilts two degrees further per message up
 * to the view's step count. Message 6 jumps to full tilt and message 3 walks back towards zero.
 * When message 3 reaches zero, it notifies the listener unless the finger left the view.
 */
package com.pelsarix.ani;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

/**
 * Edge animation handler
 */
final class EdgeAnimHandler extends Handler{
	final MyImageView view;
	private Matrix matrix = new Matrix();
	private float step = 0;

	EdgeAnimHandler(MyImageView image){
		view = image;
	}

	@Override
	public final void handleMessage(Message msg) { //异步消息，消息传回到对应的处理程序中进行处理
		super.handleMessage(msg);
		matrix.set(view.getImageMatrix());


		switch (msg.what) {
			// initialization a rotation animation
			case 1:
				step = 0;
				view.applyRotation(matrix, view.horizontal ? step:0, !view.horizontal ? step:0);
				view.edgeHandler.sendEmptyMessage(2);
				break;

			// rotation: forward direction
			case 2:
				view.applyRotation(matrix, view.horizontal ? step:0, !view.horizontal ? step:0);
				if (step < view.getSteps()){
					view.edgeHandler.sendEmptyMessage(2);
				} else {
					view.animationIdle = true;
				}
				// With 10 steps, successive messages apply 0, 2, 4 and so on up to 10 degrees, and
				// the last message leaves step at 12.
				step += 2;
				break;

			// rotation: backward direction
			case 3:
				view.applyRotation(matrix, view.horizontal ? step:0, view.horizontal ? 0:step);
				if (step > 0){
					view.edgeHandler.sendEmptyMessage(3);
				} else {
					view.animationIdle = true;
					if(!view.moved && view.animationListener!=null)
						view.animationListener.onAnimationEnd();
				}
				step -= 2;
				break;

			// user's finger is lifted: initiate backward direction
			case 6:
				step = view.getSteps();
				view.applyRotation(matrix, view.horizontal ? step:0, !view.horizontal ? step:0);
				view.edgeHandler.sendEmptyMessage(3);
				break;
		}
	}
}
