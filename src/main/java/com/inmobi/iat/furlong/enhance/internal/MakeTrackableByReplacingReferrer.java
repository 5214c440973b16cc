/*
 * Swaps every occurrence of the track id macro for the referrer by plain text replacement, with no
 * url parsing, so it never throws MalformedURLException.
 */
package com.inmobi.iat.furlong.enhance.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class MakeTrackableByReplacingReferrer implements MakeTrackableStrategy {
	private static final Logger log = LoggerFactory
			.getLogger(MakeTrackableByReplacingReferrer.class);
	@Override
	public String makeTrackableFinalUrl(String finalUrl, String urlEncodedReferrer) {
		log.debug("finalUrl:{} . Referrer:{}",finalUrl,urlEncodedReferrer);
		return finalUrl.replace(TrackingMacro.IAT_TRACK_ID_MACRO.getValue(), urlEncodedReferrer);
	}
}
