/*
 * Checks three rules of the shared C singleton: screen sizes scale by the ratio of the current
 * size to 1280 by 720, encrypt and decrypt round-trip while refusing foreign text, and chip counts
 * read in Indian units.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of utils.C that every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

	private final C c = C.getInstance();

	@Test
	public void scalesFromThe1280By720Reference() {
		// C is one shared instance, so the real size is saved here and restored in finally for the
		// tests that run after this one.
		int width = c.width, height = c.height;
		try {
			c.width = 2560;
			c.height = 1080;
			// 2560 / 1280 = 2, so 180 becomes 360; 1080 / 720 = 1.5, so -36 becomes -54 with its
			// sign kept.
			assertEquals(360, c.getWidth(180));
			assertEquals(-54, c.getHeight(-36));
		} finally {
			c.width = width;
			c.height = height;
		}
	}

	@Test
	public void wireEncodingRoundTripsAndRefusesForeignPayloads() throws Exception {
		String request = "{\"en\":\"SP\",\"data\":{\"un\":\"Ünïcode ₹\"}}";
		String wire = c.encrypt(request);
		assertNotEquals(request, wire);
		assertEquals(request, c.decrypt(wire));
		try {
			// Plain Base64 that was never encrypted must fail with a GeneralSecurityException.
			c.decrypt(android.util.Base64.encodeToString("{\"en\":\"x\"}".getBytes(), android.util.Base64.NO_WRAP));
			fail("a payload not encrypted with the key was read");
		} catch (GeneralSecurityException expected) {
		}
	}

	@Test
	public void chipCountsReadInIndianUnits() {
		assertEquals("999", c.numDifferentiation(999));
		assertEquals("1.50 K", c.numDifferentiation(1500));
		assertEquals("2.50 L", c.numDifferentiation(250000));
		assertEquals("12.34 Cr", c.numDifferentiation(123456789));
		// 1000000000 / 10000000 = 100 crore, shown with no decimals.
		assertEquals("100 Cr", c.numDifferentiation1(1000000000L));
		assertEquals("1,500", c.formatter.format(1500));
		// 3725 s = 1 h, 2 min, 5 s.
		assertEquals("01:02:05", c.getDurationString(3725));
	}
}
