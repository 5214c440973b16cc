/*
 * Contract for rewriting a final url into a preferred form; it may throw on an unparsable url.
 */
package com.inmobi.iat.furlong.enhance.internal;

import java.net.MalformedURLException;

interface OptimiseUrlStrategy {
	public String optimiseFinalUrl(String finalUrlString) throws MalformedURLException;
}
