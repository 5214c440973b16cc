/*
 * Default optimiser for every url not hosted on the play store; it returns the url unchanged.
 */
package com.inmobi.iat.furlong.enhance.internal;

import java.net.MalformedURLException;

class DoNotOptimiseUrl implements OptimiseUrlStrategy {
	@Override
	public String optimiseFinalUrl(String finalUrlString) throws MalformedURLException {
		return finalUrlString;
	}
}
