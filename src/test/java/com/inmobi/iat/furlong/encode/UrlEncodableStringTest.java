/*
 * Checks UrlEncodableString, built from either an encoded or a decoded form, which gives the other
 * form; decoding repeats up to a given attempt limit, and giving both forms is refused.
 */
package com.inmobi.iat.furlong.encode;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Optional;

import org.junit.Test;

public class UrlEncodableStringTest {
	// "a b" url encoded three times
	private static final String THRICE_ENCODED = "a%252520b";

	@Test
	public void decodesUntilUnchangedOrAttemptLimit() throws Exception {
		assertEquals("a b", new UrlEncodableString(Optional.of(THRICE_ENCODED), Optional.<String>absent()).getUrlDecodedForm(10));
		// With a limit of 2, two of the three encoding layers come off, so one %20 is left.
		assertEquals("a%20b", new UrlEncodableString(Optional.of(THRICE_ENCODED), Optional.<String>absent()).getUrlDecodedForm(2));
	}

	@Test
	public void encodesDecodedForm() throws Exception {
		// Encoding is form style: the space becomes + and the & becomes %26.
		assertEquals("a+b%26c", new UrlEncodableString(Optional.<String>absent(), Optional.of("a b&c")).getUrlEncodedForm());
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesBothForms() {
		new UrlEncodableString(Optional.of("a%20b"), Optional.of("a b"));
	}
}
