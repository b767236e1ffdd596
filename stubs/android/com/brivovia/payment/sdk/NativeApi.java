/*
 * Stand-in for the payment SDK's native library (libipsdk), which can't be had here.
 * Initialize fills the bundle with the values SDKCore reads from it: the app's secret and public
 * key, and the AES key and IV with which assets/jars/entry.xml is encrypted.
 */
package com.brivovia.payment.sdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

public class NativeApi {

	public static int Initialize(Context context, Bundle bundle, AssetManager assets, String filesDir) {
		bundle.putString("m96WFZwhikkjl7DRE5h8oGnOz=", "stand-in-secret-key");
		bundle.putString("m90sejqeV9game.comkxH8Yt1n9oQ==", "stand-in-public-key");
		bundle.putString("m90segame.comkxH8Yt0x9oQ==", "entryxml-iv-0001");
		bundle.putString("m90ko9game.comkxH8Yt0x9AB==", "entryxml-key-001");
		return 0;
	}
}
