/*
 * Used when no referrer placement applies: returns the final url untouched and ignores the
 * referrer.
 */
package com.inmobi.iat.furlong.enhance.internal;

class DoNotMakeTrackable implements MakeTrackableStrategy {
	@Override
	public String makeTrackableFinalUrl(String finalUrl, String referrer) {
		return finalUrl;
	}
}
