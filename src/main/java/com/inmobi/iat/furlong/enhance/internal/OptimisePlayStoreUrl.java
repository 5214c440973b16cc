/*
 * Rewrites a play store web url into the market scheme with host "details" and no port or path,
 * keeping only its query and ref. A play.google.com url therefore keeps its id and referrer
 * parameters but loses its original host and path.
 */
package com.inmobi.iat.furlong.enhance.internal;

import com.inmobi.iat.furlong.util.UrlUtils;

import java.net.MalformedURLException;
import java.net.URL;

class OptimisePlayStoreUrl implements OptimiseUrlStrategy {
	private final UrlUtils urlUtils;
	private static String HOST_WITH_MARKET_PROTOCOL = "details";
	
	OptimisePlayStoreUrl(UrlUtils urlUtils) {
		this.urlUtils = urlUtils;
	}
	@Override
	public String optimiseFinalUrl(String finalUrl) throws MalformedURLException {
		String optimisedUrl = finalUrl;
		if(!finalUrl.startsWith(PlayStoreConstant.PLAYSTORE_MARKET_PROTO_WITH_PREFIX.getValue())) {//Urls already on the market protocol are left as they are
			URL finalUrlObj = new URL(finalUrl);
			optimisedUrl = this.urlUtils.buildUrl(PlayStoreConstant.MARKET_PROTOCOL.getValue(),
					HOST_WITH_MARKET_PROTOCOL,
					-1,
					null,
					finalUrlObj.getQuery(),
					finalUrlObj.getRef());
		}
		return optimisedUrl;
	}
}
