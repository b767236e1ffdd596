/*
 * Reads the SDK level once from the Build.VERSION.SDK string; if parsing fails, the level stays
 * Integer.MAX_VALUE and isBeforeHoneycomb returns false.
 */
package utils;

public class AndroidVersion {
	private final int ANDROID_SDK_VERSION_PREVIEW = Integer.MAX_VALUE;
	private final int _ANDROID_SDK_VERSION;

	public AndroidVersion() {
		int android_sdk = ANDROID_SDK_VERSION_PREVIEW;
		try {
			android_sdk = Integer.parseInt(android.os.Build.VERSION.SDK);
		} catch (Exception e) {
		}
		_ANDROID_SDK_VERSION = android_sdk;
	}

	public boolean isBeforeHoneycomb() {
		return _ANDROID_SDK_VERSION < android.os.Build.VERSION_CODES.HONEYCOMB;
	}
}
