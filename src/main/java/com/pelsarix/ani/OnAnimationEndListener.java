/*
 * Called when a touch animation finishes playing back, unless the finger left the view.
 */
package com.pelsarix.ani;

public interface OnAnimationEndListener {
    void onAnimationEnd();
}
