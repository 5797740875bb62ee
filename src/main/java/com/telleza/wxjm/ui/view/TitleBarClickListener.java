/*
 * Callbacks for taps on the left, right and middle title bar slots.
 */
package com.telleza.wxjm.ui.view;

public interface TitleBarClickListener {
	public void onLeftClick();

	public void onRightClick();
	
	public void onMiddleClick();
}
