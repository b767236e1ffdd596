/*
 * Callbacks for a press and a long press of the Home key.
 */
package utils;

public interface OnHomePressedListener {

	public void onHomePressed();
	public void onHomeLongPressed();
}
