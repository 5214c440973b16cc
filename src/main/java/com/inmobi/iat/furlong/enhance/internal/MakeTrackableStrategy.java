/*
 * Contract for placing an encoded referrer into a final url and returning the new url.
 */
package com.inmobi.iat.furlong.enhance.internal;

import java.net.MalformedURLException;

interface MakeTrackableStrategy {
	public String makeTrackableFinalUrl(String finalUrl, String referrer) throws MalformedURLException;
}
