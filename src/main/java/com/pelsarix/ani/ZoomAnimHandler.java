package com.pelsarix.ani;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

/**
 * Center-zoom animation handler
 */
final class ZoomAnimHandler extends Handler{
	final MyImageView view;
	private Matrix matrix = new Matrix();
	int stepCount = 0;
	private float stepScale;

	ZoomAnimHandler(MyImageView imageView){
		view = imageView;
	}

	@Override
	public final void handleMessage(Message msg) { //处理异步消息
		super.handleMessage(msg);
		matrix.set(view.getImageMatrix());

		switch (msg.what) {
			// shrink
			case 1:
				// A new shrink is ignored while any animation is still running.
				if (!view.animationIdle)
					break;
				view.animationIdle = false;
				stepCount = 0;
				// Fourth root because the same factor is applied five times (messages 1 and four
				// 2s); e.g. 0.95 gives about 0.9873 per step, 0.95^(5/4) overall.
				stepScale = (float)Math.sqrt(Math.sqrt(view.zoomRatio));
				view.applyScale(matrix, stepScale);
				view.centerHandler.sendEmptyMessage(2);
				break;

			// keep scaling by the same step
			case 2:
				view.applyScale(matrix, stepScale);
				// Counts 0..4, so five step messages follow the first, six scalings in total.
				if (stepCount < 4){
					view.centerHandler.sendEmptyMessage(2);
				} else {
					view.animationIdle = true;
					// A step above 1 is the grow-back, so the touch's animation has ended here.
					if (stepScale > 1 && !view.moved && view.animationListener!=null)
						view.animationListener.onAnimationEnd();
				}
				stepCount += 1;
				break;

			// finger lifted: grow back, retrying until the previous animation is idle
			case 6:
				// Reposts itself until the shrink finishes, so grow-back never overlaps it.
				if (!view.animationIdle){
					view.centerHandler.sendEmptyMessage(6);
					break;
				}
				view.animationIdle = false;
				stepCount = 0;
				// The inverse factor undoes the shrink by the same number of steps.
				stepScale = (float)Math.sqrt(Math.sqrt(1/view.zoomRatio));
				view.applyScale(matrix, stepScale);
				view.centerHandler.sendEmptyMessage(2);
				break;
		}
	}
}
