package com.brivovia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.sdk.NativeApi;
import com.brivovia.payment.sdk.Response;
import com.brivovia.payment.sdk.SDKCallbackListener;
import com.brivovia.payment.sdk.SDKCore;
import com.brivovia.payment.sdk.SDKError;
import com.brivovia.payment.sdk.SDKStatus;
import com.brivovia.payment.sdk.SharedVars;
import com.brivovia.payment.sdk.dex.JarEntryParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

	/**
	 * The listener fills this on the main thread, and awaitResult takes the answers out in order.
	 */
	private final List<Object> results = new ArrayList<>();

	private final SDKCallbackListener listener = new SDKCallbackListener() {
		@Override
		public void onSuccessful(int action, Response response) {
			results.add(response);
		}

		@Override
		public void onErrorResponse(SDKError error) {
			results.add(error);
		}
	};

	private Object awaitResult() throws InterruptedException {
		// Waits up to 10 s of wall time. Each round runs what is posted to the main looper, then
		// sleeps so background work can move on.
		long end = System.currentTimeMillis() + 10000;
		while (results.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no answer from the payment SDK", !results.isEmpty());
		// Removed, so the next wait sees only the next answer.
		return results.remove(0);
	}

	@Test
	public void initThroughDexLoaderThenPayComesBackUnpaid() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The device has room for the SDK's files (StatFs reports nothing free unless told).
		ShadowStatFs.registerStats(activity.getFilesDir(), 100000, 50000, 50000);
		// Init has to succeed before pay is tried.
		SDKCore.initSDK(activity, new Intent().putExtra("app_id", "teenpatti"), listener);
		Object init = awaitResult();
		assertTrue("init failed: " + init, init instanceof Response);
		assertEquals(Response.TYPE_INIT, ((Response) init).getType());

		Intent pay = new Intent().putExtra("app_name", "Teen Patti").putExtra("product_id", "chips_1")
				.putExtra("attach_info", "chip_store,0,u1");
		SDKCore.pay(activity, pay, listener);
		SDKError error = (SDKError) awaitResult();
		// In this environment the payment does not complete, and it ends as a PAY_FAIL error.
		assertEquals(SDKStatus.ERROR_CODE_PAY_FAIL, error.getCode());
	}

	@Test
	public void payWithoutAppNameIsRefused() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKCore.pay(activity, new Intent().putExtra("product_id", "chips_1"), listener);
		// Without app_name the call is refused with PARAMS_INVALID, and no init is needed first.
		assertEquals(SDKStatus.ERROR_CODE_PARAMS_INVALID, ((SDKError) awaitResult()).getCode());
	}

	/**
	 * Writes the XML in the form the parser reads: AES/CBC with PKCS5 padding, then Base64 on one
	 * line. The key and IV are the ones NativeApi puts in the bundle.
	 */
	private String writeEncrypted(String xml) throws Exception {
		Bundle secrets = new Bundle();
		NativeApi.Initialize(null, secrets, null, null);
		SharedVars.vipapaSeed = secrets.getString("m90segame.comkxH8Yt0x9oQ==");
		SharedVars.keyStroe = secrets.getString("m90ko9game.comkxH8Yt0x9AB==");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The key bytes use the platform charset and the IV uses UTF-8. AES takes a 16, 24 or 32
		// byte key, and CBC takes a 16 byte IV.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SharedVars.keyStroe.getBytes(), "AES"),
				new IvParameterSpec(SharedVars.vipapaSeed.getBytes("utf-8")));
		File file = File.createTempFile("entry", ".xml");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(Base64.encode(cipher.doFinal(xml.getBytes("utf-8")), Base64.NO_WRAP));
		}
		return file.getPath();
	}

	@Test
	public void entryXmlParsesAndBrokenOnesAreRefused() throws Exception {
		JarEntryParser parser = new JarEntryParser();
		// One entry file gives the version, the space needed in MB, the command-to-entry map and
		// each entry's jar.
		parser.parse(writeEncrypted("<project ve=\"2.0.1\" minspace=\"3\"><jarApi name=\"Pay\" entry=\"b\"/>"
				+ "<entry name=\"b\" entryclass=\"x.B\" entryjar=\"b.jar\"/></project>"));
		assertEquals("2.0.1", parser.getVersion());
		assertEquals(3, parser.getMinSpaceMb());
		assertEquals("b", parser.getCommandEntries().get(Commands.Pay));
		assertEquals("b.jar", parser.getDispatcherPaths().get("b").entryjar);

		try {
			// A jarApi name that is not a known command makes parse throw XmlPullParserException.
			new JarEntryParser().parse(writeEncrypted("<project ve=\"2.0.0\"><jarApi name=\"Refund\" entry=\"b\"/></project>"));
			fail("an unknown command was accepted");
		} catch (XmlPullParserException expected) {
		}
		File plain = File.createTempFile("entry", ".xml");
		try (FileOutputStream out = new FileOutputStream(plain)) {
			out.write("<project ve=\"2.0.0\"/>".getBytes());
		}
		try {
			// A plain, unencrypted file is refused with an IOException that carries a message.
			new JarEntryParser().parse(plain.getPath());
			fail("an unencrypted entry.xml was accepted");
		} catch (IOException expected) {
			assertNotNull(expected.getMessage());
		}
	}
}
