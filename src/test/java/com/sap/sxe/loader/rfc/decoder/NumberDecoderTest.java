/*
 * Checks that the INT, SHORT and DBL decoders turn raw bytes into decimal text, with the boolean
 * argument choosing the byte order.
 */
package com.sap.sxe.loader.rfc.decoder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberDecoderTest {

	private static byte[] bytes(int... values) {
		byte[] b = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			b[i] = (byte) values[i];
		}
		return b;
	}

	@Test
	void negativeIntegersCarryThroughAllBytes() {
		// With false the first byte is most significant, so ff ff ff 00 is 0xFFFFFF00, which is
		// -256; with true it is least significant, so fe ff ff ff reads as 0xFFFFFFFE, which is
		// -2.
		assertEquals("-256", INT.decode(bytes(0xff, 0xff, 0xff, 0x00), false));
		assertEquals("-2", INT.decode(bytes(0xfe, 0xff, 0xff, 0xff), true));
		assertEquals("-2147483648", INT.decode(bytes(0x80, 0, 0, 0), false));
		assertEquals("-256", SHORT.decode(bytes(0xff, 0x00), false));
		// Read little-endian, 2c 01 is 0x012C, that is 300.
		assertEquals("300", SHORT.decode(bytes(0x2c, 0x01), true));
	}

	@Test
	void doublesOfBothSigns() {
		long bits = Double.doubleToLongBits(-1.5);
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			// Shifting by 56 - 8i puts the most significant byte first, matching the false flag;
			// the second loop shifts by 8i to match the true flag.
			b[i] = (byte) (bits >>> (56 - 8 * i));
		}
		assertEquals("-1.5", DBL.decode(b, false));
		long bits2 = Double.doubleToLongBits(2.25);
		byte[] little = new byte[8];
		for (int i = 0; i < 8; i++) {
			little[i] = (byte) (bits2 >>> (8 * i));
		}
		assertEquals("2.25", DBL.decode(little, true));
	}
}
