/*
 * An image view that answers a touch with a press animation. A touch in the middle third shrinks
 * the image, and a touch elsewhere tilts it in 3D; lifting the finger plays the animation back.
 * The content size is measured on first draw, and each press records the touch offset and the
 * dominant direction. Each press or release posts a message to one of two handlers, which call
 * applyScale or applyRotation frame by frame. The handlers and the view share the idle, moved and
 * direction fields.
 */
package com.pelsarix.ani;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A sub-class of android ImageView. It supports center animation and edge animation.
 */
public class MyImageView extends ImageView {
	private int contentWidth, contentHeight;
	private boolean touchEnabled = true;
	private int steps = 10;
	private boolean needsInit = true;
	float zoomRatio = 0.95f;
	/**
	 * False while a center zoom runs. The zoom handler starts shrinking only when this is true,
	 * and it reposts a release until it is.
	 */
	boolean animationIdle = true;
	/**
	 * True when the last move left the content box. An animation that ends in this state does not
	 * notify the listener.
	 */
	boolean moved = false;
	private boolean inCenter = false;
	boolean horizontal = false;
	/**
	 * Center minus touch point, set on each press. Their signs choose the rotation direction and
	 * the edge that stays fixed.
	 */
	float offsetX=0, offsetY=0;
	boolean touched = false;
	OnAnimationEndListener animationListener = null;
	Handler edgeHandler = new EdgeAnimHandler(this);
	Handler centerHandler = new ZoomAnimHandler(this);
	private Camera camera = new Camera();

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final synchronized void applyScale(Matrix matrix, float scale){
		// Set the scale with the x and y coords of the center
		matrix.postScale(scale, scale,
				(int)(contentWidth * 0.5f),
				(int)(contentHeight * 0.5f));
		setImageMatrix(matrix);
	}

	final synchronized void applyRotation(Matrix matrix, float degreeHorizontal, float degreeVertical){
		camera.save();
		// horizontal: Y axial; vertical: X axial
		camera.rotateX( (offsetY>0) ? degreeVertical:-degreeVertical);
		camera.rotateY( (offsetX<0) ? degreeHorizontal:-degreeHorizontal);

		int centerX = (int)(contentWidth * 0.5f), centerY = (int)(contentHeight * 0.5f);
		camera.getMatrix(matrix);
		camera.restore();

		// Keep the edge opposite the touch point fixed while rotating
		if (offsetX > 0 && degreeHorizontal!=0) {
			// For a touch left of center, translating by the width before and after the rotation
			// puts the pivot at the right edge, x = width.
			matrix.preTranslate(-contentWidth, -centerY);
			matrix.postTranslate(contentWidth, centerY);
		}else if (offsetY > 0 && degreeVertical!=0) {
			matrix.preTranslate(-centerX, -contentHeight);
			matrix.postTranslate(centerX, contentHeight);
		}else if (offsetX < 0 && degreeHorizontal!=0) {
			// For a touch right of center, the pivot is the left edge, x = 0.
			matrix.preTranslate(0, -centerY);
			matrix.postTranslate(0, centerY);
		}else if (offsetY < 0 && degreeVertical!=0) {
			matrix.preTranslate(-centerX, 0);
			matrix.postTranslate(centerX, 0);
		}
		setImageMatrix(matrix);
	}

	/**
	 * Enable anti-aliasing on the image drawable.
	 */
	public final void enableAntiAlias() {
		((BitmapDrawable)getDrawable()).setAntiAlias(true);
	}

	public final void setAnimationListener(OnAnimationEndListener listener) {
		this.animationListener = listener;
	}

	public final boolean isTouched(){
		return touched;
	}

    public final int getSteps(){
        return steps;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Measure the content size once
		if (needsInit) {
            needsInit = false;
            contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
			((BitmapDrawable)getDrawable()).setAntiAlias(true); // Anti-aliasing, smooth edges
		}
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG)); // minimize jagged edges during rotation
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) { // 进行事件的触发和响应
		super.onTouchEvent(event);
		if (touchEnabled) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:{
				touched = true;
				// Distance of the touch from the center
				float eventX = event.getX(), eventY = event.getY();
				// A positive offsetX means the touch is left of center, and a positive offsetY
				// means above. For example, width 200 and x 50 give offsetX 50.
				offsetX = contentWidth/2 - eventX;
				offsetY = contentHeight/2 - eventY;
				horizontal = Math.abs(offsetX) > Math.abs(offsetY);
				// The center zone is the middle third on both axes. For example, width 300 gives x
				// strictly between 100 and 200, using integer division.
				inCenter = (eventX>contentWidth/3) && (eventX<contentWidth*2/3) && (eventY>contentHeight/3) && (eventY<contentHeight*2/3);
				moved = false;
				if(inCenter){
					centerHandler.sendEmptyMessage(1);
				}else{
					edgeHandler.sendEmptyMessage(1);
				}
				break;
            }
			case MotionEvent.ACTION_UP:{
				// The release goes to the handler chosen on press, even if the finger has since
				// crossed into the other zone.
				if(inCenter) {
					centerHandler.sendEmptyMessage(6);
				}
				else {
					edgeHandler.sendEmptyMessage(6);
				}
				break;
			}
            case MotionEvent.ACTION_MOVE:{
				float eventX = event.getX(), eventY = event.getY();
				if(eventX>contentWidth || eventY>contentHeight || eventX<0 || eventY<0)
					moved = true;
				else
					moved = false;
				break;
            }
			}
		}
		// Always returns true, even with touch disabled, so the later move and up events of the
		// gesture keep arriving here.
		return true;
	}
}
